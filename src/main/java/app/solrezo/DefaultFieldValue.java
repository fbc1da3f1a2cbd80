/*
 * Stateless FieldValue subtype available through the static field instance6.
 */
package app.solrezo;

public final class DefaultFieldValue extends FieldValue {
    public static final DefaultFieldValue instance6 = new DefaultFieldValue();
}
