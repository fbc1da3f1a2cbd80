/*
 * Suspend lambda, with no arguments, that sets one flag in the view model's state. When the
 * captured isUpsellSelected is true, it copies the cancellation and medical insurance upsells from
 * the current state with that flag true. Otherwise it copies the captured SearchOption with its
 * flag true. create rebuilds the lambda from its three captured values, and invoke runs the copy
 * at once.
 */
package app.insurance;

import ancillary.CancellationInsuranceOption;
import ancillary.MedicalInsuranceOption;
import ancillary.SearchOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowSettingsAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1 {
    public final boolean $isUpsellSelected;
    public final UpsellViewModel this$0;
    public final SearchOption $searchOption;

    public ShowSettingsAction(boolean z, UpsellViewModel upsellViewModel, SearchOption searchOption, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$isUpsellSelected = z;
        this.this$0 = upsellViewModel;
        this.$searchOption = searchOption;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ShowSettingsAction(this.$isUpsellSelected, this.this$0, this.$searchOption, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((ShowSettingsAction) create((kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        UpsellViewModel upsellViewModel = this.this$0;
        if (this.$isUpsellSelected) {
            // True here sits in the same position where HideSettingsAction passes false, so the
            // two lambdas differ only in that flag.
            upsellViewModel.updateState(CancellationInsuranceOption.copy$default(((UpsellsState) upsellViewModel.mutableState.getValue()).cancellationInsuranceUpsell, null, false, true, false, false, 27));
            // Medical is read from mutableState again after the cancellation update, not from a
            // value captured earlier.
            upsellViewModel.updateState(MedicalInsuranceOption.copy$default(((UpsellsState) upsellViewModel.mutableState.getValue()).medicalInsuranceUpsell, null, false, true, false, false, 123));
        } else {
            // Copies the SearchOption captured at creation, not one from current state.
            upsellViewModel.updateState(SearchOption.copy$default(this.$searchOption, false, true, 1));
        }
        return Unit.INSTANCE;
    }
}
