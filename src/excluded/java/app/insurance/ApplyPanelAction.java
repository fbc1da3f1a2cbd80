package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ancillary.SearchOption;

/**
 * Applies the flags (false, true) to the SearchOption captured at construction.
 */
public final class ApplyPanelAction extends qc.i_2 implements Function1 {
    public final UpsellViewModel viewModel;
    public final SearchOption state;

    public ApplyPanelAction(UpsellViewModel upsellViewModel, SearchOption searchOption, oc.a_2 continuation) {
        super(1, continuation);
        this.viewModel = upsellViewModel;
        this.state = searchOption;
    }

    @Override
    public final oc.a_2 create(oc.a_2 continuation) {
        return new ApplyPanelAction(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ApplyPanelAction) create((oc.a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kc.p_2.b(obj);
        // This copies the captured option, not the current state, so later changes to it are
        // replaced.
        SearchOption option = SearchOption.copy(this.state, false, true, 1);
        this.viewModel.updateState(option);
        return Unit.INSTANCE;
    }
}
