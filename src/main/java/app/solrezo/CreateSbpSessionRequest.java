/*
 * Stateless FieldValue subtype shared through the static field instance5.
 */
package app.solrezo;

public final class CreateSbpSessionRequest extends FieldValue {
    public static final CreateSbpSessionRequest instance5 = new CreateSbpSessionRequest();
}
