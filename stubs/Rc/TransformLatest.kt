// Stand-in for kotlinx.coroutines' transformLatest internals (ChannelFlowTransformLatest and its
// per-value child lambda), which no served version exposes: each value runs the transform on the
// downstream collector in a child that the next value cancels.
package Rc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class m_2(val transform: suspend FlowCollector<Any?>.(Any?) -> Unit)

@Suppress("UNUSED_PARAMETER")
fun j_2(owner: m_2, collector: FlowCollector<Any?>, value: Any?, completion: Any?): suspend CoroutineScope.() -> Unit =
    { owner.transform(collector, value) }
