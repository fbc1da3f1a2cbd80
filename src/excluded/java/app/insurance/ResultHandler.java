/*
 * Suspend lambda run with each BaseResult. If the view model was processing a queue, it clears
 * that flag and sets the state to a copy whose last field is HiddenState. Otherwise it sends a
 * SearchOptionEvent for the captured SearchOption with false. In both cases the result then goes
 * to handleResult. create stores the result in L$0, and invoke runs a fresh copy at once.
 */
package app.insurance;

import ancillary.SearchOption;
import app.request.BaseResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResultHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public Object L$0;
    public final UpsellViewModel this$0;
    public final SearchOption $searchOption;

    public ResultHandler(UpsellViewModel upsellViewModel, SearchOption searchOption, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = upsellViewModel;
        this.$searchOption = searchOption;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ResultHandler resultHandler = new ResultHandler(this.this$0, this.$searchOption, continuation);
        resultHandler.L$0 = obj;
        return resultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ResultHandler) create((BaseResult) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseResult baseResult = (BaseResult) this.L$0;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        UpsellViewModel upsellViewModel = this.this$0;
        // The flag is cleared before setState, so a later result with the flag still false takes
        // the event branch.
        if (upsellViewModel.isProcessingQueue) {
            upsellViewModel.isProcessingQueue = false;
            // The shared HiddenState.INSTANCE carries state false.
            upsellViewModel.setState(UpsellsState.copy$default((UpsellsState) upsellViewModel.mutableState.getValue(), 0, null, null, null, null, null, null, null, HiddenState.INSTANCE, 255));
        } else {
            upsellViewModel.sendEvent(new SearchOptionEvent(new SearchOptionArgs(this.$searchOption, false)));
        }
        // Runs on both branches, after the state change or the event has been issued.
        UpsellViewModel.handleResult(upsellViewModel, baseResult);
        return Unit.INSTANCE;
    }
}
