/*
 * FieldValue subtype holding one immutable int duration from its constructor.
 */
package app.solrezo;

public final class OpenBlockAction extends FieldValue {

    public final int duration;

    public OpenBlockAction(int duration) {
        this.duration = duration;
    }
}
