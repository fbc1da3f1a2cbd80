/*
 * Lets Compose call ButtonComponents.Button again as a (Composer, Integer) function. All arguments
 * are kept, along with the caller's three bit masks. Unlike the TextButton lambda, it keeps the
 * caller's flags: the first mask gets the low bit ORed in before it is normalised, the second is
 * normalised as it is, and defaults passes through unchanged.
 */
package app.conversation.ui;

import D.F_2;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class ComposableInvokeWithIntsLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean enabled;
    public final S.a_2 interactionSource;
    public final long backgroundColor;
    public final long contentColor;
    public final long disabledBackgroundColor;
    public final long disabledContentColor;
    public final long rippleColor;
    public final F_2 border;
    public final PaddingValues contentPadding;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    /**
     * changed and changed1 split the per-parameter flags across two ints because Button has more
     * parameters than one int covers. defaults marks which parameters used their defaults.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ComposableInvokeWithIntsLambda(final Modifier modifier, final Function0 onClick, final boolean enabled, final S.a_2 interactionSource, final long backgroundColor, final long contentColor, final long disabledBackgroundColor, final long disabledContentColor, final long rippleColor, final F_2 border, final PaddingValues contentPadding, final androidx.compose.runtime.internal.ComposableLambda content, final int changed, final int changed1, final int defaults) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.disabledBackgroundColor = disabledBackgroundColor;
        this.disabledContentColor = disabledContentColor;
        this.rippleColor = rippleColor;
        this.border = border;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The Integer argument is unboxed and discarded, so a null there throws
        // NullPointerException.
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // Only the first mask gets the low bit. Example: changed 0b100 becomes 0b101 before
        // normalising, while changed1 is normalised without it.
        final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        final int changedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // All three masks index parameters by position, so this argument order must match Button's
        // signature exactly.
        ButtonComponents.Button(this.modifier, this.onClick, this.enabled, this.interactionSource, this.backgroundColor, this.contentColor, this.disabledBackgroundColor, this.disabledContentColor, this.rippleColor, this.border, this.contentPadding, this.content, composer, changedFlags, changedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
