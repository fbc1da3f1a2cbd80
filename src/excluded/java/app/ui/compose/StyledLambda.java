/*
 * Function2 that holds the arguments of one call to a_2.d and replays it when Compose invokes it
 * with a Composer. The stored flags get bit 0 set and go through updateChangedFlags. extra is
 * passed after them as the last argument, unchanged.
 */
package app.ui.compose;

import L.C_2;

import S7.a_2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledLambda implements Function2 {
    public final C_2 owner;
    public final float width;
    public final float height;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Passed to a_2.d last, after the changed flags, and never altered here.
     */
    public final int extra;
    public final ComposableLambda colors;
    public final int flags;

    public StyledLambda(
            C_2 owner,
            float width,
            float height,
            boolean enabled,
            boolean visible,
            ComposableLambda colors,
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
        Composer composer = (Composer)param1Object1;
        ((Integer)param1Object2).intValue();
        // The incoming int is unboxed and ignored. With flags 4, for example, updateChangedFlags
        // receives 5, and flags that are already odd pass through the OR unchanged.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ComposableLambda composableLambda = this.colors;
        a_2.d(owner, width, height, enabled, visible, composableLambda, composer, i, extra);
        return Unit.INSTANCE;
    }
}
