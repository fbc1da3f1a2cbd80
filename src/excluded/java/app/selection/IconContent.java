/*
 * Holds the inputs for one of two TransferComposables calls and replays that call when invoked
 * with a Composer. The constructor used fixes which call runs: the four-argument form sets mode 0
 * and the three-argument form sets mode 1. invoke then switches on mode.
 */
package app.selection;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.travel.model.TouristGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class IconContent implements Function2 {
    public final Modifier modifier;
    public final TouristGroup colors;
    public final int flags;
    public final int mode;

    // The extra parameter only selects the summary variant.
    public IconContent(Modifier modifier, TouristGroup colors, int flags, int ignored) {
        this.mode = 0;
        this.modifier = modifier;
        this.colors = colors;
        this.flags = flags;
    }

    public IconContent(Modifier modifier, TouristGroup colors, int flags) {
        this.mode = 1;
        this.modifier = modifier;
        this.colors = colors;
        this.flags = flags;
    }
    
    @Override
    public final Object invoke(Object object, Object object2) {

        int num = this.mode;
        Composer composer = (Composer)object;
        ((Number)object2).intValue();

        switch (num) {
            case 0: {
                // Mode 0 uses a mask that carries only the force bit, because here flags is an
                // ordinary argument of TouristGroupSummary rather than a changed mask.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                TransferComposables.TouristGroupSummary(this.modifier, this.colors, this.flags, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {

                // Any mode other than 0 lands here. flags is treated as the changed mask and gets
                // bit 0 set to force recomposition.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TransferComposables.TouristCountText(this.modifier, this.colors, composer, updatedFlags);

                return Unit.INSTANCE;
            }

        }

    }
}
