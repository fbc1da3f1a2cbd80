/*
 * Shows one of several legal documents in an OfertWebFragment, chosen by the OFERT_TYPE extra.
 * That one value sets both the public url field and the toolbar title. onCreate first builds the
 * custom toolbar. It then picks url and title, logs the "agreement" screen to the application's
 * AnalyticsTracker, and adds the fragment. This means url is already assigned when the fragment is
 * added. Toolbar buttons are wired to OfertClickListener with codes 0 and 1.
 */
package ru.zalrorio.app.modules.zalrorio.activities;

import bridge.BaseToolbarActivity;

import web.OfertWebFragment;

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

import app.offer.OfertClickListener;

import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.managers.UIManager;

import analytics.AnalyticsTracker;
import analytics.EventBuilder;

public class OfertActivity extends BaseToolbarActivity {


    public OfertWebFragment offerFragment;
    public View actionBarCustomView;

    public TextView tvActionBarTitle;

    public static final int defaultType = 0;
    public String url;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(2131558434);


        // Assumes the application object is a ZalrorioApplication; any other class throws
        // ClassCastException here.
        ZalrorioApplication app = (ZalrorioApplication) this.getApplication();
        AnalyticsTracker tracker = app.analyticsTracker;


        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        actionBarCustomView = LayoutInflater.from(this).inflate(2131558431, null/*root*/);
        actionBarCustomView.findViewById(2131361939).setVisibility(View.VISIBLE);
        // The visible close button gets OfertClickListener code 0.
        actionBarCustomView.findViewById(2131361939).setOnClickListener(new OfertClickListener(this, 0));

        tvActionBarTitle = actionBarCustomView.findViewById(2131364209);
        // This string resource title is overwritten a few lines below by "Договор" or by a
        // type-specific title.
        tvActionBarTitle.setText(getString(2131952863));
        tvActionBarTitle.setTypeface(UIManager.mainTypeface);

        actionBarCustomView.findViewById(2131362611).setVisibility(View.GONE);
        // This button gets code 1 but is hidden with GONE, so it cannot be tapped unless made
        // visible elsewhere.
        actionBarCustomView.findViewById(2131362611).setOnClickListener(new OfertClickListener(this, 1));


        getSupportActionBar().setCustomView(actionBarCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        /* Toolbar height of 60dp and no content insets */
        Toolbar parent = (Toolbar) actionBarCustomView.getParent();
        parent.getLayoutParams().height = (int) (60
                * getResources().getDisplayMetrics().density);
        parent.setContentInsetsAbsolute(0, 0);

        // Defaults for when there are no extras, when OFERT_TYPE is absent (getInt returns 0), or
        // when it is any value outside 1 to 6.
        tvActionBarTitle.setText("Договор");
        url = "https://tours.example/offers.html";
        // The six checks are separate ifs, not else-if. Each compares against a distinct value, so
        // at most one matches: OFERT_TYPE 3 sets personal-data-agreement.html with "Согласие на
        // обработку данных".
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getInt("OFERT_TYPE") == 1) {
            url = "https://tours.example/user-agreement.html";
            tvActionBarTitle.setText("Пользовательское соглашение");
        }

        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getInt("OFERT_TYPE") == 2) {
            url = "https://tours.example/privacy.html";
            tvActionBarTitle.setText("Политика персональных данных");
        }

        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getInt("OFERT_TYPE") == 3) {
            url = "https://tours.example/personal-data-agreement.html";
            tvActionBarTitle.setText("Согласие на обработку данных");
        }

        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getInt("OFERT_TYPE") == 4) {
            url = "https://tours.example/terms.html";
            tvActionBarTitle.setText("Правила промокодов/купонов");
        }

        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getInt("OFERT_TYPE") == 5) {
            // Type 5 loads the same page as the default but uses the user agreement title. Type 1
            // uses the same title with user-agreement.html.
            url = "https://tours.example/offers.html";
            tvActionBarTitle.setText("Пользовательское соглашение");
        }

        // OFERT_TYPE 6: consent to advertising
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getInt("OFERT_TYPE") == 6) {
            tvActionBarTitle.setText("Согласие на рекламу");
            url = "https://tours.example/consent-to-advertising";
        }

        // There is no savedInstanceState check, so this screen event is sent on every onCreate,
        // including recreation after a configuration change.
        tracker.setScreenName("agreement");
        tracker.send(new EventBuilder(2).build());

        UIManager.prepareActivity(this);
        offerFragment = new OfertWebFragment();

        FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction transaction = CommonUtils.beginTransaction(mgr, mgr);
        transaction.add(2131362083, offerFragment, null);
        transaction.commitNow();

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The flags are set and cleared before the colour, because setStatusBarColor has no effect
        // otherwise.
        window.setStatusBarColor(getResources().getColor(2131100512));

    }

}
