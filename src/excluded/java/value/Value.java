package value;

import java.io.IOException;

import org.msgpack.core.MessagePacker;

import variants.BinaryVariant;
import variants.BooleanVariant;
import variants.FloatVariant;
import variants.MapVariant;
import variants.StringVariant;

/**
 * Common view of a decoded MessagePack value; writeTo serializes it back through the given packer.
 */
public interface Value {
    void writeTo(MessagePacker packer) throws IOException;

    @Override
    boolean equals(Object o);

    BooleanVariant asBoolean();

    ValueType getValueType();

    MapVariant asMap();

    IntegerValue asInteger();

    StringVariant asString();

    BinaryVariant asBinary();

    ArrayValue asArray();

    String toJson();

    ExtensionValue asExtension();

    FloatVariant asFloat();
}
