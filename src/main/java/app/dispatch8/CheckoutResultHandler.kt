package app.dispatch8

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.booking.ResultIntents
import app.filter3.TourFlightsFilterDialog
import app.hotel.HotelCardFragment
import ru.zalrorio.app.managers.UIManager

/**
 * What the checkout started from a tour list gave back (value, the screen that started it): kind 6 the flight
 * filter (TourFlightsFilterDialog) and any other kind (20) the hotel card (HotelCardFragment); a checkout that
 * ended in the personal account (IS_LK) or asks for the search results (GO_TO_SERP) closes the screen with that
 * result. The result part of the merged app.dispatch8.TaggedDispatcher, moved here unchanged.
 */
class CheckoutResultHandler(@JvmField val kind: Int, @JvmField var value: Any?) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) = j(result)

    fun j(obj: Any?) {
        when (kind) {
            6 -> {
                val result = obj as ActivityResult
                // -1 is Activity.RESULT_OK; other result codes are ignored.
                if (result.resultCode == -1) {
                    val fragment: Fragment = value as TourFlightsFilterDialog
                    val data: Intent? = result.data
                    if (data != null && data.extras != null && data.extras.getBoolean("IS_TOUR_ABSENT")) {
                        UIManager.showMessage(
                            fragment.activity,
                            "\u041f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0443\u0441\u0442\u0430\u0440\u0435\u043b\u043e"
                        )
                    }
                    // The tour-absent message above is shown on its own, while IS_LK wins over
                    // GO_TO_SERP and only one of them closes the screen.
                    if (data != null && data.extras != null && data.extras.getBoolean("IS_LK")) {
                        val intent = ResultIntents.withFlag("IS_LK", true)
                        val activity: Activity? = fragment.activity
                        fragment.activity
                        // Throws if the fragment is no longer attached to an activity.
                        activity!!.setResult(-1, intent)
                        fragment.activity!!.finish()
                    } else if (data != null && data.extras != null && data.extras.getBoolean("GO_TO_SERP")) {
                        val intent = ResultIntents.withFlag("GO_TO_SERP", true)
                        val activity: Activity? = fragment.activity
                        fragment.activity
                        activity!!.setResult(-1, intent)
                        fragment.activity!!.finish()
                    }
                }
            }
            else -> {
                val result = obj as ActivityResult
                if (result.resultCode == -1) {
                    val data: Intent? = result.data
                    if (data != null && data.extras.getBoolean("IS_LK")) {
                        // Unlike kind 6, the received data intent is passed back unchanged as the
                        // result.
                        val fragment: Fragment = value as HotelCardFragment
                        val activity: Activity? = fragment.activity
                        fragment.activity
                        activity!!.setResult(-1, data)
                        fragment.activity!!.finish()
                    }
                }
            }
        }
    }
}
