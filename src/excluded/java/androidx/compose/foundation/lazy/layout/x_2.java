/*
 * Builds a measure scope from an o_2 factory and an h1_2 scope. The constructor invokes factory.b
 * once and keeps the q_2 it returns in c, and d starts as an empty HashMap. Every scope method
 * shown passes straight through to b.
 */
package androidx.compose.foundation.lazy.layout;

import java.util.HashMap;
import java.util.Map;

import m1.h1_2;

/** Forwards every scope call to the wrapped {@link h1_2}. */
public final class x_2 implements w_2, m1.m0_2 {
    public final o_2 a;
    public final h1_2 b;
    public final q_2 c;
    public final HashMap d;

    public x_2(o_2 factory, h1_2 b) {
        a = factory;
        this.b = b;
        // factory.b is invoked only here, so c stays the same q_2 for the object's whole life.
        c = (q_2) factory.b.invoke();
        d = new HashMap<>();
    }

    @Override
    public final float D(int value) {
        return b.D(value);
    }

    @Override
    public final float E(float value) {
        return b.E(value);
    }

    @Override
    public final m1.l0_2 G(int width, int height, Map alignmentLines, gj.c_2 placementBlock) {
        // The layout result is built by b alone; nothing from a, c or d is added.
        return b.G(width, height, alignmentLines, placementBlock);
    }

    @Override
    public final float K() {
        return b.K();
    }

    @Override
    public final boolean L() {
        return b.L();
    }

    @Override
    public final float N(float value) {
        return b.N(value);
    }

    @Override
    public final int W(float value) {
        return b.W(value);
    }

    @Override
    public final long Z(long value) {
        return b.Z(value);
    }

    @Override
    public final float c() {
        return b.c();
    }

    @Override
    public final float c0(long value) {
        return b.c0(value);
    }

    @Override
    public final i2.l_2 getLayoutDirection() {
        return b.getLayoutDirection();
    }

    @Override
    public final long m(long value) {
        return b.m(value);
    }

    @Override
    public final float s(long value) {
        return b.s(value);
    }

    @Override
    public final long z(float value) {
        return b.z(value);
    }
}
