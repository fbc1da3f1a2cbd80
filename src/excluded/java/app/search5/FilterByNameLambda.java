/*
 * Narrows a list of KResort to those whose name contains the query from a ResortsViewModel's
 * current ResortsChooserState, and runs as a coroutine body. invoke gets a fresh instance from
 * create, which carries over the same list and view model with the new continuation, and runs
 * invokeSuspend on it straight away. That body does not suspend and returns the matches as a
 * persistent set.
 */
package app.search5;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AbstractUntypedDecoder;
import app.travel.model.KResort;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class FilterByNameLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<Object>, Object> {
    public final List<KResort> $items;
    public final ResortsViewModel this$0;

    public FilterByNameLambda(List<KResort> list, ResortsViewModel resortsViewModel, Continuation continuation) {
        super(2, continuation);
        this.$items = list;
        this.this$0 = resortsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new FilterByNameLambda(this.$items, this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<Object> continuation) {
        return ((FilterByNameLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : this.$items) {
            // Case is ignored, and the query is read from state again for each item. With query
            // "alp", a resort named "Alpine" is kept, and an empty query keeps every resort.
            if (StringsKt.contains(((KResort) obj2).name, ((ResortsChooserState) this.this$0.state.getValue()).query, true)) {
                arrayList.add(obj2);
            }
        }
        return AbstractUntypedDecoder.asPersistentSet(arrayList);
    }
}
