/*
 * Stateless FieldValue subtype shared through the static field instance3.
 */
package app.solrezo;

public final class ShowBottomSheetAction extends FieldValue {
    public static final ShowBottomSheetAction instance3 = new ShowBottomSheetAction();
}
