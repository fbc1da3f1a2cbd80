/*
 * Holds off one of two ButtonComponents calls that share one signature and makes it later, when
 * invoked as a (Composer, Integer) function. It keeps the modifier, click handler, enabled flag,
 * interaction source, content lambda and changed mask. Unlike the sibling lambdas, variant comes
 * in as a constructor argument, so the caller chooses the button.
 */
package app.conversation.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class SwitchingComposableLambda implements Function2 {
    /**
     * Only 0 picks ContentButton; every other value, negatives included, picks FilledButton.
     */
    public final int variant;
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean enabled;
    public final S.a_2 interactionSource;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changed;

    /**
     * variant is the last parameter, after changed. Swapping the two ints still compiles but
     * selects the wrong button and flags.
     */
    public SwitchingComposableLambda(final Modifier modifier, final Function0 onClick, final boolean enabled, final S.a_2 interactionSource, final androidx.compose.runtime.internal.ComposableLambda content, final int changed, final int variant) {
        super();
        this.variant = variant;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0: {
                final Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                // Both branches OR the low bit into the captured mask before normalising, and the
                // Integer argument is unboxed and discarded.
                final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ButtonComponents.ContentButton(this.modifier, this.onClick, this.enabled, this.interactionSource, this.content, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ButtonComponents.FilledButton(this.modifier, this.onClick, this.enabled, this.interactionSource, this.content, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
