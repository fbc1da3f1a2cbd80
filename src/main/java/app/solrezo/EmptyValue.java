/*
 * Stateless FieldValue subtype shared through the static field instance4.
 */
package app.solrezo;

public final class EmptyValue extends FieldValue {
    public static final EmptyValue instance4 = new EmptyValue();
}
