package app.selection;

import app.tasks2.Composer;
import app.tasks2.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.ModifierCompanion;
import layout.Modifier2;

/**
 * Restart lambda for one of two label composables. Both get the same modifier, index and two
 * booleans.
 */
public final class ToggleContent implements Function2 {
    public final boolean enabled;
    public final boolean checked;
    public final int index;
    public final Modifier2 modifier;
    public final int flags;
    // Selects which composable gets re-invoked.
    public final int mode;

    public ToggleContent(Modifier2 modifier, int index, boolean enabled, boolean checked, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.index = index;
        this.enabled = enabled;
        this.checked = checked;
        this.flags = flags;
    }
    
    @Override
    public final Object invoke(Object object, Object object2) {

        // Mode 0 picks TransferLabel. Every other value, negative ones included, falls through to
        // TravelerCountLabel.
        switch (mode) {
            case 0: {
                
                Composer composer = (Composer)object;
                ((Number)object2).intValue();

                int updatedFlags = ComposerUtils.updateChangedFlags(flags | 1);
                // This branch needs modifier to be a ModifierCompanion. Any other Modifier2 makes
                // the cast throw ClassCastException.
                TransferComposables.TransferLabel((ModifierCompanion) modifier, index, enabled, checked, composer, updatedFlags);

                return Unit.INSTANCE;
            }
            default: {

                Composer composer = (Composer)object;
                ((Number)object2).intValue();

                int updatedFlags = ComposerUtils.updateChangedFlags(flags | 1);
                TransferComposables.TravelerCountLabel(modifier, index, enabled, checked, composer, updatedFlags);

                return Unit.INSTANCE;
            }

        }

    }
}
