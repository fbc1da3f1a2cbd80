/*
 * Replays one of three composable calls with values captured at construction. Each constructor
 * fixes kind (0 for a text button, 1 for a ticket detail destination, 2 for age and sex form
 * fields) and fills the same fields with different types. invoke casts state, data and callback
 * back, so they must match the kind the constructor set. Kinds 0 and 2 return Unit.INSTANCE, and
 * kind 1 returns whatever TicketDetailDestinationKt.f returns.
 */
package app.compose.content;

import io.intercom.android.sdk.m5.navigation.TicketDetailDestinationKt;
import io.intercom.android.sdk.tickets.TicketDetailState;

import app.travel.model.PassengerType;

import app.core2.ValidatableField;

import app.documents.form.DocumentFormKt;

import app.util6.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TicketDetailComposableLambda implements Function2 {
    public final int kind;
    /**
     * arg1 and arg2 change role by kind. For kind 0 they are the changed-mask base and a trailing
     * int. For kinds 1 and 2 they are plain int arguments passed first or near the end.
     */
    public final int arg1;
    public final int arg2;
    public final Object state;
    public final boolean flag;
    public final Object data;
    public final boolean flag2;
    public final kotlin.Function callback;

    /**
     * Sets kind 2. The PassengerType goes into state, the ValidatableField into data and the
     * Function1 into callback.
     */
    public TicketDetailComposableLambda(int i, int i2, PassengerType passengerType, boolean z, ValidatableField validatableField, boolean z2, Function1 function1, int i3) {
        this.kind = 2;
        this.arg1 = i;
        this.arg2 = i2;
        this.state = passengerType;
        this.flag = z;
        this.data = validatableField;
        this.flag2 = z2;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is ORed into arg1 before updateChangedFlags, so arg1 6 becomes 7. arg2 is
                // passed as the last argument, after the changed mask.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.arg1 | 1);
                androidx.compose.runtime.internal.ComposableLambda composableLambda = (androidx.compose.runtime.internal.ComposableLambda) this.data;
                Function0 function0 = (Function0) this.callback;
                int i = this.arg2;
                AppUtils.TextButton((androidx.compose.ui.Modifier) this.state, this.flag, composableLambda, this.flag2, function0, composer, changed, i);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i2 = this.arg1;
                int i3 = this.arg2;
                // Both ints are passed raw, together with the unboxed Integer value, so a null
                // Integer throws NullPointerException here. data must hold a Function2 for this
                // kind.
                return TicketDetailDestinationKt.f((TicketDetailState) this.state, (Function0) this.callback, (Function2) this.data, this.flag, this.flag2, i2, i3, composer2, intValue);
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // This branch uses the fixed value 7 for the changed mask rather than any stored
                // field. arg1 and arg2 lead the argument list.
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                boolean z = this.flag2;
                Function1 function1 = (Function1) this.callback;
                DocumentFormKt.ageAndSexFields(this.arg1, this.arg2, (PassengerType) this.state, this.flag, (ValidatableField) this.data, z, function1, composer3, changed2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1. The Function0 is stored in callback and the Function2 content in data.
     */
    public TicketDetailComposableLambda(TicketDetailState ticketDetailState, Function0 function0, Function2 function2, boolean z, boolean z2, int i, int i2) {
        this.kind = 1;
        this.state = ticketDetailState;
        this.callback = function0;
        this.data = function2;
        this.flag = z;
        this.flag2 = z2;
        this.arg1 = i;
        this.arg2 = i2;
    }

    /**
     * Sets kind 0. state holds the Modifier, data the ComposableLambda content and callback the
     * Function0.
     */
    public TicketDetailComposableLambda(androidx.compose.ui.Modifier modifier, boolean z, androidx.compose.runtime.internal.ComposableLambda composableLambda, boolean z2, Function0 function0, int i, int i2) {
        this.kind = 0;
        this.state = modifier;
        this.flag = z;
        this.data = composableLambda;
        this.flag2 = z2;
        this.callback = function0;
        this.arg1 = i;
        this.arg2 = i2;
    }
}
