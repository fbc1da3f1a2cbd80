/*
 * Resumption frame for ItemRepository.fetchItems: the resumed value goes into result, label gets
 * its sign bit, and fetchItems is re-entered with this frame; non-suspended outcomes come back
 * wrapped in Result.
 */
package app.data.api;

import kotlin.Result;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Continuation for fetchItems
public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ItemRepository owner;

    public LoadContinuation(ItemRepository repository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loaded = this.owner.fetchItems(this);
        return loaded == CoroutineSingletons.COROUTINE_SUSPENDED ? loaded : new Result(loaded);
    }
}
