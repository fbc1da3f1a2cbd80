/*
 * Suspend lambda, with no arguments, that clears one flag in the view model's state. When the
 * captured isUpsellSelected is true, it copies the cancellation and medical insurance upsells from
 * the current state with that flag false. Otherwise it copies the captured SearchOption with its
 * flag false. create rebuilds the lambda from the three captured values, and invoke runs the copy
 * at once.
 */
package app.insurance;

import ancillary.CancellationInsuranceOption;
import ancillary.MedicalInsuranceOption;
import ancillary.SearchOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HideSettingsAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1 {
    public final boolean $isUpsellSelected;
    public final UpsellViewModel this$0;
    public final SearchOption $searchOption;

    public HideSettingsAction(boolean z, UpsellViewModel upsellViewModel, SearchOption searchOption, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$isUpsellSelected = z;
        this.this$0 = upsellViewModel;
        this.$searchOption = searchOption;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new HideSettingsAction(this.$isUpsellSelected, this.this$0, this.$searchOption, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((HideSettingsAction) create((kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        UpsellViewModel upsellViewModel = this.this$0;
        if (this.$isUpsellSelected) {
            // False here sits in the same position where ShowSettingsAction passes true, so the
            // two lambdas differ only in that flag.
            upsellViewModel.updateState(CancellationInsuranceOption.copy$default(((UpsellsState) upsellViewModel.mutableState.getValue()).cancellationInsuranceUpsell, null, false, false, false, false, 27));
            // Medical is read from mutableState afresh after the cancellation update rather than
            // from a copy taken earlier.
            upsellViewModel.updateState(MedicalInsuranceOption.copy$default(((UpsellsState) upsellViewModel.mutableState.getValue()).medicalInsuranceUpsell, null, false, false, false, false, 123));
        } else {
            // Uses the SearchOption captured when the lambda was made, not one read from current
            // state.
            upsellViewModel.updateState(SearchOption.copy$default(this.$searchOption, false, false, 1));
        }
        return Unit.INSTANCE;
    }
}
