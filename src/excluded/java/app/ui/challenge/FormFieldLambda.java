/*
 * Captures the arguments of one form-field composable so Compose can call it again through invoke
 * with a Composer. Seven variants share the modifier, int, field, boolean and event callback.
 * Variants 0 and 1 draw the card expiry and card number fields and treat the int as changed flags.
 * Variants 2 to 6 draw document fields (issue date, bonus card, name, expiry date, serial number);
 * they pass the int through as a plain argument and use a fixed flag value instead. Any variant
 * not matched lands on the serial number branch.
 */
package app.ui.challenge;

import app.core2.ValidatableField;
import app.documents.form.DocumentFormKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class FormFieldLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    public final Modifier modifier;
    // Changed flags for variants 0 and 1, a composable argument for the others.
    public final int number;
    public final ValidatableField field;
    public final boolean flag;
    public final Function1 onEvent;

    /**
     * Stores the same fields as the second constructor, with the int placed second in the argument
     * list. The meaning of the int is decided by variant, not by which constructor built the
     * object.
     */
    public FormFieldLambda(Modifier modifier, int number, ValidatableField field, boolean flag, Function1 onEvent, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.number = number;
        this.field = field;
        this.flag = flag;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                // Here the stored number is the changed mask; its lowest bit is set before the
                // runtime adjusts it.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                CardFormComposablesKt.renderExpiryField(this.modifier, this.field, this.flag, this.onEvent, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                CardFormComposablesKt.renderCardNumberField(this.modifier, this.field, this.flag, this.onEvent, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                // Because number goes to the field as data in variants 2 to 6, the flags come from
                // a fixed constant rather than from any field.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                DocumentFormKt.issueDateField(this.modifier, this.number, this.field, this.flag, this.onEvent, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                // The bonus card branch passes a different fixed flag value from the other
                // document branches.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1573255);
                DocumentFormKt.bonusCardField(this.modifier, this.number, this.field, this.flag, this.onEvent, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                DocumentFormKt.nameField(this.modifier, this.number, this.field, this.flag, this.onEvent, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                DocumentFormKt.expiryDateField(this.modifier, this.number, this.field, this.flag, this.onEvent, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Reached for variant 6 and for any other unmatched value, including negatives.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                DocumentFormKt.serialNumberField(this.modifier, this.number, this.field, this.flag, this.onEvent, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes the int after the callback. The caller supplies variant, so either constructor can
     * build any branch.
     */
    public FormFieldLambda(Modifier modifier, ValidatableField field, boolean flag, Function1 onEvent, int number, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.field = field;
        this.flag = flag;
        this.onEvent = onEvent;
        this.number = number;
    }
}
