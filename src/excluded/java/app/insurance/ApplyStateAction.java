/*
 * Suspend lambda that pushes a captured transfer option into the view model unchanged. It has
 * arity 2: invoke receives a coroutine scope and a continuation, but create ignores the scope and
 * copies only the view model and option into a fresh instance before invokeSuspend runs.
 */
package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ancillary.TransferOption;

public final class ApplyStateAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final UpsellViewModel viewModel;
    public final TransferOption state;

    public ApplyStateAction(UpsellViewModel upsellViewModel, TransferOption transferOption, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = upsellViewModel;
        this.state = transferOption;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ApplyStateAction(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyStateAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The option is applied as it was captured at construction, and the current state is not
        // read first.
        this.viewModel.updateState(this.state);
        return Unit.INSTANCE;
    }
}
