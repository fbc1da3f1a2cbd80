/*
 * Suspend lambda that records in the search view model's state whether a given search type has any
 * filters. It reads the current MainSearchState from mutableState, builds a copy with the flag
 * placed in the slot for $mode, and passes that copy to setState. Only search types with ordinals
 * 0 to 3 have a slot here, and any other ordinal throws.
 */
package app.search4;

import kotlinx.coroutines.CoroutineScope;
import app.collect.SharedList;
import app.core2.StateViewModel;
import app.travel.model.SearchType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import stateflow.MutableTabState;

public final class ApplyModeStateAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * View model whose mutableState is read and then replaced through setState.
     */
    public final SearchViewModel this$0;
    public final SearchType $mode;
    /**
     * Only whether this list is empty is used; its contents are never read.
     */
    public final SharedList $filters;

    public ApplyModeStateAction(SearchViewModel searchViewModel, SearchType searchType, SharedList sharedList, Continuation continuation) {
        super(2, continuation);
        this.this$0 = searchViewModel;
        this.$mode = searchType;
        this.$filters = sharedList;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored. The method returns a fresh instance carrying the same
        // view model, mode and filters, so each run starts from its own object.
        SearchType searchType = this.$mode;
        SharedList sharedList = this.$filters;
        return new ApplyModeStateAction(this.this$0, searchType, sharedList, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Creates a fresh copy and runs it at once with Unit as the resume value. The body has no
        // suspension point, so the state change finishes within this call.
        return ((ApplyModeStateAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Example: an empty $filters gives false, which clears the mode's flag. One or more
        // filters give true.
        boolean z3 = !this.$filters.isEmpty();
        StateViewModel stateViewModel = this.this$0;
        int ordinal = this.$mode.ordinal();
        MutableTabState mutableTabState = stateViewModel.mutableState;
        MainSearchState mainSearchStateCopy$default;
        // Each search type stores its "has filters" flag in its own slot of the state
        if (ordinal == 0) {
            // Every branch passes the same placeholder values except for where z3 goes and the
            // trailing number. Ordinal 0 puts z3 in the thirteenth value argument, and each later
            // ordinal puts it one position further along.
            mainSearchStateCopy$default = MainSearchState.copy$default((MainSearchState) mutableTabState.getValue(), false, null, null, false, false, false, false, null, null, null, null, null, z3, false, false, false, null, false, 1040383);
        } else if (ordinal == 1) {
            mainSearchStateCopy$default = MainSearchState.copy$default((MainSearchState) mutableTabState.getValue(), false, null, null, false, false, false, false, null, null, null, null, null, false, z3, false, false, null, false, 1032191);
        } else if (ordinal == 2) {
            mainSearchStateCopy$default = MainSearchState.copy$default((MainSearchState) mutableTabState.getValue(), false, null, null, false, false, false, false, null, null, null, null, null, false, false, z3, false, null, false, 1015807);
        } else if (ordinal == 3) {
            mainSearchStateCopy$default = MainSearchState.copy$default((MainSearchState) mutableTabState.getValue(), false, null, null, false, false, false, false, null, null, null, null, null, false, false, false, z3, null, false, 983039);
        } else {
            // Reached for any ordinal above 3. A search type with no branch here fails at runtime
            // rather than being skipped.
            throw new NoWhenBranchMatchedException();
        }
        // The state is replaced only once the copy is fully built, so the change arrives in a
        // single update.
        stateViewModel.setState(mainSearchStateCopy$default);
        return Unit.INSTANCE;
    }
}
