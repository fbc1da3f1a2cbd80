/*
 * Packs one composable's arguments into a Function2 so it can be run again with a Composer. The
 * int kind is fixed at construction and picks which composable invoke calls. invoke casts host,
 * second and third to the types that target expects, so the objects passed in must match the kind
 * or it throws ClassCastException. The first constructor supplies kinds 0 to 9. The second sets
 * kind 10, which reaches the default branch, as any value outside 0 to 9 would.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import ancillary.AdditionalBaggage;
import ancillary.CancellationInsuranceOption;
import ancillary.ConciergeOption;
import ancillary.MedicalInsuranceOption;
import ancillary.SearchOption;
import ancillary.Transfer2;
import ancillary.Upsells;
import ancillary.Visa2;
import app.calendar2.DatePickerColors;
import app.calendar2.DatePickerContent;
import app.calendar2.DatePickerState;
import app.notice.UpsellScreens;
import app.sheet.ComposeBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    public final Modifier host;
    public final int kind;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments as given; second and third stay untyped until invoke casts them for the
     * chosen kind.
     */
    public ActionInvoker(int i, int kind, Object obj, Object obj2, Modifier modifier) {
        this.kind = kind;
        this.host = modifier;
        this.second = obj;
        this.third = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The first argument is the Composer the target composable renders into.
        Composer composer = (Composer) obj;
        // Each case passes a fixed constant through updateChangedFlags, and kinds 4, 5 and the
        // default use their own constants, so keep each constant with its call when moving cases.
        switch (i) {
            case 0:
                PurchaseComposables.DetailRow((Modifier.Companion) this.host, (Visa2) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                PurchaseComposables.UpsellsSection((Modifier.Companion) this.host, (Upsells) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                PurchaseComposables.UpsellOptionRow((Modifier.Companion) this.host, (Transfer2) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                PurchaseComposables.PriceDetailRow((Modifier.Companion) this.host, (AdditionalBaggage) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                // Kinds 4 and 7 take host as a plain Modifier; every other case casts it to
                // Modifier.Companion, so any other Modifier fails the cast there.
                DatePickerContent.DateInputButton(this.host, (DatePickerColors) this.second, (DatePickerState) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(513));
                return Unit.INSTANCE;
            case 5:
                UpsellScreens.UpsellDispatch((Modifier.Companion) this.host, (SearchOption) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 6:
                UpsellScreens.UpsellDetailed((Modifier.Companion) this.host, (MedicalInsuranceOption) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                // Here second and third are both Function0 values, passed in that order.
                UpsellScreens.RisksAndRulesText(this.host, (Function0) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                UpsellScreens.UpsellBanner((Modifier.Companion) this.host, (ConciergeOption) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                UpsellScreens.UpsellPromo((Modifier.Companion) this.host, (CancellationInsuranceOption) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Reached for kind 10 from the second constructor; it calls renderContent on the
            // stored fragment instead of a static composable.
            default:
                ((ComposeBottomSheetFragment) this.second).renderContent((Modifier.Companion) this.host, (ComposableLambda) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind at 10 so invoke always takes the default branch.
     */
    public ActionInvoker(ComposeBottomSheetFragment composeBottomSheetFragment, Modifier.Companion modifierCompanion, ComposableLambda composableLambda, int i) {
        this.kind = 10;
        this.second = composeBottomSheetFragment;
        this.host = modifierCompanion;
        this.third = composableLambda;
    }
}
