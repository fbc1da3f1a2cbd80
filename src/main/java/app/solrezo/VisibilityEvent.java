/*
 * FieldValue subtype pairing an int position with a smooth flag; the constructor takes position
 * first, then smooth.
 */
package app.solrezo;

public final class VisibilityEvent extends FieldValue {

    public final boolean smooth;

    public final int position;

    public VisibilityEvent(int position, boolean smooth) {
        this.position = position; this.smooth = smooth;
    }
}
