/*
 * Marker combining Value and TypedValue, returned by Value.asExtension; declares nothing.
 */
package value;

public interface ExtensionValue extends Value, TypedValue{
}
