/*
 * Shows a WebViewFragment under a custom toolbar. onCreate first adds the fragment synchronously.
 * It then hides the default action bar home and title, inflates the toolbar view, shows its close
 * button and wires it to ClickDispatcher 16. The toolbar is fixed at 60dp and the status bar
 * colour is set. Finally, the title is taken from the ACTIVITY_TITLE extra.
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

public class WebViewActivity extends BaseToolbarActivity {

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
        // Inflating with a null root ignores the layout's own root layout params; the action bar
        // applies its own when the view is set as custom view.
        toolbarView = LayoutInflater.from(this).inflate(2131558431, null);
        toolbarView.findViewById(2131361939).setVisibility(View.VISIBLE);
        toolbarView.findViewById(2131361939)
                .setOnClickListener(new ClickDispatcher(16, this));

        this.titleView = this.toolbarView.findViewById(2131364209);
        // This text is replaced at the end of onCreate by the ACTIVITY_TITLE extra.
        this.titleView.setText("Paylate11111");
        this.titleView.setTypeface(UIManager.mainTypeface);


        getSupportActionBar().setCustomView(toolbarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        /* Toolbar height of 60dp and no content insets */
        Toolbar parent = (Toolbar) toolbarView.getParent();
        // dp to pixels, truncated: at density 2.0 this is 120 px, at 2.625 it is 157.5, stored as
        // 157.
        parent.getLayoutParams().height = (int) (60
                * getResources().getDisplayMetrics().density);
        parent.setContentInsetsAbsolute(0, 0);


        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(2131100512));

        // A missing ACTIVITY_TITLE key gives null and an empty title, while an intent with no
        // extras throws here.
        this.titleView.setText(this.getIntent().getExtras().getString("ACTIVITY_TITLE"));

    }

}
