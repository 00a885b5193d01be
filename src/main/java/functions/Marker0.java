package functions;

import kotlin.Function;

/**
 * Declares no methods; it only tags a type as a Function.
 */
public abstract interface Marker0 extends Function {}
