/*
 * Click listener for a TourRouteAdapter, with its behaviour fixed by the action code given at
 * construction. Codes 0 and 1 show, on the adapter's activity, either the cancelable dialog from
 * InfoDialog2.newMilesInstance or a PromotionDialog. Codes 2, 3 and any other value open the
 * adapter's confirmation dialog with delivery mode GUARANTEED, REQUEST or ALL.
 */
package tours.ui;

import app.dialogs.PromotionDialog;

import app.dialogs.InfoDialog2;

import app.messaging.DeliveryMode;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.booking.CommonUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final TourRouteAdapter adapter;

    public ActionClickListener(TourRouteAdapter tourRouteAdapter, int i) {
        this.action = i;
        this.adapter = tourRouteAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TourRouteAdapter tourRouteAdapter = this.adapter;
                // getClass() serves only to throw NullPointerException on a null adapter before
                // any dialog is built.
                tourRouteAdapter.getClass();
                DialogFragment infoDialog2NewMilesInstance = InfoDialog2.newMilesInstance();
                FragmentActivity fragmentActivity = tourRouteAdapter.activity;
                // With no activity the click does nothing, and the dialog built above is
                // discarded.
                if (fragmentActivity != null) {
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
                    // Container id 0 places the fragment in no layout container; as a
                    // DialogFragment it shows in its own window, under the tag milesDialog.
                    transaction.add(0, infoDialog2NewMilesInstance, "milesDialog");
                    infoDialog2NewMilesInstance.setCancelable(true);
                    // commitAllowingStateLoss lets the click work even after the activity has
                    // saved its state, though the dialog may then be missing after a restore.
                    transaction.commitAllowingStateLoss();
                }
                break;
            case 1:
                FragmentActivity promotionActivity = this.adapter.activity;
                if (promotionActivity != null) {
                    DialogFragment promotionDialog = new PromotionDialog();
                    FragmentManager promotionManager = promotionActivity.getSupportFragmentManager();
                    FragmentTransaction promotionTransaction = CommonUtils.beginTransaction(promotionManager, promotionManager);
                    promotionTransaction.add(0, promotionDialog, "promotionBottomSheetDialog");
                    promotionDialog.setCancelable(true);
                    promotionTransaction.commitAllowingStateLoss();
                }
                break;
            case 2:
                TourRouteAdapter.showConfirmationDialog(this.adapter, DeliveryMode.GUARANTEED);
                break;
            case 3:
                TourRouteAdapter.showConfirmationDialog(this.adapter, DeliveryMode.REQUEST);
                break;
            // Every code other than 0 to 3 lands here and uses ALL.
            default:
                TourRouteAdapter.showConfirmationDialog(this.adapter, DeliveryMode.ALL);
                break;
        }
    }
}
