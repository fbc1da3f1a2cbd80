/*
 * Replays one of two TransferComposables label calls with a captured modifier, an index and two
 * booleans. mode picks the target: 0 calls TransferLabel and any other value calls
 * TravelerCountLabel. Both receive the same arguments and the same forced changed mask.
 */
package app.selection;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ToggleContent implements Function2 {
    public final boolean enabled;
    public final boolean checked;
    public final int index;
    public final Modifier modifier;
    /**
     * Changed mask for the replayed call, not a set of options.
     */
    public final int flags;
    // Selects which composable gets re-invoked.
    public final int mode;

    public ToggleContent(Modifier modifier, int index, boolean enabled, boolean checked, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.index = index;
        this.enabled = enabled;
        this.checked = checked;
        this.flags = flags;
    }
    
    @Override
    public final Object invoke(Object object, Object object2) {

        switch (mode) {
            case 0: {
                
                Composer composer = (Composer)object;
                ((Number)object2).intValue();

                // flags gains bit 0 so the label recomposes. The int argument of invoke is
                // discarded.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // This branch needs modifier to be a Modifier. Any other Modifier makes
                // the cast throw ClassCastException.
                TransferComposables.TransferLabel((Modifier) modifier, index, enabled, checked, composer, updatedFlags);

                return Unit.INSTANCE;
            }
            default: {

                Composer composer = (Composer)object;
                ((Number)object2).intValue();

                // For mode 1 or any other non-zero value, the same arguments go to
                // TravelerCountLabel, with no cast on modifier.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TransferComposables.TravelerCountLabel(modifier, index, enabled, checked, composer, updatedFlags);

                return Unit.INSTANCE;
            }

        }

    }
}
