/*
 * Stateless ViewState subtype exposed through a single shared static instance.
 */
package app.solrezo;

public final class BookingFormFragment extends ViewState {
    public static final BookingFormFragment instance = new BookingFormFragment();
}
