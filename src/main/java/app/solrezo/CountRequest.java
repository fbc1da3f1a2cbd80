/*
 * FieldValue subtype holding one int height, fixed at construction.
 */
package app.solrezo;

public final class CountRequest extends FieldValue {

    public final int height;

    public CountRequest(int height) {
        this.height = height;
    }
}
