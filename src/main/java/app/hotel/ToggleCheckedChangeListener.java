/*
 * Reacts to checked changes on toggles of a RailwayTourFragment, with the behaviour picked by the
 * mode given at construction. Mode 0 sends a signed priority on or off request built from the
 * fragment's flight specification; any other mode refreshes the agreement state when the toggle
 * becomes checked.
 */
package app.hotel;

import android.widget.CompoundButton;

import app.advert.ApiUrls;
import app.parsing.RequestHelper;

public final class ToggleCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final RailwayTourFragment fragment;

    /**
     * Mode 1 and every other non-zero value behave the same.
     */
    public final int mode;

    public ToggleCheckedChangeListener(RailwayTourFragment fragment,
                                       int mode){
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        switch (this.mode){
            case 0:{
                // The request is sent only when it changes something: on only while the selected
                // tour's priority is 0, off only while it is above 0, so a toggle already matching
                // the tour sends nothing.
                if (isChecked) {
                    if (this.fragment.selectedTour.priority == 0) {
                        RequestHelper.startSignedPost(
                                this.fragment.getActivity(), this.fragment,
                                ApiUrls.PRIORITY_ON_URL, this.fragment.buildFlightSpecificationBody(), true);
                    }
                } else {
                    if (this.fragment.selectedTour.priority > 0) {
                        RequestHelper.startSignedPost(
                                this.fragment.getActivity(), this.fragment,
                                ApiUrls.PRIORITY_OFF_URL, this.fragment.buildFlightSpecificationBody(), true);
                    }
                }
                break;
            }
            case 1:{
                // Unchecking does nothing in this mode; only the checked state calls
                // updateAgreements.
                if (isChecked) this.fragment.updateAgreements(false, this.fragment.agreedWithPolicy);
                break;
            }
            default:{
                if (isChecked) {
                    this.fragment.updateAgreements(false, this.fragment.agreedWithPolicy);
                }
                break;
            }
        }
    }
}
