/*
 * FieldValue subtype holding one immutable int index, set at construction.
 */
package app.solrezo;

public final class IndexedFieldValue extends FieldValue {

    public final int index;

    public IndexedFieldValue(int index) {
        this.index = index;
    }
}
