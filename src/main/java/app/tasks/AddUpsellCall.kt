package app.tasks

import androidx.profileinstaller.ProfileInstaller
import app.checkout.OrderPaymentPresenter
import java.io.Serializable

/**
 * OrderPaymentPresenter.runAsync's task (kind 3): hands the profile installer's result (code, data) to the
 * diagnostics the presenter holds, on the presenter's executor.
 */
class AddUpsellCall(
    @JvmField val code: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val data: Serializable?
) : Runnable {
    override fun run() {
        ((target as OrderPaymentPresenter).activity as ProfileInstaller.DiagnosticsCallback).onResultReceived(code, data)
    }
}
