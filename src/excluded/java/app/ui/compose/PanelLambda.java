package app.ui.compose;

import D.O0_2;

import app.tasks2.b_2;
import app.tasks2.m_2;

import Q1.h_2;

import t0.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PanelLambda implements Function2 {

    public final O0_2 owner;
    public final float width;
    public final float height;
    public final boolean enabled;
    public final boolean visible;

    public final c_2 colors;

    /**
     * The last int parameter is not kept; invoke uses a fixed value instead.
     */
    public PanelLambda(O0_2 owner, float width, float height, boolean enabled, boolean visible, c_2 colors, int param1Int3) {
        this.owner = owner; this.width = width; this.height = height; this.enabled = enabled; this.visible = visible; this.colors = colors;
    }

    public final Object invoke(Object param1Object1, Object param1Object2) {
        m_2 composer = (m_2)param1Object1;
        ((Integer)param1Object2).intValue();
        // The constant 221185 goes through b_2.w, whatever flags the caller passed.
        int i = b_2.w(221185);
        c_2 composableLambda = colors;
        h_2.i(owner, width, height, enabled, visible, composableLambda, composer, i);
        return Unit.INSTANCE;
    }
}
