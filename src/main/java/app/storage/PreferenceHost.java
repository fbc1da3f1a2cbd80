package app.storage;

import android.content.SharedPreferences;

/**
 * Whatever holds the shared preferences a stored boolean (BooleanPreference) is read from and
 * written to.
 */
public interface PreferenceHost {
    SharedPreferences getPreferences();
}
