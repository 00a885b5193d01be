package functions;

import kotlin.Function;

/**
 * Method-free Function subtype; implementing it adds no callable contract.
 */
public abstract interface Marker1 extends Function {}
