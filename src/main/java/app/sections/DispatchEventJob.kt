/*
 * Sends the selection for one key and item list through the repository that the presenter returns,
 * together with two callbacks built from the auth-tap and WeChat-tap runnables. The repository is
 * looked up from the presenter on each dispatch call rather than stored.
 */
package app.sections

import app.hotel.CheckoutRunnable
import app.layout.UpsellPresenter
import app.schema.AuthFeatureImpl

class DispatchEventJob(private val store: UpsellPresenter, private val key: String, private val items: ArrayList<Any>, private val onAuthTap: CheckoutRunnable, private val onGotoWeChatTap: CheckoutRunnable) {

    /** As the tour page builds it, with the slot of the continuation it would resume (not used). */
    constructor(store: UpsellPresenter, key: String, items: ArrayList<Any>, onAuthTap: CheckoutRunnable, onGotoWeChatTap: CheckoutRunnable, continuation: Any?) :
        this(store, key, items, onAuthTap, onGotoWeChatTap)

    suspend fun dispatch() {
        val repository = store.getRepository()
        // Each runnable is wrapped in its own AuthFeatureImpl, and the two differ only in their
        // first argument, 12 or 13, so the repository gets two separate callbacks.
        val authCallback = AuthFeatureImpl(12, onAuthTap)
        val weChatCallback = AuthFeatureImpl(13, onGotoWeChatTap)
        repository.sendBaggageSelection(key, items, authCallback, weChatCallback)
    }
}
