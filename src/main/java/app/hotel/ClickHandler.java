/*
 * Single click listener for HotelReviewsFragment whose behaviour is set by an integer action fixed
 * at construction. Depending on the action, a click switches the review tab, loads further
 * reviews, or opens the full reviews screen for a chosen source. For those last three actions, an
 * AppMetrica event is reported first.
 */
package app.hotel;

import android.view.View;

import io.appmetrica.analytics.AppMetrica;

public final class ClickHandler implements View.OnClickListener {

    public final int action;
    public final HotelReviewsFragment owner;

    public ClickHandler(HotelReviewsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Several codes share a target: 0, 3 and 6 show the top-hotels tab; 1 and 5 show the
        // TripAdvisor tab; 4, 7 and any unlisted code show the own-reviews tab.
        switch (action) {
            case 0:
                owner.showTopHotelsTab();
                break;
            case 1:
                owner.showTripAdvisorTab();
                break;
            case 2:
                // This event is reported only when the fragment was not opened from hotel search.
                // The "more" button is hidden before the next reviews load.
                if (!owner.fromHotelSearch) {
                    AppMetrica.reportEvent("ReviewShowTenMore", owner.buildEventParams());
                }
                owner.moreReviewsButton.setVisibility(View.GONE);
                owner.loadTripAdvisorReviews();
                break;
            case 3:
                owner.showTopHotelsTab();
                break;
            case 4:
                owner.showOwnReviewsTab();
                break;
            case 5:
                owner.showTripAdvisorTab();
                break;
            case 6:
                owner.showTopHotelsTab();
                break;
            case 7:
                owner.showOwnReviewsTab();
                break;
            case 8:
                // Codes 8, 9 and 10 differ only in the reviewSource string and the event name. The
                // source is written onto the hotel before openReviewsActivity is called with the
                // owner.
                owner.hotel.reviewSource = "zalrorio";
                AppMetrica.reportEvent("HotelReviewShowMoreZalrorio", owner.buildEventParams());
                HotelReviewsFragment.openReviewsActivity(owner);
                break;
            case 9:
                owner.hotel.reviewSource = "tophotels";
                AppMetrica.reportEvent("HotelReviewShowMoreTopHotels", owner.buildEventParams());
                HotelReviewsFragment.openReviewsActivity(owner);
                break;
            case 10:
                owner.hotel.reviewSource = "tripadvisor";
                AppMetrica.reportEvent("HotelReviewShowMoreTripAdvisor", owner.buildEventParams());
                HotelReviewsFragment.openReviewsActivity(owner);
                break;
            default:
                owner.showOwnReviewsTab();
                break;
        }
    }
}
