/*
 * Shows a full-screen photo gallery with a title, an HTML description and a category caption.
 * newInstance packs these and the photo strings into arguments, and onCreate reads them back.
 * onCreateView binds the views and, when there is at least one photo, stores the list on an
 * activity-scoped SearchFilters view model before attaching a pager adapter that works through the
 * child fragment manager. On destroy, a cancelled result is forwarded to childFragment when one
 * has been set.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import ru.zalrorio.app.R
import ru.zalrorio.app.managers.UIManager

import app.bridge.DialogClickListener
import app.hotel.state.SearchFilters
import helpers.UrlBuilder

class PhotoGalleryDialog : DialogFragment() {

    var titleText : String? = null
    var descriptionText : String? = null

    lateinit var titleView : TextView
    lateinit var descriptionView : TextView

    lateinit var photoPager: ViewPager
    lateinit var categoryView: TextView

    @JvmField
    var photos : ArrayList<String>? = null

    @JvmField
    var categoryName: String? = null

    lateinit var closeButton : View

    companion object{
        /**
         * Any argument may be null. The keys written here are the ones onCreate reads back, so
         * both places must change together.
         */
        @JvmStatic
        fun newInstance(title : String?,
                        description : String?,
                        categoryName : String?,
                        photos : ArrayList<String>?): PhotoGalleryDialog{
            val dialog = PhotoGalleryDialog()
            val bundle = Bundle()
            bundle.putString("TITLE", title)
            bundle.putString("DESCRIPTION", description)
            bundle.putString("CATEGORY_NAME", categoryName)
            bundle.putStringArrayList("PHOTOS", photos)
            dialog.arguments = bundle
            return dialog
        }
    }

    /** Shows the gallery through the screen's transaction (the tour pages build it, then hand it here). */
    fun showIn(transaction: androidx.fragment.app.FragmentTransaction): Int = show(transaction, null)

    /**
     * Same as showIn, returning the identifier that show(transaction, tag) gives back from
     * committing the transaction.
     */
    fun showInTransaction(transaction: androidx.fragment.app.FragmentTransaction): Int = showIn(transaction)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * arguments!! throws when the dialog was neither built through newInstance nor given another
     * Bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleText = arguments!!.getString("TITLE")
        descriptionText = arguments!!.getString("DESCRIPTION")
        photos = arguments!!.getStringArrayList("PHOTOS")
        categoryName = arguments!!.getString("CATEGORY_NAME")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        val rootView = inflater.inflate(R.layout.fragment_photo_gallery, container, false)!!

        setCancelable(true)

        titleView = rootView.findViewById(R.id.gallery_title)
        descriptionView = rootView.findViewById(R.id.description)
        categoryView = rootView.findViewById(R.id.gallery_category)
        photoPager = rootView.findViewById(R.id.gallery_pager)
        closeButton = rootView.findViewById(R.id.close)

        UIManager.styleViews(rootView as ViewGroup)

        titleView.text = titleText
        // The description is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        descriptionView.text = Html.fromHtml(descriptionText)
        categoryView.text = categoryName

        // photos!! throws if PHOTOS was absent. An empty list hides the pager and never touches
        // the view model.
        if(photos!!.size > 0){
            photoPager.visibility = View.VISIBLE
            // Activity-scoped view model shared with the pager pages
            val owner = requireActivity()
            // Building the provider from the activity's store, default factory and creation extras
            // yields the same SearchFilters instance the activity and its other fragments get.
            val provider = ViewModelProvider(
                owner.viewModelStore,
                owner.defaultViewModelProviderFactory,
                owner.defaultViewModelCreationExtras
            )
            val className = SearchFilters::class.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // This key matches the one ViewModelProvider.get(Class) generates, so it fetches the
            // same default-keyed SearchFilters as plain get calls made elsewhere.
            val filters = provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$className", SearchFilters::class.java]
            // The photo list is handed over through selectedTours, overwriting whatever the shared
            // view model held before.
            filters.selectedTours = photos?:ArrayList<String>()
            // Using childFragmentManager keeps the page fragments owned by this dialog, so they
            // are removed with it.
            photoPager.adapter = FragmentListPagerAdapter(this, childFragmentManager, 0)
        }
        else{
            photoPager.visibility = View.GONE
        }

        // The close button goes through kind 11 of the shared DialogClickListener, which receives
        // this dialog.
        closeButton.setOnClickListener(DialogClickListener(11, this))

        setCancelable(true)

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends request code 2015 with RESULT_CANCELED and no data. Nothing happens while
        // childFragment is null.
        childFragment?.onActivityResult(2015, Activity.RESULT_CANCELED, null)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            UrlBuilder.applyColor(
                0,
                UrlBuilder.resize(it, -1, -1)
            )
        }
    }

    /**
     * Public, and not assigned anywhere in this class; whatever sets it receives the cancel result
     * from onDestroy.
     */
    var childFragment : Fragment? = null

}
