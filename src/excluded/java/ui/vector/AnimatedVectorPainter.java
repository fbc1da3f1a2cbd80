package ui.vector;

import app.tasks2.I0_2;
import app.tasks2.M0_2;
import app.tasks2.Z_2;
import app.tasks2.b0_2;

public final class AnimatedVectorPainter extends J0.b_2 {

    public final b0_2 intrinsicSize = androidx.compose.runtime.d_2.j(new D0.e_2(0L));
    public final b0_2 isRtl = androidx.compose.runtime.d_2.j(Boolean.FALSE);
    public final Customer2 painter;
    public final Z_2 frameIndex;
    public int lastIndex;
    public float scale;
    public E0.v_2 viewport;

    /**
     * Scale starts at 1 and lastIndex at -1 until the first draw records a frame index.
     */
    public AnimatedVectorPainter(AppState state) {
        Customer2 customer = new Customer2(state);
        customer.invalidateCallback = new A.B_2(16, this);
        this.painter = customer;
        this.frameIndex = androidx.compose.runtime.d_2.g(0);
        this.scale = 1.0f;
        this.lastIndex = -1;
    }

    @Override
    public final boolean d(float f) {
        // Stored and applied on the next draw.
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
        return ((D0.e_2) ((M0_2) this.intrinsicSize).getValue()).a;
    }

    @Override
    public final void i(G0.e_2 scope) {
        E0.v_2 intrinsicRequest = this.viewport;
        Customer2 customer = this.painter;
        // Without a viewport set through e, the painter's own viewport state is used.
        if (intrinsicRequest == null) {
            intrinsicRequest = (E0.v_2) ((M0_2) customer.viewportState).getValue();
        }
        // The transform applies only when isRtl holds and the scope's direction is Rtl. The
        // finally block hands b4.a_2.J the value read before the change, even if drawing throws.
        if (((Boolean) ((M0_2) this.isRtl).getValue()).booleanValue() && scope.getLayoutDirection() == t1.m_2.Rtl) {
            long size = scope.b0();
            Hb.c_2 drawContext = scope.W();
            long timestamp = drawContext.v();
            drawContext.t().c();
            try {
                A0.c_2 transform = (A0.c_2) drawContext.b;
                transform.t(-1.0f, 1.0f, size);
                customer.draw(scope, this.scale, intrinsicRequest);
            } finally {
                b4.a_2.J(drawContext, timestamp);
            }
        } else {
            customer.draw(scope, this.scale, intrinsicRequest);
        }
        // Read after drawing, so lastIndex holds the frame index as of the latest draw.
        this.lastIndex = ((I0_2) this.frameIndex).f();
    }
}
