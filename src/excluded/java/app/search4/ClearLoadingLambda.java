/*
 * Suspend lambda that sets one boolean flag of the search view model's MainSearchState to true. It
 * reads the current state from mutableState, copies it with that flag set, and publishes the copy
 * through setState. The body has no suspension point, so invoke completes the whole update.
 */
package app.search4;

import kotlinx.coroutines.CoroutineScope;
import app.core2.StateViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ClearLoadingLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SearchViewModel this$0;

    public ClearLoadingLambda(SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = searchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The scope argument is not used; the new instance only carries the view model and the
        // continuation.
        return new ClearLoadingLambda(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ClearLoadingLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        StateViewModel stateViewModel = this.this$0;
        // The seventh value argument is the only true one. The other values are placeholders
        // paired with the trailing number, the same shape the other MainSearchState copies in this
        // package use.
        MainSearchState mainSearchStateCopy$default = MainSearchState.copy$default((MainSearchState) stateViewModel.mutableState.getValue(), false, null, null, false, false, false, true, null, null, null, null, null, false, false, false, false, null, false, 1048447);
        stateViewModel.setState(mainSearchStateCopy$default);
        return Unit.INSTANCE;
    }
}
