/*
 * Stateless FieldValue subtype with a shared instance in the static field instance2.
 */
package app.solrezo;

public final class AnnotatedStringSpans extends FieldValue {
    public static final AnnotatedStringSpans instance2 = new AnnotatedStringSpans();
}
