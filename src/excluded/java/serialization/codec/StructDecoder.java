/*
 * Reads single values from an encoded input, one call per value: primitives, strings, enum indexes
 * and values handled by a KSerializer. beginStructure opens a composite and returns a ValueReader
 * for its elements. decodeInline returns a further StructDecoder.
 */
package serialization.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.KSerializer;

public interface StructDecoder {
    ValueReader beginStructure(SerialDescriptor typeDescriptor);

    boolean decodeBoolean();

    byte decodeByte();

    char decodeChar();

    int decodeEnumIndex(SerialDescriptor typeDescriptor);

    boolean decodeNotNullMark();

    Object decodeSerializableValue(KSerializer byteReader);

    short decodeShort();

    StructDecoder decodeInline(SerialDescriptor typeDescriptor);

    double decodeDouble();

    float decodeFloat();

    int decodeInt();

    long decodeLong();

    String decodeString();
}
