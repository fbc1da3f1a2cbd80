/*
 * Singleton function object with arity 3 that calls emit on the collector it is given, so emit can
 * be passed as a plain three-argument function.
 */
package pririlio

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionReferenceImpl

object EmitFunctionRef : FunctionReferenceImpl(3, FlowCollector::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (FlowCollector<Any?>, Any?, Continuation<Any?>) -> Any? {
    override fun invoke(p1: FlowCollector<Any?>, p2: Any?, cont: Continuation<Any?>): Any? {
        // Returns whatever emit returns, which may be the coroutine suspension marker when emit
        // suspends.
        return p1.emit(p2, cont)
    }
}
