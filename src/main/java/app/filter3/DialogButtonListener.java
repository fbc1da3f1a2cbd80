/*
 * Handles button clicks in TourDetailsFragment, with the type passed at construction choosing the
 * action. It can open tour confirmation with a delivery mode, show a promotion or miles dialog,
 * return the chosen tour and route to the caller, or dismiss the fragment's dialog. One instance
 * serves one button, so every click runs the same branch.
 */
package app.filter3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;

import app.booking.CommonUtils;
import app.dialogs.InfoDialog2;
import app.dialogs.PromotionDialog;
import app.messaging.DeliveryMode;

public final class DialogButtonListener implements View.OnClickListener {
    public final int type;
    public final TourDetailsFragment dialog;

    public DialogButtonListener(TourDetailsFragment tourDetailsFragment, int n) {
        this.type = n;
        this.dialog = tourDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        TourDetailsFragment tourDetails = this.dialog;
        switch (this.type) {
            // Types 0 to 6 have their own cases; any other value opens confirmation with
            // DeliveryMode.ALL.
            default: {
                TourDetailsFragment.openTourConfirmation(tourDetails, DeliveryMode.ALL);
                return;
            }
            case 6: {
                TourDetailsFragment.openTourConfirmation(tourDetails, DeliveryMode.REQUEST);
                return;
            }
            case 5: {
                TourDetailsFragment.openTourConfirmation(tourDetails, DeliveryMode.GUARANTEED);
                return;
            }
            case 4: 
            {
                // The promotion sheet is added through the activity's fragment manager, so without
                // an activity nothing is shown; container id 0 adds it without placing it in a
                // view container.
                if (tourDetails.getActivity() == null) return;
                DialogFragment promotionDialog = new PromotionDialog();
                FragmentManager fragmentManager = tourDetails.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(0, promotionDialog, "promotionBottomSheetDialog");
                promotionDialog.setCancelable(true);
                transaction.commitAllowingStateLoss();
                return;
            }
            case 3: 
            {
                DialogFragment milesDialog = InfoDialog2.newMilesInstance();
                // Unlike the promotion case, the miles dialog goes to this fragment's child
                // fragment manager.
                if (tourDetails.getChildFragmentManager() == null) return;
                FragmentManager childFragmentManager = tourDetails.getChildFragmentManager();
                FragmentTransaction transaction = CommonUtils.beginTransaction(childFragmentManager, childFragmentManager);
                transaction.add(0, milesDialog, "milesDialog");
                milesDialog.setCancelable(true);
                transaction.commitAllowingStateLoss();
                return;
            }
            case 2: {
                Intent intent = new Intent();
                // The selected route is sent as its index in tour.getRoutes(); indexOf gives -1
                // when the route is not in that list.
                intent.putExtra("TOUR", tourDetails.tour);
                intent.putExtra("SELECTED_ROUTE", tourDetails.tour.getRoutes().indexOf(tourDetails.route));
                // With no target fragment, the result goes to the activity as RESULT_OK (-1) and
                // the activity finishes. Otherwise the target receives request code 1 directly,
                // and the dialog tagged flightsDialog is dismissed along with this fragment's
                // dialog.
                if (tourDetails.getTargetFragment() == null) {
                    Activity activity = tourDetails.getActivity();
                    activity.setResult(-1, intent);
                    tourDetails.getActivity().finish();
                    return;
                } else {
                    tourDetails.getTargetFragment().onActivityResult(1, -1, intent);
                    Fragment fragment = tourDetails.getActivity().getSupportFragmentManager().findFragmentByTag("flightsDialog");
                    if (fragment != null) {
                        ((DialogFragment) fragment).dismiss();
                    }
                    tourDetails.dialog.dismiss();
                    return;
                }
            }
            case 1: {
                tourDetails.dialog.dismiss();
                return;
            }
            // Case 0 falls out of the switch to the dismiss below, which has the same effect as
            // case 1.
            case 0: 
        }
        tourDetails.dialog.dismiss();
    }
}
