package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.flow.i3_2;
import app.flow.l3_2;

public final class y_2 implements i3_2 {
    public final ParcelableSnapshotMutableState a;
    public int b;

    public y_2(int b) {
        // snap to a multiple of 90, then widen the range around it
        int aligned = b / 90 * 90;
        // Example: b = 275 gives aligned 270 and bounds 70 and 560; b = 50 gives aligned 0, and
        // the lower bound clamps to 0.
        a = sf.l_2.d0(zg.a_2.s0(Math.max(aligned - 200, 0), aligned + 290), l3_2.a);
        this.b = b;
    }

    @Override
    public final Object getValue() {
        return (mj.g_2) a.getValue();
    }
}
