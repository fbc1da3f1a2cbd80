/*
 * FieldValue subtype holding one immutable int position from its constructor.
 */
package app.solrezo;

public final class CreateSbpSessionResponseHandler extends FieldValue {

    public final int position;

    public CreateSbpSessionResponseHandler(int position) {
        this.position = position;
    }
}
