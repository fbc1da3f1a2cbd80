/*
 * Writing side that pairs with StructDecoder. Each encode*Value method writes one value,
 * encodeNull writes a null, and encodeSerializableValue hands an object to a KSerializer.
 * beginStructure and beginElement return a ValueEncoder for a composite's elements, with
 * beginElement also taking an int. encodeInline returns a further StructEncoder.
 */
package serialization.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.KSerializer;

import app.misc.CoreHelper;

public interface StructEncoder {
    ValueEncoder beginStructure(SerialDescriptor typeDescriptor);

    ValueEncoder beginElement(SerialDescriptor typeDescriptor, int i);

    CoreHelper getSerialDescriptor();

    StructEncoder encodeInline(SerialDescriptor typeDescriptor);

    void encodeLongValue(long j);

    void encodeNull();

    void encodeBooleanValue(boolean z);

    void encodeByteValue(byte b);

    void encodeCharValue(char c);

    void encodeDoubleValue(double d);

    void encodeEnumValue(SerialDescriptor typeDescriptor, int i);

    void encodeFloatValue(float f);

    void encodeIntValue(int i);

    void encodeSerializableValue(KSerializer byteReader, Object obj);

    void encodeShortValue(short s);

    void encodeStringValue(String str);
}
