/*
 * Suspend lambda that stores a captured message in a TourSearchViewModel through setErrorMessage.
 * Nothing in its body suspends, so invoke finishes the update directly.
 */
package app.search4;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ResetNotifyLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $message;
    public final TourSearchViewModel this$0;

    public ResetNotifyLambda(TourSearchViewModel tourSearchViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tourSearchViewModel;
        this.$message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Copies the view model and message into a new instance tied to the given continuation;
        // the scope is not kept.
        return new ResetNotifyLambda(this.this$0, this.$message, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Creates the new instance, then runs it immediately with Unit.
        return ((ResetNotifyLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the failure carried by obj, if any, before the message is stored.
        ResultKt.throwOnFailure(obj);
        this.this$0.setErrorMessage(this.$message);
        return Unit.INSTANCE;
    }
}
