/*
 * Hosts a CardPaymentFragment titled "Тревел-консьерж" under a custom toolbar whose back and
 * filter buttons go to PayementConciergeClickListener, with codes 0 and 1. Back press asks for
 * confirmation through showExitDialog instead of leaving. The status bar is colored dark blue
 * after the toolbar is in place.
 */
package ru.zalrorio.app.modules.checkout.activities;

import app.bridge.BaseActivity;

import app.booking.CommonUtils;

import app.checkout2.CardPaymentFragment;

import app.parsing.CancelDialogListener;

import dialogs.ExitDialogListener;

import ui.clicks.PayementConciergeClickListener;

import android.app.AlertDialog;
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

public class PayementConciergeActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    public CardPaymentFragment contentFragment;
    public TextView titleView;
    public View toolbarView;

    /**
     * The dialog cannot be canceled by touching outside or pressing back, so the only ways out are
     * "Нет", which goes to CancelDialogListener with code 8, and "Да", which goes to
     * ExitDialogListener with code 3 and this activity.
     */
    public final void showExitDialog() {

        AlertDialog.Builder alert_box_builder = new AlertDialog.Builder(this);

        alert_box_builder.setTitle("Выход").setMessage("Вы уверены, что хотите выйти?").setCancelable(false)

                .setNegativeButton("Нет", new CancelDialogListener(8)).

                setPositiveButton("Да", new ExitDialogListener(3, this));

        AlertDialog alertDialog = alert_box_builder.create();
        alertDialog.show();

    }

    @Override
    public final void onBackPressed() {
        // Back never finishes directly and always shows the exit confirmation.
        showExitDialog();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        UIManager.applyActivityTheme(this);

        // A fresh fragment is made on each onCreate. commitNow attaches it synchronously, so it is
        // in place before the toolbar and window setup run.
        contentFragment = new CardPaymentFragment();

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
        toolbarView.findViewById(R.id.toolbar_back_id).setOnClickListener(new PayementConciergeClickListener(this, 0));
        toolbarView.findViewById(R.id.toolbar_filter_button).setVisibility(View.VISIBLE);
        toolbarView.findViewById(R.id.toolbar_filter_button).setOnClickListener(new PayementConciergeClickListener(this, 1));
        titleView = toolbarView.findViewById(R.id.toolbar_title_view);

        titleView.setText("Тревел-консьерж");
        titleView.setTypeface(UIManager.typeface);


        getSupportActionBar().setCustomView(toolbarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // getParent returns the action bar's Toolbar only after setCustomView. The bar is then
        // fixed at 60 dp (120 px at density 2.0), and its content insets are set to zero so the
        // custom view fills the width.
        Toolbar parent = ((Toolbar) toolbarView.getParent());
        parent.getLayoutParams().height = (int) (60 * getResources().getDisplayMetrics().density);
        parent.setContentInsetsAbsolute(0, 0);

        // The dark blue color is only drawn once system bar backgrounds are enabled and
        // translucent status is cleared.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.dark_blue));
    }
}
