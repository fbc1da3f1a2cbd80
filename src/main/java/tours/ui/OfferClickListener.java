/*
 * Click handler shared by the offer buttons of the tour list, where the action given at
 * construction picks the behaviour. Actions 0 and 1 set the adapter's delivery mode to REQUEST and
 * ALL. Action 2 shows a miles info dialog, action 3 opens a fixed URL through UIManager, action 4
 * shows a PromotionDialog, and any other value adds a HotelInfoFragment marked as a hotel. Each
 * screen is added with container id 0 to a support fragment manager reached through host.context,
 * and each has its own tag.
 */
package tours.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.booking.CommonUtils;
import app.bridge.BaseFragment;
import app.dialogs.HotelInfoFragment;
import app.dialogs.InfoDialog2;
import app.dialogs.PromotionDialog;
import app.messaging.DeliveryMode;

import ru.zalrorio.app.managers.UIManager;

public final class OfferClickListener implements View.OnClickListener {
    public final TourListAdapter host;
    public final int action;

    public OfferClickListener(TourListAdapter host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                TourListAdapter.setDeliveryMode(host, DeliveryMode.REQUEST);
                break;
            }
            case 1: {
                TourListAdapter.setDeliveryMode(host, DeliveryMode.ALL);
                break;
            }
            case 2: {
                final TourListAdapter adapter = this.host;
                DialogFragment dialog = InfoDialog2.newMilesInstance();
                FragmentActivity activity = adapter.context;
                // The miles dialog is shown only when both the context and its fragment manager
                // are present; otherwise the tap does nothing.
                if (activity != null) {
                    if (activity.getSupportFragmentManager() != null) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
                        // Container id 0 attaches the DialogFragment with no parent view, so it
                        // appears as its own dialog window.
                        transaction.add(0, dialog, "milesDialog");
                        dialog.setCancelable(true);
                        // commitAllowingStateLoss lets the commit proceed after state has been
                        // saved instead of throwing, but the added dialog may then be lost when
                        // the state is restored.
                        transaction.commitAllowingStateLoss();
                    }
                }
                break;
            }
            case 3: {
                UIManager.openUrl(this.host.context, "https://offers.example/freecancellation");
                break;
            }
            case 4: {
                DialogFragment dialog = new PromotionDialog();
                FragmentManager fragmentManager = this.host.context.getSupportFragmentManager();
                FragmentTransaction ft = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
                ft.add(0, dialog, "promotionBottomSheetDialog");
                dialog.setCancelable(true);
                ft.commitAllowingStateLoss();
                break;
            }
            default: {
                // This branch casts host.context to BaseFragment, so it needs the context to be
                // one.
                FragmentManager f = ((BaseFragment) host.context).getSupportFragmentManager();
                FragmentTransaction ft = CommonUtils.beginTransaction(f, f);
                HotelInfoFragment fragment = new HotelInfoFragment();
                Bundle args = new Bundle();
                // IS_HOTEL set to true is the only argument the info fragment receives.
                args.putBoolean("IS_HOTEL", true);
                fragment.setArguments(args);
                ft.add(0, fragment, "best_price_dialog");
                ft.commitAllowingStateLoss();
            }
        }
    }
}
