/*
 * Reference-counts holds on this object. The first a() adds it to b.a and also takes a hold on the
 * object in f, keeping that one in e. The last b() undoes both. Calls must pair, because a b()
 * with the count at zero throws.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.flow.l3_2;
import app.flow.s2_2;
import app.flow.w2_2;

public final class z_2 {
    public final Object a;
    public final a0_2 b;
    public final ParcelableSnapshotMutableIntState c;
    public final ParcelableSnapshotMutableIntState d;
    public final ParcelableSnapshotMutableState e;
    public final ParcelableSnapshotMutableState f;

    public z_2(Object a, a0_2 b) {
        this.a = a;
        this.b = b;
        c = com.bumptech.glide.c_2.s0(-1);
        d = com.bumptech.glide.c_2.s0(0);
        l3_2 policy = l3_2.a;
        e = sf.l_2.d0(null, policy);
        f = sf.l_2.d0(null, policy);
    }

    public final z_2 a() {
        s2_2 count = this.d;
        // Only the step from 0 to 1 registers the object and holds the one in f; a second a() just
        // raises the count to 2.
        if (count.h() == 0) {
            b.a.add(this);
            z_2 value = (z_2) f.getValue();
            if (value != null) {
                value.a();
            } else {
                value = null;
            }
            e.setValue(value);
        }
        count.j(count.h() + 1);
        return this;
    }

    public final void b() {
        s2_2 count = this.d;
        if (count.h() <= 0) {
            throw new IllegalStateException("Release should only be called once".toString());
        }
        count.j(count.h() - 1);
        // Reaching 0 removes the object from b.a and releases the one held in e, so that one stays
        // held while any holder of this object remains.
        if (count.h() == 0) {
            b.a.remove(this);
            w2_2 held = this.e;
            z_2 value = (z_2) held.getValue();
            if (value != null) {
                value.b();
            }
            held.setValue(null);
        }
    }
}
