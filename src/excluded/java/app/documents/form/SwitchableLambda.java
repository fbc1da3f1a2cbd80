/*
 * Stores the arguments of a DocumentFormKt field call and repeats it, returning Unit, each time it
 * is invoked with a composer. Kind 1 calls phoneField and every other kind calls emailField, both
 * with the same modifier, field, enabled flag and value callback. The incoming changed value is
 * discarded, and the flags come from the stored field instead.
 */
package app.documents.form;

import app.core2.ValidatableField;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.ui.core.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that recomposes one of two text fields; kind selects which one.
public final class SwitchableLambda implements Function2 {
    public final int kind;
    public final ModifierCompanion modifier;
    public final ValidatableField item;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final int flags;

    public SwitchableLambda(ModifierCompanion modifier, ValidatableField item,
                            boolean enabled, Function1 onValueChange, int flags, int kind) {
        // kind comes from the caller unchecked. Only 1 selects phoneField; any other value, not
        // just 0, gives emailField.
        this.kind = kind;
        this.modifier = modifier;
        this.item = item;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Setting the low bit of the stored flags before updateChangedFlags turns flags 4
                // into 5, for example. The emailField branch does the same.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DocumentFormKt.phoneField(this.modifier, this.item, this.enabled, this.onValueChange,
                        composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DocumentFormKt.emailField(this.modifier, this.item, this.enabled, this.onValueChange,
                        composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
