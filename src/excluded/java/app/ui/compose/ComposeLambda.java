/*
 * Function2 that replays one stored composable call when Compose invokes it with a Composer and an
 * int, choosing the callee by kind. The constructors fill the same five fields in different
 * parameter orders: three take kind from the caller, and the others fix it at 5, 6 or 8. Each
 * branch casts data and extra to the types its callee needs and passes enabled straight through.
 * Most branches drop the incoming int and derive changed flags from the stored flags with bit 0
 * set. Case 7 forwards the incoming int and returns the callee's result, and case 8 asks the
 * composer itself whether to run or skip the group.
 */
package app.ui.compose;

import ancillary.PassportForm;
import ancillary.PaymentOption;

import app.documents.form.DocumentFormKt;

import app.registration.RegistrationContentKt;

import app.ui.challenge.CardFormComposablesKt;

import app.ui.labeled.LabeledContentKt;

import app.util2.AppUtils;

import Q6.a0_2;
import Q6.p_2;

import e0.d0_2;

import app.search.ui.R4_2;
import app.search.ui.n;

import io.intercom.android.sdk.m5.home.ui.components.LegacyMessengerAppCardKt;
import io.intercom.android.sdk.ui.component.IntercomCardStyle;

import app.util7.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import r1.j_2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

public final class ComposeLambda implements Function2 {

    /**
     * Selects the branch in invoke; values 0 to 8 each have their own case, and any other value
     * falls through to the LabeledContent call.
     */
    public final int kind;

    /**
     * The type is not checked when the object is built; invoke casts it for the chosen kind, so a
     * kind that does not match the constructor arguments throws ClassCastException there.
     */
    public final Object data;

    public final Object extra;

    public final boolean enabled;

    /**
     * Stored changed flags of the call. Most branches OR in 1 and pass the result through
     * updateChangedFlags, case 5 hands it over as an ordinary argument, case 7 passes it
     * unchanged, and case 8 gives it to ageAndSexFields as the second argument.
     */
    public final int flags;

    public ComposeLambda(Object data, boolean enabled, Function2 extra, int flags, int kind) {
        this.kind = kind;
        this.data = data; this.enabled = enabled; this.extra = extra; this.flags = flags;
    }

    /**
     * Fixes kind to 8, the branch that reads four PassportForm fields and hands the Function1
     * callback to ageAndSexFields.
     */
    public ComposeLambda(int flags, PassportForm data, Function1 extra, boolean enabled) {
        this.kind = 8;
        this.data = data; this.flags = flags; this.enabled = enabled; this.extra = extra;
    }

    public ComposeLambda(Object data, Object extra, boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.data = data; this.extra = extra; this.enabled = enabled; this.flags = flags;
    }

    /**
     * Fixes kind to 6, the renderLabelText branch, with the modifier held in extra and the label
     * text held in data.
     */
    public ComposeLambda(Modifier extra, String data, boolean enabled, int flags) {
        this.kind = 6;
        this.extra = extra; this.data = data; this.enabled = enabled; this.flags = flags;
    }

    /**
     * Fixes kind to 5, the branch that passes the stored flags as an ordinary parameter rather
     * than as changed flags.
     */
    public ComposeLambda(Modifier data, n extra, int flags, boolean enabled, int i) {
        this.kind = 5;
        this.data = data; this.extra = extra; this.flags = flags; this.enabled = enabled;
    }

    public ComposeLambda(boolean enabled, Object data, Object extra, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled; this.data = data; this.extra = extra; this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer)composer;
                ((Integer)flags).intValue();
                // The incoming int is only unboxed. The stored flags get bit 0 set, so for example
                // flags 4 becomes 5, before updateChangedFlags produces the value passed to the
                // callee.
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                Modifier modifier = (Modifier)extra;
                ScrollbarHelper.showScrollbar((a0_2)data, modifier, enabled, composer2, n2);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer)composer;
                ((Integer)flags).intValue();
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                ComposableLambda composableLambda = (ComposableLambda)extra;
                AppUtils.stateBoundContent((p_2)data, enabled, composableLambda, composer2, n2);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer2 = (Composer)composer;
                ((Integer)flags).intValue();
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                ComposableLambda composableLambda = (ComposableLambda)extra;
                RegistrationContentKt.RegistrationContent(enabled, (Function1)data, composableLambda, composer2, n2);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer2 = (Composer)composer;
                ((Integer)flags).intValue();
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                j_2 layoutData = (j_2)data;
                d0_2 extraData = (d0_2)extra;
                g_2.o(enabled, layoutData, extraData, composer2, n2);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer2 = (Composer)composer;
                ((Integer)flags).intValue();
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                PaymentOption paymentOption = (PaymentOption)extra;
                com.bumptech.glide.d_2.e((Modifier)data, paymentOption, enabled, composer2, n2);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer2 = (Composer)composer;
                ((Integer)flags).intValue();
                // Unlike the other branches, the changed flags here come from the constant 1,
                // because this.flags is passed to R4_2.d as a separate argument.
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                R4_2.d((Modifier)data, (n)extra, this.flags, enabled, composer2, n2);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer2 = (Composer)composer;
                ((Integer)flags).intValue();
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                CardFormComposablesKt.renderLabelText((Modifier)extra, (String)data, enabled, composer2, n2);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer2 = (Composer)composer;
                // This is the only branch that forwards the caller's int and returns whatever the
                // callee returns instead of Unit.
                int intValue = (Integer)flags;
                return LegacyMessengerAppCardKt.a((String)data, (IntercomCardStyle.Style)extra, enabled, this.flags, composer2, intValue);
            }
            case 8: {
                int intValue = (Integer)flags;
                // Worked example: an incoming 2 has low bits 10, so changed is false and i is 0.
                // An incoming 0, 1 or 3 makes changed true, and an odd value also sets i to 1.
                boolean changed = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(changed, i)) {
                    PassportForm form = (PassportForm)data;
                    Function1 callback = (Function1)extra;
                    DocumentFormKt.ageAndSexFields(form.a, this.flags, form.e, form.b, form.f, enabled, callback, composerImpl, 6);
                } else {
                    // When shouldExecute declines, the group is skipped and the form fields keep
                    // their previous composition.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 8 ends up here, so a constructor given an unexpected kind
            // still runs the LabeledContent call.
            default: {
                Composer composer2 = (Composer)composer;
                ((Integer)flags).intValue();
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                Function2 content = (Function2)extra;
                LabeledContentKt.LabeledContent((String)data, enabled, content, composer2, n2);
                return Unit.INSTANCE;
            }
        }
    }
}
