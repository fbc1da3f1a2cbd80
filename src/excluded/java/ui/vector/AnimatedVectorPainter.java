/*
 * Paints a Customer2 in Compose, keeping the scale and optional viewport it is handed and drawing
 * through the Customer2 on each call to i. The drawing is mirrored only when isRtl holds true and
 * the layout runs right to left. After each draw, frameIndex is copied into lastIndex, so a later
 * change to frameIndex leaves the two unequal until the next draw.
 */
package ui.vector;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class AnimatedVectorPainter extends J0.b_2 {

    public final MutableState intrinsicSize = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(new D0.e_2(0L));
    public final MutableState isRtl = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(Boolean.FALSE);
    public final Customer2 painter;
    public final MutableIntState frameIndex;
    public int lastIndex;
    public float scale;
    public E0.v_2 viewport;

    public AnimatedVectorPainter(AppState state) {
        Customer2 customer = new Customer2(state);
        customer.invalidateCallback = new A.B_2(16, this);
        this.painter = customer;
        this.frameIndex = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
        this.scale = 1.0f;
        // frameIndex starts at 0, so -1 matches no frame and the first draw always changes
        // lastIndex.
        this.lastIndex = -1;
    }

    @Override
    public final boolean d(float f) {
        this.scale = f;
        return true;
    }

    @Override
    public final boolean e(E0.v_2 viewport) {
        this.viewport = viewport;
        return true;
    }

    @Override
    public final long h() {
        return ((D0.e_2) ((MutableState) this.intrinsicSize).getValue()).a;
    }

    @Override
    public final void i(G0.e_2 scope) {
        E0.v_2 intrinsicRequest = this.viewport;
        Customer2 customer = this.painter;
        // A viewport set through e takes precedence. Without one, the Customer2's own
        // viewportState is used.
        if (intrinsicRequest == null) {
            intrinsicRequest = (E0.v_2) ((MutableState) customer.viewportState).getValue();
        }
        // Both conditions are needed. isRtl starts false, so a right-to-left layout alone draws
        // unmirrored.
        if (((Boolean) ((MutableState) this.isRtl).getValue()).booleanValue() && scope.getLayoutDirection() == androidx.compose.ui.unit.LayoutDirection.Rtl) {
            long size = scope.b0();
            Hb.c_2 drawContext = scope.W();
            // This value is given back to b4.a_2.J in the finally block, so that step runs even if
            // draw throws.
            long timestamp = drawContext.v();
            drawContext.t().c();
            try {
                A0.c_2 transform = (A0.c_2) drawContext.b;
                // Passes -1 and 1 with the drawing size, applied before the draw and only in this
                // branch.
                transform.t(-1.0f, 1.0f, size);
                customer.draw(scope, this.scale, intrinsicRequest);
            } finally {
                b4.a_2.J(drawContext, timestamp);
            }
        } else {
            customer.draw(scope, this.scale, intrinsicRequest);
        }
        this.lastIndex = ((MutableIntState) this.frameIndex).getIntValue();
    }
}
