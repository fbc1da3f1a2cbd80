/*
 * Shows an order's details in a full-screen window by attaching a SolreZoFragment. The back button
 * is routed through that fragment's overlay, so a shown overlay is dismissed before the screen
 * itself is left.
 */
package ru.zalrorio.app.screens.orders.detail;

import app.bridge.BaseFragment;

import app.dialogs2.SolreZoFragment;

import app.booking.CommonUtils;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class OrderDetailActivity extends BaseFragment
{
    public SolreZoFragment fragment;

    @Override
    public final void onBackPressed()
    {
        // Hide the shown view first, otherwise close the screen
        SolreZoFragment fregment = this.fragment;
        // A back press while the overlay is visible only hides it and returns, so leaving takes a
        // second press. super.onBackPressed is never called.
        if (fregment.overlayView.getVisibility() == 0)
        {
            fregment.overlayView.setVisibility(8);
            return;
        }
        // Otherwise finish() is called on the result of the fragment's z().
        fregment.z().finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Full screen without a title bar
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_content);
        UIManager.setupActivity(this);

        this.fragment = new SolreZoFragment();

        FragmentManager localFragmentManager = getSupportFragmentManager();
        FragmentTransaction localFragmentTransaction = CommonUtils.beginTransaction(localFragmentManager, localFragmentManager);
        localFragmentTransaction.add(R.id.fragment_container, this.fragment, null);
        localFragmentTransaction.commitNow();
    }

    @Override
    public final void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
    {
        // The length check stops an empty result array, which Android delivers when a request is
        // interrupted, from raising an index exception.
        if (paramArrayOfInt.length > 0)
        {
            int i = paramArrayOfInt[0];
        }
    }
}
