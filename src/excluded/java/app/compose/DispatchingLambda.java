/*
 * Calls one of three composables with the same Modifier, MutableState and Function1. Kind 0 calls
 * AnimatedStateContainer and kind 1 calls ContentPanel. Any other value, including a negative one,
 * calls formContent. The second invoke argument is only cast to Integer and dereferenced, so a
 * null throws.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.documents.form.DocumentFormKt;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import androidx.compose.runtime.MutableState;
import app.ui5.ComposeScreensKt;
import app.util6.AppUtils;

import androidx.compose.ui.Modifier;

public final class DispatchingLambda implements Function2 {
    public final int kind;
    public final Modifier composer;
    public final MutableState state;
    public final Function1 action;

    public DispatchingLambda(Modifier composer, MutableState state, Function1 action, int changed, int kind) {
        this.kind = kind;
        this.composer = composer;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        Composer comp = (Composer) o1;
        ((Integer) o2).getClass();
        switch (kind) {
            case 0:
                {
                    // Every branch passes updateChangedFlags(1). Bit 0 marks a forced call, and no
                    // other changed bits are kept.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    MutableState state = this.state;
                    Function1 action = this.action;
                    // The arguments are the Modifier, then the state, then the action, then the
                    // composer and the flags. All three targets get the same order.
                    AppUtils.AnimatedStateContainer(this.composer, state, action, comp, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    MutableState state = this.state;
                    Function1 action = this.action;
                    ComposeScreensKt.ContentPanel(this.composer, state, action, comp, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    MutableState state = this.state;
                    Function1 action = this.action;
                    DocumentFormKt.formContent(this.composer, state, action, comp, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
