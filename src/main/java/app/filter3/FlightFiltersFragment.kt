/*
 * Shows a flight-results filter panel that edits its own copy of the search criteria in place and
 * hands it back when the user applies. onCreate takes the activity-scoped FiltersViewModel and the
 * criteria and city names from the arguments. onCreateView binds the controls, sends every tap to
 * onClick and builds the carrier and operator lists from the view model's routes and tours. Choice
 * taps write to criteria and call updateViews, which redraws every highlight from criteria alone
 * and recounts matching routes for the apply button. Apply passes criteria to listener; the
 * outbound and return rows open FlightsFilterDialog with this fragment attached.
 */
package app.filter3

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import app.booking.CheckedChangeListener2
import app.booking.tourist.CheckBoxToggleListener
import app.booking.tourist.CheckedActionListener
import app.common.builders.UiHelpers
import app.common.input.LayoutUtils
import app.common.text.StringUtils
import app.common.views.TextViewHelpers
import app.dialogs.PromotionDialog
import app.flights.FiltersViewModel
import app.messaging.DeliveryMode
import app.parsing.PromotionCache
import androidx.lifecycle.ViewModelProvider
import app.ui.behavior.BaseFragment
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.FlightsCriteria
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.Operator
import ru.zalrorio.app.dataclasses.Promotion
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.managers.UIManager

/**
 * Implements View.OnClickListener so one onClick, dispatching on view id, serves every row
 * registered in onCreateView.
 */
open class FlightFiltersFragment : BaseFragment(), View.OnClickListener {

    lateinit var rootView: View
    lateinit var applyLayout: RelativeLayout
    lateinit var applyText: TextView
    lateinit var resetText: TextView
    lateinit var promotionButton: View
    lateinit var directRow: View
    lateinit var directCheck: CheckBox
    lateinit var extraRow: View
    lateinit var morningOption: View
    lateinit var eveningOption: View
    lateinit var stopsOneText: TextView
    lateinit var stopsTwoText: TextView
    lateinit var stopsNoneText: TextView
    lateinit var nightFlightButton: View
    lateinit var additionalRow: View
    lateinit var baggageRow: View
    lateinit var nightFlightRow: View
    lateinit var baggageCheck: CheckBox
    lateinit var nightFlightCheck: CheckBox
    lateinit var headerBlock: View
    lateinit var legsContainer: LinearLayout
    lateinit var operatorsContainer: LinearLayout
    lateinit var operatorsSection: View
    lateinit var closeButton: View
    lateinit var timeAnyRow: View
    lateinit var timeFirstRow: View
    lateinit var timeSecondRow: View
    lateinit var transferOneText: TextView
    lateinit var transferTwoText: TextView
    lateinit var anyTransferText: TextView
    lateinit var transferThreeText: TextView
    lateinit var refundableRow: View
    lateinit var refundableCheck: CheckBox
    lateinit var ownTransportRow: View
    lateinit var ownTransportCheck: CheckBox
    lateinit var promoRow: View
    lateinit var promoCheck: CheckBox
    lateinit var promoBlock: View
    lateinit var promoText: TextView
    lateinit var inboundSummaryText: TextView
    lateinit var outboundSummaryText: TextView
    lateinit var transferRow: View
    lateinit var toursHeader: View
    /**
     * Working criteria, set in onCreate only when arguments exist; nearly every method
     * dereferences it with !!, so the fragment must be created with arguments.
     */
    @JvmField
    var criteria: FlightsCriteria? = null
    /**
     * Filled from PromotionCache the first time updateViews finds it null, then reused on later
     * redraws.
     */
    var promotion: Promotion? = null
    /**
     * Parallel to legIds: index i holds the carrier code shown for the transport type at
     * legIds[i]. Both lists are filled together in onCreateView and read by index in updateViews.
     */
    lateinit var legNames: ArrayList<String>
    lateinit var legIds: ArrayList<Int>
    var cityFrom: String? = null
    var cityTo: String? = null
    /**
     * True only while updateViews is rewriting controls, including setChecked calls that fire
     * change listeners, so such calls can be told apart from user input.
     */
    @JvmField
    var updating: Boolean = false
    /**
     * Distinct tour operators gathered from the view model's tours; duplicates are detected with
     * contains, so by equals.
     */
    lateinit var operators: ArrayList<Operator>
    var viewModel: FiltersViewModel? = null
    /**
     * Receives criteria when Apply is tapped; onClick dereferences it with !!, so it must be set
     * before then.
     */
    var listener: TourFlightsFilterDialog? = null

    /**
     * The ViewModel comes from the activity's store, so every fragment of that activity asking for
     * FiltersViewModel gets the same instance with the same routes and tours.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val owner = requireActivity()
        val provider = ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, owner.defaultViewModelCreationExtras)
        val modelClass = FiltersViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        // The key has the same form the default ViewModelProvider.get(Class) uses, so this
        // resolves to the instance created by that shorter call elsewhere.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass)
        val args = arguments
        if (args != null) {
            // The parcelled criteria are copied into a fresh FlightsCriteria through copyFrom, and
            // all edits in this fragment go to that fresh instance.
            val loadedCriteria = args.getParcelable<FlightsCriteria>("CRITERIA")
            criteria = FlightsCriteria()
            criteria!!.copyFrom(loadedCriteria)
            cityFrom = args.getString("CITY_FROM")
            cityTo = args.getString("CITY_TO")
        }
    }

    /**
     * Every view field must be bound before updateViews runs at the end of this method, because
     * updateViews touches nearly all of them.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.new_flights_filter, container, false)
        setCancelable(true)
        applyLayout = rootView.findViewById(R.id.btnApply)
        applyText = rootView.findViewById(R.id.t_apply)
        resetText = rootView.findViewById(R.id.tvReset)
        directRow = rootView.findViewById(R.id.directRow)
        directCheck = rootView.findViewById(R.id.checkDirect)
        extraRow = rootView.findViewById(R.id.extraRow)
        morningOption = rootView.findViewById(R.id.t_start)
        eveningOption = rootView.findViewById(R.id.t_end)
        stopsOneText = rootView.findViewById(R.id.t_one_stop)
        stopsTwoText = rootView.findViewById(R.id.t_two_stops)
        stopsNoneText = rootView.findViewById(R.id.t_without_stops)
        nightFlightButton = rootView.findViewById(R.id.nightRow)
        baggageRow = rootView.findViewById(R.id.itemBaggage)
        nightFlightRow = rootView.findViewById(R.id.nightFlightRow)
        baggageCheck = rootView.findViewById(R.id.pasDacbledCheckBox)
        nightFlightCheck = rootView.findViewById(R.id.checkNightFlight)
        headerBlock = rootView.findViewById(R.id.hideOrShow)
        legsContainer = rootView.findViewById(R.id.button_filter_layout)
        operatorsSection = rootView.findViewById(R.id.i_sposob)
        operatorsContainer = rootView.findViewById(R.id.button_filter_operators_layout)
        transferRow = rootView.findViewById(R.id.mkTransferFilter)
        outboundSummaryText = rootView.findViewById(R.id.t_tuda_active)
        closeButton = rootView.findViewById(R.id.t_all_reset)
        inboundSummaryText = rootView.findViewById(R.id.t_obratno_active)
        toursHeader = rootView.findViewById(R.id.toursBlock)
        transferOneText = rootView.findViewById(R.id.directOne)
        transferThreeText = rootView.findViewById(R.id.directThree)
        transferTwoText = rootView.findViewById(R.id.directTwo)
        anyTransferText = rootView.findViewById(R.id.directAny)
        additionalRow = rootView.findViewById(R.id.additionalRow)
        timeAnyRow = rootView.findViewById(R.id.fil_any)
        timeFirstRow = rootView.findViewById(R.id.fil_first)
        timeSecondRow = rootView.findViewById(R.id.fil_second)
        ownTransportCheck = rootView.findViewById(R.id.checkTransferRow)
        refundableCheck = rootView.findViewById(R.id.checkBackRow)
        ownTransportRow = rootView.findViewById(R.id.transferRow)
        refundableRow = rootView.findViewById(R.id.backRow)
        promoCheck = rootView.findViewById(R.id.checkPromoRow)
        promoRow = rootView.findViewById(R.id.promoRow)
        promoText = rootView.findViewById(R.id.tPromoFilterTitle)
        promoBlock = rootView.findViewById(R.id.promoBlock)
        promotionButton = rootView.findViewById(R.id.btnPromotion)
        // This row is not kept in a field; its tap reaches onClick and opens the return-direction
        // dialog.
        rootView.findViewById<View>(R.id.mkReturnTransferFilter).setOnClickListener(this)
        timeAnyRow.setOnClickListener(this)
        timeFirstRow.setOnClickListener(this)
        timeSecondRow.setOnClickListener(this)
        ownTransportRow.setOnClickListener(this)
        refundableRow.setOnClickListener(this)
        promoRow.setOnClickListener(this)
        applyLayout.setOnClickListener(this)
        resetText.setOnClickListener(this)
        transferRow.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        stopsNoneText.setOnClickListener(this)
        stopsOneText.setOnClickListener(this)
        stopsTwoText.setOnClickListener(this)
        eveningOption.setOnClickListener(this)
        morningOption.setOnClickListener(this)
        anyTransferText.setOnClickListener(this)
        transferOneText.setOnClickListener(this)
        transferThreeText.setOnClickListener(this)
        transferTwoText.setOnClickListener(this)
        directRow.setOnClickListener(this)
        baggageRow.setOnClickListener(this)
        nightFlightButton.setOnClickListener(this)
        promotionButton.setOnClickListener(this)
        // Each checkbox gets its own FilterCheckListener with a distinct second argument, 0
        // through 5, so each instance is tied to one filter.
        nightFlightCheck.setOnCheckedChangeListener(FilterCheckListener(this, 0))
        ownTransportCheck.setOnCheckedChangeListener(FilterCheckListener(this, 1))
        refundableCheck.setOnCheckedChangeListener(FilterCheckListener(this, 2))
        promoCheck.setOnCheckedChangeListener(FilterCheckListener(this, 3))
        baggageCheck.setOnCheckedChangeListener(FilterCheckListener(this, 4))
        directCheck.setOnCheckedChangeListener(FilterCheckListener(this, 5))
        // The lists are recreated on every view creation, so returning to the panel rebuilds them
        // instead of appending duplicates.
        legIds = ArrayList()
        legNames = ArrayList()
        operators = ArrayList()
        // Collect distinct carriers from the first leg of each direction
        val routes = viewModel!!.routes.value as ArrayList<Route>
        // Needs viewModel.routes to hold a non-null ArrayList<Route>; the cast above throws
        // otherwise. Only the first leg of each direction is examined.
        var i = 0
        while (i < routes.size) {
            val route = routes[i]
            if (route.getOutboundLegs() != null && route.getOutboundLegs()!!.size > 0) {
                val firstLeg = route.getOutboundLegs()!![0] as Leg
                val outboundLeg = route.getOutboundLegs()!![0] as Leg
                // Legs with transportType 0 or below or an empty carrier code are skipped. Dedup
                // is keyed on transportType alone, so the first code seen wins: first legs (5,
                // "SU") then (5, "S7") leave one entry, 5 with "SU".
                if (firstLeg.transportType > 0 && !TextUtils.isEmpty(firstLeg.carrierCode)) {
                    if (!legIds.contains(firstLeg.transportType)) {
                        legIds.add(firstLeg.transportType)
                        legNames.add(firstLeg.carrierCode!!)
                    }
                    if (!legIds.contains(outboundLeg.transportType)) {
                        legIds.add(outboundLeg.transportType)
                        legNames.add(outboundLeg.carrierCode!!)
                    }
                }
            }
            if (route.getInboundLegs() != null && route.getInboundLegs()!!.size > 0) {
                val firstLeg = route.getInboundLegs()!![0] as Leg
                val outboundLeg = route.getInboundLegs()!![0] as Leg
                if (firstLeg.transportType > 0 && !TextUtils.isEmpty(firstLeg.carrierCode)) {
                    if (!legIds.contains(firstLeg.transportType)) {
                        legIds.add(firstLeg.transportType)
                        legNames.add(firstLeg.carrierCode!!)
                    }
                    if (!legIds.contains(outboundLeg.transportType)) {
                        legIds.add(outboundLeg.transportType)
                        legNames.add(outboundLeg.carrierCode!!)
                    }
                }
            }
            i++
        }
        // Tours are optional; when absent, operators stays empty and the operator section is
        // hidden by updateViews.
        if (viewModel!!.tours.value != null) {
            val tours = viewModel!!.tours.value as ArrayList<Tour>
            for (j in tours.indices) {
                if (!operators.contains(tours[j].getOperatorOrNew())) {
                    operators.add(tours[j].getOperatorOrNew())
                }
            }
        }
        // Runs after legIds, legNames and operators are built because updateViews inflates one row
        // per entry.
        updateViews()
        UIManager.styleViews(rootView as ViewGroup)
        // Sizes the panel to 95% of the display height; on a display 2000 px tall the root gets
        // 1900 px.
        val params = rootView.findViewById<View>(R.id.filter_root).layoutParams as RelativeLayout.LayoutParams
        val display = activity!!.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        params.height = (size.y.toDouble() * 0.95).toInt()
        rootView.findViewById<View>(R.id.filter_root).layoutParams = params
        return rootView
    }

    /**
     * Redraws the whole panel from criteria, so calling it again with unchanged criteria gives the
     * same screen. It also rebuilds the carrier and operator rows and recounts the routes that
     * pass the current criteria.
     */
    fun updateViews() {
        if (promotion == null) {
            promotion = PromotionCache.getInstance().promotion
        }
        updating = true
        // All three stop buttons are cleared first, so a value of criteria.adults outside 0..2
        // leaves none highlighted.
        stopsNoneText.setBackgroundResource(R.color.transparent)
        stopsOneText.setBackgroundResource(R.color.transparent)
        stopsTwoText.setBackgroundResource(R.color.transparent)
        when (criteria!!.adults) {
            0 -> stopsNoneText.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
            1 -> stopsOneText.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
            2 -> stopsTwoText.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
        }
        // Values 1 and 2 highlight the first or second time row; any other value, including 0
        // after reset, highlights the "any" row.
        when (criteria!!.sortMode) {
            1 -> {
                timeFirstRow.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
                timeAnyRow.setBackgroundColor(Color.TRANSPARENT)
                timeSecondRow.setBackgroundColor(Color.TRANSPARENT)
            }
            2 -> {
                timeSecondRow.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
                timeFirstRow.setBackgroundColor(Color.TRANSPARENT)
                timeAnyRow.setBackgroundColor(Color.TRANSPARENT)
            }
            else -> {
                timeAnyRow.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
                timeFirstRow.setBackgroundColor(Color.TRANSPARENT)
                timeSecondRow.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        if (criteria!!.directOnly) {
            directRow.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
            directCheck.setChecked(true)
        } else {
            directRow.setBackgroundResource(R.color.transparent)
            directCheck.setChecked(false)
        }
        // The "any" button stays active only when tags is empty. Each entry clears it, and 1, 2 or
        // 3 activate their buttons, so tags [2, 3] activate two and three. Other values only clear
        // "any".
        anyTransferText.setActivated(true)
        transferTwoText.setActivated(false)
        transferThreeText.setActivated(false)
        transferOneText.setActivated(false)
        for (i in 0 until criteria!!.getTags().size) {
            anyTransferText.setActivated(false)
            when (criteria!!.getTags().get(i) as Int) {
                1 -> transferOneText.setActivated(true)
                2 -> transferTwoText.setActivated(true)
                3 -> transferThreeText.setActivated(true)
            }
        }
        // returnFlight picks between two mutually exclusive options: true highlights
        // eveningOption, false highlights morningOption.
        if (criteria!!.returnFlight) {
            eveningOption.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
            morningOption.setBackgroundResource(R.color.transparent)
        } else {
            morningOption.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
            eveningOption.setBackgroundResource(R.color.transparent)
        }
        if (criteria!!.flexibleDates) {
            nightFlightRow.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
            nightFlightCheck.setChecked(true)
        } else {
            nightFlightRow.setBackgroundResource(R.color.transparent)
            nightFlightCheck.setChecked(false)
        }
        // The own-transport checkbox is checked for every scope except DeliveryMode.ALL.
        if (criteria!!.scope == DeliveryMode.ALL) {
            ownTransportRow.setBackgroundResource(R.color.transparent)
            ownTransportCheck.setChecked(false)
        } else {
            ownTransportRow.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
            ownTransportCheck.setChecked(true)
        }
        if (!criteria!!.nonstop) {
            refundableRow.setBackgroundResource(R.color.transparent)
            refundableCheck.setChecked(false)
        } else {
            refundableRow.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
            refundableCheck.setChecked(true)
        }
        // The promo block is hidden by default and shown only for an active promotion with
        // non-empty filter text; the promo checkbox is synced with withBaggage only in that case.
        promoBlock.visibility = View.GONE
        val promotion = promotion
        if (promotion != null && promotion.active && !TextUtils.isEmpty(promotion.tourPageFilterText)) {
            promoBlock.visibility = View.VISIBLE
            promoText.text = promotion.tourPageFilterText
            if (!criteria!!.withBaggage) {
                promoRow.setBackgroundResource(R.color.transparent)
                promoCheck.setChecked(false)
            } else {
                promoRow.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
                promoCheck.setChecked(true)
            }
        }
        if (criteria!!.includeTransfers) {
            baggageRow.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
            baggageCheck.setChecked(true)
        } else {
            baggageRow.setBackgroundResource(R.color.transparent)
            baggageCheck.setChecked(false)
        }
        // Both containers are emptied before inflating, so repeated redraws replace the rows
        // instead of adding to them.
        val factory = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        legsContainer.removeAllViews()
        for (i in 0 until legIds.size) {
            val filterItem = factory.inflate(R.layout.item_filter_checkbox, null)
            val itemText = filterItem.findViewById<TextView>(R.id.tvFilterName)
            val itemCheckbox = filterItem.findViewById<CheckBox>(R.id.cbFilter)
            val itemLayout = filterItem.findViewById<View>(R.id.filterItemRow)
            val legId = legIds[i]
            val legName = legNames[i]
            itemText.setText(legName)
            // Tapping the row flips its checkbox. The change listener is attached before
            // setChecked, so a row restored as checked fires it once while updating is still true.
            itemLayout.setOnClickListener(CheckBoxToggleListener(itemCheckbox, 8))
            itemCheckbox.setOnCheckedChangeListener(CheckedChangeListener2(legId, 2, this, legName))
            itemCheckbox.setChecked(criteria!!.airlines.contains(legId))
            if (itemCheckbox.isChecked) {
                itemLayout.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
            } else {
                itemLayout.setBackgroundResource(R.color.transparent)
            }
            legsContainer.addView(filterItem)
        }
        // The tours header is only ever shown here; nothing in this method hides it again.
        if (viewModel!!.tours.value != null) {
            toursHeader.visibility = View.VISIBLE
        }
        // With zero or one operator the section is hidden, though its rows are still built below.
        if (operators.size > 1) {
            operatorsSection.setVisibility(View.VISIBLE)
        } else {
            operatorsSection.setVisibility(View.GONE)
        }
        operatorsContainer.removeAllViews()
        for (i in 0 until operators.size) {
            val filterItem = factory.inflate(R.layout.item_filter_checkbox, null)
            val itemText = filterItem.findViewById<TextView>(R.id.tvFilterName)
            val itemCheckbox = filterItem.findViewById<CheckBox>(R.id.cbFilter)
            val itemLayout = filterItem.findViewById<View>(R.id.filterItemRow)
            val operator = operators[i]
            itemText.setText(operator.name)
            itemLayout.setOnClickListener(CheckBoxToggleListener(itemCheckbox, 9))
            itemCheckbox.setOnCheckedChangeListener(CheckedActionListener(7, this, operator))
            // An operator row is checked when criteria.getCabinClasses contains that operator
            // object.
            itemCheckbox.setChecked(criteria!!.getCabinClasses().contains(operator))
            if (itemCheckbox.isChecked) {
                itemLayout.setBackgroundResource(R.drawable.shape_filter_btn_shadow)
            } else {
                itemLayout.setBackgroundResource(R.color.transparent)
            }
            operatorsContainer.addView(filterItem)
        }
        // Counts how many of three outbound lists are non-empty, from 0 to 3. With stops and
        // arrivalAirports set, the count is 2 and the text reads "Туда: выбрано 2 фильтра" in the
        // secondary colour.
        var outboundFiltersSelected = 0
        if (criteria!!.stops.size > 0) {
            outboundFiltersSelected = 0 + 1
        }
        if (criteria!!.departureTimes.size > 0) {
            outboundFiltersSelected++
        }
        if (criteria!!.arrivalAirports.size > 0) {
            outboundFiltersSelected++
        }
        if (outboundFiltersSelected > 0) {
            if (outboundFiltersSelected == 1) {
                outboundSummaryText.text = "Туда: выбран 1 фильтр"
            } else {
                outboundSummaryText.text = "Туда: выбрано " + outboundFiltersSelected + " фильтра"
            }
            outboundSummaryText.setTextColor(resources.getColor(R.color.colorSecondaryText))
        } else {
            outboundSummaryText.text = "Туда"
            outboundSummaryText.setTextColor(resources.getColor(R.color.mainText))
        }
        // Same count for the return direction, built from aircrafts, transfers and arrivalTimes,
        // giving 0 to 3.
        var inboundFiltersSelected = 0
        if (criteria!!.aircrafts.size > 0) {
            inboundFiltersSelected = 0 + 1
        }
        if (criteria!!.transfers.size > 0) {
            inboundFiltersSelected++
        }
        if (criteria!!.arrivalTimes.size > 0) {
            inboundFiltersSelected++
        }
        if (inboundFiltersSelected > 0) {
            if (inboundFiltersSelected == 1) {
                inboundSummaryText.text = "Обратно: выбран 1 фильтр"
            } else {
                inboundSummaryText.text = "Обратно: выбрано " + inboundFiltersSelected + " фильтра"
            }
            inboundSummaryText.setTextColor(resources.getColor(R.color.colorSecondaryText))
        } else {
            inboundSummaryText.text = "Обратно"
            inboundSummaryText.setTextColor(resources.getColor(R.color.mainText))
        }
        // Cleared before filtering routes, since the rest of the method changes no checkbox.
        updating = false
        // Runs the current criteria over all loaded routes; only the size of the result is used,
        // for the apply label and its enabled state.
        val filteredRoutes = UIManager.filterRoutes(viewModel!!.routes.value as ArrayList<Route>, criteria!!)
        val builder = StringUtils.buildPhrase(filteredRoutes.size,
            "Показать ",
            " перелет")
        // Russian plural ending for the number of flights
        var ending = "ов"
        // Picks the plural ending from the last digit. 1 gives "", 3 gives "а", 7 gives "ов".
        // Sizes 11 to 19 skip this block and keep "ов". 21 gives "", 22 gives "а". 10 reaches the
        // block, but its last digit 0 keeps "ов".
        if (filteredRoutes.size <= 10 || filteredRoutes.size >= 20) {
            val lastDigit = filteredRoutes.size % 10
            if (lastDigit == 1) {
                ending = ""
            } else if (lastDigit < 5 && lastDigit != 0) {
                ending = "а"
            }
        }
        TextViewHelpers.setTextWithSuffix(builder, ending, applyText)
        // Apply is disabled only when no route matches and at least one filter is active; zero
        // routes with no active filters still leaves it enabled.
        if (filteredRoutes.size <= 0 && UIManager.countActiveFilters(criteria!!) != 0) {
            applyLayout.setEnabled(false)
            applyText.isEnabled = false
        } else {
            applyLayout.setEnabled(true)
            applyText.isEnabled = true
        }
    }

    /**
     * Opens the per-direction filter dialog, unless one tagged "filtersTransfer" is already
     * present, which blocks duplicates from fast double taps. For true the cities go in swapped:
     * cityFrom A and cityTo B reach the dialog as B, A.
     */
    fun showFilterDialog(isTudaFilter: Boolean) {
        val fragmentManager = activity!!.supportFragmentManager
        if (fragmentManager.findFragmentByTag("filtersTransfer") == null) {
            val transaction = fragmentManager.beginTransaction()
            var dialog = FlightsFilterDialog.newInstance(criteria!!, viewModel!!.routes.value as ArrayList<Route>, cityFrom, cityTo, isTudaFilter)
            if (isTudaFilter) {
                dialog = FlightsFilterDialog.newInstance(criteria!!, viewModel!!.routes.value as ArrayList<Route>, cityTo, cityFrom, isTudaFilter)
            }
            // filterSheet gives the dialog a reference back to this fragment.
            // commitAllowingStateLoss lets the add go through even after state is saved, though
            // such a dialog is not restored.
            dialog.filterSheet = this
            transaction.add(0, dialog, "filtersTransfer")
            transaction.commitAllowingStateLoss()
            dialog.setTargetFragment(this, 0)
        }
    }

    /**
     * Checkbox rows only flip their checkbox and leave the rest to its change listener. Choice
     * rows write the chosen value into criteria and call updateViews to redraw.
     */
    final override fun onClick(v: View) {
        when (v.id) {
            R.id.nightRow -> nightFlightCheck.setChecked(!nightFlightCheck.isChecked())
            R.id.backRow -> refundableCheck.setChecked(!refundableCheck.isChecked())
            // Hands over the working criteria object itself, then dismisses the sheet.
            R.id.btnApply -> {
                listener!!.applyFilters(criteria!!)
                bottomSheetDialog!!.dismiss()
            }
            // The promotion sheet opens only while the fragment is attached to an activity.
            R.id.btnPromotion -> if (getActivity() != null) {
                val sheet = PromotionDialog()
                val transaction = (activity!!.supportFragmentManager).beginTransaction()
                transaction.add(0, sheet, "promotionBottomSheetDialog")
                sheet.setCancelable(true)
                transaction.commitAllowingStateLoss()
            }
            R.id.directRow -> directCheck.setChecked(!directCheck.isChecked())
            R.id.fil_any -> {
                criteria!!.sortMode = 0
                updateViews()
            }
            R.id.promoRow -> promoCheck.setChecked(!promoCheck.isChecked())
            // Closes the sheet without calling listener, so changes made here are not passed back.
            R.id.t_all_reset -> bottomSheetDialog!!.dismiss()
            R.id.fil_first -> {
                criteria!!.sortMode = 1
                updateViews()
            }
            R.id.fil_second -> {
                criteria!!.sortMode = 2
                updateViews()
            }
            // false keeps the cities in argument order; the return row calls this with true.
            R.id.mkTransferFilter -> showFilterDialog(false)
            R.id.transferRow -> ownTransportCheck.setChecked(!ownTransportCheck.isChecked())
            R.id.t_without_stops -> {
                criteria!!.adults = 0
                updateViews()
            }
            R.id.t_one_stop -> {
                criteria!!.adults = 1
                updateViews()
            }
            R.id.t_two_stops -> {
                criteria!!.adults = 2
                updateViews()
            }
            // Resets criteria in place and redraws, which also clears the outbound and return
            // summaries if reset empties their lists.
            R.id.tvReset -> {
                criteria!!.reset()
                updateViews()
            }
            R.id.itemBaggage -> baggageCheck.setChecked(!baggageCheck.isChecked())
            R.id.mkReturnTransferFilter -> showFilterDialog(true)
            R.id.t_start -> {
                criteria!!.returnFlight = false
                updateViews()
            }
            R.id.t_end -> {
                criteria!!.returnFlight = true
                updateViews()
            }
            // Emptying tags brings back the "any" state in updateViews.
            R.id.directAny -> {
                criteria!!.getTags().clear()
                updateViews()
            }
            // Toggles tag 1: present removes it, absent adds it, so tags [2] becomes [2, 1] and a
            // second tap returns it to [2]. The next two branches do the same for 2 and 3.
            R.id.directOne -> {
                if ((criteria!!.getTags() as MutableList<Int?>).contains(1)) {
                    LayoutUtils.removeInteger(1, criteria!!.getTags())
                } else {
                    UiHelpers.addIntegerTo(1, criteria!!.getTags())
                }
                updateViews()
            }
            R.id.directTwo -> {
                if ((criteria!!.getTags() as MutableList<Int?>).contains(2)) {
                    LayoutUtils.removeInteger(2, criteria!!.getTags())
                } else {
                    UiHelpers.addIntegerTo(2, criteria!!.getTags())
                }
                updateViews()
            }
            R.id.directThree -> {
                if ((criteria!!.getTags() as MutableList<Int?>).contains(3)) {
                    LayoutUtils.removeInteger(3, criteria!!.getTags())
                } else {
                    UiHelpers.addIntegerTo(3, criteria!!.getTags())
                }
                updateViews()
            }
        }
    }
}
