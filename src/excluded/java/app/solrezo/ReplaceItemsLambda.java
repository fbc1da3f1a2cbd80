/*
 * Suspend lambda that replaces the contents of the owner view model's itemBuffer with the given
 * list, clearing it first and then adding every item. create binds a fresh copy to a new
 * continuation, and invoke runs that copy at once with Unit.
 */
package app.solrezo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Очищает буфер элементов ViewModel и заполняет его переданным списком.
 */
public final class ReplaceItemsLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final List items;
    public final SolreZoViewModel owner;

    public ReplaceItemsLambda(SolreZoViewModel owner, List items, kotlin.coroutines.Continuation param2Continuation) {
        super(2, param2Continuation);
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object param1Object, kotlin.coroutines.Continuation param2Continuation) {
        // Each create call yields a new instance holding the same owner and items, so one run's
        // state is never reused by another.
        ReplaceItemsLambda lambda = new ReplaceItemsLambda(owner, items, param2Continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReplaceItemsLambda) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object param1Object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure this rethrows it, and the buffer is left
        // untouched.
        kotlin.ResultKt.throwOnFailure(param1Object);
        owner.itemBuffer.clear();
        // The Boolean comes from addAll, so an empty list leaves the buffer empty and returns
        // false.
        return Boolean.valueOf(owner.itemBuffer.addAll(items));
    }

}
