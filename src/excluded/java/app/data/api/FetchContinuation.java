/*
 * Resumption frame for ItemRepository.refreshItems: invokeSuspend keeps the resumed value in
 * result, sets label's sign bit, and calls refreshItems again with itself; an outcome that is not
 * a suspension marker is wrapped in a Result.
 */
package app.data.api;

import kotlin.Result;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Continuation for refreshItems
public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ItemRepository owner;

    public FetchContinuation(ItemRepository repository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object refreshed = this.owner.refreshItems(this);
        return refreshed == CoroutineSingletons.COROUTINE_SUSPENDED ? refreshed : new Result(refreshed);
    }
}
