package serialization.codec;

import app.schema.TypeDescriptor;

import sbp.CreateSbpSessionRequest;

import app.dispatch7.ByteReader;

/**
 * Writes the elements of one structure by descriptor and element index. endStructure closes it.
 */
public interface ValueEncoder {
    void encodeBoolean(TypeDescriptor typeDescriptor, int i, boolean z);

    /**
     * The byte, char, float, short and inline writes take CreateSbpSessionRequest rather than
     * TypeDescriptor.
     */
    void encodeByte(CreateSbpSessionRequest createSbpSessionRequest, int i, byte b);

    void encodeChar(CreateSbpSessionRequest createSbpSessionRequest, int i, char c);

    void encodeDouble(TypeDescriptor typeDescriptor, int i, double d);

    void encodeFloat(CreateSbpSessionRequest createSbpSessionRequest, int i, float f);

    StructEncoder encodeInlineElement(CreateSbpSessionRequest createSbpSessionRequest, int i);

    /**
     * The argument order differs here: index and value come first, and the descriptor comes last.
     */
    void encodeIntElement(int i, int i2, TypeDescriptor typeDescriptor);

    void encodeLong(TypeDescriptor typeDescriptor, int i, long j);

    void encodeNullableSerializableElement(TypeDescriptor typeDescriptor, int i, ByteReader byteReader, Object obj);

    void encodeSerializableElement(TypeDescriptor typeDescriptor, int i, ByteReader byteReader, Object obj);

    void encodeShort(CreateSbpSessionRequest createSbpSessionRequest, int i, short s);

    void encodeString(TypeDescriptor typeDescriptor, int i, String str);

    void endStructure(TypeDescriptor typeDescriptor);

    boolean shouldEncodeElementDefault(TypeDescriptor typeDescriptor, int i);
}
