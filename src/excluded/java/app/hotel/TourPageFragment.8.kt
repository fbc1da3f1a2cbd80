package app.hotel

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.advert.ApiUrls
import app.util7.WireFormatUtil
import com.google.android.material.textfield.TextInputEditText
import talvobex.ScreenCaptureHandler
import java.util.ArrayList
import java.util.Timer
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.widgets.ScrollViewExt

class TourPageFragment : Fragment(), RouteCallbacks.RouteSelectionListener, RouteCallbacks.RouteUpdateListener, RouteCallbacks.TourPriceListener {

    // View references
    lateinit var loadingLayout: RelativeLayout
    lateinit var contentLayout: RelativeLayout
    lateinit var emptyLayout: RelativeLayout
    lateinit var filterState: ScreenCaptureHandler
    lateinit var contentContainer: RelativeLayout
    lateinit var scrollView: ScrollViewExt
    lateinit var addServiceLayout: RelativeLayout
    lateinit var dateText: TextView
    lateinit var changeRouteContainer: View
    lateinit var airportText: TextView
    lateinit var emailInput: TextInputEditText
    lateinit var acceptTextView: TextView
    lateinit var bottomTextView: TextView
    lateinit var bottomText2: TextView
    lateinit var priceLabel: TextView
    lateinit var priceText2: TextView
    lateinit var favoriteToggle: android.widget.ToggleButton
    lateinit var emptyText: TextView

    // Data
    lateinit var tours: ArrayList<Tour>
    var mainTour: Tour? = null
    var selectedTour: Tour? = null

    var bottomPager: ViewPager? = null
    var pagerTop: ViewPager? = null

    lateinit var contentView: View

    // State tracking
    var isActive = true
    var isEmpty = false
    var absentMode = false
    var currentQuery: String? = null
    var currentCity: String? = null
    var refreshTimer: Timer? = null

    // Counters
    var expectedResponseCount = 0
    var currentPage = 0

    override fun onDestroy() {
        super.onDestroy()
        isActive = true
        // Cancelling the timer stops scheduled refreshes from running after destroy.
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    override fun onResume() {
        super.onResume()
        if (!isActive) {
            isActive = true
        }
        isActive = true
    }

    // Drops the large data entries and the nested pager/fragment state from the saved bundle
    override fun onSaveInstanceState(outState: Bundle) {
        outState.remove("mTours")
        outState.remove("mHotel")
        outState.remove("mSelectedTour")
        outState.remove("mFirstTour")
        outState.remove("topHotelsReviewsInfo")
        outState.remove("mCriteria")
        val firstPager: View? = bottomPager
        // -1 is View.NO_ID. A pager without an id has no saved-state key to remove.
        if (firstPager != null && firstPager.id != -1) {
            outState.remove("android:viewpager:" + firstPager.id)
        }
        val secondPager: View? = pagerTop
        if (secondPager != null && secondPager.id != -1) {
            outState.remove("android:viewpager:" + secondPager.id)
        }
        if (childFragmentManager != null) {
            // Iterates over a copy because the bundle's key set is live while keys are removed.
            val keys = ArrayList(outState.keySet())
            for (key in keys) {
                // Removes keys starting with "android:fragments", or an "f" followed by a digit.
                if (key != null && (key.startsWith("android:fragments")
                            || key.startsWith("f") && key.length > 1 && Character.isDigit(key[1]))
                ) {
                    outState.remove(key)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val currentActivity = activity
        if (currentActivity != null) {
            // The flag added here is cleared in onStop, so it applies only while the fragment is
            // started.
            currentActivity.window.addFlags(67108864)
        }
        // The screen capture callback needs API 34, and it is registered and unregistered in
        // matching start and stop calls.
        if (Build.VERSION.SDK_INT >= 34) {
            requireActivity().registerScreenCaptureCallback(requireActivity().mainExecutor, filterState)
        }
    }

    override fun onStop() {
        super.onStop()
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.window.clearFlags(67108864)
        }
        if (Build.VERSION.SDK_INT >= 34) {
            requireActivity().unregisterScreenCaptureCallback(filterState)
        }
    }

    override fun onRequestError(code: Int, url: String) {
        // Responses can arrive after the fragment is detached, when activity and views are no
        // longer usable.
        if (isAdded) {
            if (url.contains(ApiUrls.SUBMIT_DATA)) {
                isEmpty = false
                UIManager.showMessage(activity, "При отправке данных возникла ошибка. Пожалуйста, проверьте данные и повторите попытку")
            }

            // Reacts only when isEmailInUrl matches the URL against the current input, so a check
            // for an earlier address changes nothing.
            if (url.contains(ApiUrls.EMAIL_CHECK) && isEmailInUrl(url, emailInput.text.toString())) {
                absentMode = false
                updateAgreements(false, false)
            }

            // Reverts the toggle to its state before the failed add.
            if (url.contains(ApiUrls.ADD_FAVORITE)) {
                favoriteToggle.isChecked = false
                Toast.makeText(activity, "Не удалось выполнить запрос", 0).show()
                WireFormatUtil.reportAlert(activity, "Tour", "tost", "Не удалось выполнить запрос")
            }

            // Reverts the toggle to its state before the failed remove.
            if (url.contains(ApiUrls.REMOVE_FAVORITE)) {
                favoriteToggle.isChecked = true
                Toast.makeText(activity, "Не удалось выполнить запрос", 0).show()
                WireFormatUtil.reportAlert(activity, "Tour", "tost", "Не удалось выполнить запрос")
            }

            if (url.contains(ApiUrls.TOUR_REQUEST)) {
                isEmpty = false
                finishWithAbsent()
            }

            if (url.contains(ApiUrls.TOUR_ACTUALIZE) || url.contains(ApiUrls.TOUR_RECHECK)) {
                // Every actualize or recheck failure still counts toward expectedResponseCount.
                // The last one to arrive triggers the follow-up when no valid routes remain.
                if (++currentPage == expectedResponseCount && !hasValidRoutes()) {
                    Handler().postDelayed(TourPageTask(this, 5), 1000L)
                }

                val identity = Uri.parse(url).getQueryParameter("identity")
                var index = 0

                // Find tour by identity, falling back to the first one
                while (true) {
                    if (index >= tours.size) {
                        index = 0
                        break
                    }
                    if (tours[index].code.equals(identity, ignoreCase = true)) {
                        break
                    }
                    index++
                }

                // The snapshot is taken before the failed tours are removed, so the statistics see
                // the full list.
                val originalList = ArrayList(tours)
                // Codes 5, 404 and 410 report 2, and any other code reports 3.
                val result = if (code != 5 && code != 404 && code != 410) 3 else 2

                sendStatistics(result, 0, 0, 0, false, index, ArrayList(), originalList)

                // If the failed tour is the selected one, the selection is dropped and the view
                // falls back to the results.
                val tour = selectedTour
                if (tour != null && tour.code.equals(identity, ignoreCase = true)) {
                    selectedTour = null
                    updatePromotion()
                    currentCity = null
                    resetViewModel()
                    showResultsView()
                }

                // After removeAt, the next element shifts into slot i, and i-- keeps it from being
                // skipped. For example, with codes [A, A, B] and identity A, both A entries are
                // removed.
                var i = 0
                while (i < tours.size) {
                    if (tours[i].code.equals(identity, ignoreCase = true)) {
                        tours.removeAt(i)
                        i--
                    }
                    i++
                }

                // Every tour has failed, so the list-empty follow-up runs after a one second
                // delay.
                if (tours.size == 0) {
                    Handler().postDelayed(TourPageTask(this, 7), 1000L)
                }

                // The content is revealed only once the final expected response has arrived and a
                // main tour exists.
                if (currentPage == expectedResponseCount && mainTour != null) {
                    contentLayout.visibility = View.VISIBLE
                    loadingLayout.visibility = View.GONE
                    refreshServices()
                    reportPageAppear()
                    emptyLayout.isEnabled = true
                    contentContainer.isEnabled = true

                    scrollView.postDelayed(TourPageTask(this, 8), 500L)
                    updateBottomBar()
                    hasValidRoutes()
                    scheduleRefresh()
                }

                loadViewModel(loadingLayout.visibility == View.GONE)
            }

            if (url.contains(ApiUrls.TOUR_LIST)) {
                for (tourItem in tours) {
                    tourItem.sortOrder = 590
                }
            }
        }
    }
}
