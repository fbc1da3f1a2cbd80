/*
 * Common contract for values that can write themselves to a msgpack MessagePacker, render
 * themselves as JSON and report their ValueType. Their as-methods return a view of the value as
 * one specific kind.
 */
package value;

import java.io.IOException;

import org.msgpack.core.MessagePacker;

import org.msgpack.value.BinaryValue;
import org.msgpack.value.BooleanValue;
import org.msgpack.value.FloatValue;
import org.msgpack.value.MapValue;
import org.msgpack.value.StringValue;

public interface Value {
    void writeTo(MessagePacker packer) throws IOException;

    @Override
    boolean equals(Object o);

    BooleanValue asBoolean();

    ValueType getValueType();

    MapValue asMap();

    IntegerValue asInteger();

    StringValue asString();

    BinaryValue asBinary();

    ArrayValue asArray();

    String toJson();

    ExtensionValue asExtension();

    FloatValue asFloat();
}
