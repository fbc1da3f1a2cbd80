/*
 * Suspend lambda that re-publishes a captured search option through the view model with its second
 * flag switched off, the counterpart of ApplyPanelAction. invoke builds a fresh copy through
 * create for each run, and invokeSuspend then performs the single update and returns Unit.
 */
package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ancillary.SearchOption;

public final class ClosePanelAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1 {
    public final UpsellViewModel viewModel;
    public final SearchOption state;

    public ClosePanelAction(UpsellViewModel upsellViewModel, SearchOption searchOption, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.viewModel = upsellViewModel;
        this.state = searchOption;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ClosePanelAction(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ClosePanelAction) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here before any state is written.
        kotlin.ResultKt.throwOnFailure(obj);
        // Copies the option as captured at construction, not the option currently held in state.
        SearchOption option = SearchOption.copy(this.state, false, false, 1);
        this.viewModel.updateState(option);
        return Unit.INSTANCE;
    }
}
