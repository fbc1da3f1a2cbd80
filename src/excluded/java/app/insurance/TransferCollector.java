/*
 * Suspend lambda run for each BaseResult it receives, holding a captured product type and search
 * option. For a transfer product it first resets the view model's transfers. It then always sends
 * a removal toast for the option and passes the result to handleInsuranceEvent. create copies the
 * three captured values into a new instance and stores the incoming result on it, and
 * invokeSuspend reads that result back.
 */
package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ancillary.ProductType;
import ancillary.SearchOption;
import app.request.BaseResult;

public final class TransferCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final ProductType productType;
    public final SearchOption searchOption;
    public final UpsellViewModel viewModel;
    public Object result;

    /**
     * The parameter order is view model, product type, option, and create must keep that order
     * when building the copy.
     */
    public TransferCollector(UpsellViewModel upsellViewModel, ProductType productType, SearchOption searchOption, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.productType = productType;
        this.viewModel = upsellViewModel;
        this.searchOption = searchOption;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        UpsellViewModel upsellViewModel = this.viewModel;
        SearchOption option = this.searchOption;
        ProductType type = this.productType;
        TransferCollector transferCollector = new TransferCollector(upsellViewModel, type, option, continuation);
        transferCollector.result = obj;
        return transferCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TransferCollector) create((BaseResult) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseResult baseResult = (BaseResult) this.result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ProductType type = ProductType.Transfer;
        UpsellViewModel upsellViewModel = this.viewModel;
        // Only ProductType.Transfer triggers the reset; every other type goes straight to the
        // toast.
        if (productType == type) {
            UpsellViewModel.resetTransfersAfterError(upsellViewModel);
        }
        // The toast is sent with false, as in PanelCollector.
        upsellViewModel.sendEvent(new ToastEvent(new UpsellRemovedEvent(searchOption, false)));
        UpsellViewModel.handleInsuranceEvent(upsellViewModel, baseResult);
        return Unit.INSTANCE;
    }
}
