/*
 * Runnable that changes the search fragment's layout in one step, chosen by the action code it was
 * built with. Codes 0, 1, 2, 6, 8, 9 and any unlisted code reset the sliding view's vertical
 * offset. Codes 3 to 5 and 7 show or hide the parts of the top message header.
 */
package app.tours

import app.util7.WireFormatUtil

class LayoutUpdateTask(val fragment: SerpFragment, val action: Int) :
        Runnable {

    override fun run() {
        when (action) {
            // This branch does the same as the else branch, so 0, 1, 2, 6, 8 and 9 behave like any
            // unknown code.
            0, 1, 2, 6, 8, 9 -> {
                fragment.getRootBinding().slidingView!!.translationY = 0f
            }
            3 -> {
                // The visibility values are Android's View constants: 0 is VISIBLE and 8 is GONE.
                fragment.getTopMessageHeaderBinding().messageContainer.visibility = 0
                fragment.getTopMessageHeaderBinding().nearDatesMessage.visibility = 0
                val message = "Туры на ближайшие даты быстро раскупают. " +
                "Велика вероятность неподтверждения тура туроператором. " +
                "Мы рекомендуем выбрать тур на более поздние даты"
                // The same near-dates warning text is also sent through reportAlert under
                // "SearchTour"/"notification" each time action 3 runs.
                WireFormatUtil.reportAlert(fragment.activity, "SearchTour", "notification", message)
                fragment.getTopMessageHeaderBinding().secondaryMessage.visibility = 8
            }
            4 -> {
                // The whole container is hidden only when extraContent is GONE. Otherwise only the
                // near-dates line is hidden, so the other content stays on screen.
                if (fragment.getTopMessageHeaderBinding().extraContent.visibility == 8) {
                    fragment.getTopMessageHeaderBinding().messageContainer.visibility = 8
                } else {
                    fragment.getTopMessageHeaderBinding().nearDatesMessage.visibility = 8
                }
            }
            5 -> {
                fragment.getTopMessageHeaderBinding().messageContainer.visibility = 0
                fragment.getTopMessageHeaderBinding().nearDatesMessage.visibility = 8
                fragment.getTopMessageHeaderBinding().secondaryMessage.visibility = 0
            }
            7 -> {
                // Like action 4, but for the secondary message: the container collapses only when
                // extraContent is GONE.
                if (fragment.getTopMessageHeaderBinding().extraContent.visibility == 8) {
                    fragment.getTopMessageHeaderBinding().messageContainer.visibility = 8
                } else {
                    fragment.getTopMessageHeaderBinding().secondaryMessage.visibility = 8
                }
            }
            else -> {
                fragment.getRootBinding().slidingView!!.translationY = 0f
            }
        }
    }
}
