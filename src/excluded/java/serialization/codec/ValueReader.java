package serialization.codec;

import app.schema.TypeDescriptor;

import sbp.CreateSbpSessionRequest;

import app.dispatch7.ByteReader;

import app.misc.CoreHelper;

/**
 * Reads the elements of one structure. Each call names the structure's descriptor and the
 * element's index within it.
 */
public interface ValueReader {
    CoreHelper getSerialDescriptor();

    boolean decodeBoolean(TypeDescriptor typeDescriptor, int i);

    /**
     * The byte, char, short, float and inline reads take CreateSbpSessionRequest instead of
     * TypeDescriptor, so callers must pass the type each signature names.
     */
    byte decodeByte(CreateSbpSessionRequest createSbpSessionRequest, int i);

    char decodeChar(CreateSbpSessionRequest createSbpSessionRequest, int i);

    double decodeDouble(TypeDescriptor typeDescriptor, int i);

    int decodeInt(TypeDescriptor typeDescriptor, int i);

    StructDecoder decodeInlineElement(CreateSbpSessionRequest createSbpSessionRequest, int i);

    long decodeLong(TypeDescriptor typeDescriptor, int i);

    Object decodeNullableSerializable(TypeDescriptor typeDescriptor, int i, ByteReader byteReader, Object obj);

    Object decodeSerializableElement(TypeDescriptor typeDescriptor, int i, ByteReader byteReader, Object obj);

    short decodeShort(CreateSbpSessionRequest createSbpSessionRequest, int i);

    int decodeSize(TypeDescriptor typeDescriptor);

    String decodeString(TypeDescriptor typeDescriptor, int i);

    void endStructure(TypeDescriptor typeDescriptor);

    float readFloat(CreateSbpSessionRequest createSbpSessionRequest, int i);
}
