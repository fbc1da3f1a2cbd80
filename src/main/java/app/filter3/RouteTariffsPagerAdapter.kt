/*
 * Builds one ViewPager page per entry in the fragment's routes list, reading routes, discount and
 * the selected route from RouteTariffsFragment when each page is inflated. Each page shows
 * outbound and inbound legs. The row either carries the selected styling or offers a button with
 * the price difference to the selected route, plus a click listener that carries the page
 * position. Pages are their own keys: instantiateItem adds the view to the container and returns
 * it, and destroyItem removes it again.
 */
package app.filter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.support.PositionClickListener
import app.util.AppHelpers
import ru.zalrorio.app.R
import ru.zalrorio.app.managers.UIManager

class RouteTariffsPagerAdapter(private val fragment: RouteTariffsFragment) : PagerAdapter() {

    /**
     * instantiateItem returns the page view itself as its key, so an identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, pos: Int): Any {
        val activity = fragment.requireActivity()
        val inflater = LayoutInflater.from(container.context)
        // This requires fragment.routes to be set. showRoutePager attaches this adapter only when
        // routes is non-null.
        val route = fragment.routes!![pos]
        val discount = fragment.discount
        val isSelected = route.title == fragment.route.title
        // The comparison value is the sum of seatCount and durationMinutes, and the same sum is
        // computed for each page's route below.
        val selectedPrice = fragment.route.seatCount + fragment.route.durationMinutes
        // Created for every page but attached only to non-selected rows, so the selected row has
        // no click handler.
        val clickListener = PositionClickListener(fragment, pos, 1)
        val typeface = UIManager.defaultTypeface

        val v = inflater.inflate(R.layout.item_tariff_route, null, false)

        if (AppHelpers.findViewByIdDeep(v, R.id.divider) == null) {
            throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.divider))
        } else {
            val rowLayout = AppHelpers.findViewByIdDeep(v, R.id.tariffs_container_top) as LinearLayout? ?: run {
                throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.tariffs_container_top))
            }

            val inboundContainer = AppHelpers.findViewByIdDeep(v, R.id.routes_container_top) as LinearLayout? ?: run {
                throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.routes_container_top))
            }

            val outboundContainer = AppHelpers.findViewByIdDeep(v, R.id.segments_container_top) as LinearLayout? ?: run {
                throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.segments_container_top))
            }

            val button = AppHelpers.findViewByIdDeep(v, R.id.selectButtonText) as TextView? ?: run {
                throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.selectButtonText))
            }

            val selectedLabel = AppHelpers.findViewByIdDeep(v, R.id.selectedTariffText) as TextView? ?: run {
                throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.selectedTariffText))
            }

            val rootView = v as LinearLayout
            // Outbound legs go into segments_container_top and inbound legs into
            // routes_container_top, with the boolean argument telling the two directions apart.
            outboundContainer.addView(UIManager.createLegsView(activity, inflater, route.outboundLegs, false, discount))
            inboundContainer.addView(UIManager.createLegsView(activity, inflater, route.inboundLegs, true, discount))
            if (isSelected) {
                rowLayout.setBackgroundResource(R.drawable.tariff_row_selected_background)
                selectedLabel.setVisibility(View.VISIBLE)
                button.setVisibility(View.GONE)
            } else {
                rowLayout.setBackgroundResource(R.drawable.tariff_row_background)
                selectedLabel.setVisibility(View.GONE)
                button.setVisibility(View.VISIBLE)
                rowLayout.setOnClickListener(clickListener)
                // Button shows the price difference against the currently selected route
                if (selectedPrice > route.seatCount + route.durationMinutes) {
                    button.setText(String.format("Выбрать -%,d ₽", selectedPrice - route.seatCount - route.durationMinutes))
                }
                if (selectedPrice < route.seatCount + route.durationMinutes) {
                    button.setText(String.format("Выбрать +%,d ₽", route.seatCount + route.durationMinutes - selectedPrice))
                }
                if (selectedPrice == route.seatCount + route.durationMinutes) {
                    button.setText("Выбрать")
                }
            }

            UIManager.applyFontToView(rootView)
            // Only the last page shows its divider.
            if (pos == fragment.routes!!.size - 1) {
                rootView.findViewById<View>(R.id.divider).setVisibility(View.VISIBLE)
            }

            container.addView(rootView)
            // The layout request is posted so it runs after the page is attached, letting the
            // container measure again with the new content.
            container.post { container.requestLayout() }
            return rootView
        }
    }

    override fun destroyItem(container: ViewGroup, pos: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        // The count is the size of fragment.routes at call time, so routes must be non-null
        // whenever the pager queries it.
        return fragment.routes!!.size
    }
}
