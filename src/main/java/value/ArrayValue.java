/*
 * Marker combining Value and TypedValue, returned by Value.asArray; declares nothing.
 */
package value;

public interface ArrayValue extends Value, TypedValue{
}
