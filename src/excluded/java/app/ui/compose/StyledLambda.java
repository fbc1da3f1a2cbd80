package app.ui.compose;

import L.C_2;

import S7.a_2;

import app.tasks2.b_2;
import app.tasks2.m_2;

import t0.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledLambda implements Function2 {
    public final C_2 owner;
    public final float width;
    public final float height;
    public final boolean enabled;
    public final boolean visible;
    public final int extra;
    public final c_2 colors;
    public final int flags;

    public StyledLambda(
            C_2 owner,
            float width,
            float height,
            boolean enabled,
            boolean visible,
            c_2 colors,
            int flags,
            int extra
    ) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.visible = visible;
        this.colors = colors;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object param1Object1, Object param1Object2) {
        m_2 composer = (m_2)param1Object1;
        ((Integer)param1Object2).intValue();
        // The low bit is forced on, so flags 4 is passed as 5; extra is passed through unchanged
        // as the final argument.
        int i = b_2.w(this.flags | 0x1);
        c_2 composableLambda = this.colors;
        a_2.d(owner, width, height, enabled, visible, composableLambda, composer, i, extra);
        return Unit.INSTANCE;
    }
}
