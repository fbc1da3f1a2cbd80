/*
 * Routes a click to one action chosen by the integer kind fixed at construction. Values 0 to 21
 * each have a branch, and every other value falls to the last one, which dismisses a hotel info
 * dialog. Most branches close something by pressing back, finishing an activity or dismissing a
 * dialog. Others open a promotion sheet, switch MainActivity to the support categories screen,
 * return selected variants or launch image galleries fed from the SearchFilters view model. Kind
 * 10 turns alert-button clicks into handler messages.
 */
package app.ui.click

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics2.TravelNavigator
import app.booking.CommonUtils
import app.dialogs.PromotionDialog
import app.dispatch8.MessageHandlerHolder
import app.filter.OptionFilterDialog
import app.filter.TourFilterDialog2
import app.filter.TourFiltersFragment
import app.filter2.VariantSelectionFragment
import app.filter3.CancellationPolicyFragment
import app.filter3.InfoDialogFragment
import app.hotel.InfoDialogFragment as HotelInfoDialogFragment
import app.hotel.HotelPhotoFragment
import app.hotel.RoomPhotoFragment
import app.hotel.state.SearchFilters
import app.model.ext.ScreenType
import app.ui.menu.NotificationSettingsFragment
import app.ui.menu.SupportFragment
import com.google.android.material.datepicker.MaterialCalendar
import ru.zalrorio.app.modules.filters.activities.HotelFilterActivity
import ru.zalrorio.app.modules.main.activities.MainActivity
import ru.zalrorio.app.modules.tours.activities.FullScreenImageActivity
import ru.zalrorio.app.modules.tours.activities.HotelMapActivity
import ru.zalrorio.app.modules.tours.activities.HotelsMapActivity
import ru.zalrorio.app.modules.tours.activities.ReviewsActivity
import ru.zalrorio.app.modules.tours.activities.RoomGalleryActivity
import ru.zalrorio.app.modules.tours.activities.WebViewActivity
import ru.zalrorio.app.modules.tours.activities.WebViewlotteryActivity

/**
 * target must have the type that the branch for kind casts to; a mismatch throws
 * ClassCastException only when the view is clicked.
 */
class ClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // activity!! throws if the fragment is no longer attached when the click arrives, and
            // the same holds for every !! on activity or dialog below.
            0 -> (target as QuestionFragment).activity!!.onBackPressed()
            1 -> (target as QuestionListFragment).activity!!.onBackPressed()
            2 -> {
                val picker = target as MaterialCalendar<*>
                // Only e values 1 and 2 lead to a call, each passing the other value to z; any
                // other value is ignored.
                when (picker.e) {
                    2 -> picker.z(1)
                    1 -> picker.z(2)
                    else -> {}
                }
            }
            3 -> (target as HotelFilterActivity).finish()
            4 -> {
                val dialog = PromotionDialog()
                val frag = target as TourFiltersFragment
                val transaction = frag.childFragmentManager.beginTransaction()
                // The sheet is added to the fragment's child fragment manager under this tag, and
                // commitAllowingStateLoss lets the commit run even after state has been saved.
                transaction.add(dialog, "promotionBottomSheetDialog")
                dialog.setCancelable(true)
                transaction.commitAllowingStateLoss()
            }
            5 -> (target as TourFilterDialog2).dialog!!.dismiss()
            6 -> (target as OptionFilterDialog).dialog!!.dismiss()
            7 -> {
                val frag = target as VariantSelectionFragment
                val data = Intent()
                data.putExtra("SELECTED_VARIANTS", frag.selectedVariants)
                // setResult must come before finish so the caller receives SELECTED_VARIANTS with
                // RESULT_OK.
                frag.activity!!.setResult(Activity.RESULT_OK, data)
                frag.activity!!.finish()
            }
            8 -> ((target as NotificationSettingsFragment).activity as MainActivity).navigateBackInStack()
            9 -> {
                val frag = target as SupportFragment
                val titles = frag.questionTitles
                val questions = frag.questions
                // If either list is still null, the click does nothing.
                if (titles != null && questions != null) {
                    val act = frag.activity as MainActivity
                    // The outgoing screen is pushed onto backStack before currentScreen is
                    // overwritten with 10 at the end.
                    act.backStack.add(act.currentScreen)
                    val extra = act.extraFragment
                    // extraFragment is removed only when it is actually added, but the reference
                    // is cleared in every case.
                    if (extra != null && extra.isAdded) {
                        act.supportFragmentManager.beginTransaction()
                            .remove(act.extraFragment)
                            .commitAllowingStateLoss()
                    }
                    act.extraFragment = null
                    val categoriesFragment = CategoriesFragment()
                    val bundle = Bundle()
                    bundle.putStringArrayList("CATEGORIES", titles)
                    bundle.putParcelableArrayList("QUESTIONS", questions)
                    categoriesFragment.arguments = bundle
                    act.supportFragment = categoriesFragment
                    // The categories fragment is added into the container view with this id,
                    // without replacing what is there, and is then recorded as currentFragment.
                    act.supportFragmentManager.beginTransaction()
                        .add(2131362083, act.supportFragment)
                        .commitAllowingStateLoss()
                    act.currentFragment = act.supportFragment
                    act.updateBottomBar()
                    act.resetTabColors()
                    // After resetTabColors, the support label and icon are tinted with the same
                    // color resource; SRC_ATOP paints that color over the icon's opaque pixels.
                    CommonUtils.applyColor(act, 2131100511, act.supportLabel)
                    act.supportIcon.setColorFilter(
                        act.resources.getColor(2131100511),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    TravelNavigator.openTab(ScreenType.Support)
                    act.currentScreen = 10
                }
            }
            10 -> {
                val holder = target as MessageHandlerHolder
                var msg: Message? = null
                when {
                    // Only the first button that matches and has a non-null template is used, and
                    // Message.obtain copies that template so the stored message can be sent again
                    // on later clicks.
                    view == holder.positiveButton && holder.positiveMessage != null -> {
                        msg = Message.obtain(holder.positiveMessage)
                    }
                    view == holder.negativeButton && holder.negativeMessage != null -> {
                        msg = Message.obtain(holder.negativeMessage)
                    }
                    view == holder.neutralButton && holder.neutralMessage != null -> {
                        msg = Message.obtain(holder.neutralMessage)
                    }
                }
                msg?.sendToTarget()
                // Message 1 carrying payload is sent on every click, even when no button matched
                // or its message was null.
                holder.handler.obtainMessage(1, holder.payload).sendToTarget()
            }
            11 -> (target as FullScreenImageActivity).finish()
            12 -> (target as HotelMapActivity).finish()
            13 -> (target as HotelsMapActivity).finish()
            14 -> (target as ReviewsActivity).finish()
            15 -> (target as RoomGalleryActivity).finish()
            16 -> (target as WebViewActivity).finish()
            17 -> {
                val act = target as WebViewlotteryActivity
                val fragment = act.webFragment
                if (fragment != null) {
                    // When a web fragment is present, the click goes back inside it instead of
                    // closing the activity.
                    fragment.goBack()
                } else {
                    act.finish()
                }
            }
            18 -> {
                val frag = target as InfoDialogFragment
                val searchSheet = frag.sheet
                if (searchSheet != null) {
                    // The search sheet is restarted only when it is set, while the dialog is
                    // dismissed either way.
                    searchSheet.startSearch()
                    searchSheet.reloadByProductType()
                }
                frag.dialog!!.dismiss()
            }
            19 -> {
                val frag = target as CancellationPolicyFragment
                val listener = frag.tourSelectionListener
                if (listener != null) {
                    // The tour at selectedIndex goes to the listener only when one is set;
                    // otherwise the dialog just closes.
                    listener.handleTourSelection(frag.tours[frag.selectedIndex])
                }
                frag.dialog!!.dismiss()
            }
            20 -> {
                val frag = target as HotelPhotoFragment
                val viewModel = ViewModelProvider(frag.requireActivity()).get(SearchFilters::class.java)
                val intent = Intent(frag.activity, FullScreenImageActivity::class.java).apply {
                    // An empty list is stored in the view model when none exists, so IMAGES is
                    // never null and later readers share that same list.
                    if (viewModel.selectedHotels == null) {
                        viewModel.selectedHotels = ArrayList<Any?>()
                    }
                    putExtra("IMAGES", viewModel.selectedHotels)
                    // The position is shifted down by one, so a photo fragment at position 3 opens
                    // the gallery at 2; kind 21 passes its position unchanged.
                    putExtra("POSITION", frag.position - 1)
                    putExtra("CURRENT_FRAGMENT", 1)
                }
                frag.startActivity(intent)
            }
            21 -> {
                val frag = target as RoomPhotoFragment
                val intent = Intent(frag.activity, RoomGalleryActivity::class.java).apply {
                    // Here IMAGES comes from selectedTours rather than selectedHotels.
                    putExtra("IMAGES", ViewModelProvider(frag.requireActivity()).get(SearchFilters::class.java).selectedTours)
                    putExtra("POSITION", frag.position)
                    putExtra("ROOM_NAME", frag.roomName)
                    putExtra("CURRENT_FRAGMENT", 1)
                }
                frag.startActivity(intent)
            }
            else -> (target as HotelInfoDialogFragment).dialog!!.dismiss()
        }
    }
}
