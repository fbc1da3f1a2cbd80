/*
 * Suspend lambda that turns the second flag off on both the medical and the cancellation insurance
 * upsells, medical first. Each option is read fresh from mutableState just before its copy, so the
 * second read sees whatever state the first updateState produced. ToggleOffAction does the same in
 * the opposite order, and LoadBannersAction turns the flag on.
 */
package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ancillary.SearchOption;

public final class HideBannersAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1 {
    public final UpsellViewModel viewModel;

    public HideBannersAction(UpsellViewModel upsellViewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.viewModel = upsellViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new HideBannersAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((HideBannersAction) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        UpsellViewModel upsellViewModel = this.viewModel;
        upsellViewModel.updateState(SearchOption.copy(((UpsellsState) upsellViewModel.mutableState.getValue()).medicalInsuranceUpsell, false, false, 1));
        // Re-reads mutableState after the first update instead of reusing an earlier snapshot.
        UpsellViewModel upsellViewModel2 = this.viewModel;
        SearchOption option = SearchOption.copy(((UpsellsState) upsellViewModel2.mutableState.getValue()).cancellationInsuranceUpsell, false, false, 1);
        upsellViewModel2.updateState(option);
        return Unit.INSTANCE;
    }
}
