package app.bridge2

/**
 * Receives values from [flow] and launches a [ValueSyncJob] for the latest one each time.
 * Label 1 means the job is suspended waiting for the next element.
 */
class FlowCollectJob(
    @JvmField val flow: Pc.n,
    @JvmField val owner: B.e_2,
    @JvmField val stateA: l0.b0_2,
    @JvmField val stateB: l0.b0_2,
    completion: oc.a_2?
) : qc.i_2(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var iterator: Pc.c_2? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: oc.a_2?): oc.a_2 {
        val job = FlowCollectJob(flow, owner, stateA, stateB, completion)
        job.scope = value
        return job
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as Nc.E_2, p2 as oc.a_2) as FlowCollectJob).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = pc.a_2.COROUTINE_SUSPENDED
        val channel: Pc.y_2 = flow
        val currentIterator: Pc.c_2
        val currentScope: Nc.E_2
        var outcome = result
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            currentIterator = iterator as Pc.c_2
            currentScope = scope as Nc.E_2
            kc.p_2.b(outcome)
        } else {
            kc.p_2.b(outcome)
            currentScope = scope as Nc.E_2
            currentIterator = channel.iterator()
            // scope and iterator are kept in fields because locals do not survive a suspension.
            scope = currentScope
            iterator = currentIterator
            label = 1
            outcome = currentIterator.a(this)
            if (outcome === suspended) {
                return suspended
            }
        }
        do {
            // A false outcome ends collection and completes the job with Unit.
            if (!(outcome as Boolean)) {
                return Unit
            }
            val next = currentIterator.c()
            // Prefer a value that arrived meanwhile over the one just received.
            val latest = Pc.q_2.b(channel.e())
            val key = latest ?: next
            // Each received value launches its own ValueSyncJob; earlier launches are not
            // cancelled here.
            Nc.H_2.y(currentScope, null, null, ValueSyncJob(key, owner, stateA, stateB, null), 3)
            scope = currentScope
            iterator = currentIterator
            label = 1
            outcome = currentIterator.a(this)
        } while (outcome !== suspended)
        return suspended
    }
}
