/*
 * Holds the arguments of one form field call and replays that call on the composer it is invoked
 * with, so the composition can rerun the field by itself. The constructor chosen fixes kind. Kind
 * 1 calls DocumentFormKt.nameFieldWithHint and kind 0 calls personNameField. Both get the same
 * stored values and return Unit.
 */
package app.documents.form;

import app.core2.ValidatableField;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that recomposes one of two name fields; kind selects which one.
public final class ItemContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int length;
    public final ValidatableField item;
    public final boolean selected;
    public final boolean readOnly;
    public final Function1 onClick;

    /**
     * Kind 0 constructor. It differs from the kind 1 constructor only in taking selected before
     * item. flags is accepted but not stored.
     */
    public ItemContent(Modifier modifier, int length, boolean selected,
                       ValidatableField item, boolean readOnly, Function1 onClick, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.length = length;
        this.selected = selected;
        this.item = item;
        this.readOnly = readOnly;
        this.onClick = onClick;
    }

    public ItemContent(Modifier modifier, int length,
                       ValidatableField item, boolean selected, boolean readOnly, Function1 onClick, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.length = length;
        this.item = item;
        this.selected = selected;
        this.readOnly = readOnly;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches pass a fixed 7 to updateChangedFlags rather than the incoming changed
        // value. They hand the stored fields to the DocumentFormKt function with length first,
        // then the flags, item and onClick, and the composer ahead of modifier, selected and
        // readOnly.
        switch (this.kind) {
            case 1: {
                // The cast followed by getClass makes a null or non-Integer changed argument
                // throw. The value itself is not used.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                DocumentFormKt.nameFieldWithHint(this.length, updatedFlags, this.item, this.onClick,
                        composer, this.modifier, this.selected, this.readOnly);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                DocumentFormKt.personNameField(this.length, updatedFlags, this.item, this.onClick,
                        composer, this.modifier, this.selected, this.readOnly);
                return Unit.INSTANCE;
            }
        }
    }
}
