package app.ui.dispatch

import android.text.TextUtils

/** The text check that OrderPaymentPresenter calls by this name. */
object Converter {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)
}
