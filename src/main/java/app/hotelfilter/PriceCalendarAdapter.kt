/*
 * Shows one row per DateItem with its date and the cheapest tour price left after the public
 * filter fields are applied. Callers set those fields and then refresh the list with
 * notifyDataSetChanged. onBindViewHolder calls minPrice for each row, picks the subtitle text and
 * color from the result, and shows the divider only on the selected row.
 */
package app.hotelfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import calendar.DateItem
import app.hotel.HotelFragment
import app.messaging.DeliveryMode
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.Operator
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.managers.UIManager
import app.support.PositionClickListener
import java.text.SimpleDateFormat

class PriceCalendarAdapter(
    private val context: FragmentActivity,
    private val tabs: ArrayList<DateItem>,
    val onItemClickListener: HotelFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPosition: Int = 0
    var highlightMissing = false
    var modeFilter: Int = 0
    var kindFilter: Int = 0
    var onlySynced = false
    var onlyKindZero = false
    /**
     * An empty list means minPrice applies no meal restriction; the same holds for an empty
     * operators list.
     */
    var selectedIds = ArrayList<Int>()
    var operators = ArrayList<Operator>()
    var statusFilter = DeliveryMode.ALL
    var onlySpecialOffers = false

    /**
     * Returns -1 for a null list, 0 when no tour passes the filters, and otherwise the lowest full
     * price, preferring tours whose tourType equals kindFilter. An empty list, a modeFilter of 0
     * or below, and each false flag let every tour through that check. modeFilter 1 keeps only
     * tourType 1, 2 keeps all others, and any higher value keeps none.
     */
    fun minPrice(dateItems: ArrayList<Tour>?): Int {
        if (dateItems == null) return -1
        // The status rule works like this: ALL passes everything, GUARANTEED tours always pass,
        // and REQUEST also admits any mode other than ALL.
        val filtered = dateItems.filter { tour ->
            (operators.isEmpty() || operators.any { it.id == tour.getOperatorOrNew().id }) &&
            (selectedIds.isEmpty() || selectedIds.any { it == tour.getMeal().id }) &&
            (statusFilter == DeliveryMode.ALL || tour.getBookingMode() == DeliveryMode.GUARANTEED || (statusFilter == DeliveryMode.REQUEST && tour.getBookingMode() != DeliveryMode.ALL)) &&
            (modeFilter <= 0 || (modeFilter == 1 && tour.tourType == 1) || (modeFilter == 2 && tour.tourType != 1)) &&
            (!onlyKindZero || tour.tourType == 0) &&
            (!onlySynced || tour.synced) &&
            (!onlySpecialOffers || tour.isSpecialOffer)
        }
        val sz = filtered.size
        if (sz <= 0) return 0
        var minPrice = 0
        var i = 0
        while (i < sz) {
            // Zero doubles as "nothing found yet", so a full price of 0 is never kept.
            if (minPrice == 0 || filtered[i].getFullPrice() < minPrice) {
                if (filtered[i].tourType == kindFilter) minPrice = filtered[i].getFullPrice()
            }
            i++
        }
        // This is the fallback when no filtered tour has tourType equal to kindFilter. For
        // example, with kindFilter 0 and prices 5000 and 4000 both on tourType 1, this pass gives
        // 4000.
        if (minPrice == 0) {
            var i2 = 0
            while (i2 < sz) {
                if ((modeFilter <= 0 || (modeFilter == 1 && filtered[i2].tourType == 1) || (modeFilter == 2 && filtered[i2].tourType != 1)) && (minPrice == 0 || filtered[i2].getFullPrice() < minPrice)) {
                    minPrice = filtered[i2].getFullPrice()
                }
                i2++
            }
        }
        return minPrice
    }

    override fun getItemCount(): Int = tabs.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val c = holder as DateViewHolder
        val format = SimpleDateFormat("dd MMMM")
        val item = tabs[position]
        c.titleView.setTypeface(UIManager.defaultTypeface)
        val f = UIManager.customTypeface
        c.subtitleView.setTypeface(f)
        val s = format.format(item.date)
        c.titleView.setText(s)
        c.subtitleView.setTextColor(-16777216)
        val itemDate = item.items
        // minPrice is evaluated twice for a priced row; a positive result is shown with locale
        // digit grouping followed by the currency string.
        if (itemDate != null && minPrice(itemDate) > 0) {
            c.subtitleView.setText("${String.format("%,d", minPrice(itemDate))}${context.getString(R.string.shortRurXmlRepUi)}")
        } else if (itemDate == null) {
            c.subtitleView.setText(context.getString(R.string.tourNotFulled))
            if (highlightMissing) {
                c.subtitleView.setTextColor(context.resources.getColor(R.color.bg_cross))
            } else {
                c.subtitleView.setTextColor(-8349278)
            }
        } else if (selectedPosition >= 0 && tabs.size > selectedPosition && tabs[selectedPosition] === item && !highlightMissing) {
            // Reached only when items exist but nothing passed the filters. This message appears
            // on the selected tab when highlightMissing is off; every other such row shows a dash.
            c.subtitleView.setText(context.getString(R.string.priceNoResult))
        } else {
            c.subtitleView.setText("—")
        }
        if (selectedPosition == position) {
            c.divider.setVisibility(View.VISIBLE)
        } else {
            c.divider.setVisibility(View.GONE)
        }
        c.itemView.setOnClickListener(PositionClickListener(this, position, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.date_item_layout, parent, false)!!
        return DateViewHolder(inflate)
    }
}
