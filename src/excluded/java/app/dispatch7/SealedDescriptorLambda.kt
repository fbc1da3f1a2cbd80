/*
 * Builds the serial descriptor for a sealed hierarchy in two levels. Case 0 declares a string
 * `"type"` element and a `"value"` element. The `"value"` element is built from a second instance
 * of this class with case 1, whose branch adds one element per named subclass serializer.
 */
package app.dispatch7

import app.builtins.TypeInfo
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.schema.TextFieldType
import app.serialization.Converter

class SealedDescriptorLambda(val sealedSerializer: AuthFeature, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val buildClassSerialDescriptor = arg as ClassSerialDescriptorBuilder
        when (caseIndex) {
            0 -> {
                TypeInfo.element(String.Companion)
                buildClassSerialDescriptor.element("type", Converter.descriptor, emptyList())
                // The nested descriptor's name embeds the base class's `h()` result. Its builder
                // is the case-1 instance created here, which shares the same `sealedSerializer`.
                buildClassSerialDescriptor.element("value", com.bumptech.glide.d_2.l("kotlinx.serialization.Sealed<" + sealedSerializer.baseClass.h() + ">", TextFieldType.instance, emptyArray(), SealedDescriptorLambda(sealedSerializer, 1)), emptyList())
                buildClassSerialDescriptor.annotations = sealedSerializer.annotations
                return Unit
            }
            else -> {
                // Element order follows the iteration order of `serializersByName`. Each element
                // is named by its map key and described by that entry's serializer descriptor.
                for (entry in sealedSerializer.serializersByName.entries) {
                    buildClassSerialDescriptor.element(entry.key as String, (entry.value as kotlinx.serialization.KSerializer<*>).descriptor, emptyList())
                }
                return Unit
            }
        }
    }
}
