package ru.zalrorio.app.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

/**
 * A screen of the older part of the app that shows one fragment: the activity_container layout
 * holds it, the action bar shows ACTIVITY_TITLE (or what title() gives) with a back arrow, and the
 * fragment reads what the screen was started with from the activity's extras or, where it takes
 * arguments, from the same extras handed over as its arguments.
 */
public abstract class FragmentContainerActivity extends BaseAppCompatActivity {

    /** The fragment the screen shows (null where it is a platform fragment, see createPlatformFragment). */
    protected Fragment createFragment() {
        return null;
    }

    /** The fragment the screen shows where it is one of the platform's (android.app.Fragment). */
    protected android.app.Fragment createPlatformFragment() {
        return null;
    }

    /** The action bar title; ACTIVITY_TITLE when the screen was started with one. */
    protected String title() {
        return getIntent().getStringExtra("ACTIVITY_TITLE");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        UIManager.loadFonts(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            String title = title();
            if (title != null) {
                actionBar.setTitle(title);
            }
        }
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            if (fragment != null) {
                if (fragment.getArguments() == null && getIntent().getExtras() != null) {
                    fragment.setArguments(new Bundle(getIntent().getExtras()));
                }
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            } else {
                android.app.Fragment platformFragment = createPlatformFragment();
                if (platformFragment.getArguments() == null && getIntent().getExtras() != null) {
                    platformFragment.setArguments(new Bundle(getIntent().getExtras()));
                }
                getFragmentManager().beginTransaction().add(R.id.container, platformFragment).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
