package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ancillary.TransferOption;

/**
 * Rebuilds transferUpsell with false as its first value. It is the counterpart of RefreshAction.
 */
public final class ClearFilterAction extends qc.i_2 implements Function1 {
    public final UpsellViewModel viewModel;

    public ClearFilterAction(UpsellViewModel upsellViewModel, oc.a_2 continuation) {
        super(1, continuation);
        this.viewModel = upsellViewModel;
    }

    @Override
    public final oc.a_2 create(oc.a_2 continuation) {
        return new ClearFilterAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ClearFilterAction) create((oc.a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kc.p_2.b(obj);
        UpsellViewModel upsellViewModel = this.viewModel;
        // Reads the current state when the action runs, so newer changes are kept.
        TransferOption state = TransferOption.copy(((UpsellsState) upsellViewModel.mutableState.getValue()).transferUpsell, false, null, null, null, null, 62);
        upsellViewModel.updateState(state);
        return Unit.INSTANCE;
    }
}
