/*
 * Replays TransferComposables.TravellerSection with a captured modifier, an index and three
 * booleans when invoked with a Composer.
 */
package app.selection;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class SwitchContent implements Function2 {
    public final boolean enabled;
    public final boolean readOnly;
    public final int index;
    public final boolean singleLine;
    public final Modifier modifier;

    /**
     * The last int parameter is not stored, so nothing about it reaches the replayed call.
     */
    public SwitchContent(Modifier modifier, int index, boolean enabled, boolean readOnly, boolean singleLine, int ignored) {
        this.modifier = modifier;
        this.index = index;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
    }
    
    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();

        // No mask is stored, so the changed value is built from the force bit alone. Every
        // parameter bit is left at zero, and the section recomposes.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        TransferComposables.TravellerSection(this.modifier, this.index, this.enabled, this.readOnly, this.singleLine, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}
