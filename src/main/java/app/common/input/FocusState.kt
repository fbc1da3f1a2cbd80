package app.common.input

import android.content.SharedPreferences

/**
 * Stand-in for a services-library internal under the name the merged class app.analytics.Session uses in its
 * cached-preference role (kind 13): the owner of the preferences file one stored string lives in.
 */
fun interface FocusState {
    fun preferences(): SharedPreferences
}
