/*
 * Suspend lambda run for each BaseResult it receives. It tells the view model to show a removal
 * toast for the captured search option and then hands the result to handleInsuranceEvent. create
 * stores the incoming result on the new instance, so each call works on its own value.
 */
package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ancillary.SearchOption;
import app.request.BaseResult;

public final class PanelCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final SearchOption searchOption;
    public final UpsellViewModel viewModel;
    public Object result;

    public PanelCollector(UpsellViewModel upsellViewModel, SearchOption searchOption, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = upsellViewModel;
        this.searchOption = searchOption;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PanelCollector panelCollector = new PanelCollector(this.viewModel, this.searchOption, continuation);
        // The result is kept in a field because invokeSuspend receives only Unit and reads the
        // result back from here.
        panelCollector.result = obj;
        return panelCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PanelCollector) create((BaseResult) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseResult baseResult = (BaseResult) this.result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The toast is sent before the result is handled, with false as the event's second
        // argument.
        this.viewModel.sendEvent(new ToastEvent(new UpsellRemovedEvent(this.searchOption, false)));
        UpsellViewModel.handleInsuranceEvent(this.viewModel, baseResult);
        return Unit.INSTANCE;
    }
}
