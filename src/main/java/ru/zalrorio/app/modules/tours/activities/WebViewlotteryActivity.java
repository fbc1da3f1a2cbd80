/*
 * Shows a WebViewFragment for a tour draw. The toolbar is built the same way as in
 * WebViewActivity, but it has the fixed title "Розыгрыш тура", and its close button is wired to
 * ClickDispatcher 17. Back presses go to the fragment's goBackOrFinish rather than closing the
 * activity directly.
 */
package ru.zalrorio.app.modules.tours.activities;

import bridge.BaseToolbarActivity;

import app.booking.CommonUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.click.ClickDispatcher;

import app.hotel.WebViewFragment;

import ru.zalrorio.app.managers.UIManager;

public class WebViewlotteryActivity extends BaseToolbarActivity {

    public WebViewFragment webFragment;
    public View toolbarView;

    public TextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558434);

        UIManager.prepareActivity(this);
        webFragment = new WebViewFragment();

        FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction transaction = CommonUtils.beginTransaction(mgr, mgr);
        transaction.add(2131362083, webFragment, null);
        transaction.commitNow();

        /* Creation toolbar */
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Inflated without a root, so the action bar's layout params take effect once it is set as
        // the custom view.
        toolbarView = LayoutInflater.from(this).inflate(2131558431, null);
        toolbarView.findViewById(2131361939).setVisibility(View.VISIBLE);
        toolbarView.findViewById(2131361939)
                .setOnClickListener(new ClickDispatcher(17, this));

        this.titleView = this.toolbarView.findViewById(2131364209);
        this.titleView.setText("Розыгрыш тура");
        this.titleView.setTypeface(UIManager.mainTypeface);


        getSupportActionBar().setCustomView(toolbarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        /* Toolbar height of 60dp and no content insets */
        Toolbar parent = (Toolbar) toolbarView.getParent();
        // 60dp converted to pixels and truncated; for example, density 3.0 gives 180 px and
        // density 1.5 gives 90 px.
        parent.getLayoutParams().height = (int) (60
                * getResources().getDisplayMetrics().density);
        parent.setContentInsetsAbsolute(0, 0);


        Window window = getWindow();
        // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, which is why both flags come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(2131100512));

    }

    @Override
    public final void onBackPressed() {
        // When the fragment exists, it handles the back press entirely and super.onBackPressed()
        // is never called. finish() is reached only when no fragment was created.
        if (this.webFragment != null) {
            this.webFragment.goBackOrFinish();
            return;
        }
        this.finish();
    }

}
