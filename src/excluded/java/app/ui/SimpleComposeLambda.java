/*
 * Captures the arguments of one AppHelpers.HintField call and replays it as a Function2 taking a
 * Composer and an int, returning Unit.
 */
package app.ui;

import app.logging2.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Lambda/SAM functional interface implementation
public final class SimpleComposeLambda implements Function2 {
    public final String arg1;
    public final String arg2;
    public final Logging arg3;
    public final ContactFormFragment arg4;
    public final String arg5;
    public final String arg6;
    public final Function0 arg7;
    public final Function0 arg8;

    public final androidx.compose.ui.Modifier scope;
    @Override
    public final Object invoke(Object param1, Object param2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
        ((Number) param2).intValue();
        // The mask is the constant 1 passed through updateChangedFlags rather than a captured
        // value, so every replay passes the same flags whatever the constructor received.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

        Function0 onurllinks = this.arg7;
        Function0 onwapapp = this.arg8;
        // Fields are passed in constructor order: the modifier, the two leading strings, Logging,
        // ContactFormFragment, the two trailing strings, then the URL and WhatsApp callbacks as
        // the constructor names them.
        AppHelpers.HintField(scope, this.arg1, this.arg2, this.arg3, this.arg4,
                this.arg5, this.arg6, onurllinks, onwapapp, composer, changed);
        return Unit.INSTANCE;
    }

    public SimpleComposeLambda(androidx.compose.ui.Modifier modifier2, String arg2, String arg3, Logging logging, ContactFormFragment cff,
                               String arg5, String arg6, Function0 onUrlClick, Function0 onWhatsappClick, int descLength) {
        this.scope = modifier2;
        this.arg1 = arg2;
        this.arg2 = arg3;
        this.arg3 = logging;
        this.arg4 = cff;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = onUrlClick;
        this.arg8 = onWhatsappClick;
    }
}
