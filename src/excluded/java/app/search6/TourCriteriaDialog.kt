/*
 * Shows the user's saved tour criteria for one search type in a list, optionally fetches a minimum
 * price for each, and opens the matching search screen when an entry is tapped. onCreate reads the
 * search type from the arguments. onCreateView loads the criteria through a Koin-provided
 * TourLoader, builds the adapter and posts one signed request that carries every criteria as JSON.
 * onTourSelected writes the returned prices back into the same list and then refreshes the
 * adapter. criteriaList is shared by all these steps and exists only after onCreateView has run.
 */
package app.search6

import app.ui.tourist.TouristListAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import app.advert.ApiUrls
import app.bridge.BaseActivity
import coroutines.runOnMainDispatcher
import app.di.AppContainerHolder
import org.koin.core.parameter.ParametersDefinition
import app.parsing.RequestHelper
import kotlin.NoWhenBranchMatchedException
import app.analytics2.SideSheetStateListener
import loaders.LoadToursBlock
import mapping.fromResponse
import app.travel.model.SearchType
import app.travel.model.TourCriteria2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.search4.EmptyListSupplier
import app.pricing.TourLoader
import app.base.ResponseObject
import app.base.SearchCallback
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.modules.main.activities.MainActivity
import tours.ToursDetailViewModel
import windows.UrlBuilder
import java.text.SimpleDateFormat

class TourCriteriaDialog : DialogFragment(), SearchCallback, View.OnClickListener, AdapterView.OnItemClickListener {

    lateinit var listView: ListView
    lateinit var closeButton: View
    lateinit var adapter: TouristListAdapter

    @JvmField
    var listener: SideSheetStateListener? = null

    @JvmField
    var searchType: Int = 0
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var criteriaList: ArrayList<TourCriteria>

    val pool = ToursDetailViewModel(10)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature has to be requested before the dialog's content is set, so it is done
        // here on the newly created dialog.
        dialog.window!!.requestFeature(1)
        return dialog
    }

    /**
     * Only the first criteria whose country name matches, ignoring case, is updated. The name
     * compared is the JSON string that onCreateView stored there for the request, not a plain
     * country name.
     */
    fun applyMinPrice(minPrice: Int, countryName: String) {
        for (index in 0 until criteriaList.size) {
            val criteria = criteriaList[index]
            if (criteria.country.name != null &&
                criteria.country.name.equals(countryName, ignoreCase = true)
            ) {
                criteriaList[index].minPrice = minPrice
                break
            }
        }
    }

    override fun onTourSelected(success: String?, errorDescription: String?) {
        try {
            val successObject = JSONObject(success)
            // A missing or false success flag, or malformed JSON caught below, leaves the prices
            // untouched and the adapter unrefreshed.
            if (!successObject.has("success") || !successObject.getBoolean("success")) {
                return
            }

            val prices = successObject.getJSONArray("data")
            for (i in 0 until prices.length()) {
                val price = prices.getJSONObject(i)
                // An entry that lacks either field, or holds null in it, is skipped; an entry
                // whose minPrice is null changes nothing.
                if (price.has("criteria") && !price.isNull("criteria") &&
                    price.has("minPrice") && !price.isNull("minPrice")
                ) {
                    val countryName = price.getString("criteria")
                    val minPrice = price.getInt("minPrice")
                    applyMinPrice(minPrice, countryName)
                }
            }
            adapter.notifyDataSetChanged()
        } catch (e: JSONException) {
            return
        }
    }

    override fun onPageLoaded(requestId: Int, response: String?) {
    }

    override fun onDestinationChosen(criteria: ResponseObject?, appendTourPath: String?) {
    }

    override fun onFiltersUpdated(formatted: String?, tours: ArrayList<*>?) {
    }

    override fun onClick(v: View?) {
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt yields 0 when the key is absent, so a dialog with no arguments or
            // without this key uses search type 0.
            searchType = it.getInt("search_type_key")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_tourcriteriadialog, container, false)

        // Load the saved criteria for the current search type.
        val type = SearchType.kind.fromIndex(searchType)
        // requireNotNull throws IllegalArgumentException if the Koin application has not been set
        // up.
        val appContainer = requireNotNull(AppContainerHolder.koinApplication)
        val emptyListSupplier = EmptyListSupplier(8)
        val tourLoader = appContainer.koin
            .get<TourLoader>(TourLoader::class, null, emptyListSupplier as ParametersDefinition)
        // The loaded responses are converted with fromResponse into the list the adapter shows.
        val responses = runOnMainDispatcher(LoadToursBlock(tourLoader, type, null)) as List<TourCriteria2>

        criteriaList = ArrayList(responses.map { it.fromResponse() })
        isCancelable = true
        closeButton = view.findViewById<View>(R.id.closeSearchPanel)
        listView = view.findViewById<ListView>(R.id.toursCriteriaList)
        closeButton.setOnClickListener(this)
        listView.onItemClickListener = this
        val currentActivity = activity as BaseActivity?
        val listAdapter = TouristListAdapter(5)
        listAdapter.items = criteriaList
        listAdapter.activity = currentActivity
        adapter = listAdapter
        listView.adapter = listAdapter
        // Prices are requested only when the dialog is attached to an activity and searchType is 0
        // or less.
        if ((activity as BaseActivity?) != null && searchType <= 0) {
            // Request the minimal prices for every saved criteria.
            val requestActivity = activity as BaseActivity?
            val url = ApiUrls.TOURS_SEARCH
            var urlParams = ""
            for (index in 0 until criteriaList.size) {
                // Entries are joined with an ampersand, so two criteria give
                // tourCriterias[]={…}&tourCriterias[]={…}.
                if (urlParams.isNotEmpty()) {
                    urlParams += "&"
                }

                val criteria = criteriaList[index]
                val param = JSONObject()

                // A JSONException is only printed, so the request still carries whatever fields
                // were put before it.
                try {
                    val countries = JSONArray()
                    countries.put(criteria.country.id)

                    val touristGroup = JSONObject()
                    touristGroup.put("kids", criteria.children)
                    touristGroup.put("adults", criteria.adults)
                    touristGroup.put("infants", criteria.infants)

                    val date = JSONObject()
                    date.put("from", SimpleDateFormat("yyyy-MM-dd").format(criteria.dateFrom))
                    date.put("to", SimpleDateFormat("yyyy-MM-dd").format(criteria.dateTo))

                    param.put("checkInDateRange", date)
                    val nights = JSONObject()
                    nights.put("from", criteria.minNights)
                    nights.put("to", criteria.maxNights)
                    val hotel: Hotel? = criteria.hotel
                    if (hotel != null) {
                        param.put("hotelId", hotel.hotelId)
                    }
                    param.put("nightRange", nights)
                    param.put("countries", countries)
                    param.put("touristGroup", touristGroup)
                    // The departure city id is sent as a string, while the country id goes into
                    // the countries array as it is.
                    val city: String = "" + criteria.city.id
                    param.put("departureCity", city)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                val criteriaString = param.toString()
                urlParams += "tourCriterias[]=$criteriaString"
                // applyMinPrice later compares the response's criteria string against this value,
                // so a price is applied only when the server returns the same JSON text.
                criteria.country.name = criteriaString
            }
            // The dialog itself is passed as the callback for one signed POST that sends all
            // criteria at once.
            RequestHelper.startSignedPost(requestActivity, this, url, urlParams, false)
        }

        return view
    }

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        listener?.let {
            // position indexes criteriaList directly, which works because the adapter was given
            // this same list.
            val criteria = criteriaList[position]
            val sortBy = criteria.sortBy
            // The listener's state, not this dialog's searchType, picks the screen. Ordinals 0 to
            // 3 open tours, hot tours, hotels or railway tours with the tapped criteria's sortBy,
            // and any other ordinal throws.
            val ordinal = SearchType.kind.fromIndex(it.state).ordinal
            // The listener's target must be a MainActivity; any other Context makes the casts
            // below throw ClassCastException.
            val target = it.target as Context

            when (ordinal) {
                0 -> {
                    (target as MainActivity).openToursSearch(sortBy, null)
                }
                1 -> {
                    (target as MainActivity).showHotToursSearch(sortBy, null)
                }
                2 -> {
                    (target as MainActivity).showHotelsSearch(sortBy, null)
                }
                3 -> {
                    (target as MainActivity).openRailwaysTours(sortBy, null)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // The dialog is dismissed after a tap whether or not a listener is set.
        dialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Layout parameters are applied in onStart, after the dialog and its window have been
        // created.
        dialog?.let { dialog ->
            UrlBuilder.applyLayoutParams(0, UrlBuilder.buildLayoutParams(dialog, -1, -1))
        }
    }
}
