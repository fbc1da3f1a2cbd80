/*
 * Suspend lambda that starts one ObserveSearchResults coroutine for each search type enabled in
 * the view model's current MainSearchState. Each child runs in the scope the lambda was invoked
 * with. The lambda returns right after launching them and does not wait for any of them to finish.
 */
package app.search4;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import app.travel.model.SearchType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class LaunchPerItemLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The invoking scope, kept by create; it becomes the parent of every launched child.
     */
    public Object L$0;
    public final SearchViewModel this$0;

    public LaunchPerItemLambda(SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = searchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        LaunchPerItemLambda launchPerItemLambda = new LaunchPerItemLambda(this.this$0, continuation);
        launchPerItemLambda.L$0 = obj;
        return launchPerItemLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((LaunchPerItemLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SearchViewModel searchViewModel = this.this$0;
        // One coroutine per enabled search type
        Iterator<SearchType> it = ((MainSearchState) searchViewModel.mutableState.getValue()).enabledSearchTypes.iterator();
        while (it.hasNext()) {
            // Each child gets the view model and its own search type.
            BuildersKt.launch$default(coroutineScope, null, null, new ObserveSearchResults(searchViewModel, null, it.next()), 3, null);
        }
        return Unit.INSTANCE;
    }
}
