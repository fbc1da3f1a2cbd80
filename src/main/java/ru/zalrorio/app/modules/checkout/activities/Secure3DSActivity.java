/*
 * Hosts a PaymentWebFragment under a custom toolbar titled from the checkout_tour_to_cart string
 * resource, and colors the status bar dark blue. Unlike the other checkout hosts it does not
 * override onBackPressed. Its visible toolbar button is the back button, which goes to
 * Secure3DSClickListener code 0.
 */
package ru.zalrorio.app.modules.checkout.activities;

import app.bridge.BaseActivity;

import app.booking.CommonUtils;

import app.checkout2.PaymentWebFragment;

import ui.clicks.Secure3DSClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class Secure3DSActivity extends BaseActivity {

        public PaymentWebFragment contentFragment;
        public TextView titleView;
        public View toolbarView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        UIManager.applyActivityTheme(this);

        // A new fragment is created each time and committed synchronously before the toolbar is
        // set up.
        contentFragment = new PaymentWebFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
        // add the fragment to the container
        transaction.add(R.id.activity_fragment_id, contentFragment, null);
        transaction.commitNow();

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        toolbarView = inflater.inflate(R.layout.booking_toolbar, null);
        toolbarView.findViewById(R.id.toolbar_back_id).setVisibility(View.VISIBLE);
        toolbarView.findViewById(R.id.toolbar_back_id).setOnClickListener(new Secure3DSClickListener(this, 0));
        // The filter button stays hidden, though it is still given listener code 1.
        toolbarView.findViewById(R.id.toolbar_filter_button).setVisibility(View.GONE);
        toolbarView.findViewById(R.id.toolbar_filter_button).setOnClickListener(new Secure3DSClickListener(this, 1));
        titleView = toolbarView.findViewById(R.id.toolbar_title_view);

        titleView.setText(getString(R.string.checkout_tour_to_cart));
        titleView.setTypeface(UIManager.typeface);


        // After this call the inflated view sits inside the action bar's Toolbar, which the next
        // lines resize.
        getSupportActionBar().setCustomView(toolbarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        Toolbar parent = ((Toolbar) toolbarView.getParent());
        // The height is 60 dp in pixels (for example, 180 px at density 3.0), and the zero insets
        // let the custom view fill the bar.
        parent.getLayoutParams().height = (int) (60 * getResources().getDisplayMetrics().density);
        parent.setContentInsetsAbsolute(0, 0);

        // Both flag changes are required before setStatusBarColor has any visible effect.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.dark_blue));
    }
}
