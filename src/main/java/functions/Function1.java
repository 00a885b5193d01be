package functions;

import core.FunctionBase;

/**
 * Single-argument callable; the argument and the result are both untyped Objects.
 */
public interface Function1 extends FunctionBase {
    Object invoke(Object obj);
}
