/*
 * Keeps the DestinationCountry entries whose name contains the query in a ToursViewModel's state,
 * whose value is cast to EmailChanged. Calling invoke clones this lambda through create with the
 * same list and view model and the given continuation, then runs invokeSuspend immediately. The
 * loop there never suspends and hands back the kept entries as a persistent set.
 */
package app.search5;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AbstractUntypedDecoder;
import app.travel.model.DestinationCountry;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class FilterByTitleLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<Object>, Object> {
    public final List<DestinationCountry> $items;
    public final ToursViewModel this$0;

    public FilterByTitleLambda(List<DestinationCountry> list, ToursViewModel toursViewModel, Continuation continuation) {
        super(2, continuation);
        this.$items = list;
        this.this$0 = toursViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new FilterByTitleLambda(this.$items, this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<Object> continuation) {
        return ((FilterByTitleLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : this.$items) {
            // contains is told to ignore case, so query "FRA" matches a country named "France". An
            // empty query matches all names, and the query is fetched again for each entry.
            if (StringsKt.contains(((DestinationCountry) obj2).name, ((EmailChanged) this.this$0.state.getValue()).query, true)) {
                arrayList.add(obj2);
            }
        }
        return AbstractUntypedDecoder.asPersistentSet(arrayList);
    }
}
