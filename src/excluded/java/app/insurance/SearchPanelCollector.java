/*
 * Suspend lambda that processes the pending upsell and then marks the whole upsell state visible,
 * but only if either insurance upsell is enabled; with both disabled it changes nothing. create
 * ignores the coroutine scope handed to invoke.
 */
package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchPanelCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final UpsellViewModel viewModel;

    public SearchPanelCollector(UpsellViewModel upsellViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = upsellViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SearchPanelCollector(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchPanelCollector) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        UpsellViewModel upsellViewModel = this.viewModel;
        // Reads the live state, and the medical upsell being enabled is enough on its own.
        if (((UpsellsState) upsellViewModel.mutableState.getValue()).medicalInsuranceUpsell.enabled || ((UpsellsState) upsellViewModel.mutableState.getValue()).cancellationInsuranceUpsell.enabled) {
            upsellViewModel.processPendingUpsell();
            // 255 sets bits 0 through 7, so under Kotlin's copy$default mask rule the first eight
            // arguments keep their current values and only the ninth, VISIBLE, is applied. The
            // state is re-read after processPendingUpsell, so any change that call made is kept.
            upsellViewModel.setState(UpsellsState.copy$default((UpsellsState) upsellViewModel.mutableState.getValue(), 0, null, null, null, null, null, null, null, VisibleState.VISIBLE, 255));
        }
        return Unit.INSTANCE;
    }
}
