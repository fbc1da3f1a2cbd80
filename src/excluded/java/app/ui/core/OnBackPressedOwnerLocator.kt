/*
 * Finds the OnBackPressedDispatcherOwner for the current composition, trying three sources in turn
 * and stopping at the first that yields one. A value provided for ownerKey comes first. Next come
 * the tags on LocalView and the views reached after it. Last is the LocalContext wrapper chain,
 * where the context itself must be an owner. Each path opens and closes a replace group with its
 * own key.
 */
package app.ui.core

import Q1.h_2
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.R
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

object OnBackPressedOwnerLocator {
    /**
     * The default, NO_OWNER, returns null, so without a provider the lookup falls through to the
     * view tags.
     */
    val ownerKey: ProvidableCompositionLocal = ProvidableCompositionLocal(RandomUuidProvider.NO_OWNER)

    // Владелец ищется в composition local, затем по тегам дерева View, затем в цепочке Context
    fun findOnBackPressedOwner(composer: Composer): OnBackPressedDispatcherOwner? {
        val composerImpl = composer as ComposerImpl
        var owner = composerImpl.consume(ownerKey) as OnBackPressedDispatcherOwner?

        if (owner == null) {
            composerImpl.startReplaceGroup(544166745)
            var view: View? = composerImpl.consume(LocalView) as View
            while (view != null) {
                owner = view.getTag(R.id.on_back_pressed_owner_tag) as? OnBackPressedDispatcherOwner
                if (owner == null) {
                    // A result that isn't a View ends the walk with owner still null.
                    view = h_2.A(view) as? View
                } else {
                    break
                }
            }
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(544164296)
            composerImpl.endReplaceGroup()
        }

        if (owner == null) {
            composerImpl.startReplaceGroup(544168748)
            var found: Context? = null
            var c = composerImpl.consume(LocalContext) as Context?
            while (c is ContextWrapper) {
                if (c is OnBackPressedDispatcherOwner) {
                    found = c
                    break
                }
                c = c.baseContext
            }
            composerImpl.endReplaceGroup()
            // The result is null when no context in the wrapper chain is an OnBackPressedDispatcherOwner.
            return found as OnBackPressedDispatcherOwner?
        }

        // Reached only when owner came from ownerKey or from a view tag.
        composerImpl.startReplaceGroup(544164377)
        composerImpl.endReplaceGroup()
        return owner
    }
}
