package app.delegates

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import app.advert.ApiUrls
import app.chat.ObjectDispatcher
import app.checkout2.CardPaymentFragment
import app.parsing.RequestHelper
import app.ui.tourist.TouristListFragment
import com.google.android.gms.internal.measurement.Z1_2
import results.ResultCallback
import ru.zalrorio.app.managers.UIManager

/**
 * What a started screen gave back, by kind: 0 the order list (objectA, an OrderLoader) reloads; 17 the saved
 * tourists' document form reports to the tourist list (objectA, a TouristListFragment), which asks for the list
 * again; any other kind (27) has the card payment (objectA, a CardPaymentFragment) check its payment after 3-D
 * Secure. The result part of the merged app.delegates.TaggedDelegate, moved here unchanged.
 */
class ActivityResultDelegate(@JvmField val kind: Int, @JvmField var objectA: Any?) : ResultCallback {

    override fun onResult(result: Any?) {
        val activityResult = result as ActivityResult?
        when (kind) {
            0 -> if (activityResult!!.resultCode == Activity.RESULT_OK) {
                val loader = this.objectA as OrderLoader
                loader.reload(UIManager.buildReloadArgs(loader.fm))
            }

            17 -> {
                val fragment: TouristListFragment = this.objectA as TouristListFragment
                val activity = fragment.getActivity()

                if (activityResult!!.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    // Results without data or extras do nothing. STATE 0, 1 and 2 only show a
                    // message, while 401 also finishes the activity with CODE 401.
                    if (data != null && data.extras != null) {
                        when (data.extras!!.getInt("STATE")) {
                            0 -> UIManager.showMessage(activity, "Документ успешно добавлен")
                            1 -> UIManager.showMessage(activity, "Документ успешно изменен")
                            2 -> UIManager.showMessage(activity, "Документ успешно удален")
                            401 -> {
                                Z1_2.b0(fragment.getActivity())
                                val i = Intent()
                                i.putExtra("CODE", 401)
                                activity!!.setResult(Activity.RESULT_OK, i)
                                activity.finish()
                            }
                        }
                        // The tourist list is requested again after every STATE value, including
                        // 401.
                        val scope = fragment.loader
                        RequestHelper.startTrackedRequest(
                            scope.tertiary as ObjectDispatcher,
                            scope.secondary as FragmentActivity?,
                            ApiUrls.TOURISTS_URL, true
                        )
                    }
                }
            }

            else -> if (activityResult!!.resultCode == Activity.RESULT_OK) {
                (this.objectA as CardPaymentFragment).showCheckPaymentDialog()
            }
        }
    }
}
