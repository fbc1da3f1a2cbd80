/*
 * Shows a hotel's details screen: onCreateView inflates the layout, looks up each view by ID into
 * a HotelInfoBinding, reads the Hotel parcelable from the hosting activity's intent and then calls
 * populateDetails. populateDetails fills each section from the hotel, showing or hiding it (or
 * removing it from the grid) based on hasNewDescription() and whether numeric fields are positive.
 * Facility and attribute lists are built by inflating one item layout per entry. HTML fragments go
 * through wrapHtml, which puts a shared stylesheet in front of them before they are loaded into
 * web views. Both binding and hotel must be set before populateDetails runs, because it reads
 * binding and dereferences hotel with !!.
 */
package app.hotel

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.binding.HotelInfoBinding
import app.executor2.FontLoader
import app.holder.AttributeItemHolder
import app.support.DispatchClickListener
import app.tour.search.FacilityItemHolder
import app.tours.ActionClickListener
import app.util.TextHelper
import app.view.ViewLookup
import io.appmetrica.analytics.AppMetrica
import java.util.Locale
import kotlin.jvm.internal.Ref
import net.cachapa.expandablelayout.ExpandableLayout
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.widgets.TouchyWebView

class HotelInfoFragment : Fragment() {

    /**
     * Filled from the activity intent's "HOTEL" extra in onCreateView and stays null until then.
     */
    var hotel: Hotel? = null
    /**
     * Assigned in onCreateView, so populateDetails can only run after the view has been created.
     */
    lateinit var binding: HotelInfoBinding
    /**
     * Russian locale for every String.format call below, so 2.5 prints as "2,5" and thousands are
     * grouped with a space-like separator.
     */
    val locale = Locale("ru", "RU")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // fragment's container.
        val view = inflater.inflate(2131558616, null, false)
        val expandable = requireChild(view, 2131362190) as ExpandableLayout
        val grid = requireChild(view, 2131362327) as GridLayout
        val arrowIcon = requireChild(view, 2131362452) as ImageView
        requireChild(view, 2131362527) as ImageView
        requireChild(view, 2131362624) as ImageView
        requireChild(view, 2131362625) as ImageView
        requireChild(view, 2131362626) as ImageView
        requireChild(view, 2131362627) as ImageView
        requireChild(view, 2131362628) as ImageView
        val airportRow = requireChild(view, 2131362681) as LinearLayout
        val contentLayout = requireChild(view, 2131362701) as LinearLayout
        val beachRow = requireChild(view, 2131362710) as LinearLayout
        val ratingRow = requireChild(view, 2131362718) as LinearLayout
        val centreRow = requireChild(view, 2131362723) as LinearLayout
        val facilitiesContainer = requireChild(view, 2131362759) as LinearLayout
        val fsaRow = requireChild(view, 2131362791) as LinearLayout
        val attributesContainer = requireChild(view, 2131362800) as LinearLayout
        val liftRow = requireChild(view, 2131362813) as LinearLayout
        val addressRow = requireChild(view, 2131362815) as LinearLayout
        requireChild(view, 2131362816) as LinearLayout
        val buildingsRow = requireChild(view, 2131362835) as LinearLayout
        val roomsRow = requireChild(view, 2131362836) as LinearLayout
        val scoreRow = requireChild(view, 2131362895) as LinearLayout
        requireChild(view, 2131362912) as LinearLayout
        val areaRow = requireChild(view, 2131362924) as LinearLayout
        val mainTextRow = requireChild(view, 2131363197) as RelativeLayout
        val toggleRow = requireChild(view, 2131363296) as RelativeLayout
        val noticeRow = requireChild(view, 2131363298) as RelativeLayout
        val root = view as ScrollView
        val addressText = requireChild(view, 2131363649) as TextView
        val airportText = requireChild(view, 2131363665) as TextView
        val airportValue = requireChild(view, 2131363666) as TextView
        val hotelNameText = requireChild(view, 2131363681) as TextView
        val beachUnit = requireChild(view, 2131363696) as TextView
        val beachValue = requireChild(view, 2131363697) as TextView
        requireChild(view, 2131363715) as TextView
        val ratingValue = requireChild(view, 2131363716) as TextView
        val centreUnit = requireChild(view, 2131363734) as TextView
        val centreValue = requireChild(view, 2131363735) as TextView
        val fsaNumber = requireChild(view, 2131363873) as TextView
        val fsaLink = requireChild(view, 2131363874) as TextView
        requireChild(view, 2131363889) as TextView
        val titleText = requireChild(view, 2131363895) as TextView
        val liftUnit = requireChild(view, 2131363939) as TextView
        val liftValue = requireChild(view, 2131363940) as TextView
        val buildingsText = requireChild(view, 2131363978) as TextView
        val buildingsValue = requireChild(view, 2131363979) as TextView
        val roomsText = requireChild(view, 2131363980) as TextView
        val roomsValue = requireChild(view, 2131363981) as TextView
        requireChild(view, 2131364115) as TextView
        val scoreValue = requireChild(view, 2131364116) as TextView
        requireChild(view, 2131364123) as TextView
        val areaText = requireChild(view, 2131364190) as TextView
        val areaValue = requireChild(view, 2131364191) as TextView
        val descriptionWebView = requireChild(view, 2131364353) as TouchyWebView
        val noticeWebView = requireChild(view, 2131364354) as TouchyWebView
        binding = HotelInfoBinding(
            root, expandable, grid, arrowIcon,
            airportRow, contentLayout, beachRow, ratingRow, centreRow,
            facilitiesContainer, fsaRow, attributesContainer, liftRow, addressRow,
            buildingsRow, roomsRow, scoreRow, areaRow, mainTextRow,
            toggleRow, noticeRow, root, addressText, airportText,
            airportValue, hotelNameText, beachUnit, beachValue, ratingValue,
            centreUnit, centreValue, fsaNumber, fsaLink, titleText,
            liftUnit, liftValue, buildingsText, buildingsValue, roomsText,
            roomsValue, scoreValue, areaText, areaValue, descriptionWebView,
            noticeWebView
        )
        // Throws if the activity was started without extras, and the same extras are read again in
        // populateDetails.
        val extras = requireActivity().intent.extras!!
        // Must be set before populateDetails, which unwraps hotel with !!.
        hotel = extras.getParcelable("HOTEL")
        populateDetails()

        // Runs after populateDetails, so the event is only reported once the screen has been
        // filled without throwing.
        val hasNew = hotel?.hasNewDescription()!!
        AppMetrica.reportEvent("hotelpage_info_open", hashMapOf<String, Any>("hotelpage_new_ver" to hasNew))

        return binding.root
    }

    // Looks up a required child view, failing with the view's resource name
    private fun requireChild(root: View, id: Int): View =
        ViewLookup.findChildView(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Public and not idempotent: the facility and attribute containers are cleared first, but the
     * title append, the FSA number append and the grid removals would repeat on a second call.
     */
    fun populateDetails() {
        // Title with hotel name
        binding.titleText.text = "Информация об отеле ${hotel?.name}"
        // Appends to whatever text the layout already gives this view rather than replacing it.
        binding.hotelNameText.append(" ${hotel?.name}")

        // Expandable header
        binding.expandable.isExpanded = true
        // The toggle row and the address row both pass the fragment and a distinct int code to
        // HotelInfoActions: 0 here, 1 for the address.
        binding.toggleRow.setOnClickListener(HotelInfoActions(this, 0))

        val hotelData = this.hotel!!

        // Description with fallback
        var description = ""
        // With the new format, the main text comes from the first "descriptionMainText" entry.
        // Otherwise the main-text row is hidden and the city, wrapped as HTML, is used as the
        // description.
        if (hotelData.hasNewDescription()!!) {
            val desc = hotelData.findDescriptionsByCategory("descriptionMainText")
            if (desc.size > 0) {
                description = wrapHtml(desc[0].title)
                binding.descriptionWebView.settings.builtInZoomControls = false
                binding.descriptionWebView.settings.setSupportZoom(false)
                binding.descriptionWebView.loadDataWithBaseURL("app:htmlPage24", description, "text/html; charset=utf-8", "UTF-8", null)
            }
            binding.mainTextRow.visibility = View.VISIBLE
        } else {
            binding.mainTextRow.visibility = View.GONE
            description = wrapHtml(hotelData.city)
        }
        // When description is empty (for example, no matching entry), the web view is not loaded
        // at all.
        if (description.isNotEmpty()) {
            binding.descriptionWebView.settings.builtInZoomControls = false
            binding.descriptionWebView.settings.setSupportZoom(false)
            binding.descriptionWebView.loadDataWithBaseURL("app:htmlPage24", description, "text/html; charset=utf-8", "UTF-8", null)
        }

        // Rating
        if (hotelData.ratingCode > 0) {
            binding.ratingValue.text = "${hotelData.ratingCode}"
        } else {
            binding.grid.removeView(binding.ratingRow)
        }

        // Area information
        val areaDesc = hotelData.findDescriptionByName("area")
        // Area is shown only for new-format hotels that have an "area" entry with a non-null
        // title.
        if (hotelData.hasNewDescription()!! && areaDesc != null && areaDesc.title != null) {
            // A plain integer title is grouped: "12500" becomes "12 500". A title that doesn't
            // parse, such as "12 500" or "~300", is shown as it is.
            val areaInt = areaDesc.title?.toIntOrNull()
            if (areaInt == null) {
                binding.areaValue.text = areaDesc.title
            } else {
                binding.areaValue.text = String.format(locale, "%,d", areaInt)
            }
            // The entry's text is used as the unit label, in lower case; a null text leaves the
            // label empty.
            binding.areaText.text = areaDesc.text?.lowercase() ?: ""
        } else {
            binding.grid.removeView(binding.areaRow)
        }

        // Number of rooms
        val roomsDesc = hotelData.findDescriptionByName("numberOfRooms")
        // Unlike area, a null title is accepted here, and the value view is then left empty.
        if (hotelData.hasNewDescription()!! && roomsDesc != null) {
            binding.roomsValue.text = roomsDesc.title
            binding.roomsText.text = roomsDesc.text?.lowercase() ?: ""
        } else {
            binding.grid.removeView(binding.roomsRow)
        }

        // Score
        if (hotelData.score > 0) {
            binding.scoreValue.text = "${hotelData.score}"
        } else {
            binding.grid.removeView(binding.scoreRow)
        }

        // Number of buildings
        val buildingsDesc = hotelData.findDescriptionByName("numberOfBuildings")
        if (hotelData.hasNewDescription()!! && buildingsDesc != null) {
            binding.buildingsValue.text = buildingsDesc.title
            binding.buildingsText.text = buildingsDesc.text?.lowercase() ?: ""
        } else {
            binding.grid.removeView(binding.buildingsRow)
        }

        // Address and contacts
        val addrDesc = hotelData.findDescriptionByName("address")
        val phoneDesc = hotelData.findDescriptionByName("phone")
        // The row is shown only for new-format hotels that have an "address" entry, and a phone
        // title is appended only if it is not empty: "Street 1" becomes "Street 1, 123".
        if (hotelData.hasNewDescription()!! && addrDesc != null) {
            binding.addressRow.visibility = View.VISIBLE
            binding.addressText.text = addrDesc.title
            if (phoneDesc != null && phoneDesc.title?.isNotEmpty() == true) {
                binding.addressText.append(", ${phoneDesc.title}")
            }
        } else {
            binding.addressRow.visibility = View.GONE
        }
        // The click listener is set even when the row is GONE.
        binding.addressRow.setOnClickListener(HotelInfoActions(this, 1))

        // Distance to airport
        if (hotelData.minStay > 0) {
            binding.airportRow.visibility = View.VISIBLE
            binding.airportValue.text = "${hotelData.minStay}"
            val airportDesc = hotelData.findDescriptionByName("airport")
            var airportTitle = ""
            if (airportDesc != null && airportDesc.title != null) {
                airportTitle = airportDesc.title!!
            }
            binding.airportText.text = "км до аэропорта $airportTitle"
        } else {
            binding.airportRow.visibility = View.GONE
        }

        // Distance to beach
        if (hotelData.nightCount > 0) {
            binding.beachRow.visibility = View.VISIBLE
            if (hotelData.nightCount > 1000) {
                // Float division is needed here, because Int division would give 2 for 2500 and
                // lose the decimal.
                val distance = hotelData.nightCount.toFloat() / 1000
                binding.beachValue.text = String.format(locale, "%.1f", distance)
                binding.beachUnit.text = "км до пляжа"
            } else {
                binding.beachValue.text = String.format(locale, "%,d", hotelData.nightCount)
                binding.beachUnit.text = "м до пляжа"
            }
        } else {
            binding.beachRow.visibility = View.GONE
        }

        // Distance to lift
        if (hotelData.childCount > 0) {
            binding.liftRow.visibility = View.VISIBLE
            if (hotelData.childCount > 1000) {
                val distance = hotelData.childCount.toFloat() / 1000
                binding.liftValue.text = String.format(locale, "%.1f", distance)
                binding.liftUnit.text = "км до подъемника"
            } else {
                binding.liftValue.text = String.format(locale, "%,d", hotelData.childCount)
                binding.liftUnit.text = "м до подъемника"
            }
        } else {
            binding.liftRow.visibility = View.GONE
        }

        // Distance to center
        if (hotelData.maxStay > 0) {
            binding.centreRow.visibility = View.VISIBLE
            if (hotelData.maxStay > 1000) {
                val distance = hotelData.maxStay.toFloat() / 1000
                binding.centreValue.text = String.format(locale, "%.1f", distance)
                binding.centreUnit.text = "км до центра курорта"
            } else {
                binding.centreValue.text = String.format(locale, "%,d", hotelData.maxStay)
                binding.centreUnit.text = "м до центра курорта"
            }
        } else {
            binding.centreRow.visibility = View.GONE
        }

        // Notice
        val noticeDesc = hotelData.findDescriptionByName("notice")
        // The notice is loaded as wrapped HTML on a transparent background, so the row's own
        // background shows through.
        if (hotelData.hasNewDescription()!! && noticeDesc != null) {
            binding.noticeRow.visibility = View.VISIBLE
            val notice = wrapHtml(noticeDesc.title)
            binding.noticeWebView.settings.builtInZoomControls = false
            binding.noticeWebView.settings.setSupportZoom(false)
            binding.noticeWebView.loadDataWithBaseURL("app:htmlPage24", notice, "text/html; charset=utf-8", "UTF-8", null)
            binding.noticeWebView.setBackgroundColor(Color.TRANSPARENT)
        } else {
            binding.noticeRow.visibility = View.GONE
        }

        // Hotel facilities
        if (hotelData.hasNewDescription()!!) {
            binding.facilitiesContainer.visibility = View.VISIBLE
            // Cleared first, so calling populateDetails again replaces the facility items instead
            // of adding to them.
            binding.facilitiesContainer.removeAllViews()
            val facilities = hotelData.findDescriptionsByCategory("facility")
            for (index in facilities.indices) {
                // Every facility entry must be non-null, otherwise the !! throws.
                val facility = facilities[index]!!
                // Needs the fragment to be attached: if activity is null, the cast to the non-null
                // LayoutInflater throws.
                val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(2131558800, null, false)
                val expandable = requireChild(view, 2131362190) as ExpandableLayout
                val image = requireChild(view, 2131362452) as ImageView
                val header = requireChild(view, 2131363417) as RelativeLayout
                val title = requireChild(view, 2131364209) as TextView
                val webView = requireChild(view, 2131364353) as TouchyWebView
                val root = view as LinearLayout
                // The holder carries this item's expandable layout and image and is handed to the
                // header's click listener with code 11.
                val holder = FacilityItemHolder()
                holder.expandable = expandable
                holder.image = image

                title.setText(facility.text)
                val desc = wrapHtml(facility.title)
                // Every facility starts expanded, with the same image resource.
                expandable.setExpanded(true)
                image.setImageResource(2131231465)
                webView.settings.builtInZoomControls = false
                webView.settings.setSupportZoom(false)
                // The web view gets its own click listener instead of being left without one.
                webView.setOnClickListener(NoOpClickListener())

                header.setOnClickListener(DispatchClickListener(11, holder))
                webView.loadDataWithBaseURL("app:htmlPage24", desc, "text/html; charset=utf-8", "UTF-8", null)
                binding.facilitiesContainer.addView(root)
            }
        } else {
            binding.facilitiesContainer.visibility = View.GONE
        }

        // Hotel attributes and their values
        binding.attributesContainer.removeAllViews()
        // Each entry from getRooms() becomes one attribute item, and the list and each entry must
        // be non-null.
        val attributes = hotelData.getRooms()!!
        for (item in attributes) {
            val attribute = item!!
            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(2131558799, null, false)
            val image = requireChild(view, 2131362441) as ImageView
            val group = requireChild(view, 2131362698) as LinearLayout
            val title = requireChild(view, 2131364209) as TextView
            val root = view as LinearLayout
            val holder = AttributeItemHolder()
            holder.root = root
            holder.container = group

            title.setText(attribute.title)

            // Set appropriate icon based on attribute type
            val iconResource = when (attribute.type) {
                8 -> 2131231470
                11, 12, 23, 25 -> 2131231475
                13 -> 2131231478
                14 -> 2131231474
                15, 18, 19 -> 2131231470
                16 -> 2131231476
                17 -> 2131231480
                20 -> 2131231471
                21 -> 2131231473
                22 -> 2131231472
                24 -> 2131231479
                26 -> 2131231477
                else -> 0
            }
            if (iconResource > 0) {
                image.setImageResource(iconResource)
            }

            // List attribute values
            group.removeAllViews()
            // Each value becomes its own bulleted TextView, built in code and placed 8dp below the
            // previous one.
            for (value in attribute.getValues()) {
                val textView = TextView(requireActivity())
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                // The custom font is only applied on API 26 and above; older devices keep the
                // default typeface.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    textView.setTypeface(FontLoader.getFont(getResources()))
                }
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER_VERTICAL
                // 8dp in pixels, truncated: at density 3.0 this is 24px, and at 2.625 it is 21px.
                val marginPx = (8 * resources.displayMetrics.density).toInt()
                params.topMargin = marginPx
                // The ARGB literal is a Long because it exceeds Int.MAX_VALUE, and toInt keeps the
                // same bits as an opaque color int.
                textView.setTextColor(0xFF202939.toInt())
                textView.setLayoutParams(params)
                textView.text = "• $value"
                (holder.container as LinearLayout).addView(textView)
            }
            binding.attributesContainer.addView(holder.root as LinearLayout)
        }

        // FSA registry information
        val registry = hotelData.registry
        // The FSA row is shown when the registry has a name, a number, or both. A missing number
        // hides only the number view.
        if (registry != null && (registry.name != null || registry.number != null)) {
            binding.fsaRow.visibility = View.VISIBLE
            if (registry.number != null) {
                binding.fsaNumber.setTypeface(UIManager.numberTypeface)
                // A non-breaking space keeps the number on the same line as the label text before
                // it.
                binding.fsaNumber.append("\u00A0${registry.number}")
            } else {
                binding.fsaNumber.visibility = View.GONE
            }
            binding.fsaLink.setTypeface(UIManager.linkTypeface)
            // The ObjectRef lets the link be chosen here and then given to the click listener. It
            // defaults to the registry showcase page and is replaced by registry.name when
            // present.
            val url = Ref.ObjectRef<String>()
            url.element = "https://tourism.fsa.gov.ru/ru/resorts/showcase/hotels"
            if (registry.name != null) {
                url.element = registry.name!!
            }
            binding.fsaLink.setOnClickListener(ActionClickListener(5, this, url))
        } else {
            binding.fsaRow.visibility = View.GONE
        }

        // Delayed task when opened with IS_ATTRIBUTES
        val extras = requireActivity().intent.extras
        // Throws if the intent has no extras. When "IS_ATTRIBUTES" is true, DeferredScrollTask is
        // posted 500 ms later on this thread's looper, which leaves time for the views added above
        // to be laid out.
        if (extras!!.getBoolean("IS_ATTRIBUTES")) {
            val handler = Handler()
            handler.postDelayed(DeferredScrollTask(this, 0), 500)
        }

        // Each grid cell takes half of the screen width minus 48dp
        val displayMetrics = DisplayMetrics()
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
        val paddingPx = 48 * resources.displayMetrics.density
        // Padding is subtracted before halving, and the pixel count is truncated before the
        // integer division: 1080px at density 3.0 gives (1080 − 144) / 2 = 468px per cell.
        val width = (displayMetrics.widthPixels - paddingPx).toInt() / 2
        // Widths are changed on the existing layout params without calling requestLayout, so they
        // take effect on the next layout pass.
        binding.ratingRow.getLayoutParams().width = width
        binding.buildingsRow.getLayoutParams().width = width
        binding.areaRow.getLayoutParams().width = width
        binding.scoreRow.getLayoutParams().width = width
        binding.roomsRow.getLayoutParams().width = width
    }

    companion object {
        /**
         * Exposed as a static method so Java callers can call it without the Companion reference.
         */
        @JvmStatic
        fun wrapHtml(description: String?): String {
            var description = description
            // Null is treated as empty, and empty input is returned as "" with no stylesheet
            // added.
            if (description == null) {
                description = ""
            }
            // Input that already contains a literal "<style>" tag is returned unchanged so it does
            // not get a second stylesheet. Anything else gets the list, paragraph and padding
            // rules placed before it.
            if (TextHelper.isNullOrEmpty(description) || description.contains("<style>")) {
                return description
            }
            // trimIndent removes the common leading indentation from the raw string, so the
            // stylesheet lines start at column 0.
            return """
                <style type="text/css">li[data-list=bullet]{list-style:initial}
                li[data-list=ordered]{list-style:decimal}
                p{
                margin: 0px;
                }
                ol{
                display: inline-block;
                padding-left: 10px;
                }
                ul {
                padding: 0;
                margin: 0;
                }</style>$description
                """.trimIndent()
        }
    }
}
