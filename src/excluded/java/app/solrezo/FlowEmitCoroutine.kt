package app.solrezo

/**
 * Sends one Unit to owner.eventChannel. If emit suspends, the resume enters branch 1 and ends
 * without sending again.
 */
class FlowEmitCoroutine(
    val owner: SolreZoViewModel,
    completion: oc.a_2?,
) : qc.i_2(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: oc.a_2): oc.a_2 {
        return FlowEmitCoroutine(owner, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as Nc.E_2, p2 as oc.a_2) as FlowEmitCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                kc.p_2.b(result)
                val channel = owner.eventChannel
                val value = Unit
                label = 1
                if (channel.emit(value, this) == pc.a_2.COROUTINE_SUSPENDED) return pc.a_2.COROUTINE_SUSPENDED
            }
            1 -> kc.p_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
