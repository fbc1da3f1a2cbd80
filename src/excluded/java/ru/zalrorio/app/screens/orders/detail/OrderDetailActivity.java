package ru.zalrorio.app.screens.orders.detail;

import base.BaseFragmentActivity;

import app.dialogs2.SolreZoFragment;

import app.booking.CommonUtils;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class OrderDetailActivity extends BaseFragmentActivity
{
    public SolreZoFragment fragment;

    @Override
    public final void onBackPressed()
    {
        // Hide the shown view first, otherwise close the screen
        SolreZoFragment fregment = this.fragment;
        // 0 is View.VISIBLE; an INVISIBLE overlay counts as hidden, so back then closes the
        // screen.
        if (fregment.overlayView.getVisibility() == 0)
        {
            // GONE (8), so the next back press reaches the finish branch instead.
            fregment.overlayView.setVisibility(8);
            return;
        }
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
        a_2 localFragmentTransaction = CommonUtils.beginTransaction(localFragmentManager, localFragmentManager);
        localFragmentTransaction.d(R.id.fragment_container, this.fragment, null, 1);
        localFragmentTransaction.j();
    }

    @Override
    public final void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
    {
        if (paramArrayOfInt.length > 0)
        {
            int i = paramArrayOfInt[0];
        }
    }
}
