/*
 * Callable taking two Object arguments and returning an Object result.
 */
package functions;

import kotlin.Function;

public abstract interface Function2 extends Function {
  Object invoke(Object p1, Object p2);
}
