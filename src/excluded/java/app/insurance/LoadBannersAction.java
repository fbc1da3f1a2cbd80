/*
 * Suspend lambda that switches the second flag on for the medical upsell and then for the
 * cancellation insurance upsell, the inverse of HideBannersAction. Both options come from the view
 * model's live state when the lambda runs, not from captured values.
 */
package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ancillary.SearchOption;

public final class LoadBannersAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1 {

    public final UpsellViewModel viewModel;

    public LoadBannersAction(UpsellViewModel upsellViewModel, kotlin.coroutines.Continuation continuation) {

        super(1, continuation);
        viewModel = upsellViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {

        return new LoadBannersAction(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {

        // Each call gets a new instance, so every run has its own continuation while sharing the
        // same view model.
        return ((LoadBannersAction) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The medical update happens before the cancellation option is read just below, so that
        // read reflects it.
        viewModel.updateState(SearchOption.copy(((UpsellsState) viewModel.mutableState.getValue()).medicalInsuranceUpsell, false, true, 1));
        UpsellViewModel upsellViewModel = viewModel;
        SearchOption option = SearchOption.copy(((UpsellsState) upsellViewModel.mutableState.getValue()).cancellationInsuranceUpsell, false, true, 1);
        upsellViewModel.updateState(option);
        return Unit.INSTANCE;
    }
}
