package core;

/**
 * The name the decompiler left for kotlin.Function, the supertype of the functions/ interfaces.
 */
public interface FunctionBase<R> extends kotlin.Function<R> {}
