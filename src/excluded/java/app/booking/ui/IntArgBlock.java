/*
 * Forwards a stored modifier and int to one of two composables when invoked with a Composer and an
 * Integer. Kind 0 calls BookingComposables.showFormattedLabel, and every other kind calls a_2.s.
 * Both receive index, flags from updateChangedFlags(1), the composer and the modifier, in that
 * order.
 */
package app.booking.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class IntArgBlock implements Function2 {
    public final int kind;
    public final Modifier state;
    public final int index;

    public IntArgBlock(Modifier modifier, int index, int unused, int kind) {
        this.kind = kind;
        this.state = modifier;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int changedFlags;
        int kind = this.kind;
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        switch (kind) {
            case 0:
                changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                Modifier modifier = this.state;
                BookingComposables.showFormattedLabel(this.index, changedFlags, composer, modifier);
                return Unit.INSTANCE;
            default:
                changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                Modifier otherModifier = this.state;
                android.support.v4.media.session.a_2.s(this.index, changedFlags, composer, otherModifier);
                return Unit.INSTANCE;
        }
    }
}
