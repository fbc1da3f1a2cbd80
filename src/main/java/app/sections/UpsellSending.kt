package app.sections

import app.data.AppRepository

/** Adds the chosen add-ons to the order; the callbacks run on the main thread. */
suspend fun AppRepository.sendBaggageSelection(orderId: String, items: ArrayList<Any>, onSuccess: () -> Unit, onError: () -> Unit) =
    addUpsells(orderId, items.asListOf(), onSuccess, onError)

/** The add-ons list as the element type the repository takes (the screen builds it from those). */
@Suppress("UNCHECKED_CAST")
private fun <T> ArrayList<Any>.asListOf(): ArrayList<T> = this as ArrayList<T>
