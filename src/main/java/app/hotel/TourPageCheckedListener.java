/*
 * Reacts to checked-state changes on the tour page, with type choosing the action. Type 0 keeps
 * the selected tour's favourite state in line with the server through signed posts. Every other
 * type re-evaluates the agreements when a box becomes checked.
 */
package app.hotel;

import android.widget.CompoundButton;

import app.advert.ApiUrls;
import app.parsing.RequestHelper;

public final class TourPageCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    public final TourPageFragment fragment;

    public TourPageCheckedListener(TourPageFragment tourPageFragment, int i) {
        this.type = i;
        this.fragment = tourPageFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TourPageFragment tourPageFragment = this.fragment;
        switch (this.type) {
            case 0:
                if (z) {
                    // A priority of 0 is read as not yet a favourite. Checking posts an add only
                    // for such a tour, and unchecking posts a remove only when priority is above
                    // 0, so a toggle that already matches sends nothing. selectedTour must be
                    // non-null here.
                    if (tourPageFragment.selectedTour.priority == 0) {
                        RequestHelper.startSignedPost(tourPageFragment.getActivity(), tourPageFragment, ApiUrls.ADD_FAVORITE_URL, tourPageFragment.getFavoriteParams(), true);
                    }
                } else if (tourPageFragment.selectedTour.priority > 0) {
                    RequestHelper.startSignedPost(tourPageFragment.getActivity(), tourPageFragment, ApiUrls.REMOVE_FAVORITE_URL, tourPageFragment.getFavoriteParams(), true);
                }
                return;
            case 1:
                if (z) {
                    // Unchecking calls nothing. The false first argument differs from the true
                    // passed by the book button in TourPageClickListener.
                    tourPageFragment.updateAgreements(false, tourPageFragment.absentMode);
                    return;
                }
                return;
            default:
                if (z) {
                    tourPageFragment.updateAgreements(false, tourPageFragment.absentMode);
                    return;
                }
                return;
        }
    }
}
