/*
 * Holds every argument of one AppHelpers.ActionRow call so that the call can be replayed later as
 * a Function2 taking a Composer and an int. invoke reads the int but does not use its value. It
 * derives the changed mask from the stored intK, passes the remaining fields through in a fixed
 * order, and returns Unit.
 */
package app.ui;

import resource.ImageResource;

import app.logging2.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Lambda/SAM functional interface implementation
public final class FlaggedComposeLambda implements Function2 {
    public final boolean flagG;
    public final boolean flagH;
    public final Logging arg1;
    public final ContactFormFragment arg2;
    public final SessionViewModel arg3;
    public final ImageResource arg4;
    public final ImageResource arg5;
    public final Function0 arg7;
    public final androidx.compose.runtime.internal.ComposableLambda arg8;
    public final int intK;

    public final androidx.compose.ui.Modifier scope;
    @Override 
    public final Object invoke(Object param1, Object param2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
        ((Number) param2).intValue();
        // Setting bit 0 of intK before updateChangedFlags means the replayed call never gets a
        // mask with that bit clear. For example, a stored 6 becomes 7 first.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.intK | 1);

        androidx.compose.runtime.internal.ComposableLambda content = this.arg8;
        AppHelpers.ActionRow(scope, this.arg1, this.arg2, this.arg3, this.arg4,
                this.arg5, this.flagG, this.flagH, this.arg7, content, composer, changed);
        return Unit.INSTANCE;
    }

    /**
     * The boolean parameters arg7 and arg8 go into flagG and flagH, while the fields named arg7
     * and arg8 receive onActionClick and actions. The parameter named composer is the
     * SessionViewModel.
     */
    public FlaggedComposeLambda(androidx.compose.ui.Modifier modifier2, Logging logging, ContactFormFragment contactFormFragment, SessionViewModel composer,
                                ImageResource imageResource, ImageResource arg6, boolean arg7, boolean arg8, Function0 onActionClick,
                                androidx.compose.runtime.internal.ComposableLambda actions, int intK) {
        this.scope = modifier2;
        this.arg1 = logging;
        this.arg2 = contactFormFragment;
        this.arg3 = composer;
        this.arg4 = imageResource;
        this.arg5 = arg6;
        this.flagG = arg7;
        this.flagH = arg8;
        this.arg7 = onActionClick;
        this.arg8 = actions;
        this.intK = intK;
    }
}
