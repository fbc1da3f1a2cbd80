/*
 * Starts polling for the current payment, or reuses polling already running. It then selects the
 * QR view, clears any error, waits half a second and opens the given bank with the payment link.
 * All of this is skipped when the status check reports no payment in progress.
 */
package app.payment2

import androidx.lifecycle.viewModelScope
import app.travel.model.SbpBank
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RefreshPollCoroutine constructor(
    private val owner: SbpPaymentViewModel,
    private val bank: SbpBank?
) {

    suspend operator fun invoke() {
        if (this.owner.paymentInProgress) {
            this.owner.onQrSelected()
            this.owner.clearError()
            delay(500)
        } else {
            this.owner.paymentInProgress = this.owner.checkPaymentStatus()
            // When the check returns false, no polling starts and no bank is opened.
            if (!this.owner.paymentInProgress) {
                this.owner.clearError()
                return
            }
            // Cancelling first keeps only one polling job running.
            this.owner.pollingJob?.cancel()
            // Each new polling job starts with its own failure counter
            this.owner.pollingJob = this.owner.viewModelScope.launch {
                StatusPollCoroutine(owner).invoke()
            }
            this.owner.onQrSelected()
            this.owner.clearError()
            delay(500)
        }
        if (this.bank != null) {
            this.owner.sendEvent(OpenBankEvent(this.owner.paymentLink, this.bank.id))
        }
    }
}
