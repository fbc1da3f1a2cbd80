package serialization.codec;

import app.schema.TypeDescriptor;

import app.dispatch7.ByteReader;

/**
 * Reads single values. beginStructure returns a ValueReader for the elements of a nested
 * structure.
 */
public interface StructDecoder {
    ValueReader beginStructure(TypeDescriptor typeDescriptor);

    boolean decodeBoolean();

    byte decodeByte();

    char decodeChar();

    int decodeEnumIndex(TypeDescriptor typeDescriptor);

    boolean decodeNotNullMark();

    Object decodeSerializableValue(ByteReader byteReader);

    short decodeShort();

    StructDecoder decodeInline(TypeDescriptor typeDescriptor);

    double decodeDouble();

    float decodeFloat();

    int decodeInt();

    long decodeLong();

    String decodeString();
}
