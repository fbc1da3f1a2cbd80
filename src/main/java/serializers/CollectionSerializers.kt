package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/*
 * kotlinx.serialization's built-in collection serializers under the shrunk names the serializer
 * helpers (app.serialization.SerializersKt, app.util2.AppUtils) construct them by.
 */

/** A list serializer (kind 0, an ArrayList) or a set serializer (kind 1, a LinkedHashSet) of [element]. */
@Suppress("UNCHECKED_CAST")
class ListSerializer(element: KSerializer<*>, kind: Int) : KSerializer<Any?> by (
    if (kind == 1) kotlinx.serialization.builtins.SetSerializer(element as KSerializer<Any?>)
    else kotlinx.serialization.builtins.ListSerializer(element as KSerializer<Any?>)
) as KSerializer<Any?>

/** A map serializer (a LinkedHashMap) of [key] to [value]. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class MapSerializer(key: KSerializer<*>, value: KSerializer<*>, kind: Int) : KSerializer<Any?> by
    kotlinx.serialization.builtins.MapSerializer(key as KSerializer<Any?>, value as KSerializer<Any?>) as KSerializer<Any?>

/** The serializer that also accepts null. */
@Suppress("UNCHECKED_CAST")
class NullableSerializer(serializer: KSerializer<*>) : KSerializer<Any?> by (serializer as KSerializer<Any>).nullable

/** Touched to initialise the object serializers (nothing to hold here). */
object ObjectSerializer
