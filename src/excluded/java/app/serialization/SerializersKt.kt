package app.serialization

import kotlin.jvm.internal.I_2
import app.dispatch7.ByteReader
import serializers.ListSerializer
import serializers.MapSerializer
import serializers.NullableSerializer
import serializers.ObjectSerializer

public fun createSetSerializer(elementSerializer: ByteReader): ListSerializer {
    return ListSerializer(elementSerializer, 0)
}

public fun createMapSerializer(
    keySerializer: ByteReader,
    valueSerializer: ByteReader
): MapSerializer {
    return MapSerializer(keySerializer, valueSerializer, 1)
}

public fun ByteReader.makeNullable(): ByteReader {
    // A serializer whose descriptor is already nullable is returned as is, so wrappers never
    // stack.
    if (descriptor.isNullable) {
        return this
    }
    return NullableSerializer(this)
}

public fun I_2.ensureObjectSerializer() {
    // Touching the object only forces its initialization; nothing is returned.
    ObjectSerializer
}
