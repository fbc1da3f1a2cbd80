/*
 * Keeps every argument of one SectionItem call so the item can be drawn again when invoke receives
 * a Composer. Nothing is recomputed: the stored values go straight to SectionItem in constructor
 * order, and only the changed flags are adjusted.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsInvoker implements Function2 {
    public final String title;
    public final Integer count;
    public final boolean enabled;
    public final boolean visible;
    public final boolean active;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final ComposableLambda state;
    public final int flags;
    /**
     * Passed to SectionItem unchanged as its last argument, after the changed flags.
     */
    public final int defaultFlags;

    public ParamsInvoker(String str, Integer num, boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, Function0 function03, ComposableLambda composableLambda, int i, int i2) {
        this.title = str;
        this.count = num;
        this.enabled = z;
        this.visible = z2;
        this.active = z3;
        this.onClick = function0;
        this.onLongClick = function02;
        this.onDismiss = function03;
        this.state = composableLambda;
        this.flags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets the lowest bit before updateChangedFlags, so stored flags of 6 go in as 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PurchaseComposables.SectionItem(this.title, this.count, this.enabled, this.visible, this.active, this.onClick, this.onLongClick, this.onDismiss, this.state, composer, changedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
