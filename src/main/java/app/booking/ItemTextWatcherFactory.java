package app.booking;

/**
 * A handler that the checkout tourist form creates with itself and kind 0 and keeps for its
 * lifetime. The form reaches nothing through it.
 */
public final class ItemTextWatcherFactory {
    public final TouristFormPresenter owner;
    public final int kind;

    public ItemTextWatcherFactory(TouristFormPresenter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
