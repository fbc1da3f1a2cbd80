package tours.ui;

import app.dialogs.PromotionDialog;

import app.dialogs.InfoDialog2;

import app.messaging.DeliveryMode;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.t_2;
import androidx.fragment.app.a_2;

import app.booking.CommonUtils;

/**
 * One listener type serves several buttons. Action 0 opens the miles dialog, 1 opens the promotion
 * sheet, and 2 and 3 confirm with GUARANTEED or REQUEST.
 */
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
                tourRouteAdapter.getClass();
                t_2 infoDialog2NewMilesInstance = InfoDialog2.newMilesInstance();
                FragmentActivity fragmentActivity = tourRouteAdapter.activity;
                // With no activity on the adapter the click does nothing, since there is no
                // fragment manager to show the dialog with.
                if (fragmentActivity != null) {
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    a_2 transaction = CommonUtils.newTransaction(fragmentManager, fragmentManager);
                    transaction.d(0, infoDialog2NewMilesInstance, "milesDialog", 1);
                    infoDialog2NewMilesInstance.E(true);
                    transaction.k(true, true);
                }
                break;
            case 1:
                FragmentActivity promotionActivity = this.adapter.activity;
                if (promotionActivity != null) {
                    t_2 promotionDialog = new PromotionDialog();
                    FragmentManager promotionManager = promotionActivity.getSupportFragmentManager();
                    a_2 promotionTransaction = CommonUtils.newTransaction(promotionManager, promotionManager);
                    promotionTransaction.d(0, promotionDialog, "promotionBottomSheetDialog", 1);
                    promotionDialog.E(true);
                    promotionTransaction.k(true, true);
                }
                break;
            case 2:
                TourRouteAdapter.showConfirmationDialog(this.adapter, DeliveryMode.GUARANTEED);
                break;
            case 3:
                TourRouteAdapter.showConfirmationDialog(this.adapter, DeliveryMode.REQUEST);
                break;
            // Any action other than 0 to 3 lands here and confirms with ALL.
            default:
                TourRouteAdapter.showConfirmationDialog(this.adapter, DeliveryMode.ALL);
                break;
        }
    }
}
