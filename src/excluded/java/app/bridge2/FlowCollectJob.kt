/*
 * Loops over the channel in the scope passed to invoke and launches one ValueSyncJob for each
 * element it handles, passing the same owner and both states. Label 0 creates the channel
 * iterator, and label 1 resumes with the result of the iterator's a call. The loop returns Unit as
 * soon as that result is false.
 */
package app.bridge2

/**
 * Receives values from [flow] and launches a [ValueSyncJob] for the latest one each time.
 * Label 1 means the job is suspended waiting for the next element.
 */
class FlowCollectJob(
    @JvmField val flow: kotlinx.coroutines.channels.Channel<Any?>,
    @JvmField val owner: B.e_2,
    @JvmField val stateA: androidx.compose.runtime.MutableState,
    @JvmField val stateB: androidx.compose.runtime.MutableState,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Kept in a field, like scope, because locals are lost whenever invokeSuspend returns
     * COROUTINE_SUSPENDED.
     */
    @JvmField
    var iterator: kotlinx.coroutines.channels.ChannelIterator<Any?>? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>?): kotlin.coroutines.Continuation<Any?> {
        val job = FlowCollectJob(flow, owner, stateA, stateB, completion)
        job.scope = value
        return job
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as FlowCollectJob).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val channel: kotlinx.coroutines.channels.ReceiveChannel<Any?> = flow
        val currentIterator: kotlinx.coroutines.channels.ChannelIterator<Any?>
        val currentScope: kotlinx.coroutines.CoroutineScope
        var outcome = result
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            currentIterator = iterator as kotlinx.coroutines.channels.ChannelIterator<Any?>
            currentScope = scope as kotlinx.coroutines.CoroutineScope
            kc.p_2.b(outcome)
        } else {
            kc.p_2.b(outcome)
            currentScope = scope as kotlinx.coroutines.CoroutineScope
            currentIterator = channel.iterator()
            scope = currentScope
            iterator = currentIterator
            label = 1
            // The result here is either COROUTINE_SUSPENDED or a Boolean that the loop below
            // handles.
            outcome = currentIterator.a(this)
            if (outcome === suspended) {
                return suspended
            }
        }
        do {
            if (!(outcome as Boolean)) {
                return Unit
            }
            val next = currentIterator.c()
            // Prefer a value that arrived meanwhile over the one just received.
            val latest = channel.tryReceive().getOrNull()
            // Example: 1 is received while 2 and 3 wait. tryReceive takes 2, so the job syncs 2
            // and 1 gets no job, and 3 arrives on the next pass. A null from tryReceive falls back
            // to next.
            val key = latest ?: next
            Nc.H_2.y(currentScope, null, null, ValueSyncJob(key, owner, stateA, stateB, null), 3)
            // Saved again before each a call because a suspension here resumes through the label 1
            // branch, which restores both fields.
            scope = currentScope
            iterator = currentIterator
            label = 1
            // A non-suspended Boolean loops at once; a suspended result leaves the loop and
            // returns COROUTINE_SUSPENDED.
            outcome = currentIterator.a(this)
        } while (outcome !== suspended)
        return suspended
    }
}
