/*
 * Writes a new ResortsChooserState into a ResortsViewModel, filling the third and fourth state
 * properties with persistent sets built from the removed and added resort lists and keeping the
 * others as they were. invoke makes a fresh copy through create and runs invokeSuspend right away.
 * The body never suspends and returns Unit once setState has been called.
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
import kotlinx.coroutines.CoroutineScope;

public final class UpdateStateLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List<KResort> $added;
    public final ArrayList<KResort> $removed;
    public final ResortsViewModel this$0;

    /**
     * Arguments arrive as view model, then removed list, then added list, and create passes them
     * back in that same order. Swapping the two lists would swap which set lands in the third and
     * which in the fourth slot.
     */
    public UpdateStateLambda(ResortsViewModel resortsViewModel, ArrayList<KResort> arrayList, List<KResort> list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = resortsViewModel;
        this.$removed = arrayList;
        this.$added = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new UpdateStateLambda(this.this$0, this.$removed, this.$added, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((UpdateStateLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Mask 19 keeps the first, second and fifth properties of the current state
        this.this$0.setState(ResortsChooserState.copy$default((ResortsChooserState) this.this$0.state.getValue(), null, null, AbstractUntypedDecoder.asPersistentSet(this.$removed), AbstractUntypedDecoder.asPersistentSet(this.$added), null, 19));
        return Unit.INSTANCE;
    }
}
