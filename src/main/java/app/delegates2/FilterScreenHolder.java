package app.delegates2;

/**
 * The filters screen (a TourFiltersFragment) that the flight filter dialog hands its edited criteria to on apply:
 * what DelegatingCallback's kind 29 held in its payload.
 */
public final class FilterScreenHolder {
    public final Object payload;

    public FilterScreenHolder(Object payload) {
        this.payload = payload;
    }
}
