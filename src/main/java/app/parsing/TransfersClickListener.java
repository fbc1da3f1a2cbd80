package app.parsing;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.booking.CommonUtils;
import app.dialogs.TransferLegsDialog;
import ru.zalrorio.app.managers.UIManager;

/**
 * Opens a TransferLegsDialog when clicked, handing it the transfer list, the back flag and the
 * route time. These values are captured at construction and passed as Bundle arguments under the
 * keys TRANSFERS, IS_BACK and ROUTE_TIME. The fragment reads them back under those keys. The click
 * does nothing if the activity or its support FragmentManager is null.
 */
public final class TransfersClickListener implements View.OnClickListener {

    public final FragmentActivity activity;
    /**
     * This is a raw list. putParcelableArrayList requires its elements to be Parcelable.
     */
    public final ArrayList transfers;
    public final boolean backFlag;
    public final int routeTime;

    public TransfersClickListener(FragmentActivity activity, ArrayList transfers, boolean back, int routeTime) {
        this.activity = activity;
        this.transfers = transfers;
        backFlag = back;
        this.routeTime = routeTime;
    }

    @Override
    public final void onClick(View view) {
        Typeface typeface = UIManager.defaultTypeface;
        if (this.activity != null && this.activity.getSupportFragmentManager() != null) {
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
            Fragment fragment = new TransferLegsDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("TRANSFERS", this.transfers);
            bundle.putBoolean("IS_BACK", this.backFlag);
            bundle.putInt("ROUTE_TIME", this.routeTime);
            fragment.setArguments(bundle);
            // Container id 0 means the fragment is not placed in any layout container, and the
            // empty string becomes its tag.
            transaction.add(0, fragment, "");
            // commitAllowingStateLoss avoids an exception when the click arrives after the
            // activity has saved its state. In that case the added dialog may be lost if the
            // activity is later restored.
            transaction.commitAllowingStateLoss();
        }
    }
}
