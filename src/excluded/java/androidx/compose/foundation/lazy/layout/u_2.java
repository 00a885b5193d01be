/*
 * Runs one of four three-argument composable bodies chosen by kind, and reads its extra inputs
 * from first to fourth. Kind 0 remembers an o_2 factory and a g1_2 built on it, hands both to
 * m_2.c when first is non-null, and lays out through d1_2.a with a measure policy keyed on the
 * factory and third. Kind 1 returns a modifier that draws over a selection only when several
 * checks pass, and otherwise returns the shared base modifier. Kind 2 wraps content in a box whose
 * alpha and scale follow a visibility flag, and the default kind shows a title, a subtitle and one
 * option inside a padded box.
 */
package androidx.compose.foundation.lazy.layout;

import c0.i2_2;
import c0.s1_2;

import f0.h2_2;
import f0.u4_2;
import f0.w4_2;
import f0.x4_2;

import app.flow.e1_2;
import app.flow.i3_2;
import app.flow.n1_2;
import app.flow.s2_2;

import java.util.ArrayList;
import java.util.List;

import m1.d1_2;
import m1.g1_2;

import u.r1_2;

import z0.r0_2;

/** Several composable lambda bodies sharing one class; {@link #kind} selects which body runs. */
public final class u_2 extends hj.j_2 implements gj.f_2 {
    /**
     * Values 0, 1 and 2 each pick their own body; any other value falls to the default case, which
     * casts the fields to two Strings, an Object[] and an e1_2.
     */
    public final int kind;
    /**
     * For kind 0 this is the d0_2 state, which may be null; for kind 1 it is the brush; for kind 2
     * it is compared with second; for the default case it is the title.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Arguments are kept in first to fourth; each case casts them to its own types, so callers
     * must pass them in the layout that kind expects.
     */
    public u_2(Object first, Object second, Object third, Object fourth, int kind) {
        super(3);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // These locals are set before the switch so every case can share them; baseModifier is
        // also what kind 1 returns when its checks fail.
        t0.g_2 alignment = t0.a_2.a;
        we.b_2 empty = h0.m_2.a;
        ti.v_2 unit = ti.v_2.a;
        t0.o_2 baseModifier = t0.l_2.b;
        int index = 0;
        Integer zero = 0;
        switch (kind) {
            case 0:
                {
                    q0.e_2 holder = (q0.e_2) arg1;
                    h0.n_2 composerArg = (h0.n_2) arg2;
                    ((Number) arg3).intValue();
                    i3_2 state = (i3_2) fourth;
                    h0.r_2 composer = (h0.r_2) composerArg;
                    // The K, empty check and f0 steps build a value once and store it in the
                    // composer slot, and later passes reuse it, so a later change to holder or
                    // fourth does not rebuild the factory.
                    composer.U(-492369756);
                    Object remembered = composer.K();
                    if (remembered == empty) {
                        z.r_2 provider = new z.r_2(state, 1);
                        remembered = new o_2(holder, provider);
                        composer.f0(remembered);
                    }
                    composer.t(false);
                    o_2 factory = (o_2) remembered;
                    composer.U(-492369756);
                    Object remembered2 = composer.K();
                    if (remembered2 == empty) {
                        // The g1_2 wraps an r_2 built on the factory above and, like the factory,
                        // is created only on the first pass.
                        r_2 reusePolicy = new r_2(factory);
                        remembered2 = new g1_2(reusePolicy);
                        composer.f0(remembered2);
                    }
                    composer.t(false);
                    g1_2 layoutState = (g1_2) remembered2;
                    d0_2 prefetchState = (d0_2) first;
                    composer.U(-1523807258);
                    // m_2.c runs only when first is non-null, but the U/t pair around the check
                    // runs either way.
                    if (prefetchState != null) {
                        m_2.c(prefetchState, factory, layoutState, composer, 576);
                    }
                    composer.t(false);
                    t0.o_2 modifier = (t0.o_2) second;
                    gj.e_2 measurePolicy = (gj.e_2) third;
                    composer.U(511388516);
                    // The non-short-circuit | makes both g calls run on every pass; if either
                    // returns true, the w.n0_2 policy is rebuilt from the current factory and
                    // third.
                    boolean changed = composer.g(factory) | composer.g(measurePolicy);
                    Object remembered3 = composer.K();
                    if (changed || remembered3 == empty) {
                        remembered3 = new w.n0_2(5, factory, measurePolicy);
                        composer.f0(remembered3);
                    }
                    composer.t(false);
                    d1_2.a(layoutState, modifier, (gj.e_2) remembered3, composer, 8, 0);
                    return unit;
                }
            case 1:
                {
                    t0.o_2 modifier = (t0.o_2) arg1;
                    h0.n_2 composerArg = (h0.n_2) arg2;
                    ((Number) arg3).intValue();
                    h0.r_2 composer = (h0.r_2) composerArg;
                    composer.U(1634330012);
                    composer.U(-492369756);
                    Object remembered = composer.K();
                    if (remembered == empty) {
                        // Created once with value 1.0 and then reused; the selection effect and
                        // the draw block below both use this animatable.
                        remembered = u.e_2.a(1.0F);
                        composer.f0(remembered);
                    }
                    composer.t(false);
                    u.d_2 animatable = (u.d_2) remembered;
                    z0.n_2 brush = (z0.n_2) first;
                    // 0 when the brush is a solid colour equal to z0.r_2.h, otherwise 1
                    int drawBrush = brush instanceof r0_2 && ((r0_2) brush).a == z0.r_2.h ? 0 : 1;
                    i2_2 fieldState = (i2_2) second;
                    // Drawing is added only when fieldState.b() is true, v1.d0_2.b accepts value.b
                    // and drawBrush is 1. For example, an r0_2 brush whose colour equals z0.r_2.h
                    // makes drawBrush 0, so the branch is skipped.
                    if (fieldState.b()) {
                        b2.a0_2 value = (b2.a0_2) third;
                        if (v1.d0_2.b(value.b) && drawBrush != 0) {
                            long selection = value.b;
                            v1.d0_2 selectionRange = new v1.d0_2(selection);
                            s1_2 effect = new s1_2(animatable, null);
                            // Called with value.a and the selection range, so the s1_2 effect is
                            // tied to those two inputs and works on the remembered animatable.
                            h0.t_2.c(value.a, selectionRange, effect, composer);
                            b2.t_2 offsetMapping = (b2.t_2) fourth;
                            // Only this branch builds on the incoming modifier; the d.d_2 draw
                            // block receives the animatable, offset mapping, value, field state
                            // and brush.
                            baseModifier = androidx.compose.ui.draw.a_2.f(modifier, new d.d_2(animatable, offsetMapping, value, fieldState, brush, 1));
                        }
                    }
                    composer.t(false);
                    // When any check fails, the result is t0.l_2.b and not arg1.
                    return baseModifier;
                }
            case 2:
                {
                    gj.e_2 content = (gj.e_2) arg1;
                    h0.n_2 composerArg = (h0.n_2) arg2;
                    int changed = ((Number) arg3).intValue();
                    // If bits 1 to 3 of changed are all zero, the composer is asked about content,
                    // and i(content) sets bit 4 when it returns true and bit 2 when it returns
                    // false.
                    if ((changed & 0xe) == 0) {
                        changed |= ((h0.r_2) composerArg).i(content) ? 4 : 2;
                    }
                    // When the masked flags equal 18 and B() returns true, P() is called and the
                    // body returns without emitting anything.
                    if ((changed & 0x5b) == 18) {
                        h0.r_2 composer = (h0.r_2) composerArg;
                        if (composer.B()) {
                            composer.P();
                            return unit;
                        }
                    }
                    a7.b0_2.z(first);
                    a7.b0_2.z(second);
                    // visible is the result of zg.a_2.h(first, second); it sets the timings, the
                    // starting values and the key passed to both effect calls below.
                    boolean visible = zg.a_2.h(first, second);
                    int duration;
                    // Both r1_2 specs get a duration of 150 when visible and 75 otherwise.
                    if (visible) {
                        duration = 150;
                    } else {
                        duration = 75;
                    }
                    int delay;
                    if (visible) {
                        // Nulls are dropped before counting. Exactly one non-null item gives a
                        // delay of 0, and any other count gives 75. For example, [a, null] gives
                        // 0, while [a, b] or an empty list gives 75.
                        List items = (List) third;
                        int size = items.size();
                        ArrayList nonNullItems = new ArrayList<>(size);
                        int count = items.size();
                        for (; index < count; index++) {
                            Object item = items.get(index);
                            if (item != null) {
                                nonNullItems.add(item);
                            }
                        }
                        if (nonNullItems.size() != 1) {
                            delay = 75;
                        } else {
                            delay = 0;
                        }
                    } else {
                        delay = 0;
                    }
                    u.a0_2 alphaEasing = u.b0_2.c;
                    r1_2 alphaSpec = new r1_2(duration, delay, alphaEasing);
                    a7.b0_2.z(first);
                    h2_2 hostState = (h2_2) fourth;
                    // The f0.w_2 carries hostState and is passed only to the alpha effect, not to
                    // the scale effect.
                    f0.w_2 onFinished = new f0.w_2(4, null, hostState);
                    h0.r_2 composer = (h0.r_2) composerArg;
                    composer.U(1016418159);
                    composer.U(-492369756);
                    Object remembered = composer.K();
                    if (remembered == empty) {
                        // The starting alpha is 0 when visible and 1 when not. The w4_2 block
                        // passed to h0.t_2.b together with visible receives this animatable,
                        // visible and alphaSpec.
                        remembered = u.e_2.a(!visible ? 1.0F : 0.0F);
                        composer.f0(remembered);
                    }
                    composer.t(false);
                    u.d_2 alpha = (u.d_2) remembered;
                    h0.t_2.b(visible, new w4_2(alpha, visible, alphaSpec, onFinished, null), composer);
                    u.n_2 alphaState = alpha.c;
                    composer.t(false);
                    u.v_2 scaleEasing = u.b0_2.a;
                    r1_2 scaleSpec = new r1_2(duration, delay, scaleEasing);
                    composer.U(2003504988);
                    composer.U(-492369756);
                    Object remembered2 = composer.K();
                    if (remembered2 == empty) {
                        // The scale starts at 0.8 when visible and 1 otherwise, and goes through
                        // x4_2 with scaleSpec in the same way.
                        remembered2 = u.e_2.a(!visible ? 1.0F : 0.8F);
                        composer.f0(remembered2);
                    }
                    composer.t(false);
                    u.d_2 scale = (u.d_2) remembered2;
                    h0.t_2.b(visible, new x4_2(scale, visible, scaleSpec, null), composer);
                    u.n_2 scaleState = scale.c;
                    composer.t(false);
                    // The current scale value fills both of the first two float arguments and the
                    // current alpha fills the third; all three are read from the animatables'
                    // state on every pass.
                    t0.o_2 layered = androidx.compose.ui.graphics.a_2.l(baseModifier, ((Number) scaleState.b.getValue()).floatValue(),
                            ((Number) scaleState.b.getValue()).floatValue(), ((Number) alphaState.b.getValue()).floatValue(), null,
                            false, 131064);
                    a7.b0_2.z(first);
                    t0.o_2 semanticsModifier = t1.m_2.a(layered, false, new u4_2(0));
                    composer.U(733328855);
                    // The steps from here to the content call emit one layout node: a measure
                    // policy from the shared alignment, the compound key and the local map, then
                    // either a new node from nodeFactory or reuse of the current one.
                    m1.k0_2 measurePolicy = y.p_2.c(alignment, false, composer);
                    composer.U(-1323940314);
                    int compoundKey = composer.P;
                    n1_2 localMap = composer.p();
                    o1.m_2.o.getClass();
                    o1.k_2 nodeFactory = o1.l_2.b;
                    p0.d_2 skippable = androidx.compose.ui.layout.a_2.i(semanticsModifier);
                    // If composer.a is not an h0.e_2, c_2.f0() is called; the throw null after it
                    // is reached only if that call returns.
                    if (!(composer.a instanceof h0.e_2)) {
                        com.bumptech.glide.c_2.f0();
                        throw null;
                    }
                    composer.X();
                    if (composer.O) {
                        composer.o(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    com.bumptech.glide.d_2.v0(composer, measurePolicy, o1.l_2.e);
                    com.bumptech.glide.d_2.v0(composer, localMap, o1.l_2.d);
                    o1.j_2 setKey = o1.l_2.f;
                    // The compound key is written only while inserting or when the slot holds a
                    // different key.
                    if (composer.O || !zg.a_2.h(composer.K(), compoundKey)) {
                        q2.f_2.z(compoundKey, composer, compoundKey, setKey);
                    }
                    // The modifier's content is invoked first; content then receives only changed
                    // & 0xe, which are the bits that describe it.
                    skippable.invoke(new h0.h2_2(composer), composer, zero);
                    composer.U(2058660585);
                    a7.b0_2.s(changed & 0xe, content, composer, false, true);
                    composer.t(false);
                    composer.t(false);
                    return unit;
                }
            default:
                {
                    y.o0_2 paddingValues = (y.o0_2) arg1;
                    h0.n_2 composerArg = (h0.n_2) arg2;
                    int changed = ((Number) arg3).intValue();
                    // The same skip check as kind 2, folded into one expression that asks
                    // g(paddingValues) about the padding argument.
                    if ((((changed & 0xe) == 0 ? changed | (((h0.r_2) composerArg).g(paddingValues) ? 4 : 2) : changed) & 0x5b) == 18) {
                        h0.r_2 composer = (h0.r_2) composerArg;
                        if (composer.B()) {
                            composer.P();
                            return unit;
                        }
                    }
                    t0.o_2 padded = androidx.compose.foundation.layout.a_2.k(baseModifier, paddingValues);
                    String title = (String) first;
                    String subtitle = (String) second;
                    Object[] options = (Object[]) third;
                    e1_2 selectedIndex = (e1_2) fourth;
                    h0.r_2 composer = (h0.r_2) composerArg;
                    composer.U(733328855);
                    m1.k0_2 measurePolicy = y.p_2.c(alignment, false, composer);
                    composer.U(-1323940314);
                    int compoundKey = composer.P;
                    n1_2 localMap = composer.p();
                    o1.m_2.o.getClass();
                    o1.k_2 nodeFactory = o1.l_2.b;
                    p0.d_2 skippable = androidx.compose.ui.layout.a_2.i(padded);
                    if (!(composer.a instanceof h0.e_2)) {
                        com.bumptech.glide.c_2.f0();
                        throw null;
                    }
                    composer.X();
                    if (composer.O) {
                        composer.o(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    com.bumptech.glide.d_2.v0(composer, measurePolicy, o1.l_2.e);
                    com.bumptech.glide.d_2.v0(composer, localMap, o1.l_2.d);
                    o1.j_2 setKey = o1.l_2.f;
                    if (composer.O || !zg.a_2.h(composer.K(), compoundKey)) {
                        q2.f_2.z(compoundKey, composer, compoundKey, setKey);
                    }
                    skippable.invoke(new h0.h2_2(composer), composer, zero);
                    composer.U(2058660585);
                    // The int read through s2_2.h() on fourth indexes options, so it has to stay
                    // within the array's bounds or the lookup throws
                    // ArrayIndexOutOfBoundsException.
                    pf.c0_2.h0(title, subtitle, composer, options[((s2_2) selectedIndex).h()]);
                    q2.f_2.A(composer, false, true, false, false);
                    return unit;
                }
        }
    }
}
