/*
 * Callable taking one Object argument and returning an Object result.
 */
package functions;

import kotlin.Function;

public interface Function1 extends Function {
    Object invoke(Object obj);
}
