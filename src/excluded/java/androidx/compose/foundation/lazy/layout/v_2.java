/*
 * Holds the arguments of one composable call, plus its changed and defaults flags, and replays
 * that call when invoked with a composer. Kind 0 forwards to m_2.a and kind 1 to l2.l_2.a, each
 * with bit 1 ORed into changed before h0.t_2.m. Kind 2 loads the model in first through Glide: it
 * remembers a request manager per Context, a request keyed on model, manager and transform, two
 * state holders and a listener over them, then lays out a box whose content receives a scope built
 * from both holders. Finally, kind 2 stores a new kind-2 v_2 in the scope returned by v() so the
 * same call can run again.
 */
package androidx.compose.foundation.lazy.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.flow.f1_2;
import app.flow.h2_2;
import app.flow.l3_2;
import app.flow.n1_2;
import app.flow.s1_2;

import p1.y0_2;

/** Several two-argument composable bodies sharing one class; {@link #kind} selects which body runs. */
public final class v_2 extends hj.j_2 implements gj.e_2 {
    /**
     * 0 and 1 select the forwarding calls; any other value runs the image-loading body.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final ti.b_2 block;
    public final int changed;
    public final int defaults;

    public v_2(Object first, t0.o_2 modifier, Object third, ti.b_2 block, int changed, int defaults, int kind) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = modifier;
        this.third = third;
        this.block = block;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        ti.v_2 unit = ti.v_2.a;
        switch (this.kind) {
            case 0:
                // All three branches unbox the int and call the two-argument overload, which
                // switches on kind itself.
                invoke((h0.n_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 1:
                invoke((h0.n_2) arg1, ((Number) arg2).intValue());
                return unit;
            default:
                invoke((h0.n_2) arg1, ((Number) arg2).intValue());
                return unit;
        }
    }

    /**
     * Kind 1 only. target goes in second and onDismissRequest in first. This is the reverse of the
     * other constructor, but it matches the casts in case 1.
     */
    public v_2(l2.v_2 target, gj.a_2 onDismissRequest, l2.w_2 properties, gj.e_2 content, int changed, int defaults) {
        super(2);
        this.kind = 1;
        this.second = target;
        this.first = onDismissRequest;
        this.third = properties;
        this.block = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final void invoke(h0.n_2 composer, int changedFlags) {
        switch (kind) {
            case 0:
                m_2.a((gj.a_2) first, (t0.o_2) second, (d0_2) third, (gj.e_2) block, composer, h0.t_2.m(1 | changed), defaults);
                return;
            case 1:
                // second and first are passed in swapped order here, which matches where the
                // kind-1 constructor stored them.
                l2.l_2.a((l2.v_2) second, (gj.a_2) first, (l2.w_2) third, (gj.e_2) block, composer, h0.t_2.m(1 | changed), defaults);
                return;
            default:
                {
                    t0.o_2 modifier = (t0.o_2) second;
                    gj.c_2 requestTransform = (gj.c_2) third;
                    gj.f_2 content = (gj.f_2) block;
                    int updatedChanged = h0.t_2.m(changed | 1);
                    zg.a_2.r(content, "content");
                    h0.r_2 composerImpl = (h0.r_2) composer;
                    composerImpl.V(289486858);
                    // Bit 2 of defaults swaps in t0.l_2.b for the modifier and bit 4 swaps in
                    // p6.f_2.a for the transform. For example, defaults 6 replaces both, and
                    // defaults 0 keeps the stored values.
                    if ((defaults & 2) != 0) {
                        modifier = t0.l_2.b;
                    }
                    if ((defaults & 4) != 0) {
                        requestTransform = p6.f_2.a;
                    }
                    composerImpl.U(1096724416);
                    Context context = (Context) composerImpl.m(y0_2.b);
                    composerImpl.U(1157296644);
                    boolean contextChanged = composerImpl.g(context);
                    Object remembered = composerImpl.K();
                    we.b_2 empty = h0.m_2.a;
                    // The request manager is rebuilt on the first pass and whenever the Context
                    // read from y0_2.b changes.
                    if (contextChanged || remembered == empty) {
                        remembered = com.bumptech.glide.b_2.d(context);
                        zg.a_2.n(remembered, "with(it)");
                        composerImpl.f0(remembered);
                    }
                    composerImpl.t(false);
                    com.bumptech.glide.m_2 requestManager = (com.bumptech.glide.m_2) remembered;
                    composerImpl.t(false);
                    zg.a_2.n(requestManager, "LocalContext.current.let\u2026(it) { Glide.with(it) } }");
                    composerImpl.U(1618982084);
                    // A change in model, manager or transform rebuilds the request: a Drawable
                    // builder loading first, passed through requestTransform and then cached.
                    boolean keysChanged = composerImpl.g(first) | composerImpl.g(requestManager) | composerImpl.g(requestTransform);
                    Object remembered2 = composerImpl.K();
                    if (keysChanged || remembered2 == empty) {
                        com.bumptech.glide.k_2 loaded = new com.bumptech.glide.k_2(requestManager.a, requestManager, Drawable.class, requestManager.b).A(first);
                        zg.a_2.n(loaded, "requestManager.load(model)");
                        remembered2 = (com.bumptech.glide.k_2) requestTransform.invoke(loaded);
                        composerImpl.f0(remembered2);
                    }
                    composerImpl.t(false);
                    com.bumptech.glide.k_2 request = (com.bumptech.glide.k_2) remembered2;
                    composerImpl.U(1618982084);
                    boolean keysChanged2 = composerImpl.g(first) | composerImpl.g(requestManager) | composerImpl.g(requestTransform);
                    Object remembered3 = composerImpl.K();
                    l3_2 policy = l3_2.a;
                    // The same three keys reset both state holders, so a new model starts again
                    // from p6.v_2.a and a null painter instead of keeping the previous result.
                    if (keysChanged2 || remembered3 == empty) {
                        remembered3 = sf.l_2.d0(p6.v_2.a, policy);
                        composerImpl.f0(remembered3);
                    }
                    composerImpl.t(false);
                    f1_2 imageState = (f1_2) remembered3;
                    composerImpl.U(1618982084);
                    boolean keysChanged3 = composerImpl.g(first) | composerImpl.g(requestManager) | composerImpl.g(requestTransform);
                    Object remembered4 = composerImpl.K();
                    if (keysChanged3 || remembered4 == empty) {
                        remembered4 = sf.l_2.d0(null, policy);
                        composerImpl.f0(remembered4);
                    }
                    composerImpl.t(false);
                    f1_2 painterState = (f1_2) remembered4;
                    composerImpl.U(1618982084);
                    boolean modelChanged = composerImpl.g(first);
                    boolean keysChanged4 = composerImpl.g(requestManager) | modelChanged | composerImpl.g(requestTransform);
                    Object remembered5 = composerImpl.K();
                    if (keysChanged4 || remembered5 == empty) {
                        // The p6.y_2 listener is built over both holders and uses the same keys,
                        // so it is rebuilt whenever they are reset and never refers to a discarded
                        // pair.
                        remembered5 = new p6.y_2(imageState, painterState);
                        composerImpl.f0(remembered5);
                    }
                    composerImpl.t(false);
                    p6.y_2 listener = (p6.y_2) remembered5;
                    // The scope is rebuilt on every pass from the current values of the two
                    // holders.
                    p6.a_2 scope = new p6.a_2((c1.c_2) painterState.getValue(), (p6.x_2) imageState.getValue());
                    t0.o_2 imageModifier = p6.j_2.a(modifier, request, null, null, null, null, null, null, listener, Boolean.FALSE, 1662);
                    composerImpl.U(733328855);
                    m1.k0_2 measurePolicy = y.p_2.c(t0.a_2.a, false, composerImpl);
                    composerImpl.U(-1323940314);
                    int compoundKey = composerImpl.P;
                    n1_2 localMap = composerImpl.p();
                    o1.m_2.o.getClass();
                    o1.k_2 nodeFactory = o1.l_2.b;
                    p0.d_2 skippable = androidx.compose.ui.layout.a_2.i(imageModifier);
                    if (!(composerImpl.a instanceof h0.e_2)) {
                        com.bumptech.glide.c_2.f0();
                        throw null;
                    }
                    composerImpl.X();
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory);
                    } else {
                        composerImpl.i0();
                    }
                    com.bumptech.glide.d_2.v0(composerImpl, measurePolicy, o1.l_2.e);
                    com.bumptech.glide.d_2.v0(composerImpl, localMap, o1.l_2.d);
                    o1.j_2 setKey = o1.l_2.f;
                    if (composerImpl.O || !zg.a_2.h(composerImpl.K(), compoundKey)) {
                        q2.f_2.z(compoundKey, composerImpl, compoundKey, setKey);
                    }
                    y.e_2.e(0, skippable, new h2_2(composerImpl), composerImpl, 2058660585);
                    // content's flags are updatedChanged shifted right by 6, masked with 0x70 and
                    // ORed with 8; for example, updatedChanged 0x400 gives 0x10 | 8 = 24.
                    content.invoke(scope, composerImpl, updatedChanged >> 6 & 0x70 | 8);
                    composerImpl.t(false);
                    composerImpl.t(true);
                    composerImpl.t(false);
                    composerImpl.t(false);
                    // When v() returns a scope, its d field gets a kind-2 v_2 holding the resolved
                    // modifier and transform, so the call can be replayed with the same inputs.
                    s1_2 scopeUpdate = composerImpl.v();
                    if (scopeUpdate != null) {
                        scopeUpdate.d = new v_2(first, modifier, requestTransform, content, updatedChanged, defaults, 2);
                    }
                    return;
                }
        }
    }
}
