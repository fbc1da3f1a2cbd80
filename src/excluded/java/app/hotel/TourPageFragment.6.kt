package app.hotel

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.t_2
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import app.advert.ApiUrls
import app.util7.WireFormatUtil
import app.booking.CommonUtils
import app.callbacks.RouteSelectionListener
import app.callbacks.RouteUpdateListener
import app.callbacks.TourPriceListener
import app.dialogs.ChangedDataDialog
import app.dialogs.TransferDetailsDialog
import app.filter3.TourFlightsFilterDialog
import app.flights.FlightsViewModel
import app.parsing.PromotionCache
import app.parsing.RequestHelper
import app.parsing.TourJsonParser
import app.search.FlagSupplier
import app.utils.AppUtils
import java.text.ParseException
import java.util.ArrayList
import java.util.Timer
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Promotion
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.managers.UIManager

class TourPageFragment : Fragment(),
    RouteSelectionListener,
    RouteUpdateListener,
    TourPriceListener {
    lateinit var rootView: View
    lateinit var cityNameText: RelativeLayout
    lateinit var titleText: TextView
    lateinit var cityContainer2: RelativeLayout
    lateinit var insuranceDivider: View
    lateinit var discountText: TextView
    lateinit var discountIcon: ImageView
    lateinit var bottomText: TextView
    lateinit var bottomText2: TextView
    lateinit var callIcon: ImageView
    lateinit var infoText: TextView
    lateinit var infoDivider: View
    lateinit var contentView: View
    lateinit var cityContainer: View
    lateinit var detailsContainer: View
    lateinit var dateText: TextView
    lateinit var cityText: TextView
    lateinit var priceText2: TextView
    lateinit var subtitleText: TextView
    lateinit var logoIcon: ImageView
    lateinit var bottomTextView: TextView
    lateinit var acceptTextView: TextView
    lateinit var agreeTextView: TextView
    lateinit var agreeCheckBox: CheckBox
    lateinit var dataAgreeCheckBox: CheckBox
    lateinit var departureCityText: TextView
    lateinit var arrivalText: TextView
    lateinit var hotelInfoPanel: View
    lateinit var hotelImageView: ImageView
    lateinit var detailsIcon: ImageView
    lateinit var nightsTextView: TextView
    lateinit var dateRangeText: TextView
    lateinit var mapIcon: ImageView
    lateinit var amenitiesText: TextView
    lateinit var changeRouteContainer: View
    lateinit var addServiceText: TextView
    lateinit var buttonContainer: View
    lateinit var promotionContainer: View
    lateinit var flightContainer: View
    lateinit var flightInfoText: TextView
    lateinit var dateLayout: TextInputLayout
    lateinit var dateContainer: LinearLayout
    lateinit var commentsText: TextView
    lateinit var emptyView: View
    lateinit var loadingLayout: RelativeLayout
    lateinit var emptyLayout: RelativeLayout
    lateinit var contentLayout: RelativeLayout
    lateinit var contentContainer: RelativeLayout
    lateinit var contentContainer2: View
    lateinit var contentContainer3: LinearLayout
    lateinit var childrenCountText: TextView
    lateinit var adultsCountText: TextView
    val loadState = FlagSupplier(1)
    var refreshTimer: Timer? = null
    var flightsDialog: TourFlightsFilterDialog? = null
    var selectedTour: Tour? = null
    lateinit var tours: ArrayList<Tour>
    var criteria: TourCriteria? = null
    var routeList: ArrayList<*>? = null
    var firstPaymentDefinition: FirstPayementDefinition? = null
    var currentCity: String? = null
    var absentMode: Boolean = false
    var hotel: Hotel? = null
    var agreementsChecked = false
    var pendingRequests = 0
    var completedRequests = 0
    var isActive = true
    var legType = 0
    var lastRequestTime: Long = 0
    var lastUpdateTime: Long = 0
    var refreshHandler: Handler? = null
    var dialogListener: TourPageTask? = null
    var lastTour: Tour? = null
    var isFirstLoad2 = true

    fun updateAgreements(reset: Boolean, absent: Boolean) {
        // The flag is recomputed only when reset is true or it is already set, and becomes true
        // when either box is unchecked. Error styling therefore appears only after a call with
        // reset true, and clears once both boxes are checked.
        if (reset or agreementsChecked) agreementsChecked =
            (!agreeCheckBox.isChecked || !dataAgreeCheckBox.isChecked)
        absentMode = absent
        // Absent mode swaps contentText3 for childrenCountText; exactly one of the two is visible.
        if (absentMode) {
            (rootView.findViewById<View>(R.id.contentText3)).visibility = View.GONE
            childrenCountText.visibility = View.VISIBLE
        } else {
            (rootView.findViewById<View>(R.id.contentText3)).visibility = View.VISIBLE
            childrenCountText.visibility = View.GONE
        }
        val spannable = makeClickableSpan(
            "Пользовательское соглашение",
            TourPageClickListener(this, 25)
        )
        val spannable2 = makeClickableSpan(
            "Согласие на обработку и передачу персональных данных",
            TourPageClickListener(this, 26)
        )
        val spannable3 = makeClickableSpan(
            "Политику о персональных данных",
            TourPageClickListener(this, 27)
        )
        val spannable4 = makeClickableSpan(
            "Согласие на получение рекламных сообщений",
            TourPageClickListener(this, 28)
        )
        val blue = resources.getColor(R.color.colorBlueLink)
        spannable.setSpan(ForegroundColorSpan(blue), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable2.setSpan(ForegroundColorSpan(blue), 0, spannable2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable3.setSpan(ForegroundColorSpan(blue), 0, spannable3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable4.setSpan(ForegroundColorSpan(blue), 0, spannable4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (agreementsChecked && !agreeCheckBox.isChecked) {
            agreeCheckBox.setButtonDrawable(R.drawable.ic_agree_error)
            // The hex literal exceeds Int range, so it is a Long. toInt keeps the same 32 ARGB
            // bits.
            acceptTextView.setTextColor(0xfff44336.toInt())
        } else {
            agreeCheckBox.setButtonDrawable(R.drawable.ic_agree)
            acceptTextView.setTextColor(resources.getColor(R.color.colorText))
        }
        if (agreementsChecked && !dataAgreeCheckBox.isChecked) {
            dataAgreeCheckBox.setButtonDrawable(R.drawable.ic_agree_error)
            agreeTextView.setTextColor(0xfff44336.toInt())
        } else {
            dataAgreeCheckBox.setButtonDrawable(R.drawable.ic_agree)
            agreeTextView.setTextColor(resources.getColor(R.color.colorText))
        }
        // Assigning text first discards earlier content, so repeated calls do not accumulate
        // appended links.
        acceptTextView.text = "Принимаю "
        acceptTextView.append(spannable)
        acceptTextView.append(" и ")
        acceptTextView.append(spannable3)
        UIManager.enableLinks(acceptTextView)
        agreeTextView.text = "Даю "
        agreeTextView.append(spannable2)
        UIManager.enableLinks(agreeTextView)
        bottomTextView.text = "Даю "
        bottomTextView.append(spannable4)
        UIManager.enableLinks(bottomTextView)
        // The span is set as the whole text before the suffix is appended. enableLinks runs after
        // appending.
        childrenCountText.text = spannable4
        childrenCountText.append(" предоставлено ранее и может быть отозвано в любой момент")
        UIManager.enableLinks(childrenCountText)
    }

    /**
     * Parsing runs in the background with this fragment passed along.
     */
    override fun onTourSelected(id: String, source: String?) {
        TourJsonParser.parseInBackground(this, id, source)
    }

    fun updatePromotion() {
        val tour = selectedTour
        // The banner shows only for a selected tour with a promotion available, and is hidden
        // otherwise.
        if (tour != null && tour.isPromoAvailable) {
            insuranceDivider.visibility = View.VISIBLE
            val promotion: Promotion = PromotionCache.getInstance().promotion
            val logoUrl = promotion.logoBannersUrl
            if (logoUrl != null) {
                discountIcon.visibility = View.VISIBLE
                AppUtils.loadPlainImage(activity, logoUrl, discountIcon)
            } else {
                discountIcon.visibility = View.GONE
            }

            promotion.shortLinkText?.let {
                discountText.text = it
            } ?: run {
                // This fallback label is used when the promotion has no short link text.
                discountText.text = "Акция"
            }

            insuranceDivider.setOnClickListener(TourPageClickListener(this, 0))
            return
        }
        insuranceDivider.visibility = View.GONE
    }

    fun showTourInfo(route: Route?) {
        val tour = selectedTour
        // This throws when no tour is selected, or when a route is given with null leg lists. A
        // route counts only with positive rank, tmc 1 and both leg lists non-empty.
        val hasRoute = tour!!.rank > 0 && tour.tmc == 1 && route != null && !route.inboundLegs!!.isEmpty() && !route.outboundLegs!!.isEmpty()
        bottomText2.visibility = View.GONE
        updateLoadingState()
        cityContainer.visibility = View.VISIBLE
        detailsContainer.visibility = View.VISIBLE

        // Content is shown only for such a route while the service is not on.
        if (hasRoute && !tour.refundable) {
            contentView.visibility = View.VISIBLE
            bindTourInfo()
            emptyView.visibility = View.GONE
        } else {
            contentView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
        bottomText.visibility = View.GONE

        AppUtils.loadPlainImage(activity, tour.operatorOrNew.getLogoUrl(activity), hotelImageView)
        hotelInfoPanel.visibility = View.GONE

        // For example, maxDuration 10 and activeDuration 8 give "на 10 ноч…, из них 8 в отеле".
        // The suffix is coloured through HTML because hotel nights are fewer than trip nights.
        nightsTextView.text = String.format("на %d ноч" + UIManager.getNightsEnding(tour.maxDuration).toString(), tour.maxDuration)
        if (tour.activeDuration > 0) {
            if (tour.activeDuration < tour.maxDuration) {
                nightsTextView.append(Html.fromHtml(", <font color=#FF531A>из них "+tour.activeDuration+" в отеле</font>"))
            } else {
                nightsTextView.append(", из них "+tour.activeDuration+" в отеле")
            }
        }
        if (tour.checked) {
            if (tour.cabinClass == 2) {
                amenitiesText.text = "индивидуальный трансфер"
            } else {
                amenitiesText.text = "групповой трансфер"
            }
            mapIcon.setColorFilter(-0xda56a2, PorterDuff.Mode.SRC_ATOP)
        } else if (tour.routeCount > 0 && ((tour.routes[tour.routeIndex] as Route).flightSegments.size > 1 || (tour.routes[tour.routeIndex] as Route).transfers.size > 1)) {
            mapIcon.setColorFilter(-0xda56a2, PorterDuff.Mode.SRC_ATOP)
            amenitiesText.text = "есть платный трансфер"
        } else {
            amenitiesText.text = "трансфер не включен"
            mapIcon.setColorFilter(-0x15a5e9, PorterDuff.Mode.SRC_ATOP)
        }
        if (tour.special) {
            dateRangeText.text = "обычная медицинская страховка"
            detailsIcon.setColorFilter(-0xda56a2, PorterDuff.Mode.SRC_ATOP)
        } else {
            dateRangeText.text = "страховка не включена"
            detailsIcon.setColorFilter(-0x15a5e9, PorterDuff.Mode.SRC_ATOP)
        }

        if ((tour).isSpecialOffer) {
            flightContainer.visibility = View.VISIBLE
        } else {
            flightContainer.visibility = View.GONE
        }
        val promotion = PromotionCache.instance.promotion
        val promoText = promotion?.tourBadge
        // A null or empty badge hides the container even when a promotion is available.
        if (tour.isPromoAvailable && promotion != null && !promoText.isNullOrEmpty()) {
            promotionContainer.visibility = View.VISIBLE
            flightInfoText.text = promoText
        } else {
            promotionContainer.visibility = View.GONE
        }
        val bookingMode = tour.bookingMode
        // Ordinals other than 0–2 leave the icon, text and click listener from the previous call
        // unchanged.
        when (bookingMode.ordinal) {
            0 -> {
                callIcon.setImageResource(R.drawable.ic_call)
                infoText.text = "Есть вероятность отмены"
                infoDivider.setOnClickListener(TourPageClickListener(this, 24))
            }
            1 -> {
                callIcon.setImageResource(R.drawable.ic_time)
                infoText.text = "Выгодно, если подождать"
                infoDivider.setOnClickListener(TourPageClickListener(this, 23))
            }
            2 -> {
                callIcon.setImageResource(R.drawable.ic_call_blue)
                infoText.text = "Быстрое подтверждение"
                infoDivider.setOnClickListener(TourPageClickListener(this, 22))
            }
        }
    }

    override fun onFragmentResumed(f: t_2) {
        val isTransferDialog = f is TransferDetailsDialog
    }

    fun showRouteChangedDialog(absent: Boolean) {
        val fm = activity!!.supportFragmentManager
        val transaction = fm.beginTransaction()
        val dialog = ChangedDataDialog()
        val args = Bundle()
        args.putBoolean("IS_ABSENT", absent)
        dialog.arguments = args
        dialog.listener = TourPageScrollListener(this)
        transaction.add(dialog, "RouteChanged")
        // commitAllowingStateLoss does not throw after state is saved, but the dialog can be lost
        // on restore.
        transaction.commitAllowingStateLoss()
        // Both request counters restart along with the view model.
        pendingRequests = 0
        completedRequests = 0
        resetViewModel()
    }

    fun showNotification(text: String, hasPrice: Boolean) {
        if (activity != null) {
            if (hasPrice) {
                cityNameText.setBackgroundColor(resources.getColor(R.color.colorGreen))
                titleText.setTextColor(resources.getColor(R.color.colorText))
            } else {
                cityNameText.setBackgroundColor(resources.getColor(R.color.color_bg_green_second))
                titleText.setTextColor(-0x1)
            }
            titleText.text = text
            cityNameText.visibility = View.VISIBLE
            // Handler() binds to the calling thread's looper. The task runs 4000 ms later.
            Handler().postDelayed(TourPageTask(this, 4), 4000)
            WireFormatUtil.reportAlert(activity, "Tour", "notification", text)
        }
    }

    fun finishWithAbsent() {
        val resultIntent: Intent = CommonUtils.buildBooleanExtraIntent("IS_TOUR_ABSENT", true)
        activity?.let {
            // -1 is Activity.RESULT_OK. Nothing is set when the fragment has no activity.
            it.setResult(-1, resultIntent)
            it.finish()
        }
    }

    override fun onDetachFragment(f: t_2) {}

    /**
     * One Handler and one task are reused. The pending task is removed before reposting, so at
     * most one refresh is queued, 600000 ms (10 minutes) ahead.
     */
    fun scheduleRefresh() {
        if (refreshHandler == null) {
            refreshHandler = Handler()
            dialogListener = TourPageTask(this, 3)
        } else {
            // dialogListener is always created together with refreshHandler in the first branch.
            refreshHandler!!.removeCallbacks(dialogListener!!)
        }
        refreshHandler!!.postDelayed(dialogListener!!, 600000)
    }

    fun showFlightsDialog() {
        val manager = activity!!.supportFragmentManager
        // The tag lookup keeps a second dialog from being added while one is shown.
        if (manager.findFragmentByTag("flightsDialog") == null) {
            // Loading is incremental when contentLayout is hidden.
            loadViewModel(contentLayout.visibility == View.GONE)
            val fm = activity!!.supportFragmentManager
            val ft = fm.beginTransaction()
            val criteria = this.criteria!!
            flightsDialog = TourFlightsFilterDialog.newInstance(
                criteria.searchStarted,
                criteria.operatorsLoaded,
                criteria.showPrices
            )
            ft.add(flightsDialog!!, "flightsDialog")
            // Request code 1 is what onActivityResult checks.
            flightsDialog!!.setTargetFragment(this, 1)
            ft.commitAllowingStateLoss()
            logFirebaseEvent("flightInfoAppear")
        }
    }

    fun updateLoadingState() {

        if (selectedTour == null) {
            contentContainer.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE
        } else {
            contentContainer.visibility = View.GONE
            emptyLayout.visibility = View.VISIBLE
        }

        if (selectedTour == null || !selectedTour!!.charter) {
            val fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            fadeInAnimation.duration = 500
            fadeInAnimation.setAnimationListener(TourPageAnimationListener(this, 1))

            // The fade-in is skipped while isFirstLoad2 is true, and always for charter tours.
            if (!isFirstLoad2) {
                buttonContainer.startAnimation(fadeInAnimation)
            }

        }
    }

    fun loadViewModel(loadIncremental: Boolean) {
        // Only tours with at least one route reach the view model.
        val filteredTours = ArrayList<Tour>()
        for (tour in tours) {
            if (tour.routeCount > 0) {
                filteredTours.add(tour)
            }
        }
        val modelStore = this.requireActivity()
        val viewModelStore = modelStore.viewModelStore
        val factory = modelStore.defaultViewModelProviderFactory
        val creationExtras = modelStore.defaultViewModelCreationExtras
        val provider = ViewModelProvider(viewModelStore, factory, creationExtras)
        val kClass = FlightsViewModel::class
        val qualifiedName = kClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Same key ViewModelProvider uses by default, shared with the activity scope
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
        // The provider uses the activity's store, so fragments of the same activity share this
        // instance, and it outlives configuration changes.
        val viewModel = provider[key, kClass]

        viewModel.loadIncremental.j(loadIncremental)
        viewModel.requestTime.j(lastRequestTime)
        viewModel.tours.j(filteredTours)
        viewModel.hotel.j(copyHotel())
        viewModel.criteria.j(criteria)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is reset on every result, whatever the request code.
        isActive = true
        if (requestCode == 1) {
            // -1 is Activity.RESULT_OK.
            if (resultCode == -1) {
                // This throws if the result arrives without an intent or extras.
                selectedTour = data!!.extras!!.getParcelable("TOUR")
                updatePromotion()
                resetViewModel()
                var route: Route? = null
                currentCity = null
                updateFlagState(loadState, contentContainer2, commentsText)
                val tour: Tour = selectedTour!!
                // firstPaymentDefinition and routeList are only overwritten by non-null values and
                // otherwise keep what they held before.
                val engine = tour.firstPayment
                if (engine != null) {
                    firstPaymentDefinition = engine
                }
                if (tour.priceList != null) {
                    routeList = selectedTour!!.priceList
                }
                val routes = selectedTour!!.routes
                val crit = criteria
                if (crit != null) {
                    val h = hotel
                    if (h != null) {
                        // The hotel falls back to the searched country when it has none
                        if (h.country == null && crit.country != null) {
                            h.country = crit.country
                        }
                        if (h.country != null) {
                            // The country id is sent twice. For example, countryId 12, city 5 and
                            // operator 3 give
                            // "...countryId=12&departureCity=5&operatorId=3&id=12".
                            val hotelSearchId = StringBuilder("&id=").append(h.country!!.countryId).toString()
                            RequestHelper.startGetRequest(
                                this,
                                activity,
                                ApiUrls.TOUR_OPERATOR_INFO_URL + "countryId=" + h.country!!.countryId + "&departureCity=" + crit.city.id + "&operatorId=" + selectedTour!!.operatorOrNew.id + hotelSearchId,
                                false
                            )
                        }
                    }
                }
                updateAddService()
                // Bundle.getInt returns 0 when the key is missing, so a result without
                // SELECTED_ROUTE takes the explicit-selection branch with route 0. Only a negative
                // value clears the selection.
                val selectedRoute = data.extras!!.getInt("SELECTED_ROUTE")
                if (selectedRoute >= 0) {
                    val tour = selectedTour!!
                    tour.selectRoute(selectedRoute)
                    // routes was read before selectRoute, and routeIndex is read after it, so the
                    // index reflects the route just selected.
                    val fromRecent = routes[tour.routeIndex] as Route

                    val baggageOutbound = fromRecent.baggageOutbound
                    tour.checkedBaggage = baggageOutbound?.copy()
                    val baggageInbound = fromRecent.baggageInbound
                    tour.handBaggage = baggageInbound?.copy()
                    // Transfers are cleared so that a choice made for the previous route does not
                    // carry over.
                    tour.outboundTransfer = null
                    tour.returnTransfer = null
                    if (tour.routeCount > tour.routeIndex) {
                        tour.fromPlace = (routes[tour.routeIndex] as Route).fromPlace
                    }
                    // This runs only when the service is not yet on, so reselecting a route does
                    // not redo dates and price. refundable is set only when rank is positive.
                    if (!tour.refundable) {
                        contentContainer3.visibility = View.VISIBLE
                        addServiceText.text = "Рейс конкретизирован"
                        changeRouteContainer.visibility = View.GONE
                        if (tour.rank > 0) {
                            tour.refundable = true
                        }
                        // The service price is rank times all travellers. For example, rank 1500
                        // with 2 adults and 1 child gives 4500.
                        tour.priority = tour.rank * (tour.adultCount + tour.childCount)
                        fillDates(tour, fromRecent)
                        updateTourPrice()
                    }
                } else {
                    val tour = selectedTour
                    tour!!.selectRoute(0)
                    tour.outboundTransfer = null
                    tour.returnTransfer = null
                    if (tour.routeCount > tour.routeIndex) {
                        tour.fromPlace = (routes[tour.routeIndex] as Route).fromPlace
                    }
                    // This is the reverse of the branch above and runs only when the service was
                    // on. priority drops back to 0.
                    if (tour.refundable) {
                        contentContainer3.visibility = View.GONE
                        // This is the same product as priority. With rank 1500 and 3 travellers it
                        // reads "Добавить услугу за 4500 руб.".
                        addServiceText.text =
                            "Добавить услугу за " + tour.rank * (tour.adultCount + tour.childCount) + " руб."
                        tour.refundable = false
                        if (legType > 0) {
                            changeRouteContainer.visibility = View.VISIBLE
                        }
                        tour.priority = 0
                        // When the tour has no routes, null is passed as the route for the dates.
                        fillDates(tour, if (routes.size > 0) routes[0] as Route else null)
                        updateTourPrice()
                    }
                }
                val current = selectedTour
                // Without this bounds check route stays null, and showRoute receives null.
                if (current != null && routes.size > current.routeIndex) {
                    route = routes[current.routeIndex] as Route
                }
                // A ParseException is only logged, so the bottom panel and the event below still
                // run.
                try {
                    showRoute(route)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                refreshBottomPanel()
                reportEvent("TourPageSelectClick")
            }
        }
    }
}
