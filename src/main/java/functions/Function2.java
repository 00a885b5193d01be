package functions;

import core.FunctionBase;

/**
 * Two-argument callable; the arguments are passed by position as untyped Objects.
 */
public abstract interface Function2 extends FunctionBase {
  Object invoke(Object p1, Object p2);
}
