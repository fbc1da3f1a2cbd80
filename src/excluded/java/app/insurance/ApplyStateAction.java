package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ancillary.TransferOption;

/**
 * Applies the TransferOption captured at construction. The first invoke argument is cast, then
 * ignored.
 */
public final class ApplyStateAction extends qc.i_2 implements Function2 {
    public final UpsellViewModel viewModel;
    public final TransferOption state;

    public ApplyStateAction(UpsellViewModel upsellViewModel, TransferOption transferOption, oc.a_2 continuation) {
        super(2, continuation);
        this.viewModel = upsellViewModel;
        this.state = transferOption;
    }

    @Override
    public final oc.a_2 create(Object obj, oc.a_2 continuation) {
        return new ApplyStateAction(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyStateAction) create((Nc.E_2) obj, (oc.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kc.p_2.b(obj);
        // The captured option is applied as is, replacing the current transfer state.
        this.viewModel.updateState(this.state);
        return Unit.INSTANCE;
    }
}
