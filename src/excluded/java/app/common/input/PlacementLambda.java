/*
 * Suspend lambda of arity 2 that carries the node, coordinator, rect provider and F.h_2 from
 * BringIntoViewNode.X. create copies these four into a fresh instance bound to a new continuation
 * and stores the scope argument; invoke goes through create and runs invokeSuspend at once.
 * invokeSuspend starts a ResponseParser with node, coordinator and provider, then a
 * ResponderLambda with node and F.h_2, both as siblings in that scope.
 */
package app.common.input;

import kotlinx.coroutines.CoroutineScope;

import W0.k0_2;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Coroutine body of BringIntoViewNode.X: launches both child coroutines in the given scope
public final class PlacementLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public Object scope;
    public final BringIntoViewNode owner;
    public final k0_2 node;
    public final B0.b_2 block;
    public final F.h_2 callback;

    public PlacementLambda(BringIntoViewNode bringIntoViewNode, k0_2 nodeCoordinator, B0.b_2 rectProvider, F.h_2 localRect, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = bringIntoViewNode;
        this.node = nodeCoordinator;
        this.block = rectProvider;
        this.callback = localRect;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PlacementLambda callback = new PlacementLambda(this.owner, this.node, this.block, this.callback, continuation);
        callback.scope = obj;
        return callback;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlacementLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object cmd = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resumed value is rethrown before anything is launched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        kotlinx.coroutines.BuildersKt.launch$default(scope, null, null, new ResponseParser(this.owner, this.node, this.block, null), 3, null);
        // The mask 3 leaves context and start at their defaults; the second launch's Job is
        // returned, and the enclosing coroutineScope waits for both children.
        return kotlinx.coroutines.BuildersKt.launch$default(scope, null, null, new ResponderLambda(this.owner, this.callback, null), 3, null);
    }
}
