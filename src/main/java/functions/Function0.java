/*
 * Callable taking no arguments and returning an untyped Object result.
 */
package functions;

import kotlin.Function;

public interface Function0 extends Function {
  Object invoke();
}
