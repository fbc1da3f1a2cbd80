package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ancillary.TransferOption;

/**
 * Rebuilds transferUpsell with true as its first value, keeping the other fields the copy call
 * leaves unset.
 */
public final class RefreshAction extends qc.i_2 implements Function1 {
    public final UpsellViewModel viewModel;

    public RefreshAction(UpsellViewModel upsellViewModel, oc.a_2 continuation) {
        super(1, continuation);
        this.viewModel = upsellViewModel;
    }

    @Override
    public final oc.a_2 create(oc.a_2 continuation) {
        return new RefreshAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((RefreshAction) create((oc.a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kc.p_2.b(obj);
        UpsellViewModel upsellViewModel = this.viewModel;
        // Reads the current state when the action runs, not when it was created.
        TransferOption state = TransferOption.copy(((UpsellsState) upsellViewModel.mutableState.getValue()).transferUpsell, true, null, null, null, null, 62);
        upsellViewModel.updateState(state);
        return Unit.INSTANCE;
    }
}
