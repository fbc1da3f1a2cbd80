/*
 * Lets one Function2 class stand in for twenty-three different Compose calls that each take only a
 * Modifier: the constructor stores the modifier and a kind, and invoke uses kind to pick which
 * composable to draw with that modifier. Nothing else is captured, so every call on the same
 * instance draws the same thing.
 */
package bottomsheet;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import app.ui.compose5.CalendarComposablesKt;
import app.booking.ui.BookingComposables;
import app.flight.ui2.FlightComponents;
import app.util6.AppUtils;
import app.tour.search.UiHelpers;
import app.ui5.ComposeScreensKt;
import app.compose2.PurchaseComposables;
import app.compose3.IdentityScreensKt;
import app.selection.TransferComposables;
import app.ui.challenge.CardFormComposablesKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the branch in invoke; values 0 to 21 each name one call, and every other value,
     * negative ones included, falls to TransferIcon.
     */
    public final int kind;
    /**
     * Passed unchanged as the only content argument in every branch.
     */
    public final Modifier modifier;

    public ScreenContentLambda(Modifier modifierCompanion, int i, int i2) {
        this.kind = i2;
        this.modifier = modifierCompanion;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The casts run before the switch: a non-Composer first argument throws
        // ClassCastException, and the second argument is unboxed and discarded, so null there
        // throws NullPointerException even though its value is never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every branch returns Unit.INSTANCE; none returns a composable's result.
        switch (i) {
            case 0:
                // Each branch builds its mask from a constant rather than a stored field, so this
                // class carries no caller flags; most branches pass 1 to updateChangedFlags.
                BottomSheetComponents.divider(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                CalendarComposablesKt.GroupIconsBar(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                // Kinds 2 to 4 share BookingComposables and kinds 5 to 8 share FlightComponents;
                // the numbering groups calls by owning class.
                BookingComposables.showVisaDetails(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                BookingComposables.showVisaHeader(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                BookingComposables.showSupportHeader(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                FlightComponents.TitleText(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6:
                FlightComponents.showRoseLabel(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                FlightComponents.FlightSummary(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                FlightComponents.renderDisclaimer(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                AppUtils.ShimmerPlaceholders(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                UiHelpers.LoadingIndicator(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 11:
                // Called with the same Modifier, Composer and mask triple as every other branch.
                android.support.v4.media.session.a_2.r(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 12:
                CardFormComposablesKt.renderMethodsList(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 13:
                CardFormComposablesKt.renderFooter(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 14:
                ComposeScreensKt.StatusTexts(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 15:
                // Kinds 15 and 16 pass 49 instead of 1 into updateChangedFlags; the constant
                // differs but the call shape is the same.
                PurchaseComposables.HeaderLabel(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 16:
                PurchaseComposables.FooterLabel(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 17:
                // Kinds 17 to 21 all route to IdentityScreensKt with the same modifier, so
                // swapping their numbers changes which function runs without any compile error.
                IdentityScreensKt.showBirthCertificateHint(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 18:
                IdentityScreensKt.showLabeledFields(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 19:
                IdentityScreensKt.showHintText(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 20:
                IdentityScreensKt.showSubtitle(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 21:
                IdentityScreensKt.showFooterText(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Reached by kind 22 and by any value outside 0 to 21; a wrong kind from a caller
            // therefore draws TransferIcon instead of failing.
            default:
                TransferComposables.TransferIcon(this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
