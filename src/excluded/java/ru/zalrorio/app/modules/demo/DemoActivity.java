/*
 * Hosts the tutorial screen: on creation it shows the demo layout, adds a new TutorialFragment
 * into that layout's frame, sets the status bar colour and reports the screen to the application's
 * analytics tracker. Back presses go to that same fragment.
 */
package ru.zalrorio.app.modules.demo;

import app.bridge.BaseActivity;

import app.booking.CommonUtils;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import tutorial.TutorialFragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.managers.UIManager;

import analytics.HitParamsBuilder;
import analytics.AnalyticsTracker;

public class DemoActivity extends BaseActivity {
    public TutorialFragment tutorialFragment;

    @Override
    public final void onBackPressed() {
        tutorialFragment.goBack();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_demo);
        UIManager.init(this);
        TutorialFragment tutorialFragment = new TutorialFragment();
        this.tutorialFragment = tutorialFragment;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
        // The frame belongs to the layout set above, so setContentView must run before this
        // transaction.
        transaction.add(R.id.fragmentFrame, tutorialFragment, null);
        transaction.commit();
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(getResources().getColor(R.color.colorBlueAccent));
        AnalyticsTracker tracker = ((ZalrorioApplication) getApplication()).tracker;
        // The screen name is set before the hit is sent so that the hit is recorded under
        // Tutorial.
        tracker.setScreenName("Tutorial");
        tracker.send(new HitParamsBuilder(2).build());
    }
}
