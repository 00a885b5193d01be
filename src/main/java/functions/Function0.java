package functions;

import core.FunctionBase;

/**
 * Callable taking no arguments; the result is an untyped Object.
 */
public interface Function0 extends FunctionBase {
  Object invoke();
}
