package app.booking;

/**
 * An action handler that the checkout tourist form creates with itself and kind 0 and keeps for
 * its lifetime. The form reaches nothing through it.
 */
public final class FormAction {
    public final TouristFormPresenter owner;
    public final int kind;

    public FormAction(TouristFormPresenter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
