/*
 * Stores every argument of a DocumentFormKt.documentField call and repeats that call, returning
 * Unit, each time it is invoked with a composer. The incoming changed value is discarded, and the
 * flags are derived from the stored imeAction instead.
 */
package app.documents.form;

import app.composables.ComposableLambda;
import app.core2.ValidatableField;
import app.solrezo.PhoneMaskConfig;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that recomposes the document field.
public final class PhoneFieldWrapper implements Function2 {
    public final Modifier modifier;
    public final int flags;
    public final ValidatableField item;
    public final PhoneMaskConfig config;
    public final boolean enabled;
    public final String label;
    public final ComposableLambda content;
    public final Function1 onValueChange;
    public final int imeAction;
    public final int maxLength;

    public PhoneFieldWrapper(Modifier modifier, int flags, ValidatableField item,
                             PhoneMaskConfig config, boolean enabled, String label,
                             ComposableLambda content, Function1 onValueChange, int imeAction, int maxLength) {
        this.modifier = modifier;
        this.flags = flags;
        this.item = item;
        this.config = config;
        this.enabled = enabled;
        this.label = label;
        this.content = content;
        this.onValueChange = onValueChange;
        this.imeAction = imeAction;
        this.maxLength = maxLength;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing 1 sets the low bit, the same bit the content lambdas in this package read as
        // forceFlag. For example, imeAction 6 becomes 7 before updateChangedFlags.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.imeAction | 1);
        PhoneMaskConfig config = this.config;
        Function1 onValueChange = this.onValueChange;
        // maxLength is passed last, after the composer and the updated flags, matching the order
        // documentField takes.
        int extra = this.maxLength;
        DocumentFormKt.documentField(this.modifier, this.flags, this.item, config, this.enabled,
                this.label, this.content, onValueChange, composer, updatedFlags, extra);
        return Unit.INSTANCE;
    }
}
