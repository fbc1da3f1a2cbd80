/*
 * Captures every argument of l1_2.j so that composable can be re-run later as a two-argument body
 * of composer and flags.
 */
package app.search.ui;

import app.search.ui.l1_2;
import app.search.ui.x0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InputFieldInvoker implements Function2 {
    public final androidx.compose.ui.Modifier field;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean focused;
    public final String label;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onFocus;
    public final x0_2 actions;

    /**
     * The trailing int is accepted but not stored. invoke always uses its own fixed flag value
     * instead.
     */
    public InputFieldInvoker(androidx.compose.ui.Modifier field, boolean enabled, boolean readOnly, boolean focused, String label, Function0 onClick, Function0 onLongClick, Function0 onFocus, x0_2 actions, int changed) {
        this.field = field;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.focused = focused;
        this.label = label;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Forwards the captured fields in constructor order, adding the composer and the flags
        // from updateChangedFlags(7).
        l1_2.j(this.field, this.enabled, this.readOnly, this.focused, this.label, this.onClick, this.onLongClick, this.onFocus, this.actions, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
