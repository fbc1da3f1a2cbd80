/*
 * Replays UiUtils.selectFieldTrailing when invoked with a Composer, using a session state, a
 * modifier, four booleans, two callbacks and a composable lambda. Nothing is computed at
 * construction. invoke only adds the forced mask and forwards the values in constructor order.
 */
package app.ui6;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.ui.compose3.UiUtils;

import androidx.compose.runtime.internal.ComposableLambda;

import fields.SessionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ActionContent implements Function2 {
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final boolean focused;
    public final int flags;
    public final SessionState state;
    /**
     * Composable lambda forwarded as the last content argument, stored under the name colors.
     */
    public final ComposableLambda colors;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Modifier modifier;

    public ActionContent(SessionState state, Modifier modifier, boolean enabled, boolean readOnly, boolean singleLine, boolean focused, Function0 onDismiss, Function0 onConfirm, ComposableLambda colors, int flags) {
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.focused = focused;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.colors = colors;
        this.flags = flags;
    }

    
    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();

        // Bit 0 of the mask forces selectFieldTrailing to recompose with the captured values
        // instead of skipping. The incoming int is ignored.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // These locals only hold the same references. The argument order matches the constructor,
        // with onDismiss placed before onConfirm.
        Function0 onConfirm = this.onConfirm;
        ComposableLambda composableLambda = this.colors;
        UiUtils.selectFieldTrailing(this.state, this.modifier, this.enabled, this.readOnly, this.singleLine, this.focused, this.onDismiss, onConfirm, composableLambda, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}
