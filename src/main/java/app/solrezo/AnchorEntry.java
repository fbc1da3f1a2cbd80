/*
 * FieldValue subtype carrying one immutable int height, set only at construction.
 */
package app.solrezo;

public final class AnchorEntry extends FieldValue {

    public final int height;

    public AnchorEntry(int height) {
        this.height = height;
    }
}
