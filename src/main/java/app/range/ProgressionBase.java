/*
 * Empty base class; neither constructor does anything, and the int argument is ignored.
 */
package app.range;

public class ProgressionBase {
    public ProgressionBase() {
    }

    public ProgressionBase(int i) {
    }
}
