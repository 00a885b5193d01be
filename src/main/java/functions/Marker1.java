package functions;

import core.FunctionBase;

/**
 * Method-free FunctionBase subtype; implementing it adds no callable contract.
 */
public abstract interface Marker1 extends FunctionBase {}
