package pririlio

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ссылка на emit коллектора в виде функции трёх аргументов
 * (коллектор, значение, продолжение).
 */
object PririLio {
    /**
     * Gives EmitFunctionRef to callers as a plain three-argument function type.
     */
    @JvmField
    val emitReference: (FlowCollector<Any?>, Any?, Continuation<Any?>) -> Any? = EmitFunctionRef
}
