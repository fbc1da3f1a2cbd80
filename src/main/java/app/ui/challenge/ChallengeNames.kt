/*
 * What the 3-D Secure challenge screen's classes read: the bundled certificates its web view
 * trusts (raw resources payment_trusted_cert_1 and _2, as PaymentWebFragment loads them), and the
 * card payment view model's state under the names its timer callback uses.
 */
package app.ui.challenge

import app.payment2.StateViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import ru.zalrorio.app.R

/** Raw resource ids of the certificates the challenge page may present. */
val errorStringIds: IntArray get() = intArrayOf(R.raw.payment_trusted_cert_1, R.raw.payment_trusted_cert_2)

/** The view model's state holder. */
val <S> StateViewModel<S, *, *>.mutableState: MutableStateFlow<S> get() = stateFlow

/** Replaces the view model's state with [value]. */
fun <S> StateViewModel<S, *, *>.setState(value: S) {
    stateFlow.value = value
}
