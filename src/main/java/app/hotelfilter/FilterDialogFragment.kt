/*
 * Shows a full-window dialog with one checkbox per Filter plus an "all" checkbox, and keeps each
 * Filter's selected flag in step with its box. onCreate reads the filters and title from
 * arguments. onCreateView inflates the layout, builds the binding, wires FilterClickListener to
 * apply, reset, the outer views and the "all" row, and adds a checkbox row per filter, recording
 * the boxes in checkBoxes in filter order. syncCheckBoxes later copies the flags back onto those
 * boxes by index, with syncingChecks raised while checks are changed from code.
 */
package app.hotelfilter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.binding.FilterDialogBinding
import chip.CheckedChangeListener
import helpers.UrlBuilder
import app.hotel.NoOpClickListener
import app.hotel.ToursResultCallback
import ru.zalrorio.app.R
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.modules.tours.fragments.hotel.domain.models.Filter
import app.support.DispatchClickListener
import app.util.AppHelpers

class FilterDialogFragment() : DialogFragment() {

    lateinit var binding: FilterDialogBinding
    lateinit var title: String
    /**
     * The list is changed in place: uncheckAll clears the flags, and FilterClickListener reads
     * them back on apply.
     */
    lateinit var filters: ArrayList<Filter>
    var presenter: ToursResultCallback? = null
    /**
     * Holds one entry per filter, in the same order as filters, appended in onCreateView;
     * syncCheckBoxes pairs the two lists by index.
     */
    val checkBoxes = ArrayList<View>()
    /**
     * True only while this class sets checkbox states itself, in syncCheckBoxes and while each row
     * is built.
     */
    var syncingChecks = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window!!
        // A window feature must be requested before the dialog's content is set, which is why it
        // is done here, before the dialog is returned.
        window.requestFeature(1)
        return dialog
    }

    fun uncheckAll() {
        for (f in filters) {
            f.selected = false
        }
        // Only the model is cleared above; this call makes the visible boxes match it.
        syncCheckBoxes()
    }

    fun syncCheckBoxes() {
        syncingChecks = true
        (binding.checkAll as CheckBox).isChecked = false

        var hasChecked = false
        var i = 0
        // Index i walks filters alongside the boxes, so checkBoxes must not hold more entries than
        // filters.
        for (cb in checkBoxes) {
            (cb as CheckBox).isChecked = filters[i].selected
            if (filters[i].selected) hasChecked = true
            i++
        }

        // The "all" box ends up checked exactly when no filter is selected. For example, three
        // filters all false leave it ticked, while one true filter leaves it clear.
        if (!hasChecked) {
            (binding.checkAll as CheckBox).isChecked = true
        }

        syncingChecks = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required: a missing list or title throws here, and onCreateView
        // relies on these lateinit fields already being set.
        filters = requireArguments().getParcelableArrayList("FILTERS")!!
        title = requireArguments().getString("TITLE")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.filter_dialog, null, false)

        // Error for the first required view that is missing from the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

        // Each lookup throws on the first absent view and names its resource, so the binding below
        // never receives a null.
        val checkAllView = AppHelpers.findViewByIdDeep(rootView, R.id.checkAll) as CheckBox?
            ?: throw missingView(R.id.checkAll)
        val containerView = AppHelpers.findViewByIdDeep(rootView, R.id.container) as LinearLayout?
            ?: throw missingView(R.id.container)
        val contentView = AppHelpers.findViewByIdDeep(rootView, R.id.content) as LinearLayout?
            ?: throw missingView(R.id.content)
        val filterContainerView = AppHelpers.findViewByIdDeep(rootView, R.id.filter_container) as LinearLayout?
            ?: throw missingView(R.id.filter_container)
        val dummyView = AppHelpers.findViewByIdDeep(rootView, R.id.dummy) as RelativeLayout?
            ?: throw missingView(R.id.dummy)
        val dummy2View = AppHelpers.findViewByIdDeep(rootView, R.id.dummy2) as RelativeLayout?
            ?: throw missingView(R.id.dummy2)
        val resetView = AppHelpers.findViewByIdDeep(rootView, R.id.reset) as TextView?
            ?: throw missingView(R.id.reset)
        val applyView = AppHelpers.findViewByIdDeep(rootView, R.id.apply) as TextView?
            ?: throw missingView(R.id.apply)
        val titleView = AppHelpers.findViewByIdDeep(rootView, R.id.title) as TextView?
            ?: throw missingView(R.id.title)

        binding = FilterDialogBinding(
            rootView as RelativeLayout,
            checkAllView,
            containerView,
            contentView,
            filterContainerView,
            dummyView,
            dummy2View,
            resetView,
            applyView,
            titleView
        )
        setCancelable(true)

        val containerLayout = binding.content as LinearLayout
        val params = containerLayout.layoutParams as RelativeLayout.LayoutParams
        // The content panel is stretched to UIManager's window height for the host activity.
        params.height = UIManager.getWindowHeight(activity)
        (binding.content as LinearLayout).setLayoutParams(params)

        (binding.apply as TextView).setOnClickListener(FilterClickListener(this, 0))
        (binding.root as RelativeLayout).setOnClickListener(FilterClickListener(this, 1))
        (binding.dummy2 as RelativeLayout).setOnClickListener(NoOpClickListener())
        (binding.container as LinearLayout).setOnClickListener(FilterClickListener(this, 2))
        (binding.reset as TextView).setOnClickListener(FilterClickListener(this, 3))
        (binding.dummy as RelativeLayout).setOnClickListener(FilterClickListener(this, 4))

        (binding.checkAll as CheckBox).setOnCheckedChangeListener(CheckedChangeListener(1, this))
        (binding.title as TextView).setText(title)

        var hasCheckedFilter = false
        for (filter in filters) {
            syncingChecks = true

            val checkBox = CheckBox(requireContext())
            val layout = RelativeLayout(requireContext())
            val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(-1, -2)
            // Converts eight density-independent pixels to pixels, truncated; at density 2.75 that
            // gives 22.
            val margin = (8.0f * resources.displayMetrics.density).toInt()
            layoutParams.setMargins(0, margin, 0, 0)
            layout.layoutParams = layoutParams

            val padding = (8.0f * resources.displayMetrics.density).toInt()
            layout.setPadding(padding, padding, padding, padding)
            layout.setGravity(16)

            checkBox.setButtonDrawable(R.drawable.button_check_selector)
            checkBox.setGravity(8388627)
            val textPadding = (8.0f * resources.displayMetrics.density).toInt()
            checkBox.setPadding(textPadding, 0, 0, 0)
            checkBox.setTextSize(2, 16.0f)
            checkBox.setTag("medium")
            checkBox.setText(filter.name)
            checkBox.setGravity(8388627)

            layout.setOnClickListener(DispatchClickListener(12, checkBox))
            val listener = FilterCheckChangeListener(layout, this, filter)
            checkBox.setOnCheckedChangeListener(listener)
            // The listener is attached before this call, so setting an already-selected filter
            // fires it while syncingChecks is still true.
            checkBox.setChecked(filter.selected)
            syncingChecks = false

            checkBox.setId(R.id.textView)
            layout.addView(checkBox)
            (binding.filterContainer as LinearLayout).addView(layout)
            // Every row's checkbox gets the same id, so the search runs on this row's layout
            // rather than the root and returns this row's box.
            checkBoxes.add(layout.findViewById<View>(R.id.textView))

            if (filter.selected) {
                hasCheckedFilter = true
            }
        }

        // Follows the same rule as syncCheckBoxes: the "all" box is ticked only when no filter is
        // selected, and the dummy row's background switches along with it.
        if (hasCheckedFilter) {
            (binding.checkAll as CheckBox).setChecked(false)
            (binding.dummy as RelativeLayout).setBackgroundColor(-1)
        } else {
            (binding.checkAll as CheckBox).setChecked(true)
            (binding.dummy as RelativeLayout).setBackgroundResource(R.drawable.tab_theme_shape)
        }

        UIManager.applyTypefaces(binding.root as RelativeLayout)
        return binding.root as RelativeLayout
    }

    override fun onStart() {
        super.onStart()
        val d = dialog
        // Nothing is resized when dialog is null.
        if (d != null) {
            val window = d.window!!
            window.setLayout(-1, -1)
            val window2 = d.window!!
            UrlBuilder.applyWindowBackground(0, window2)
        }
    }
}
