/*
 * Writes the elements of one composite obtained from StructEncoder, with each call naming the
 * descriptor and the element index it fills. The two serializable-element methods pass a nested
 * value to a KSerializer, and endStructure closes the composite. The byte, char, float, short and
 * inline-element writers take a CreateSbpSessionRequest where the rest take a SerialDescriptor.
 */
package serialization.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;

import sbp.CreateSbpSessionRequest;

import kotlinx.serialization.KSerializer;

public interface ValueEncoder {
    void encodeBoolean(SerialDescriptor typeDescriptor, int i, boolean z);

    void encodeByte(CreateSbpSessionRequest createSbpSessionRequest, int i, byte b);

    void encodeChar(CreateSbpSessionRequest createSbpSessionRequest, int i, char c);

    void encodeDouble(SerialDescriptor typeDescriptor, int i, double d);

    void encodeFloat(CreateSbpSessionRequest createSbpSessionRequest, int i, float f);

    StructEncoder encodeInlineElement(CreateSbpSessionRequest createSbpSessionRequest, int i);

    /**
     * Takes its two ints before the descriptor, unlike the other element writers, which put the
     * descriptor first.
     */
    void encodeIntElement(int i, int i2, SerialDescriptor typeDescriptor);

    void encodeLong(SerialDescriptor typeDescriptor, int i, long j);

    void encodeNullableSerializableElement(SerialDescriptor typeDescriptor, int i, KSerializer byteReader, Object obj);

    void encodeSerializableElement(SerialDescriptor typeDescriptor, int i, KSerializer byteReader, Object obj);

    void encodeShort(CreateSbpSessionRequest createSbpSessionRequest, int i, short s);

    void encodeString(SerialDescriptor typeDescriptor, int i, String str);

    void endStructure(SerialDescriptor typeDescriptor);

    boolean shouldEncodeElementDefault(SerialDescriptor typeDescriptor, int i);
}
