/*
 * Scroll listener on HotelFragment that decides when the review area counts as shown, using the
 * filter menu item's position on screen. It then sends one AppMetrica event with the fragment's
 * analytics parameters.
 */
package app.hotel;

import android.view.View;

import io.appmetrica.analytics.AppMetrica;

import ru.zalrorio.app.R;

/**
 * Один раз отправляет событие показа отзывов, когда отмеченный блок попадает в видимую область при прокрутке.
 */
public final class ReviewShowListener implements View.OnScrollChangeListener {

    public final HotelFragment fragment;

    public ReviewShowListener(HotelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View scrollView, int x, int y, int oldX, int oldY) {
        HotelFragment f = fragment;
        // Stops when the fragment is detached, since its resources and rootView are needed below.
        if (f.getActivity() == null || !f.isAdded()) return;
        int filterY;
        final int[] location = new int[2];
        f.rootView.findViewById(R.id.menu_item_filter).getLocationOnScreen(location);
        filterY = location[1];
        // The border is the filter item's top on screen plus 120 dp. At density 2.0 and filterY
        // 800 it is 1040 px, which passes once scrollView is at least 1040 px tall.
        int displayBorder = (int) (filterY + (120.0F * f.getResources().getDisplayMetrics().density));
        if (!f.isCalendarLoading && displayBorder <= f.scrollView.getHeight()) {
            // isCalendarLoading is set before the tourFilter check, so only the first crossing
            // counts, even if no event is sent then.
            f.isCalendarLoading = true;
            if (f.tourFilter != null) {
                // реализация автоматического вызова метрики
                String testReport = "ExampleTravel";
                if (f.tourFilter.hotel != null) {
                    // "zalrorio", or a null hotel, keeps the ExampleTravel suffix. Any unlisted
                    // region sends the bare HotelReviewShow event.
                    switch (f.tourFilter.hotel.region) {
                        case "tophotels":
                            testReport = "TopHotels";
                            break;
                        case "tripadvisor":
                            testReport = "TripAdvisor";
                            break;
                        case "zalrorio":
                            break;
                        default:
                            testReport = "";
                            break;
                    }
                }

                AppMetrica.reportEvent("HotelReviewShow".concat(testReport), f.analyticsParams());
            }
        }
    }
}
