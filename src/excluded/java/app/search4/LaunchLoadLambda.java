/*
 * Suspend lambda that starts a ReloadCachedSearch coroutine for the captured SearchViewModel
 * inside the scope it is invoked with. It returns the launched Job rather than Unit, which is why
 * its result type is Object.
 */
package app.search4;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class LaunchLoadLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    /**
     * The scope passed to create, stored here so invokeSuspend can launch into it.
     */
    public Object L$0;
    public final SearchViewModel this$0;

    public LaunchLoadLambda(SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = searchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The scope must be kept on the new instance, because invokeSuspend reads it back from
        // L$0.
        LaunchLoadLambda launchLoadLambda = new LaunchLoadLambda(this.this$0, continuation);
        launchLoadLambda.L$0 = obj;
        return launchLoadLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Object> continuation) {
        return ((LaunchLoadLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // launch returns without waiting for ReloadCachedSearch to finish, so this lambda
        // completes as soon as the child has started.
        return BuildersKt.launch$default(coroutineScope, null, null, new ReloadCachedSearch(this.this$0, null), 3, null);
    }
}
