/*
 * Six-argument callable whose first five are Object, the sixth Integer.
 */
package functions;

import kotlin.Function;

public abstract interface Function6 extends Function {

  Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Integer p6);
}
