/*
 * Callable taking five Object arguments and returning an Object result.
 */
package functions;

import kotlin.Function;

public abstract interface Function5 extends Function {
  Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}
