/*
 * Composable callback with several bodies sharing three slots: receiver and argument are untyped
 * and cast per variant, and flag is a boolean each body forwards or tests. Variants 0 to 3
 * directly call LegStatusLabel, AirlinePromoSection, actionSection and searchFormContent. Variants
 * 4 and up run only when the Composer allows it. Variant 4 reads search state and remembers a
 * callback, and variant 5 decides whether the transfer upsell content is shown. Higher variants
 * draw a removal icon for an Individual. A receiver or argument of the wrong type for its variant
 * fails with ClassCastException at the cast.
 */
package app.flight.ui2;

import app.dispatch.KeyboardActionsProvider;
import app.insurance.UpsellsState;
import app.search4.ResultForwarder;
import app.search4.SearchComposables;
import app.search4.SearchParamsState;
import app.search4.TourSearchViewModel;
import app.splash.SplashPresenter;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.tasks2.ComposerUtils;
import androidx.compose.runtime.MutableState;
import app.travel.model.LegStatus;
import app.ui.compat.UiUtils;
import app.ui.image.ComponentSize;
import app.ui.image.ImageWidgets;
import androidx.compose.ui.Modifier;
import app.resources.AppResources;
import app.compose.content.SelectionLambda;
import app.compose.lambda.ComposableLambdaFactory;
import app.async2.LambdaDispatcher;
import ancillary.Individual;
import ancillary.TransferOption;
import text.theme.ColorTokens;
import text.theme.DsColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaT implements Function2 {

    /** Selects which composable body this lambda runs. */
    public final int variant;

    /**
     * Cast to Modifier in variant 0, Function0 in 1, String in 2, SearchParamsState in 3,
     * TourSearchViewModel in 4, a MutableState of UpsellsState in 5, and Individual otherwise.
     */
    public final Object receiver;

    /**
     * Passed on as data in variants 0 to 4; in variant 5 and above, a true flag forces the
     * computed condition to false.
     */
    public final boolean flag;

    /**
     * Cast to LegStatus in variant 0, SplashPresenter in 1, Function1 in 2 and 3, a MutableState
     * of SearchParamsState in 4, SelectionLambda in 5, and Function0 otherwise.
     */
    public final Object argument;

    /**
     * Always variant 3, which hands all three values to searchFormContent; the int is ignored.
     */
    public ComposableLambdaT(SearchParamsState searchParamsState, boolean flag, Function1 function1, int unused) {
        this.variant = 3;
        this.receiver = searchParamsState;
        this.flag = flag;
        this.argument = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Constant flags; receiver must be a Modifier and argument a LegStatus.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                LegStatus legStatus = (LegStatus) this.argument;
                boolean z = this.flag;
                FlightComponents.LegStatusLabel((Modifier) this.receiver, legStatus, z, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 function0 = (Function0) this.receiver;
                SplashPresenter splashPresenter = (SplashPresenter) this.argument;
                UiUtils.AirlinePromoSection(this.flag, function0, splashPresenter, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                String str = (String) this.receiver;
                Function1 function1 = (Function1) this.argument;
                SearchComposables.actionSection(this.flag, str, function1, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                boolean z = this.flag;
                Function1 function1 = (Function1) this.argument;
                SearchComposables.searchFormContent((SearchParamsState) this.receiver, z, function1, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Reading the value inside the body gives the state's current value each time
                    // this branch runs, not a value captured at construction.
                    MutableState mutableState2 = (MutableState) this.argument;
                    SearchParamsState searchParamsState = (SearchParamsState) mutableState2.getValue();
                    TourSearchViewModel tourSearchViewModel = (TourSearchViewModel) this.receiver;
                    boolean changed = composerImpl.changed(tourSearchViewModel);
                    Object callback = composerImpl.rememberedValue();
                    // Reuse the remembered callback unless the view model changed.
                    if (changed || callback == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Example: the first run finds the empty marker and stores a new
                        // ResultForwarder built with the fixed 1; later runs with the same view
                        // model reuse it.
                        callback = new ResultForwarder(tourSearchViewModel, 1);
                        composerImpl.updateRememberedValue(callback);
                    }
                    SearchComposables.searchFormContent(searchParamsState, this.flag, (Function1) callback, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    TransferOption transferOption = ((UpsellsState) ((MutableState) this.receiver).getValue()).transferUpsell;
                    // The first argument is true when either direction, there or back, is enabled
                    // and flag is false. For example, there enabled, back disabled and flag false
                    // give true, while flag true always gives false. The content is a composable
                    // built by ComposableLambdaFactory.create around the argument's
                    // SelectionLambda.
                    androidx.compose.animation.b_2.d((transferOption.there.isEnabled() || transferOption.back.isEnabled()) && !this.flag, null, KeyboardActionsProvider.enterTransition(null, 3), KeyboardActionsProvider.exitTransition(null, 3), null, ComposableLambdaFactory.create(1267187017, new LambdaDispatcher(14, (SelectionLambda) this.argument), composerImpl), composerImpl, 200064, 18);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Individual individual = (Individual) this.receiver;
                    // A loading Individual, or one that is not removable, gets an empty group and
                    // no icon.
                    if (individual.loading || !individual.removable) {
                        // Each branch opens a replace group with its own key, so moving between
                        // branches replaces the group's content instead of reusing the other
                        // branch's slots.
                        composerImpl.startReplaceGroup(1357940215);
                    } else {
                        composerImpl.startReplaceGroup(1362245743);
                        // The fifth argument is canRemove() && !flag. For example, a removable
                        // Individual that is not loading, with canRemove false, still gets the
                        // icon, with that argument false. The Function0 from the argument slot is
                        // passed as its action.
                        ImageWidgets.ClickableImage(androidx.compose.ui.Modifier.Companion, AppResources.actionIcon, ComponentSize.M, ((DsColors) composerImpl.consume(ColorTokens.cache)).textSecondary, individual.canRemove() && !this.flag, null, (Function0) this.argument, composerImpl, 390, 32);
                    }
                    // Closes whichever replace group was opened above, so both branches leave the
                    // groups balanced.
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The caller picks the variant; the Function0 lands in the argument slot, which only the last
     * branch reads as a Function0.
     */
    public ComposableLambdaT(Object obj, boolean flag, Function0 function0, int variant) {
        this.variant = variant;
        this.receiver = obj;
        this.flag = flag;
        this.argument = function0;
    }

    /**
     * Always variant 0; the int is ignored.
     */
    public ComposableLambdaT(Modifier modifierCompanion, LegStatus legStatus, boolean flag, int unused) {
        this.variant = 0;
        this.receiver = modifierCompanion;
        this.argument = legStatus;
        this.flag = flag;
    }

    /**
     * Always variant 4: the view model becomes the receiver and the MutableState becomes the
     * argument.
     */
    public ComposableLambdaT(boolean flag, TourSearchViewModel tourSearchViewModel, MutableState mutableState2) {
        this.variant = 4;
        this.flag = flag;
        this.receiver = tourSearchViewModel;
        this.argument = mutableState2;
    }

    /**
     * General form for any variant; the fourth int is ignored and both objects are stored without
     * a cast.
     */
    public ComposableLambdaT(boolean z, Object obj, Object obj2, int unused, int variant) {
        this.variant = variant;
        this.flag = z;
        this.receiver = obj;
        this.argument = obj2;
    }
}
