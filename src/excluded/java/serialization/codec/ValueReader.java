/*
 * Reads the elements of one composite obtained from StructDecoder.beginStructure, with each call
 * naming the descriptor and an element index, and endStructure closes it.
 * decodeNullableSerializable and decodeSerializableElement pass a KSerializer and an extra Object
 * to read a nested value. The byte, char, short, float and inline-element readers take a
 * CreateSbpSessionRequest where the others take a SerialDescriptor.
 */
package serialization.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;

import sbp.CreateSbpSessionRequest;

import kotlinx.serialization.KSerializer;

import app.misc.CoreHelper;

public interface ValueReader {
    CoreHelper getSerialDescriptor();

    boolean decodeBoolean(SerialDescriptor typeDescriptor, int i);

    byte decodeByte(CreateSbpSessionRequest createSbpSessionRequest, int i);

    char decodeChar(CreateSbpSessionRequest createSbpSessionRequest, int i);

    double decodeDouble(SerialDescriptor typeDescriptor, int i);

    int decodeInt(SerialDescriptor typeDescriptor, int i);

    StructDecoder decodeInlineElement(CreateSbpSessionRequest createSbpSessionRequest, int i);

    long decodeLong(SerialDescriptor typeDescriptor, int i);

    Object decodeNullableSerializable(SerialDescriptor typeDescriptor, int i, KSerializer byteReader, Object obj);

    Object decodeSerializableElement(SerialDescriptor typeDescriptor, int i, KSerializer byteReader, Object obj);

    short decodeShort(CreateSbpSessionRequest createSbpSessionRequest, int i);

    /**
     * Takes only a descriptor, with no element index.
     */
    int decodeSize(SerialDescriptor typeDescriptor);

    String decodeString(SerialDescriptor typeDescriptor, int i);

    void endStructure(SerialDescriptor typeDescriptor);

    float readFloat(CreateSbpSessionRequest createSbpSessionRequest, int i);
}
