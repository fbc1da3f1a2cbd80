/*
 * Re-invokes TransferComposables.TransferOfferCard with the eight values captured at construction,
 * as a two-argument function that takes a Composer and an int. The constructor only stores the
 * values. invoke casts the first argument to Composer and forwards everything, so a restart
 * rebuilds the card from exactly the captured inputs.
 */
package app.selection;

import ancillary.Individual;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.travel.model.TouristGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ButtonContent implements Function2 {
    public final boolean enabled;
    public final boolean readOnly;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final TouristGroup colors;
    public final Individual value;
    public final int flags;

    public ButtonContent(Modifier modifier, Individual value, boolean enabled, boolean readOnly, TouristGroup colors, Function1 onValueChange, Function0 onClick, int flags) {
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.colors = colors;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.flags = flags;
    }
    
    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();

        // Setting bit 0 of the saved changed mask forces the card to recompose instead of
        // skipping. The int argument of invoke is read and discarded, so the mask comes from the
        // constructor on every call.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TransferComposables.TransferOfferCard(this.modifier, this.value, this.enabled, this.readOnly, this.colors, this.onValueChange, this.onClick, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}
