/*
 * Wraps a call to one of two button composables as a Function2 over a Composer and an Integer. The
 * constructor stores a modifier, an enabled flag and two Function0 callbacks. invoke passes them,
 * with the composer and flags from updateChangedFlags(1), to
 * BookingComposables.showAnnulationButton when kind is 0. For any other kind it passes them to
 * CardFormComposablesKt.renderActionButtons.
 */
package app.booking.ui;

import app.ui.challenge.CardFormComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class ContentBlockInvoker implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final boolean enabled;

    /**
     * kind comes straight from the caller and is not checked, so any value other than 0, including
     * negatives, selects the action-button branch.
     */
    public ContentBlockInvoker(int index, int kind, Function0 onStart, Function0 onEnd, Modifier modifier, boolean enabled) {
        this.kind = kind;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 onStart = this.onStart;
                Function0 onEnd = this.onEnd;
                BookingComposables.showAnnulationButton(this.modifier, this.enabled, onStart, onEnd, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 onStart = this.onStart;
                Function0 onEnd = this.onEnd;
                CardFormComposablesKt.renderActionButtons(this.modifier, this.enabled, onStart, onEnd, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
