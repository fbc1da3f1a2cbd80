/*
 * FieldValue subtype carrying a single immutable int duration value.
 */
package app.solrezo;

public final class CustomerContactsAction extends FieldValue {

    public final int duration;

    public CustomerContactsAction(int duration) {
        this.duration = duration;
    }
}
