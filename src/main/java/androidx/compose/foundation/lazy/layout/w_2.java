package androidx.compose.foundation.lazy.layout;

/**
 * Adds no members of its own to m1.m0_2.
 */
public interface w_2 extends m1.m0_2 {}
