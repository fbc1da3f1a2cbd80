package app.dispatch7

import app.builtins.TypeInfo
import app.lists.EmptyList
import app.schema.DescriptorBuilder
import app.schema.TextFieldType
import app.serialization.Converter
import kotlin.jvm.internal.I_2

/**
 * Case 0 builds the outer type/value descriptor. Case 1 fills the nested "value" descriptor with
 * one element per subclass.
 */
class SealedDescriptorLambda(val sealedSerializer: AuthFeature, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val buildClassSerialDescriptor = arg as DescriptorBuilder
        when (caseIndex) {
            0 -> {
                TypeInfo.element(I_2.a)
                buildClassSerialDescriptor.element("type", Converter.descriptor, EmptyList.mapTreeNode)
                // The nested descriptor is completed by a case-1 instance sharing the same
                // sealedSerializer.
                buildClassSerialDescriptor.element("value", com.bumptech.glide.d_2.l("kotlinx.serialization.Sealed<" + sealedSerializer.baseClass.h() + ">", TextFieldType.instance, emptyArray(), SealedDescriptorLambda(sealedSerializer, 1)), EmptyList.mapTreeNode)
                buildClassSerialDescriptor.annotations = sealedSerializer.annotations
                return Unit
            }
            else -> {
                // One element per registered serial name, added in map iteration order; the keys
                // must be Strings or the cast throws.
                for (entry in sealedSerializer.serializersByName.entries) {
                    buildClassSerialDescriptor.element(entry.key as String, (entry.value as ByteReader).descriptor, EmptyList.mapTreeNode)
                }
                return Unit
            }
        }
    }
}
