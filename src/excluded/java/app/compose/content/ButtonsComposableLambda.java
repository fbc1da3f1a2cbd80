/*
 * Captures a Modifier, four booleans, a click callback and a changed-flag mask so that a later
 * call with a Composer can run a_2.o again with the same arguments. Each invoke passes the fields
 * in constructor order and adds only the composer and a recomputed changed mask.
 */
package app.compose.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonsComposableLambda implements Function2 {
    public final androidx.compose.ui.Modifier scope;
    public final boolean expanded;
    public final boolean enabled;
    public final boolean visible;
    public final boolean selected;
    public final Function1 onClick;
    public final int changedBits;

    public ButtonsComposableLambda(androidx.compose.ui.Modifier modifier, boolean z, boolean z2, boolean z3, boolean z4, Function1 function1, int i) {
        this.scope = modifier;
        this.expanded = z;
        this.enabled = z2;
        this.visible = z3;
        this.selected = z4;
        this.onClick = function1;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the stored mask before updateChangedFlags. The Integer argument is
        // only cast and null-checked, and its value is not used.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        boolean z = this.selected;
        Function1 function1 = this.onClick;
        android.support.v4.media.session.a_2.o(this.scope, this.expanded, this.enabled, this.visible, z, function1, composer, changed);
        return Unit.INSTANCE;
    }
}
