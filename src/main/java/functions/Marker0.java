package functions;

import core.FunctionBase;

/**
 * Declares no methods; it only tags a type as a FunctionBase.
 */
public abstract interface Marker0 extends FunctionBase {}
