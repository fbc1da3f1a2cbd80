package android.support.v4.media.session

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/**
 * A shrunk grab-bag of static helpers the decompiled code calls under this name. Written here:
 * d0, the serializer of a class as a module knows it (the request classes' payload lookup).
 */
class a_2 private constructor() {
    companion object {
        @OptIn(InternalSerializationApi::class)
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun d0(module: SerializersModule, type: KClass<*>): KSerializer<Any> =
            (module.getContextual(type) ?: type.serializer()) as KSerializer<Any>

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun d0(module: SerializersModule, type: KType): KSerializer<Any> = module.serializer(type) as KSerializer<Any>

        /**
         * The form fields of a request body: [fill] writes them into a root attribute builder, and
         * the result lists them as key/value pairs, nested keys flattened ("user[address][city]").
         */
        @JvmStatic
        fun z(fill: (app.attributes.AttributeBuilder) -> Any?): ArrayList<Pair<String, String>> {
            val root = app.attributes.AttributeBuilder(emptyList())
            fill(root)
            return root.collectAttributes()
        }
    }
}
