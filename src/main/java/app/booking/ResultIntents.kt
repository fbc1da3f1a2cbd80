package app.booking

import android.content.Intent

/** The result intents the checkout's screens finish with: one boolean extra (IS_LK, GO_TO_SERP, IS_TOUR_ABSENT). */
object ResultIntents {
    @JvmStatic
    fun withFlag(name: String, value: Boolean): Intent = Intent().putExtra(name, value)

    @JvmStatic
    fun withExtra(name: String, value: Boolean): Intent = withFlag(name, value)
}
