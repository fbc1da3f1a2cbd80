/*
 * Function2 that replays a call to h_2.i with the stored owner, width, height, enabled, visible
 * and colors lambda when Compose invokes it with a Composer. The changed flags come from a fixed
 * constant, not from a field, and the incoming int is unboxed and dropped.
 */
package app.ui.compose;

import D.O0_2;

import androidx.compose.runtime.Composer;

import Q1.h_2;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PanelLambda implements Function2 {

    public final O0_2 owner;
    public final float width;
    public final float height;
    public final boolean enabled;
    public final boolean visible;

    public final ComposableLambda colors;

    public PanelLambda(O0_2 owner, float width, float height, boolean enabled, boolean visible, ComposableLambda colors, int param1Int3) {
        this.owner = owner; this.width = width; this.height = height; this.enabled = enabled; this.visible = visible; this.colors = colors;
    }

    public final Object invoke(Object param1Object1, Object param1Object2) {
        Composer composer = (Composer)param1Object1;
        ((Integer)param1Object2).intValue();
        // This constant is the same for every instance, so the flags the callee sees do not depend
        // on how this object was built.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(221185);
        ComposableLambda composableLambda = colors;
        h_2.i(owner, width, height, enabled, visible, composableLambda, composer, i);
        return Unit.INSTANCE;
    }
}
