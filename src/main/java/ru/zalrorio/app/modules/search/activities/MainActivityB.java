package ru.zalrorio.app.modules.search.activities;

import android.app.Activity;
import android.os.Bundle;

import app.dialogs.RateAppDialog;
import ru.zalrorio.app.R;
import ru.zalrorio.app.activities.BaseAppCompatActivity;
import ru.zalrorio.app.dialogs.ReviewThirdDialog;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.search.fragments.SearchFragmentB;

/**
 * The older tour search: the search form (SearchFragmentB) and, kept beside it without a view of
 * its own, the hot tours form it fills in step with it (getHothFragment).
 */
public class MainActivityB extends BaseAppCompatActivity {
    private static final String SEARCH = "search";
    private static final String HOT = "hot";

    private SearchFragmentB searchFragment;
    private SearchFragmentB hotFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        UIManager.loadFonts(this);
        if (savedInstanceState == null) {
            searchFragment = new SearchFragmentB();
            hotFragment = new SearchFragmentB();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, searchFragment, SEARCH)
                    .add(hotFragment, HOT)
                    .commitNow();
        } else {
            searchFragment = (SearchFragmentB) getSupportFragmentManager().findFragmentByTag(SEARCH);
            hotFragment = (SearchFragmentB) getSupportFragmentManager().findFragmentByTag(HOT);
        }
    }

    /** The hot tours form that follows the search form's city, dates and nights. */
    public SearchFragmentB getHothFragment() {
        return hotFragment;
    }

    /** Answer of the review prompt: OK goes on to rating the app, Cancel to writing feedback. */
    public void onDialogResult(int requestCode, int resultCode) {
        if (requestCode != 1) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            new RateAppDialog().show(getSupportFragmentManager(), "review");
        } else {
            new ReviewThirdDialog().show(getSupportFragmentManager(), "review");
        }
    }
}
