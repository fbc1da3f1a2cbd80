package app.ui.core

import Q1.h_2
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.E_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.R
import app.tasks2.A_2
import app.tasks2.m_2
import app.tasks2.q_2

object OnBackPressedOwnerLocator {
    /**
     * The default provider returns null, so an owner that was never set falls through to the View
     * and Context searches.
     */
    val ownerKey: A_2 = A_2(RandomUuidProvider.NO_OWNER)

    // Владелец ищется в composition local, затем по тегам дерева View, затем в цепочке Context
    fun findOnBackPressedOwner(composer: m_2): E_2? {
        val composerImpl = composer as q_2
        var owner = composerImpl.k(ownerKey) as E_2?

        if (owner == null) {
            // Each c0 call here, with its own key, is matched by q(false) on the same path.
            composerImpl.c0(544166745)
            var view: View? = composerImpl.k(LocalView) as View
            while (view != null) {
                owner = view.getTag(R.id.on_back_pressed_owner_tag) as? E_2
                if (owner == null) {
                    // The walk climbs until a view carries the owner tag or the chain ends.
                    view = h_2.A(view) as? View
                } else {
                    break
                }
            }
            composerImpl.q(false)
        } else {
            composerImpl.c0(544164296)
            composerImpl.q(false)
        }

        if (owner == null) {
            composerImpl.c0(544168748)
            var found: Context? = null
            var c = composerImpl.k(LocalContext) as Context?
            while (c is ContextWrapper) {
                if (c is E_2) {
                    found = c
                    break
                }
                c = c.baseContext
            }
            composerImpl.q(false)
            // The result is null when no context in the wrapper chain is an E_2.
            return found as E_2?
        }

        composerImpl.c0(544164377)
        composerImpl.q(false)
        return owner
    }
}
