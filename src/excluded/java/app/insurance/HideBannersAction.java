package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ancillary.SearchOption;

/**
 * Sets both insurance upsells to the flag pair (false, false), medical first. This mirrors
 * LoadBannersAction.
 */
public final class HideBannersAction extends qc.i_2 implements Function1 {
    public final UpsellViewModel viewModel;

    public HideBannersAction(UpsellViewModel upsellViewModel, oc.a_2 continuation) {
        super(1, continuation);
        this.viewModel = upsellViewModel;
    }

    @Override
    public final oc.a_2 create(oc.a_2 continuation) {
        return new HideBannersAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((HideBannersAction) create((oc.a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kc.p_2.b(obj);
        UpsellViewModel upsellViewModel = this.viewModel;
        // The state is read fresh before each update, so earlier changes carry into the next copy.
        upsellViewModel.updateState(SearchOption.copy(((UpsellsState) upsellViewModel.mutableState.getValue()).medicalInsuranceUpsell, false, false, 1));
        UpsellViewModel upsellViewModel2 = this.viewModel;
        // This reads the state after the medical update, so that change is kept.
        SearchOption option = SearchOption.copy(((UpsellsState) upsellViewModel2.mutableState.getValue()).cancellationInsuranceUpsell, false, false, 1);
        upsellViewModel2.updateState(option);
        return Unit.INSTANCE;
    }
}
