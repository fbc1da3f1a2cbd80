/*
 * Packs one of twenty-seven composable calls into a single Function2 object. kind picks the call,
 * target and handler carry its two arguments, and flags carries an int that goes along with them.
 * invoke casts the first argument to a Composer and casts the stored Objects to the types the
 * chosen call expects. A mismatch between kind and the stored objects therefore only fails, with
 * ClassCastException, when invoke runs. Branches 8 through 16 pass flags and the incoming Integer
 * through unchanged and return the callee's result. Every other branch derives a changed mask from
 * flags and returns Unit.INSTANCE.
 */
package app.compose.content;

import app.collect.SharedList;
import app.collect.SharedListAlias;

import app.insurance.TransfersOffersState;
import app.insurance.TransfersPhoneState;

import ancillary.CancellationInsuranceOption;
import ancillary.ConciergeOption;
import ancillary.MedicalInsuranceOption;
import ancillary.PaymentOption;

import app.analytics.AnalyticsHelper;

import app.search4.MainSearchState;
import app.search4.SearchComposables;

import app.ui.compose3.UiUtils;

import app.ui.helpers.UiUtilsKt;

import app.ui.challenge.CardFormComposablesKt;

import app.compose2.PurchaseComposables;

import app.notice.UpsellScreens;

import app.selection.TransferComposables;

import app.payment2.OnlineCardCheckoutViewModel;
import app.payment2.PaylateApplicationViewModel;

import app.util.AppHelpers;

import J.C0_2;

import android.content.Context;

import com.google.android.gms.internal.measurement.w1_2;

import app.factories.P_2;

import app.search.ui.l1_2;
import app.search.ui.x0_2;
import app.search.ui.y4_2;

import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.m5.ConfigurableIntercomThemeKt;
import io.intercom.android.sdk.m5.components.FooterNoticeKt;
import io.intercom.android.sdk.m5.conversation.ui.components.PushNotificationsBannerKt;
import io.intercom.android.sdk.m5.home.data.HomeCards;
import io.intercom.android.sdk.m5.home.ui.components.NewConversationCardKt;
import io.intercom.android.sdk.m5.home.ui.components.SpacesCardKt;
import io.intercom.android.sdk.m5.home.ui.components.TicketLinksCardKt;
import io.intercom.android.sdk.m5.notification.ChatFullNotificationKt;
import io.intercom.android.sdk.models.Conversation;
import io.intercom.android.sdk.models.OpenMessengerResponse;
import io.intercom.android.sdk.post.PostActivityV2Kt;
import io.intercom.android.sdk.survey.ui.questiontype.files.FileUploadProgressComponentKt;

import j0.I_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaA implements Function2 {
    /**
     * Selects the branch of invoke. Values 0 to 25 have their own case, and any other value, such
     * as 26 or -1, falls to the FormContent default.
     */
    public final int kind;
    /**
     * First argument of most calls, and its real type depends on kind: a Modifier for kind 0, a
     * String for kinds 9 and 16, a ProvidedValue array for kind 19.
     */
    public final Object target;
    /**
     * Second argument of most calls. Kind 20 is the exception, where it is passed first, and in
     * kind 14 it holds a Context.
     */
    public final Object handler;
    /**
     * In the Unit-returning branches this is the base of the changed mask. In kinds 8 to 16 it is
     * passed as its own argument, before the composer.
     */
    public final int flags;

    /**
     * Parameter order differs from field order: flags comes first and kind second. So new
     * ComposableLambdaA(5, 3, m, list) selects kind 3 with flags 5.
     */
    public ComposableLambdaA(int flags, int kind, Object target, Object handler) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
        this.flags = flags;
    }

    /**
     * Fixes kind at 20, the only branch that casts handler to C0_2 and target to a Modifier. flags
     * is stored as given.
     */
    public ComposableLambdaA(C0_2 handler, androidx.compose.ui.Modifier target, int flags) {
        kind = 20;
        this.handler = handler;
        this.target = target;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // kind is copied into a local that shadows the field. No case falls through, because every
        // case returns.
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // A null Integer passes this cast. It then throws NullPointerException at the getClass()
        // or intValue() call that opens each Unit branch, or at the unboxing in kinds 8 to 16.
        Integer integer = (Integer) obj2;
        switch (kind) {
            case 0: {
                integer.getClass();
                // Bit 0 is ORed into flags before updateChangedFlags, so flags 4 goes in as 5. The
                // same step repeats in every Unit-returning branch, and those branches ignore the
                // incoming Integer value.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AnalyticsHelper.renderSharedList((androidx.compose.ui.Modifier) target, (SharedList) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                android.support.v4.media.session.a_2.g((androidx.compose.ui.Modifier) target, (Function1) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UiUtils.fieldLabel((J.v_2) target, (PaymentOption) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UiUtilsKt.MultiLineText((androidx.compose.ui.Modifier) target, (SharedListAlias) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                // Kinds 4, 18 and 19 call intValue() instead of getClass(). This also throws on
                // null, and the value is still unused.
                integer.intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                l1_2.l((x0_2) target, (I_2) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                y4_2.a((P_2) target, (Function2) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CardFormComposablesKt.renderControllerScreen((androidx.compose.ui.Modifier) target, (OnlineCardCheckoutViewModel) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 7: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SearchComposables.itemsList((MainSearchState) target, (Function1) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 8: {
                // From here through kind 16, the Integer is unboxed and passed last, after
                // composer, with flags passed unmodified just before it. The callee's return value
                // becomes invoke's result instead of Unit.INSTANCE.
                int intValue = integer;
                return ConfigurableIntercomThemeKt.a((AppConfig) target, (Function2) this.handler, this.flags, composer, intValue);
            }
            case 9: {
                int intValue = integer;
                List items = (List) this.handler;
                int flags = this.flags;
                // Here target must be a String and handler a List, and the list is forwarded as it
                // is.
                return FooterNoticeKt.b((String) target, items, flags, composer, intValue);
            }
            case 10: {
                int intValue = integer;
                Function0 handler = (Function0) this.handler;
                int flags = this.flags;
                // Both target and handler are Function0 values for this kind, with target passed
                // first.
                return PushNotificationsBannerKt.b((Function0) target, handler, flags, composer, intValue);
            }
            case 11: {
                int intValue = integer;
                return NewConversationCardKt.b((OpenMessengerResponse.NewConversationData.HomeCard) target, (Function0) this.handler, this.flags, composer, intValue);
            }
            case 12: {
                int intValue = integer;
                Function1 handler = (Function1) this.handler;
                int flags = this.flags;
                return SpacesCardKt.a((HomeCards.HomeSpacesData) target, handler, flags, composer, intValue);
            }
            case 13: {
                int intValue = integer;
                Function1 handler = (Function1) this.handler;
                int flags = this.flags;
                return TicketLinksCardKt.a((HomeCards.HomeTicketLinksData) target, handler, flags, composer, intValue);
            }
            case 14: {
                int intValue = integer;
                // Here handler carries an Android Context, not a callback.
                return ChatFullNotificationKt.e((Conversation) target, (Context) this.handler, this.flags, composer, intValue);
            }
            case 15: {
                int intValue = integer;
                // For this kind, handler must be a three-argument function.
                kotlin.jvm.functions.Function3 handler = (kotlin.jvm.functions.Function3) this.handler;
                int flags = this.flags;
                return PostActivityV2Kt.a((androidx.compose.ui.Modifier) target, handler, flags, composer, intValue);
            }
            case 16: {
                int intValue = integer;
                Function0 handler = (Function0) this.handler;
                int flags = this.flags;
                return FileUploadProgressComponentKt.b((String) target, handler, flags, composer, intValue);
            }
            case 17: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                w1_2.g((androidx.compose.ui.Modifier) target, (PaylateApplicationViewModel) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 18: {
                integer.intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kinds 18 and 19 differ only in target: a single ProvidedValue here and an array
                // of them in kind 19. In both, handler is the content.
                androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider((androidx.compose.runtime.ProvidedValue) target, (Function2) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 19: {
                integer.intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider((androidx.compose.runtime.ProvidedValue[]) target, (Function2) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 20: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Arguments go out in handler, target order, the reverse of most branches, to
                // match the constructor that fixes kind 20.
                PurchaseComposables.IconLabel((C0_2) this.handler, (androidx.compose.ui.Modifier) target, composer, changed);
                return Unit.INSTANCE;
            }
            case 21: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kinds 21 to 23 all pass handler as a Function1. They expect different option
                // types in target: CancellationInsuranceOption, ConciergeOption and
                // MedicalInsuranceOption in turn.
                UpsellScreens.UpsellPromoCompact((CancellationInsuranceOption) target, (Function1) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 22: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UpsellScreens.UpsellBannerCompact((ConciergeOption) target, (Function1) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 23: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UpsellScreens.UpsellDetailedCompact((MedicalInsuranceOption) target, (Function1) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 24: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppHelpers.renderSection((androidx.compose.ui.Modifier) target, (Function2) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 25: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 25 and the default both call into TransferComposables and differ only in
                // the state type that target must hold.
                TransferComposables.PaymentStateContent((TransfersOffersState) target, (Function1) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                integer.getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Reached for any kind outside 0 to 25. It renders FormContent and throws
                // ClassCastException unless target holds a TransfersPhoneState or null.
                TransferComposables.FormContent((TransfersPhoneState) target, (Function1) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
