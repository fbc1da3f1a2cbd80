package app.hotel

import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import callbacks.RouteSelectionListener
import callbacks.RouteUpdateListener
import callbacks.TourPriceListener
import com.google.android.material.textfield.TextInputLayout
import app.logging2.AppHelpers
import app.messaging.DeliveryMode
import options.CriteriaOptions
import app.ordering.SortComparator
import app.search.FlagSupplier
import app.hotel.state.SearchFilters
import app.tours.ProgressTickTask
import java.util.ArrayList
import java.util.Collections
import java.util.Timer
import kotlin.math.min
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.dataclasses.Transfer
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.widgets.ScrollViewExt

class TourPageFragment : Fragment(), RouteSelectionListener, RouteUpdateListener, TourPriceListener {
    var adapter: PhotoPagerAdapter? = null
    lateinit var addServiceLayout: RelativeLayout
    lateinit var addServiceText: TextView
    lateinit var airportLabel: TextView
    lateinit var airportText: TextView
    lateinit var airportText2: TextView
    lateinit var backIcon: ImageView
    lateinit var backgroundView: View
    lateinit var bookButtonText: TextView
    lateinit var bottomPager: ViewPager
    lateinit var bottomText: TextView
    lateinit var bottomText2: TextView
    lateinit var bottomTextView: TextView
    lateinit var cityText: TextView
    lateinit var contentContainer3: LinearLayout
    lateinit var contentLayout2: LinearLayout
    lateinit var contentView: View
    var criteria: TourCriteria? = null
    lateinit var departureCityText: TextView
    lateinit var departureDivider: View
    lateinit var container: RelativeLayout
    lateinit var extraPanel: TextView
    lateinit var dateLayout: TextInputLayout
    lateinit var emailLayout: TextInputLayout
    var currentQuery: String? = null

    lateinit var hotelCategoryText: TextView
    var hotel: Hotel? = null
    lateinit var insuranceDivider: View
    lateinit var sectionView: View
    lateinit var panelView: View
    var isFirstLoad2: Boolean = true
    var lastUpdateTime: Long = 0

    var refreshTimer: Timer? = null
    lateinit var mainContainer: LinearLayout
    lateinit var pagerTop: ViewPager
    lateinit var contentTextView: TextView
    lateinit var priceValueText: TextView
    lateinit var priceLabel: TextView
    lateinit var priceText2: TextView
    var screenHeight: Int = 0
    lateinit var scrollView: ScrollViewExt
    lateinit var favoriteToggle: ToggleButton
    lateinit var rootView: View
    lateinit var headerText: TextView
    lateinit var titleText: TextView
    var tours: ArrayList<Tour>? = null
    lateinit var dateContainer: LinearLayout
    lateinit var actionContainer: LinearLayout
    lateinit var dayText: TextView
    lateinit var monthText: TextView
    lateinit var mealText: TextView
    lateinit var timeText: TextView
    lateinit var checkDivider: View
    lateinit var resultsText: TextView
    lateinit var loadingView: View
    var legType: Int = 0
    lateinit var loadingLayout: RelativeLayout
    lateinit var emptyView: TextView
    lateinit var emptyText: TextView
    var selectedTour: Tour? = null
    lateinit var tourTypeText: TextView
    lateinit var nightsText: TextView
    lateinit var hotelPanel: View
    lateinit var dateText: TextView
    lateinit var footerPanel: View
    var firstPaymentDefinition: FirstPayementDefinition? = null
    var routeList: ArrayList<FirstPayementDefinition>? = null
    var currentPage: Int = 0

    /**
     * This needs criteria and hotel to be non-null. It returns after updating the city divider
     * when there are no tours.
     */
    fun populateTours() {
        if (!this.isAdded) {
            return
        }
        val country: Country? = criteria!!.country
        if (country != null) {
            val cityList: ArrayList<*>? = country.cities
            if (cityList != null && cityList.size > 0) {
                checkDivider.visibility = View.VISIBLE
                checkDivider.setOnClickListener(TourPageClickListener(this, 29))
            }
        }
        var tours: ArrayList<Tour>? = tours
        if (tours == null || tours.size == 0){
            return
        }
        // The sort works in place on the shared tours list, so element 0 after it is the default
        // tour for this screen.
        Collections.sort<Tour>(tours, SortComparator(16))
        var tour: Tour? = tours?.get(0)
        if (selectedTour != null) {
            tour = selectedTour
        } else if (tour?.duration == 0 || tour?.adultCount == 0 || TextUtils.isEmpty(tour?.number)) {
            // Fall back to the first tour that has a duration, adults and a number
            var index = 0
            // If no tour has a duration, adults and a number, the first sorted tour stays in use.
            while (true) {
                if (index >= (tours?.size ?: 0)) break
                if (tours?.get(index)?.duration != 0 && tours?.get(index)?.adultCount != 0 && !TextUtils.isEmpty(
                        tours?.get(index)?.number
                    )
                ) {
                    tour = tours!![index]
                    break
                }
                index++
            }
        }
        // An exception while building the pagers is only printed. Everything after it still runs
        // and still dereferences tour with !!.
        try {
            // Photos are initialised so the addAll below never receives null.
            if (hotel!!.photos == null) {
                hotel!!.photos = ArrayList()
            }
            // Tour notes come first, so they lead the top pager ahead of the hotel photos.
            val vector = ArrayList<Any?>()
            if (tour?.notes != null && tour?.notes?.size!! > 0) {
                vector.addAll(tour!!.notes)
            }

            vector.addAll(hotel!!.photos)
            updatePromotion()

            val filters = ViewModelProvider(
                requireActivity()
            )[SearchFilters::class.java]
            // A copy goes into the activity-scoped SearchFilters, so later changes to vector do
            // not reach it.
            filters.selectedHotels = ArrayList(vector)
            adapter = PhotoPagerAdapter(childFragmentManager, vector, 1)
            pagerTop.setAdapter(adapter)
            if (tour!!.notes.size > 0) {
                bottomPager.setVisibility(View.VISIBLE)
                // departureCity is preferred as the title, with number as the fallback, matching
                // the title logic below.
                val tourNumber = if (TextUtils.isEmpty(tour!!.departureCity)) tour!!.number else tour!!.departureCity
                filters.selectedTours = tour!!.notes ?: ArrayList()
                val tourPagerAdapter = TourPagerAdapter(
                    childFragmentManager,
                    tour,
                    tourNumber, 1
                )
                bottomPager.setAdapter(tourPagerAdapter)
            } else {
                bottomPager.setVisibility(View.GONE)
            }
            pagerTop.addOnPageChangeListener(PageScrollListener(this, 2))

        } catch (th: Exception) {
            th.printStackTrace()
        }
        // Any earlier timer is cancelled first, so repeated calls never leave two tick tasks
        // running. The new one fires after 2000 ms and then every 2000 ms.
        refreshTimer?.cancel()

        refreshTimer = Timer()

        refreshTimer!!.schedule(
            ProgressTickTask(this@TourPageFragment, Handler(), 3),
            2000,
            2000
        )
        if (tour?.departureCity == null || tour?.departureCity?.isEmpty() == true) {
            titleText.text = tour?.number
        } else {
            titleText.text = tour?.departureCity
        }
        if (tour!!.arrivalCity != null && tour?.arrivalCity!!.isNotEmpty()) {
            resultsText.visibility = View.VISIBLE
            rootView.findViewById<View>(2131364136).visibility = View.VISIBLE
            rootView.findViewById<View>(2131362163).visibility = View.VISIBLE
            // Each double-space pass halves a run, so runs of up to four spaces end as one, while
            // a run of five still ends as two.
            var tourDescription =
                Html.fromHtml(tour!!.arrivalCity).toString().replace("\t", "").replace("  ", " ")
                    .replace("  ", " ")
            // The text is cut to its first 60 characters, and "..." is added even when it was
            // shorter. When departureCity is set, the tour number goes first.
            tourDescription = if (tour?.departureCity?.isNotEmpty() == true) {
                tour!!.number + ". " + tourDescription.substring(
                    0,
                    min(
                        60,
                        tourDescription.length
                    )
                ) + "..."
            } else {
                tourDescription.substring(0, min(60, tourDescription.length)) + "..."
            }
            resultsText.text = Html.fromHtml(tourDescription)
        } else {
            resultsText.visibility = View.GONE
            rootView.findViewById<View>(2131364136).visibility = View.GONE
            rootView.findViewById<View>(2131362163).visibility = View.GONE
        }

        headerText.text = tour!!.meal.title
        val routes = tour!!.routes
        // A route is passed only when routeIndex is in range; otherwise fillDates gets null.
        fillDates(tour!!, if (routes.size > tour!!.routeIndex) routes[tour!!.routeIndex] else null)
        val tourDurationStr: String = tour!!.maxDuration.toString() + " " + getString(R.string.night) + UIManager.nightsSuffix(tour!!.maxDuration)
        airportText.text = tourDurationStr
        var legTypeStr: String
        rootView.findViewById<View>(2131362832).visibility = View.GONE
        // A shorter stay in the hotel than the tour length is shown in orange with the extra view.
        // Equal or longer stays append plain text.
        if (tour?.activeDuration!! > 0) {
            if (tour?.activeDuration!! < tour?.maxDuration!!) {
                legTypeStr = "<font color=#FF531A>из них " + tour?.activeDuration + " в отеле</font>"
                rootView.findViewById<View>(2131362832).visibility = View.VISIBLE
                airportText.append(Html.fromHtml(", $legTypeStr"))
            } else {
                legTypeStr = ", из них " + tour?.activeDuration + " в отеле"
                airportText.append(legTypeStr)
            }
        }
        // A single adult and zero adults both read "1 взрослый".
        legTypeStr =
            if (tour?.adultCount!! > 1) tour?.adultCount.toString() + " " + getString(R.string.people) else "1 взрослый"
        // When both children and infants are present they are summed: 2 children and 1 infant give
        // "3 детей".
        if (tour!!.childCount + tour!!.infantCount != 0) {
            if (tour!!.childCount != 0 && tour!!.infantCount != 0) {
                legTypeStr = legTypeStr + ", " + (tour!!.childCount + tour!!.infantCount) + " детей"
            } else if (tour?.childCount == 0) {
                legTypeStr = if (tour!!.infantCount > 1) legTypeStr + ", " + tour!!.infantCount + " младенцев"
                else legTypeStr + ", 1 младенец"
            } else if (tour!!.childCount > 1) {
                legTypeStr = legTypeStr + ", " + tour!!.childCount + " детей"
            } else {
                legTypeStr = legTypeStr + ", 1 ребенок"
            }
        }
        cityText.text = legTypeStr
        // Posting defers the task until scrollView has been laid out.
        scrollView.post(TourPageTask(this, 0))
        if (isAdded) {

            // hotel.price is read as a rating. At zero the block becomes INVISIBLE and keeps its
            // space. Otherwise each threshold overrides the drawable set before it.
            if (hotel!!.price != 0.0) {
                rootView.findViewById<View>(R.id.price).setVisibility(View.VISIBLE)
                val ratingCircles: View = rootView.findViewById(R.id.ratingCircles)
                ratingCircles.setBackgroundResource(R.drawable.rating_circles_2)
                if (hotel?.price!! >= 3.5){
                    ratingCircles.setBackgroundResource(R.drawable.rating_circles_3)
                }
                if (hotel?.price!! >= 4.0) {
                    ratingCircles.setBackgroundResource(R.drawable.rating_circles_4)
                }
                // String.format uses the default locale, so the decimal separator depends on the
                // device.
                extraPanel.text = String.format("%.2f", hotel!!.price.toFloat())
                // categoryId serves as the review count here; the link stays hidden when it is
                // zero or less.
                if (hotel?.categoryId!! > 0) {
                    airportText2.visibility = View.VISIBLE
                } else {
                    airportText2.visibility = View.GONE
                }
            } else {
                rootView.findViewById<View>(R.id.price).setVisibility(View.INVISIBLE)
            }

        }
        if (isAdded) {
            val sb = airportText2
            val reviewCount = hotel?.categoryId!!
            // The %,d grouping separator follows the default locale.
            var string = String.format("Смотреть %,d ", *arrayOf(reviewCount))
            var ending = "отзывов"
            // Counts 5 to 20 always take "отзывов". Outside that range the last digit decides: 21
            // gives "отзыв", 23 gives "отзыва", 25 gives "отзывов".
            if (reviewCount < 5 || reviewCount > 20) {
                val lastDigit = reviewCount % 10
                if (lastDigit == 1) {
                    ending = "отзыв"
                } else if (lastDigit > 1 && lastDigit < 5) {
                    ending = "отзыва"
                }
            }
            string += ending
            sb.text = string
        }
        updateGuaranteeVisibility()
    }

    /**
     * "100% оплата" always leads, and the other payment options are appended after it.
     */
    fun updateInstallments() {
        if (selectedTour == null) {
            departureDivider.visibility = View.GONE
            return
        }
        bottomText.text = "100% оплата"
        var visible =
            AppHelpers.isPaylateAvailable(selectedTour!!.fullPrice)

        if (!visible) {
            // Shown when a partial first payment is defined or prepayment options exist
            val definition = firstPaymentDefinition
            // Amounts of 0.0 and 1.0 count as having no partial first payment, so only a
            // fractional amount makes the section visible.
            visible = !(definition == null || definition.amount == 0.0 || definition.amount == 1.0)
                    || (routeList != null && routeList!!.size > 0)
        }
        if (visible) {
            departureDivider.visibility = View.VISIBLE
            if (AppHelpers.isPaylateAvailable(selectedTour!!.fullPrice)) {
                bottomText.append(", рассрочка")
            }
            if (routeList != null) {
                for (i in routeList!!.indices) {
                    bottomText.append(
                        String.format(
                            ", %d%% предоплата",
                            (100.0 * routeList!![i].amount).toInt()
                        )
                    )
                }
            }
        } else {
            departureDivider.visibility = View.GONE
        }
    }

    override fun onFragmentAttached(fragment: androidx.fragment.app.t_2) {
        favoriteToggle.setChecked(true)
    }

    fun updateTourSummary() {
        // With no selected tour the route list is empty and is never indexed.
        val list: ArrayList<Route> = if (selectedTour == null) ArrayList() else {
            selectedTour?.routes!!
        }
        val tour: Tour
        if (selectedTour == null) {
            if (tours == null || tours?.size == 0) {
                return
            }
            footerPanel.visibility = View.GONE
            showResultsView()
            // Falls back to the first tour when pickCheapestTour returns null.
            tour = pickCheapestTour() ?: tours?.get(0)!!
        } else {
            tour = selectedTour!!
            footerPanel.visibility = View.VISIBLE
            showTourInfo(if (list.size > selectedTour!!.routeIndex) list[selectedTour!!.routeIndex] else null)
        }
        // getString needs an attached fragment, so this check has to come before the text building
        // below.
        if (!isAdded) {
            return
        }
        var string = getString(R.string.tour_players)
        string = if (tour.adultCount > 1) {
            string + tour.adultCount + " " + getString(R.string.people)
        } else {
            string + getString(R.string.tour_players_2)
        }
        val i2 = tour.childCount + tour.infantCount
        if (i2 != 0) {
            if (tour.childCount != 0 && tour.infantCount != 0) {
                string = string + getString(R.string.tour_players_3) + i2 +
                    getString(R.string.tour_players_4)
            } else if (tour.childCount == 0) {
                string = if (tour.infantCount > 1) {
                    string + getString(R.string.tour_players_3) + tour.infantCount +
                        getString(R.string.tour_players_5)
                } else {
                    string + getString(R.string.tour_players_3) + getString(R.string.tour_players_6)
                }
            } else if (tour.childCount > 1) {
                string = string + getString(R.string.tour_players_3) + tour.childCount +
                    getString(R.string.tour_players_4)
            } else {
                string = string + getString(R.string.tour_players_3) + getString(R.string.tour_players_7)
            }
        }
        var description = string + ".\nВ тур входит: перелет, отель, питание на выбор"

        if (tour.checked) {
            description += ", трансфер"
        }
        if (tour.special) {
            description += ", медстраховка"
        }
        // Discount in whole percent: fullPrice 90000 against bookedCount 100000 gives round(100 -
        // 90) = 10.
        var percentage =
            Math.round(100.0 - (tour.fullPrice.toDouble() / tour.bookedCount.toDouble()) * 100.0)
                .toInt()
        // A rounded discount of 100 is capped at 99 so that the division by (100 - percentage)
        // below never divides by zero.
        if (percentage == 100) {
            percentage = 99
        }

        // The discount block shows only when the old price is above the current one and the
        // rounded discount is at least 10%.
        if (tour.bookedCount > tour.price && percentage >= 10) {
            // The old price is recomputed from the rounded discount percentage
            tour.bookedCount = (tour.price * 100) / (100 - percentage)
            priceLabel.text =
                String.format("%,d", tour.bookedCount) + getString(R.string.per_person)
            bottomTextView.text =
                "- " + String.format("%,d", (tour.bookedCount - tour.price)) + getString(R.string.per_person)
            bottomText2.text = "Скидка ($percentage%)"
            mainContainer.visibility = View.VISIBLE
        } else {
            mainContainer.visibility = View.GONE
            priceLabel.text = String.format("%,d", tour.price) + getString(R.string.per_person)
        }
        departureCityText.visibility = View.GONE
        if (tour.bookedCount > 0) {
            if (tour.price >= tour.bookedCount || tour.price == 0 || tour.bookedCount == 0 || percentage < 10) {
                departureCityText.visibility = View.GONE
            } else {
                departureCityText.visibility = View.VISIBLE
                departureCityText.text = "-$percentage%"
            }
        } else {
            departureCityText.visibility = View.GONE
        }
        dateContainer.visibility = View.GONE
        val outboundTransfer: Transfer? = tour.outboundTransfer
        val returnTransfer: Transfer? = tour.returnTransfer
        var tourTransfer = 0
        // A null transfer adds nothing. The row shows only when at least one transfer has a
        // positive price.
        if (outboundTransfer != null && outboundTransfer.price > 0 || returnTransfer != null && returnTransfer.price > 0) {
            dateContainer.visibility = View.VISIBLE

            if (outboundTransfer != null) {
                tourTransfer = outboundTransfer.price
            }
            if (returnTransfer != null) {
                tourTransfer += returnTransfer.price
            }

            mealText.text = String.format("+ %,d", tourTransfer) + getString(R.string.per_person)
        }
        actionContainer.visibility = View.GONE
        var baggageTotal: Int = tour.baggageTotal
        if (baggageTotal > 0) {
            actionContainer.visibility = View.VISIBLE
            timeText.text = String.format("+ %,d", baggageTotal) + getString(R.string.per_person)
        }
        var markup = tour.totalMargin
        var bookedCount = tour.fullPrice

        // The computed price replaces fullPrice only when no tour is selected, one of the criteria
        // flags is set, and the result is positive. The markup then becomes its excess over
        // tour.price.
        if (selectedTour == null
            && (this.criteria!!.searchStarted || this.criteria!!.operatorsLoaded || this.criteria!!.showPrices)
            && computeTourPrice(tour) > 0
        ) {
            bookedCount = computeTourPrice(tour)
            markup = (bookedCount - tour.price)

        }

        // Insurance is charged per adult and child, with infants excluded, and only for refundable
        // tours.
        if (tour.totalInsurance > 0 && tour.refundable) {
            val insurance = tour.totalInsurance
            bookedCount += (tour.adultCount + tour.childCount) * insurance
        }

        // Total = base + both transfers + baggage, so 100000 + 3000 + 2000 = 105000.
        val totalCost = bookedCount + tourTransfer + baggageTotal
        hotelCategoryText.text = String.format("вкл. топливный сбор %,d руб.",
            markup)
        tourTypeText.text = String.format(
            "Забронировать тур за %,d руб.",
            totalCost
        )
        emptyText.text = String.format(
            "Забронировать тур за %,d руб.",
            totalCost
        )
        monthText.text = "+ " + String.format(
            "%,d",
            tour.totalInsurance * (tour.adultCount + tour.childCount)
        ) + getString(R.string.per_person)

        // The sign comes from tour.totalMargin, while Math.abs takes only the magnitude from
        // markup, which may have been recomputed above.
        if (tour.totalMargin >= 0) {
            dayText.text = "+ "
        } else {
            dayText.text = "- "
        }
        dayText.append(String.format("%,d", Math.abs(markup)) + getString(R.string.per_person))
        if (tour.refundable) {
            contentContainer3.visibility = View.VISIBLE
        } else {
            contentContainer3.visibility = View.GONE
        }

        airportLabel.text =
            String.format("%,d", totalCost) + getString(R.string.per_person)
        contentTextView.text = description
        if (tour.valid) {
            contentLayout2.visibility = View.GONE
        } else {
            contentLayout2.visibility = View.VISIBLE
        }


        if (tour.valid) {
            contentLayout2.visibility = View.GONE
        } else {
            contentLayout2.visibility = View.VISIBLE
        }
        updateInstallments()
    }

    fun setInputHints() {
        val spannable: SpannableString = SpannableString("Email *")
        // The span covers index 6 to 7, which is only the "*" in "Email *". This hint goes on
        // dateLayout.
        spannable.setSpan(ForegroundColorSpan(-65536), 6, 7, 33)
        dateLayout.hint = spannable
        val spannable2: SpannableString = SpannableString("Номер телефона *")
        // "Номер телефона *" has its "*" at index 15, so the span is 15 to 16. This hint goes on
        // emailLayout.
        spannable2.setSpan(ForegroundColorSpan(-65536), 15, 16, 33)
        emailLayout.hint = spannable2
    }

    fun applyFlagStatus(supplier: FlagSupplier, badge: View, title: TextView) {
        val status = supplier.buildTourStatus(this.selectedTour, false, CriteriaOptions(this.activity, 3, false))
        badge.setVisibility(status.visibility)
        title.setText(status.message)
    }

    /**
     * valueId 0 clears the outbound transfer and reads flightSegments; any other value clears the
     * return transfer and reads transfers. It requires selectedTour with a valid routeIndex and
     * filterId.
     */
    override fun onFiltersApplied(filterId: Int, valueId: Int, priceId: Int, valueFormattedPrice: ArrayList<*>) {
        var flightSegment: Transfer?
        if (valueId == 0) {
            selectedTour!!.outboundTransfer = null
            flightSegment = selectedTour!!.routes[selectedTour!!.routeIndex].flightSegments!![filterId]
        } else {
            selectedTour!!.returnTransfer = null
            flightSegment = selectedTour!!.routes[selectedTour!!.routeIndex].transfers!![filterId]
        }

        loadingView.visibility = View.GONE
        updateTourSummary()
    }

    fun updateGuaranteeVisibility() {
        // The panel is hidden both when no tour is selected and when its booking mode is
        // GUARANTEED.
        if (selectedTour != null && selectedTour?.bookingMode !== DeliveryMode.GUARANTEED) {
            hotelPanel.visibility = View.VISIBLE
        } else {
            hotelPanel.visibility = View.GONE
        }
    }

}
