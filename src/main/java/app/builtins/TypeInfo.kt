package app.builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** The built-in serializers, under the name the descriptor builders (ModuleLambda 0) ask for them by. */
object TypeInfo {
    fun element(type: String.Companion): KSerializer<String> = type.serializer()
}
