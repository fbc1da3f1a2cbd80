package app.views

import android.view.View

/** Finding a view of a row while showing another (the payment option rows of the checkout). */
object ViewLookup {
    /** Sets the visibility of [root]'s child [shownId] and gives back its child [resultId]. */
    @JvmStatic
    fun findExpandableLayout(root: View, shownId: Int, visibility: Int, resultId: Int): View =
        ViewUtils.showChild(root, shownId, visibility, resultId)
}
