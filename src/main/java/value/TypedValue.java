/*
 * Marker subinterface of Value with no members of its own.
 */
package value;

public interface TypedValue extends Value {
}
