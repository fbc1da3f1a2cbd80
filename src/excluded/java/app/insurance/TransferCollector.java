package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ancillary.ProductType;
import ancillary.SearchOption;
import app.request.BaseResult;

/**
 * Handles one result for an upsell. Transfer products first reset their transfers, then every
 * product announces the removal and passes the result on.
 */
public final class TransferCollector extends qc.i_2 implements Function2 {
    public final ProductType productType;
    public final SearchOption searchOption;
    public final UpsellViewModel viewModel;
    public Object result;

    public TransferCollector(UpsellViewModel upsellViewModel, ProductType productType, SearchOption searchOption, oc.a_2 continuation) {
        super(2, continuation);
        this.productType = productType;
        this.viewModel = upsellViewModel;
        this.searchOption = searchOption;
    }

    @Override
    public final oc.a_2 create(Object obj, oc.a_2 continuation) {
        UpsellViewModel upsellViewModel = this.viewModel;
        SearchOption option = this.searchOption;
        ProductType type = this.productType;
        TransferCollector transferCollector = new TransferCollector(upsellViewModel, type, option, continuation);
        // The first invoke argument travels through this field. A value that is not a BaseResult
        // fails the cast when run.
        transferCollector.result = obj;
        return transferCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TransferCollector) create((BaseResult) obj, (oc.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseResult baseResult = (BaseResult) this.result;
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kc.p_2.b(obj);
        ProductType type = ProductType.Transfer;
        UpsellViewModel upsellViewModel = this.viewModel;
        // The reset is only for Transfer; other product types skip straight to the toast.
        if (productType == type) {
            UpsellViewModel.resetTransfersAfterError(upsellViewModel);
        }
        // The order is reset, then toast, then handling, so the toast always follows any reset.
        upsellViewModel.sendEvent(new ToastEvent(new UpsellRemovedEvent(searchOption, false)));
        UpsellViewModel.handleInsuranceEvent(upsellViewModel, baseResult);
        return Unit.INSTANCE;
    }
}
