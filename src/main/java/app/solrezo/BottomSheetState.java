/*
 * FieldValue subtype carrying a single immutable int index from its constructor.
 */
package app.solrezo;

public final class BottomSheetState extends FieldValue {

    public final int index;

    public BottomSheetState(int index) {
        this.index = index;
    }
}
