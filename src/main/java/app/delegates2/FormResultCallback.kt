package app.delegates2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.DialogFragment
import app.bridge.BaseActivity
import app.booking.TouristFormBase
import app.booking.TouristFormPresenter

/**
 * What the card check (3-D Secure) started from the tourist forms gave back, by kind: 9 the checkout's form
 * (TouristFormPresenter in payload) shows the payment check on RESULT_OK and lets the order be sent again otherwise;
 * any other kind (10, the railway form TouristFormBase) shows the payment status on RESULT_OK, closing the
 * "Actualisation" dialog first. The result part of the merged app.delegates2.DelegatingCallback, on the classes its
 * callers hand in.
 */
class FormResultCallback(@JvmField val kind: Int, @JvmField var payload: Any?) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) = j(result)

    fun j(result: Any?) {
        // Kind 9 reports the card check's outcome to the form. Other kinds react only to RESULT_OK.
        when (kind) {
            9 -> {
                val resultCode = (result as ActivityResult).resultCode
                val form = (payload as TouristFormPresenter)
                if (resultCode == Activity.RESULT_OK) {
                    form.showPaymentCheckDialog()
                } else {
                    form.fragment.orderSubmitting = false
                }
            }
            else -> {
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    val e = payload as TouristFormBase
                    if (e.host.activity != null) {
                        val host = e.host
                        if ((host.activity as BaseActivity).supportFragmentManager != null) {
                            val actualisationDialog =
                                (host.activity as BaseActivity)
                                    .supportFragmentManager
                                    .findFragmentByTag(
                                        "Actualisation",
                                    )
                            // The "Actualisation" dialog is dismissed only if it is currently
                            // attached. The payment status below shows even when there is no activity.
                            if (actualisationDialog != null) {
                                (actualisationDialog as DialogFragment).dismiss()
                            }
                        }
                    }

                    e.showPaymentStatus()
                }
            }
        }
    }
}
