/*
 * Factory helpers that build set and map serializers, wrap a serializer for nullable values, and
 * force ObjectSerializer to initialize.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import serializers.ListSerializer
import serializers.MapSerializer
import serializers.NullableSerializer
import serializers.ObjectSerializer

public fun createSetSerializer(elementSerializer: KSerializer<*>): ListSerializer {
    return ListSerializer(elementSerializer, 0)
}

public fun createMapSerializer(
    keySerializer: KSerializer<*>,
    valueSerializer: KSerializer<*>
): MapSerializer {
    return MapSerializer(keySerializer, valueSerializer, 1)
}

public fun KSerializer<*>.makeNullable(): KSerializer<*> {
    // A serializer whose descriptor is already nullable is returned unchanged, so nullability is
    // never wrapped twice.
    if (descriptor.isNullable) {
        return this
    }
    return NullableSerializer(this)
}

public fun String.Companion.ensureObjectSerializer() {
    // Referencing the object only triggers its initialization if that has not happened yet.
    ObjectSerializer
}
