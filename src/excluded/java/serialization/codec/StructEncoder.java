package serialization.codec;

import app.schema.TypeDescriptor;

import app.dispatch7.ByteReader;

import app.misc.CoreHelper;

/**
 * Writes single values. beginStructure and beginElement both return a ValueEncoder for writing the
 * elements of a nested structure.
 */
public interface StructEncoder {
    ValueEncoder beginStructure(TypeDescriptor typeDescriptor);

    ValueEncoder beginElement(TypeDescriptor typeDescriptor, int i);

    CoreHelper getSerialDescriptor();

    StructEncoder encodeInline(TypeDescriptor typeDescriptor);

    void encodeLongValue(long j);

    void encodeNull();

    void encodeBooleanValue(boolean z);

    void encodeByteValue(byte b);

    void encodeCharValue(char c);

    void encodeDoubleValue(double d);

    void encodeEnumValue(TypeDescriptor typeDescriptor, int i);

    void encodeFloatValue(float f);

    void encodeIntValue(int i);

    void encodeSerializableValue(ByteReader byteReader, Object obj);

    void encodeShortValue(short s);

    void encodeStringValue(String str);
}
