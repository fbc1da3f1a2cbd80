/*
 * Binds the replies of the order screen's network requests to its views, and switches the toolbar
 * look as the screen scrolls. The single value field holds the presenter while the object acts as
 * ResponseListener, and the fragment while it acts as ScrollCallback, so each instance serves one
 * of the two roles. onPageLoaded handles failed requests and onObjectLoaded handles successful
 * ones; each routes by which ApiUrls constant the request URL contains. onFiltersUpdated stores
 * FIRST_PAYMENT lists on the presenter. The presenter's order, tour and busy flag, and the order's
 * cancellation status, are shared between these paths, and most branches read presenter.order,
 * which an ORDER_DETAILS success sets.
 */
package app.dispatch3

import android.graphics.Typeface
import android.os.Environment
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.advert.ApiUrls
import app.base.ScrollCallback
import app.booking.CommonUtils
import app.bridge.BaseFragment
import config.RemoteSettings
import foundation.OrderDetailsPresenter
import images.ImageLoader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import network.ApiObject
import network.ResponseListener
import orderdetails.OrderDetailsFragment
import orderdetails.PaymentSuccessDialog
import orderdetails.RequestSentDialog
import ru.zalrorio.app.dataclasses.CancellationFeeStatus
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.LKOrder
import ru.zalrorio.app.dataclasses.Order
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.UniversalObject
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.utils.CustomTypefaceSpan
import ru.zalrorio.app.widgets.ScrollViewExt
import session.SessionStore
import textutil.TextChecks

/**
 * The sender of the order screen of "My orders" (orderdetails.OrderDetailsFragment): the legacy requests of its
 * presenter (value, a foundation.OrderDetailsPresenter) report here, and their replies (ORDER_DETAILS, ORDER_INFO,
 * ORDER_VOUCHER, ORDER_PAYMENT, ORDER_REQUEST, CANCELLATION_FEE, ORDER_ACTION, FIRST_PAYMENT) are bound to the
 * screen's views; as the screen's scroll listener (value, the screen) it switches the toolbar between its two looks.
 * The order-screen part of the merged app.dispatch3.MultiDispatcher, moved here unchanged.
 */
class OrderDetailsReplies(@JvmField var value: Any?) : ResponseListener, ScrollCallback {

    /**
     * Reacts to a failed request: code is the reported HTTP status and url is the request URL.
     * value is cast to the presenter before any branch runs, so a listener built with the fragment
     * fails here with ClassCastException.
     */
    override fun onPageLoaded(code: Int, url: String) {
        val contains = url.contains(ApiUrls.ORDER_DETAILS)
        val presenter = value as OrderDetailsPresenter
        // Each URL check below is independent, so a URL containing several of these fragments runs
        // every matching branch.
        if (contains) {
            // presenter.fragment is the presenter's view, through its extension property, and each
            // branch that touches views casts it to the order screen.
            val fragment = presenter.fragment as OrderDetailsFragment
            // -1 is Activity.RESULT_OK. A 403 ends the screen with it; any other code keeps the
            // screen and shows a load error.
            if (code == 403) {
                // setResult is called before finish so the result is in place when the host
                // activity closes and its caller receives it.
                fragment.hostActivity().setResult(-1)
                fragment.hostActivity().finish()
            } else {
                // Any status other than 403, 404 and 500 alike, keeps the screen open behind the
                // load error.
                UIManager.showLoadError(fragment.activity)
            }
        }

        if (url.contains(ApiUrls.ORDER_INFO)) {
            val fragment = presenter.fragment as OrderDetailsFragment
            // The session is cleared on every ORDER_INFO failure, before the 403 check.
            SessionStore.clear()
            if (code == 403) {
                fragment.hostActivity().setResult(-1)
                fragment.hostActivity().finish()
            } else {
                UIManager.showLoadError(fragment.activity)
            }
        }

        if (url.contains(ApiUrls.ORDER_VOUCHER)) {
            // A voucher failure only reports a download error. It passes presenter.activity, cast
            // to BaseFragment, and the fixed "order_detail" string; no file is written and
            // openFile is not called.
            UIManager.showDownloadError(presenter.activity as BaseFragment, "order_detail")
        }

        if (url.contains(ApiUrls.ORDER_PAYMENT)) {
            // The first ORDER_PAYMENT failure only sets paymentChecked; the message appears from
            // the second failure on.
            if (presenter.paymentChecked) {
                // paymentChecked reads and writes the presenter's busy flag, so anything else that
                // sets busy also decides which of these two branches runs.
                UIManager.showMessage((presenter.fragment as OrderDetailsFragment).activity, "Ваш заказ находится в обработке, оплата невозможна")
            } else {
                presenter.paymentChecked = true
            }
        }

        if (url.contains(ApiUrls.ORDER_REQUEST)) {
            // The dialog is added through the support fragment manager of presenter.activity, cast
            // to BaseFragment, and that same manager is passed twice to
            // CommonUtils.beginTransaction.
            val supportFragmentManager: FragmentManager = (presenter.activity as BaseFragment).getSupportFragmentManager()
            val transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager)
            val dialog = PaymentSuccessDialog()
            dialog.owner = presenter.fragment as OrderDetailsFragment
            // A failed ORDER_REQUEST opens PaymentSuccessDialog, owned by the order screen, under
            // the tag "success". Container id 0 adds the dialog fragment without placing it in a
            // view. commitAllowingStateLoss lets the commit go through after the activity has
            // saved its state, in which case the dialog may be missing once the activity is
            // restored.
            transaction.add(0, dialog, "success")
            transaction.commitAllowingStateLoss()
        }

        // With no earlier fee status the progress bar is hidden; with one, the request view is
        // shown again.
        if (url.contains(ApiUrls.CANCELLATION_FEE)) {
            // presenter.order is cast to Order with no null check, so an ORDER_DETAILS success
            // must have set it before a CANCELLATION_FEE failure arrives. The status read here is
            // whatever the last CANCELLATION_FEE success stored.
            val status = (presenter.order as Order).cancellationFeeStatus
            val fragment = presenter.fragment as OrderDetailsFragment
            if (status == null) {
                // 8 is View.GONE, so the bar also gives up its layout space.
                fragment.cancelProgressBar.setVisibility(8)
            } else {
                fragment.showCancellationRequest()
            }
        }

        if (url.contains(ApiUrls.ORDER_ACTION)) {
            // An ORDER_ACTION failure only shows a fixed error message, while the success path
            // further down reloads the presenter instead.
            UIManager.showMessage(presenter.activity as BaseFragment, "Произошла ошибка")
        }
    }

    /**
     * In this role value holds the order screen, not the presenter. Every scroll event rewrites
     * the same four views from the current scrollY alone and keeps no state between calls, so the
     * look switches back as soon as the view scrolls above the threshold.
     */
    override fun onScrolled(view: ScrollViewExt) {
        // Runs only while the fragment is added, since its resources and views are read.
        val fragment = value as OrderDetailsFragment
        if (fragment.isAdded) {
            // density converts dp to px. It is read on every call, so a change in display metrics
            // takes effect on the next scroll.
            val density = fragment.resources.displayMetrics.density.toDouble()
            // The threshold is 78 dp in pixels, e.g. 234 px at density 3.0.
            if (fragment.scrollView.scrollY >= density * 78.0) {
                // -1 is opaque white as an ARGB int.
                fragment.voeAccount.setBackgroundColor(-1)
                // Past the threshold the profile image switches to one drawable and the two extra
                // views turn visible (0 is View.VISIBLE). The return skips the default look
                // written below.
                fragment.ivUserProfilePicture.setImageResource(2131230860)
                fragment.rootView.findViewById<View>(2131361863).setVisibility(0)
                fragment.rootView.findViewById<View>(2131362668).setVisibility(0)
                return
            }
            // The default look reverses all four changes: the background resource, the image
            // resource and both extra views.
            fragment.voeAccount.setBackgroundResource(2131231428)
            fragment.ivUserProfilePicture.setImageResource(2131231481)
            // 8 removes a view from layout while 4 only hides it, so these two views differ in
            // whether they keep their space.
            fragment.rootView.findViewById<View>(2131361863).setVisibility(8)
            fragment.rootView.findViewById<View>(2131362668).setVisibility(4)
        }
    }

    /**
     * Handles a successful reply. result is the parsed object, and each branch casts it to the
     * type that reply carries, so a mismatch throws ClassCastException. The branches are
     * independent substring checks in a fixed order, and an ORDER_DETAILS reply sets
     * presenter.order before the later branches read it in the same call.
     */
    override fun onObjectLoaded(result: ApiObject, url: String) {
        val contains = url.contains(ApiUrls.ORDER_DETAILS)
        val presenter = value as OrderDetailsPresenter
        if (contains) {
            val order = result as Order
            // The reply replaces the presenter's order and tour. The view code below reads them
            // back through fragment.presenter, which must be this same presenter for the new
            // values to appear.
            presenter.order = order
            presenter.tour = order.tour
            val fragment = presenter.fragment as OrderDetailsFragment
            val typeface: Typeface = UIManager.defaultTypeface
            // Only a remote value of exactly 1 shows this view; any other value leaves it as laid
            // out.
            if (RemoteSettings.getInstance().getLong("is_covid_ins") == 1L) {
                fragment.rootView.findViewById<View>(2131363771).setVisibility(0)
            }
            // The views are filled only while the fragment has a host and is added. The operator
            // status, warning and reload steps after this block run either way.
            if (fragment.hostActivity() != null && fragment.isAdded) {
                // The hotel is taken from presenter.tour, which was just set from the order. Its
                // category and name, together with the tour's own fields, drive everything in this
                // block.
                val tour = fragment.presenter.tour as Tour
                val hotel: Hotel = tour.getHotel()
                // Type 1 shows only the hotel-only badge and type 0 shows only the flight badge.
                // Any other type, 2 included, hides both.
                if (tour.type == 1) {
                    fragment.hotelOnlyBadge.setVisibility(0)
                } else {
                    fragment.hotelOnlyBadge.setVisibility(8)
                }
                if (tour.type == 0) {
                    fragment.flightBadge.setVisibility(0)
                } else {
                    fragment.flightBadge.setVisibility(8)
                }
                // The loading view is removed, all six stars are made visible and the type label
                // is hidden first. Each category case below then only has to hide what it does not
                // use; without this reset, stars hidden by an earlier reply would stay hidden.
                fragment.loadingView.setVisibility(8)
                fragment.star6.setVisibility(0)
                fragment.star5.setVisibility(0)
                fragment.star4.setVisibility(0)
                fragment.star3.setVisibility(0)
                fragment.star2.setVisibility(0)
                fragment.star1.setVisibility(0)
                fragment.hotelTypeView.setVisibility(8)
                // Categories 1 to 4 leave category + 1 of the six star views visible. 7 and 8 keep
                // all six, 9 keeps five, and any other category hides all of them.
                when (hotel.category) {
                    // Category 1 hides stars 3 to 6 and leaves star1 and star2, which fits the
                    // category + 1 rule: 1 + 1 = 2 stars.
                    1 -> {
                        fragment.star6.setVisibility(8)
                        fragment.star5.setVisibility(8)
                        fragment.star4.setVisibility(8)
                        fragment.star3.setVisibility(8)
                    }
                    2 -> {
                        fragment.star6.setVisibility(8)
                        fragment.star5.setVisibility(8)
                        fragment.star4.setVisibility(8)
                    }
                    3 -> {
                        fragment.star6.setVisibility(8)
                        fragment.star5.setVisibility(8)
                    }
                    4 -> fragment.star6.setVisibility(8)
                    7, 8 -> {
                    }
                    9 -> fragment.star6.setVisibility(8)
                    else -> {
                        // This branch also catches 5, 6 and 10 to 22, which get a type label
                        // below. For example, category 10 ends with no stars and the label
                        // visible.
                        fragment.star6.setVisibility(8)
                        fragment.star5.setVisibility(8)
                        fragment.star4.setVisibility(8)
                        fragment.star3.setVisibility(8)
                        fragment.star2.setVisibility(8)
                        fragment.star1.setVisibility(8)
                    }
                }
                // Only categories 5, 6 and 10 to 22 show a type label; for the rest it stays
                // hidden from the reset above.
                when (hotel.category) {
                    5 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0410\u043f\u0430\u0440\u0442\u0430\u043c\u0435\u043d\u0442\u044b")
                    }
                    6 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0412\u0438\u043b\u043b\u0430")
                    }
                    10 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0425\u043e\u0441\u0442\u0435\u043b")
                    }
                    11 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0412\u0438\u043b\u043b\u044b")
                    }
                    12 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u041a\u043b\u0443\u0431\u043d\u044b\u0439 \u043e\u0442\u0435\u043b\u044c")
                    }
                    13 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0410\u043f\u0430\u0440\u0442-\u043e\u0442\u0435\u043b\u044c")
                    }
                    14 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0413\u043e\u0441\u0442\u0438\u043d\u0438\u0447\u043d\u044b\u0439 \u043a\u043e\u043c\u043f\u043b\u0435\u043a\u0441")
                    }
                    15 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u041a\u0443\u0440\u043e\u0440\u0442\u043d\u044b\u0439 \u0433\u043e\u0440\u043e\u0434")
                    }
                    16 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0421\u0430\u043d\u0430\u0442\u043e\u0440\u0438\u0439")
                    }
                    17 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u041f\u0430\u043d\u0441\u0438\u043e\u043d\u0430\u0442")
                    }
                    18 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0414\u043e\u043c \u043e\u0442\u0434\u044b\u0445\u0430")
                    }
                    19 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0411\u0430\u0437\u0430 \u043e\u0442\u0434\u044b\u0445\u0430")
                    }
                    20 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0413\u043e\u0441\u0442\u0435\u0432\u043e\u0439 \u0434\u043e\u043c")
                    }
                    21 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0413\u043e\u0441\u0442\u0438\u043d\u0438\u0446\u0430")
                    }
                    22 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0411\u0443\u0442\u0438\u043a-\u043e\u0442\u0435\u043b\u044c")
                    }
                }
                // The hotel name is written on every reply, unlike the location line below.
                fragment.hotelNameView.setText(hotel.name)
                // The location is set only when both country and resort exist; otherwise the view
                // keeps its earlier text.
                if (tour.getCountry() != null && tour.getResort() != null) {
                    val t = fragment.locationView
                    t.setText(StringBuilder().append(tour.getCountry().name).append(", ").append(tour.getResort().name).toString())
                }
                // showFlights receives the local tour, which is the same object as presenter.tour
                // here, and runs before the tourists text is built.
                fragment.showFlights(tour)
                var s1: String
                // More than one adult shows the count with one label. One adult, or none, shows a
                // different label with no count.
                if ((fragment.presenter.tour as Tour).adults > 1) {
                    // For example, 3 adults gives "3", a space and one label resource, while 1
                    // adult gives only the other label. The leading empty string only turns the
                    // result into a String.
                    s1 = (fragment.presenter.tour as Tour).adults.toString() + " " + fragment.getString(2131951667)
                } else {
                    s1 = "" + fragment.getString(2131952865)
                }
                val tour1 = fragment.presenter.tour as Tour
                val kids = tour1.kids
                val infants = tour1.infants
                if (kids != 0) {
                    // When infants follow, the kids part is preceded by a comma and the infants
                    // part brings the joining word. Without infants, the joining word comes before
                    // the kids.
                    val s2 = if (infants != 0) {
                        s1 + ", "
                    } else {
                        s1 + " \u0438 "
                    }
                    // More than one kid places the count right after the separator and before the
                    // label resource, with no space added here, so any spacing comes from the
                    // resource. One kid uses another resource and no count.
                    if (kids > 1) {
                        s1 = s2 + kids + fragment.getString(2131952591)
                    } else {
                        s1 = StringBuilder(s2).append(fragment.getString(2131952867)).toString()
                    }
                    // Kids' ages are appended only for type 1 tours, after a space. The loop walks
                    // getKidsAges by index and reads the list again on each step.
                    if ((fragment.presenter.tour as Tour).type == 1) {
                        s1 = s1 + " "
                        var i1 = 0
                        while (i1 < (fragment.presenter.tour as Tour).getKidsAges().size) {
                            // Ages of 1 or less are skipped along with their separators. Ages
                            // under 5 take one suffix and the rest another.
                            if (((fragment.presenter.tour as Tour).getKidsAges().get(i1) as Int) > 1) {
                                // For example, kids 2, infants 0 and ages [3, 7]: index 0 adds 3,
                                // the under-5 suffix and a comma, since 1 < 2. Index 1 adds 7 and
                                // the other suffix with no comma, since 2 < 2 fails.
                                val s3 = StringBuilder(s1).append((fragment.presenter.tour as Tour).getKidsAges().get(i1)).toString()
                                if (((fragment.presenter.tour as Tour).getKidsAges().get(i1) as Int) < 5) {
                                    s1 = s3 + " \u0433\u043e\u0434\u0430"
                                } else {
                                    s1 = s3 + " \u043b\u0435\u0442"
                                }
                                // A comma follows each listed age while i1 + 1 is below kids +
                                // infants.
                                if (i1 + 1 < kids + infants) {
                                    s1 = s1 + ", "
                                }
                            }
                            i1++
                        }
                    }
                }
                // Infants are joined with the joining word after whatever the adults and kids
                // parts left. More than one infant prints the count followed by one label
                // resource, and one infant prints a different resource with no count.
                if (infants != 0) {
                    val s2 = s1 + " \u0438 "
                    if (infants > 1) {
                        s1 = s2 + infants + fragment.getString(2131952122)
                    } else {
                        s1 = StringBuilder(s2).append(fragment.getString(2131952868)).toString()
                    }
                }
                // The finished text goes to touristsView, and s1 is reused below as the bold value
                // of the who-travels line for type 1 tours.
                fragment.touristsView.setText(s1)
                // Only type 1 tours fill the details block. Each entry is a fixed label set with
                // setText, followed by a bold value added with append, and the value's span covers
                // the whole appended text. Other types hide the block.
                if ((fragment.presenter.tour as Tour).type == 1) {
                    val string = SpannableString((fragment.presenter.tour as Tour).getHotel().name)
                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the bold
                    // part does not turn bold.
                    string.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, string.length, 33)
                    // setText runs before append on every reply, so the label is not doubled when
                    // the reply arrives again.
                    fragment.rootView.findViewById<TextView>(2131363888).setText("\u041e\u0442\u0435\u043b\u044c: ")
                    fragment.rootView.findViewById<TextView>(2131363888).append(string)
                    val s2 = (fragment.presenter.tour as Tour).getRoomType()
                    // The room name wins over the room type unless it is empty.
                    val s3 = if (!TextUtils.isEmpty((fragment.presenter.tour as Tour).roomName)) (fragment.presenter.tour as Tour).roomName else s2
                    val string1 = SpannableString(s3)
                    string1.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, string1.length, 33)
                    fragment.rootView.findViewById<TextView>(2131364132).setText("\u041d\u043e\u043c\u0435\u0440: ")
                    fragment.rootView.findViewById<TextView>(2131364132).append(string1)
                    // An empty or null bedTypes removes the bed-type line instead of showing an
                    // empty bold value.
                    if (TextUtils.isEmpty((fragment.presenter.tour as Tour).bedTypes)) {
                        fragment.rootView.findViewById<View>(2131363700).setVisibility(8)
                    } else {
                        val bedString = SpannableString((fragment.presenter.tour as Tour).bedTypes)
                        bedString.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, bedString.length, 33)
                        fragment.rootView.findViewById<TextView>(2131363700)
                            .setText("\u0422\u0438\u043f \u043a\u0440\u043e\u0432\u0430\u0442\u0435\u0439: ")
                        fragment.rootView.findViewById<TextView>(2131363700).append(bedString)
                    }
                    val string2 = SpannableString(s1)
                    string2.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, string2.length, 33)
                    fragment.rootView.findViewById<TextView>(2131364063).setText("\u041a\u0442\u043e \u0435\u0434\u0435\u0442: ")
                    fragment.rootView.findViewById<TextView>(2131364063).append(string2)
                    // The pattern has no explicit locale, so month names follow the device
                    // default.
                    val format: DateFormat = SimpleDateFormat("dd MMMM yyyy")
                    // getCheckIn() is used with no null check for both the check-in and check-out
                    // lines, so the tour must carry a check-in date.
                    val string3 = SpannableString(format.format((fragment.presenter.tour as Tour).getCheckIn()))
                    string3.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, string3.length, 33)
                    fragment.rootView.findViewById<TextView>(2131363744).setText("\u0417\u0430\u0435\u0437\u0434: ")
                    fragment.rootView.findViewById<TextView>(2131363744).append(string3)
                    val calendar = Calendar.getInstance()
                    calendar.setTimeInMillis((fragment.presenter.tour as Tour).getCheckIn().getTime())
                    // 5 is Calendar.DATE, so check-out is check-in plus nights, with month and
                    // year rollover done by Calendar. E.g. 7 nights from the 28th of a 30-day
                    // month end on the 5th.
                    calendar.add(5, (fragment.presenter.tour as Tour).nights)
                    val date = Date()
                    // The computed millis go into a new Date, so the same formatter prints
                    // check-out in the check-in pattern.
                    date.setTime(calendar.getTimeInMillis())
                    val string4 = SpannableString(format.format(date))
                    string4.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, string4.length, 33)
                    fragment.rootView.findViewById<TextView>(2131363745).setText("\u0412\u044b\u0435\u0437\u0434: ")
                    fragment.rootView.findViewById<TextView>(2131363745).append(string4)
                    fragment.rootView.findViewById<View>(2131362106).setVisibility(0)
                } else {
                    // Non-type-1 tours only hide the details block; its earlier texts are not
                    // cleared.
                    fragment.rootView.findViewById<View>(2131362106).setVisibility(8)
                }
                // The hotel image is loaded for every tour type. The activity is used as the
                // loading context and is also passed to getUrl.
                ImageLoader.load(fragment.activity, tour.getImage().getUrl(fragment.activity), fragment.hotelImage)
                // The room type is shown alone when there is no room name. Otherwise the name is
                // shown, with the type in parentheses on a new line when it is present.
                if (TextUtils.isEmpty(tour.roomName)) {
                    fragment.roomView.setText(tour.getRoomType())
                } else {
                    val t = tour.roomName
                    // For example, roomName "Deluxe" with room type "Double" shows "Deluxe", a
                    // line break and "(Double)". With an empty type, only "Deluxe" is shown.
                    val s2 = if (!TextUtils.isEmpty(tour.getRoomType())) StringBuilder(t).append("\n(").append(tour.getRoomType()).append(")").toString() else t
                    fragment.roomView.setText(s2)
                }
                // getMeal() is used with no null check, so the tour must carry a meal for its
                // title to be set.
                fragment.mealView.setText(tour.getMeal().getTitle())
                val orderTour = (fragment.presenter.order as Order).tour
                // Accommodation is listed only when the order's tour has a hotel with a positive
                // id.
                val s3 = if (orderTour != null && orderTour.getHotel() != null && (fragment.presenter.order as Order).tour.getHotel().id > 0)
                    ", \u043f\u0440\u043e\u0436\u0438\u0432\u0430\u043d\u0438\u0435" else ""
                // s4 and s5 are the outbound and return transport pieces. They stay empty when
                // there are no flights, when routeIndex is out of range, or when the chosen leg
                // has no segments.
                var s4: String
                var s5: String
                if (tour.hasFlights) {
                    tour.getRoutes()
                    // routeIndex must be below the route count; otherwise no transport pieces are
                    // added.
                    if (tour.getRoutes().size > tour.routeIndex) {
                        // routeIndex picks one route, and its forward and back lists are checked
                        // separately, so a route with only forward segments adds only the outbound
                        // piece.
                        val route = tour.getRoutes().get(tour.routeIndex) as Route
                        if (route.getForward().size > 0) {
                            val type = (fragment.presenter.tour as Tour).type
                            // Type 0 and type 2 each name their own transport piece. Any other
                            // type adds nothing, even when routes exist.
                            s4 = if (type == 0) ", \u043f\u0435\u0440\u0435\u043b\u0435\u0442 \u0442\u0443\u0434\u0430" else ""
                            // Type 2 overrides the empty value set for non-zero types, so only
                            // types 0 and 2 produce a piece, and type 1 never does.
                            if (type == 2) {
                                s4 = ", \u043f\u043e\u0435\u0437\u0434 \u0442\u0443\u0434\u0430"
                            }
                        } else {
                            s4 = ""
                        }
                        if (route.getBack().size > 0) {
                            val type = (fragment.presenter.tour as Tour).type
                            // The return leg follows the same rule as the outbound leg, with its
                            // own pair of texts.
                            s5 = if (type == 0)
                                ", \u043f\u0435\u0440\u0435\u043b\u0435\u0442 \u043e\u0431\u0440\u0430\u0442\u043d\u043e"
                            else ""
                            if (type == 2) {
                                s5 = ", \u043f\u043e\u0435\u0437\u0434 \u043e\u0431\u0440\u0430\u0442\u043d\u043e"
                            }
                        } else {
                            s5 = ""
                        }
                    } else {
                        s5 = ""
                        s4 = ""
                    }
                } else {
                    s5 = ""
                    s4 = ""
                }
                // transferType 2 picks one transfer text, and any other value picks the other.
                val s6 = if (tour.hasTransfer) {
                    if (tour.transferType == 2)
                        ", \u0438\u043d\u0434\u0438\u0432\u0438\u0434\u0443\u0430\u043b\u044c\u043d\u044b\u0439 \u0442\u0440\u0430\u043d\u0441\u0444\u0435\u0440"
                    else
                        ", \u0433\u0440\u0443\u043f\u043f\u043e\u0432\u043e\u0439 \u0442\u0440\u0430\u043d\u0441\u0444\u0435\u0440"
                } else ""
                // s6 and s7 come from the tour's hasTransfer and hasInsurance flags and, like s3
                // to s5, feed the included line. s8 to s14 read the order and feed the extras
                // line.
                val s7 = if (tour.hasInsurance)
                    ", \u0441\u0442\u0430\u043d\u0434\u0430\u0440\u0442\u043d\u0430\u044f \u043c\u0435\u0434\u0438\u0446\u0438\u043d\u0441\u043a\u0430\u044f \u0441\u0442\u0440\u0430\u0445\u043e\u0432\u043a\u0430"
                else ""
                val e1 = fragment.presenter.order as Order
                // Each order flag gives either one fixed piece starting with the two-character
                // separator or an empty string. The two transfer pieces depend only on whether
                // their transfer objects are non-null.
                val s8 = if (e1.flightChoice) ", \u0432\u044b\u0431\u043e\u0440 \u0440\u0435\u0439\u0441\u0430" else ""
                val s9 = if (e1.extendedInsurance)
                    ", \u0440\u0430\u0441\u0448\u0438\u0440\u0435\u043d\u043d\u0430\u044f \u0441\u0442\u0440\u0430\u0445\u043e\u0432\u043a\u0430"
                else ""
                val s10 = if (e1.cancelInsurance)
                    ", \u0441\u0442\u0440\u0430\u0445\u043e\u0432\u043a\u0430 \u043e\u0442 \u043d\u0435\u0432\u044b\u0435\u0437\u0434\u0430"
                else ""
                val s11 = if (e1.personalManager)
                    ", \u043f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u044c\u043d\u044b\u0439 \u043c\u0435\u043d\u0435\u0434\u0436\u0435\u0440"
                else ""
                val s12 = if (e1.transferToHotel != null)
                    ", \u0442\u0440\u0430\u043d\u0441\u0444\u0435\u0440 \u0438\u0437 \u0430\u044d\u0440\u043e\u043f\u043e\u0440\u0442\u0430 \u0432 \u043e\u0442\u0435\u043b\u044c"
                else ""
                val s13 = if (e1.transferToAirport != null)
                    ", \u0442\u0440\u0430\u043d\u0441\u0444\u0435\u0440 \u0438\u0437 \u043e\u0442\u0435\u043b\u044f \u0432 \u0430\u044d\u0440\u043e\u043f\u043e\u0440\u0442"
                else ""
                val visas = e1.visas
                val s14: String
                // Visa counts take three word forms: 1, 2 to 4, and every other count.
                if (visas != null && visas.size > 0) {
                    // For example, 1 visa gives the fixed singular text, 3 visas give the 2-to-4
                    // form with the count, and 5 visas give the third form with the count.
                    val size = (fragment.presenter.order as Order).visas.size
                    s14 = if (size != 1) {
                        if (size != 2 && size != 3 && size != 4)
                            ", " + (fragment.presenter.order as Order).visas.size + " \u0432\u0438\u0437"
                        else
                            ", " + (fragment.presenter.order as Order).visas.size + " \u0432\u0438\u0437\u044b"
                    } else ", 1 \u0432\u0438\u0437\u0430"
                } else {
                    s14 = ""
                }
                val s15 = s3 + s4 + s5 + s6 + s7
                // Every piece starts with the two-character ", " separator, and substring(2)
                // strips it from the first one, so ", A, B" shows as "A, B". The line is shown
                // only when the joined text is longer than 5 characters.
                if (!TextUtils.isEmpty(s15) && s15.length > 5) {
                    // For example, with a hotel and a group transfer, s15 is the accommodation
                    // piece followed by the transfer piece, and substring(2) shows it without the
                    // leading separator.
                    fragment.includedView.setVisibility(0)
                    val s16 = s15.substring(2)
                    fragment.includedView.setText("\u0412 \u0437\u0430\u043a\u0430\u0437 \u0432\u0445\u043e\u0434\u0438\u0442: " + s16)
                } else {
                    fragment.includedView.setVisibility(8)
                }
                // The extras line follows the same strip-and-length rules as the included line.
                // Its pieces come in this order: flight choice, extended insurance, cancel
                // insurance, manager, visas, then transfer to hotel and transfer to airport.
                val s16 = StringBuilder().append(s8).append(s9).append(s10).append(s11).append(s14)
                    .append(s12).append(s13).toString()
                if (!TextUtils.isEmpty(s16) && s16.length > 5) {
                    fragment.extrasView.setVisibility(0)
                    val s17 = s16.substring(2)
                    fragment.extrasView.setText("\u0414\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0435 \u0443\u0441\u043b\u0443\u0433\u0438: " + s17)
                } else {
                    fragment.extrasView.setVisibility(8)
                }
                val docsBlock = fragment.docsBlock
                val docsTitle = fragment.docsTitle
                // bindDocuments receives the fragment's own documents list along with the docs
                // views. This method never sets that list, so it must already be on the fragment.
                fragment.bindDocuments(fragment.documents, docsBlock, docsTitle)
                fragment.bindPayments()
                fragment.bindServices()
                // These three views are only hidden here, when their order flag is off; nothing in
                // this method makes them visible again.
                if (!(fragment.presenter.order as Order).personalManager) {
                    fragment.managerView.setVisibility(8)
                }
                if (!(fragment.presenter.order as Order).extendedInsurance) {
                    fragment.extendedInsuranceView.setVisibility(8)
                }
                if (!(fragment.presenter.order as Order).cancelInsurance) {
                    fragment.cancelInsuranceView.setVisibility(8)
                }
                // e2 is the same order, read through fragment.presenter, and manager caches its
                // personalManager for the two checks below.
                val e2 = fragment.presenter.order as Order
                val manager = e2.personalManager
                // With no extras and no transfers the whole block is hidden. With transfers only,
                // just the sub-block for the other extras is hidden.
                if (!manager && !e2.extendedInsurance && !e2.cancelInsurance && e2.transferToAirport == null && e2.transferToHotel == null) {
                    fragment.rootView.findViewById<View>(2131362958).setVisibility(8)
                } else if (!manager && !e2.extendedInsurance && !e2.cancelInsurance) {
                    // This second rule is reached only when a transfer exists, because the first
                    // rule already matched the no-transfer case. In that case only the inner
                    // sub-block is removed.
                    fragment.rootView.findViewById<View>(2131364267).setVisibility(8)
                }
                // Any tour type other than 0 hides the whole block, whatever the extras.
                if ((fragment.presenter.tour as Tour).type != 0) {
                    fragment.rootView.findViewById<View>(2131362958).setVisibility(8)
                }
                // The pay-by line is hidden first, so it stays hidden in every case except a
                // partial payment that has a pay-by date.
                fragment.payUntilView.setVisibility(8)
                val total = (fragment.presenter.order as Order).getTotalPrice()
                val e3 = fragment.presenter.order as Order
                val paid = e3.paidAmount
                // Three cases: part paid, nothing paid, and paid in full or more (total ≤ paid).
                if (total > paid) {
                    // For example, with a total of 150000: paid 50000 takes this partial branch,
                    // showing 100000 as the extra payment in the title and the full total below.
                    // Paid 0 takes the else branch, showing the total in the title and hiding the
                    // total line. Paid 150000 or more takes the paid-in-full branch.
                    if (paid > 0) {
                        if (e3.payUntil != null) {
                            // The pay-by date shows only for a partial payment that has one.
                            fragment.payUntilView.setVisibility(0)
                            // payUntil is formatted as day, month and year separated by dots,
                            // placed between the fixed texts before and after it.
                            fragment.payUntilView.setText("\u0434\u043e " + SimpleDateFormat("dd.MM.yyyy").format((fragment.presenter.order as Order).payUntil)
                                + " \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u0435\u043b\u044c\u043d\u043e")
                        }
                        // The title is replaced only when its lowercased text lacks the phrase, so
                        // a title that already contains it is kept as is.
                        if (!fragment.payTitleView.getText().toString().lowercase(Locale.getDefault())
                                .contains("\u0432\u043d\u0435\u0441\u0442\u0438 \u0434\u043e\u043f\u043b\u0430\u0442\u0443")) {
                            // %,d groups digits by the default locale, e.g. 150000 prints as
                            // 150,000 in an English locale.
                            fragment.payTitleView.setText(String.format("\u0412\u043d\u0435\u0441\u0442\u0438 \u0434\u043e\u043f\u043b\u0430\u0442\u0443 %,d \u0440\u0443\u0431.",
                                Integer.valueOf((fragment.presenter.order as Order).getTotalPrice() - (fragment.presenter.order as Order).paidAmount)))
                        }
                        // The total line is written in both the partial and the paid-in-full
                        // cases, and it is removed in the nothing-paid case.
                        fragment.totalView.setText(String.format("\u041e\u0431\u0449\u0430\u044f \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0437\u0430\u043a\u0430\u0437\u0430 %,d \u0440\u0443\u0431.",
                            Integer.valueOf((fragment.presenter.order as Order).getTotalPrice())))
                    } else {
                        // The nothing-paid title follows the same keep-if-present rule, using its
                        // own fixed phrase, and the phrase it matches includes a trailing space.
                        if (!fragment.payTitleView.getText().toString().lowercase(Locale.getDefault())
                                .contains("\u043e\u043f\u043b\u0430\u0442\u0438\u0442\u044c ")) {
                            fragment.payTitleView.setText(String.format("\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c %,d \u0440\u0443\u0431.",
                                Integer.valueOf((fragment.presenter.order as Order).getTotalPrice())))
                        }
                        fragment.totalView.setVisibility(8)
                    }
                } else {
                    // When paid in full, the title becomes fixed text, the title and total share
                    // one text color, and the pay button switches to another background resource.
                    fragment.payTitleView.setText("\u0417\u0430\u043a\u0430\u0437 \u043e\u043f\u043b\u0430\u0447\u0435\u043d")
                    fragment.totalView.setText(String.format("\u041e\u0431\u0449\u0430\u044f \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0437\u0430\u043a\u0430\u0437\u0430 %,d \u0440\u0443\u0431.",
                        Integer.valueOf((fragment.presenter.order as Order).getTotalPrice())))
                    fragment.payTitleView.setTextColor(-13421773)
                    fragment.totalView.setTextColor(-13421773)
                    fragment.payButton.setBackgroundResource(2131231037)
                }
                // Shows total minus paid, which is zero or negative once the order is paid in
                // full.
                fragment.payAmountView.setText(String.format("\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c %,d \u0440\u0443\u0431.",
                    Integer.valueOf((fragment.presenter.order as Order).getTotalPrice() - (fragment.presenter.order as Order).paidAmount)))
                // All four card options get setNeedImage(false) on every bind, whatever the
                // payment state.
                fragment.cardOption1.setNeedImage(false)
                fragment.cardOption2.setNeedImage(false)
                fragment.cardOption3.setNeedImage(false)
                fragment.cardOption4.setNeedImage(false)
                // A paidAmount of 0 hides the payments block; any other value, negative included,
                // shows it.
                if ((fragment.presenter.order as Order).paidAmount == 0) {
                    fragment.paymentsBlock.setVisibility(8)
                    fragment.rootView.findViewById<View>(2131362156).setVisibility(8)
                } else {
                    fragment.paymentsBlock.setVisibility(0)
                    fragment.rootView.findViewById<View>(2131362156).setVisibility(0)
                }
                val e4 = fragment.presenter.order as Order
                // A null list is replaced on the order itself, so later readers of this order also
                // get an empty list.
                if (e4.payments == null) {
                    e4.payments = ArrayList<Any>()
                }
                // With payments present, the no-payments message is hidden. With no payments and a
                // paidAmount of 0 or below, noPaymentsView is left untouched.
                if (e4.payments.size == 0) {
                    fragment.paymentsList.setVisibility(8)
                    // An empty list with a positive paid amount shows the no-payments message in
                    // place of the list.
                    if ((fragment.presenter.order as Order).paidAmount > 0) {
                        fragment.noPaymentsView.setVisibility(0)
                    }
                } else {
                    fragment.noPaymentsView.setVisibility(8)
                    fragment.paymentsList.setVisibility(0)
                }
                val fragmentPresenter: OrderDetailsPresenter = fragment.presenter
                // lkOrder is cast to LKOrder with no null check, so the presenter must hold it
                // before this reply. status and canRequest come from it, and cancellable comes
                // from the presenter's order.
                val lkOrder = fragmentPresenter.lkOrder as LKOrder
                val status = lkOrder.status
                // Only statuses 17, 25 and 30, together with canRequest and a cancellable order,
                // swap these two views.
                if ((status == 17 || status == 25 || status == 30) && lkOrder.canRequest && (fragmentPresenter.order as Order).cancellable) {
                    // Only the matching case changes these two views. Otherwise both keep their
                    // current visibility, including one set by an ORDER_REQUEST success.
                    fragment.rootView.findViewById<View>(2131363350).setVisibility(8)
                    fragment.rootView.findViewById<View>(2131363243).setVisibility(0)
                }
                // bindFooter is the last step that runs only for an added fragment that has a
                // host.
                fragment.bindFooter()
            }
            // Both the operator status and its date must be non-blank for the line to show.
            if (!TextChecks.isBlank((presenter.order as Order).operatorStatus) && !TextChecks.isBlank((presenter.order as Order).operatorStatusDate)) {
                val e1 = presenter.order as Order
                val s1 = e1.operatorStatus
                val s2 = e1.operatorStatusDate
                // The input pattern uses 24-hour HH, and neither formatter is given a locale, so
                // both use the default one.
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val format1: DateFormat = SimpleDateFormat("HH:mm dd.MM.yyyy")
                var s3: String
                // DateFormat.parse(String) stops after the pattern and ignores any trailing text,
                // so a value with seconds after the minutes still parses. Only a value whose start
                // does not match throws ParseException.
                try {
                    // The date is reformatted from "yyyy-MM-dd HH:mm" to "HH:mm dd.MM.yyyy". If
                    // parsing fails the date part is empty, but the line is still shown.
                    s3 = format1.format(format.parse(s2))
                } catch (e2: ParseException) {
                    e2.printStackTrace()
                    s3 = ""
                }
                fragment.operatorStatusBlock.setVisibility(0)
                // The line is made of the fixed prefix, the operator status between two fixed
                // characters, a fixed joining word, and the reformatted date, which is empty after
                // a parse failure.
                val builder = SpannableStringBuilder("\u0421\u0442\u0430\u0442\u0443\u0441 \u0437\u0430\u044f\u0432\u043a\u0438 \u0443 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430: \u00ab" +
                    s1 + "\u00bb \u043e\u0442 " + s3)
                // The bold part is a fixed 30 characters and the regular face covers the rest, so
                // this boundary must follow any change to the prefix. 34 is
                // SPAN_EXCLUSIVE_INCLUSIVE, so text appended at the end joins the regular span.
                builder.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, 30, 34)
                builder.setSpan(CustomTypefaceSpan(UIManager.regularTypeface), 30, builder.length, 34)
                fragment.operatorStatusView.setText(builder)
            } else {
                // A blank status or date hides the whole block, even if an earlier reply showed
                // it.
                fragment.operatorStatusBlock.setVisibility(8)
            }
            // The warning follows showWarning on every ORDER_DETAILS reply, whether or not the
            // fragment is added.
            if (order.showWarning) {
                fragment.warningView.setVisibility(0)
            } else {
                fragment.warningView.setVisibility(8)
            }
            // The presenter reloads only after this response has been applied to the views.
            if (order.needsReload) {
                // reload is the presenter's refresh, through its extension function.
                presenter.reload()
            }
        }
        // The ORDER_INFO response carries the value passed to showOrderLink.
        if (url.contains(ApiUrls.ORDER_INFO)) {
            // result must be a UniversalObject, and its url goes to showOrderLink on the order
            // screen as received.
            val link = (result as UniversalObject).url
            (presenter.fragment as OrderDetailsFragment).showOrderLink(link)
        }
        // The labelled run block gives the catches below a local return. A failed write leaves
        // only the voucher step, and the payment, request, fee and action branches after it still
        // run in the same call.
        run download@{
            if (url.contains(ApiUrls.ORDER_VOUCHER)) {
                val obj = result as UniversalObject
                // The file goes to the Downloads folder under the app's external files directory
                // and is named orderdoc_ plus the order number plus .pdf.
                val file = File((presenter.activity as BaseFragment).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    StringBuilder("orderdoc_").append((presenter.order as Order).number).append(".pdf").toString())
                // Flag 0 is Base64.DEFAULT, and decode throws IllegalArgumentException on
                // malformed input.
                val bytes = Base64.decode(obj.title, 0)
                // The file is opened only after write, flush and close have all returned without
                // an exception.
                try {
                    // false overwrites any earlier file for the same order number. On a write
                    // failure the method leaves the block, and the file is not opened.
                    val stream = FileOutputStream(file, false)
                    stream.write(bytes)
                    stream.flush()
                    stream.close()
                } catch (e1: FileNotFoundException) {
                    e1.printStackTrace()
                    return@download
                } catch (e1: IOException) {
                    e1.printStackTrace()
                    return@download
                }
                // openFile passes the file to the presenter's openPdf, through its extension
                // function.
                presenter.openFile(file)
            }
        }
        if (url.contains(ApiUrls.ORDER_PAYMENT)) {
            // The success reply reaches the presenter's onOrderResult through onPaymentResult,
            // cast to ResponseObject, so a result of a different type throws ClassCastException.
            presenter.onPaymentResult(result)
        }
        if (url.contains(ApiUrls.FIRST_PAYMENT)) {
            val definition = result as FirstPayementDefinition
        }
        // A sent request opens RequestSentDialog and hides the view that the status rule in the
        // order binding can show.
        if (url.contains(ApiUrls.ORDER_REQUEST)) {
            val obj = result as UniversalObject
            val supportFragmentManager: FragmentManager = (presenter.activity as BaseFragment).getSupportFragmentManager()
            val transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager)
            // RequestSentDialog is added the same way as the failure path's dialog, with container
            // id 0, the tag "success" and commitAllowingStateLoss.
            transaction.add(0, RequestSentDialog(), "success")
            transaction.commitAllowingStateLoss()
            (presenter.fragment as OrderDetailsFragment).rootView.findViewById<View>(2131363243).setVisibility(8)
        }
        if (url.contains(ApiUrls.CANCELLATION_FEE)) {
            // result must be a CancellationFeeStatus. It is stored on the order before any view
            // work, so the failure branch of onPageLoaded later sees it, even when this reply
            // hides the block.
            val status = result as CancellationFeeStatus
            (presenter.order as Order).cancellationFeeStatus = status
            val state = status.state
            val fragment = presenter.fragment as OrderDetailsFragment
            // A state of 0 or below hides the block. The text below reads back the status just
            // stored on the order.
            if (state > 0) {
                // For a positive state the block is shown and its text is rebuilt from the stored
                // status; the null branch below shows empty HTML.
                fragment.cancellationBlock.setVisibility(0)
                val status1 = (presenter.order as Order).cancellationFeeStatus
                val spanned: Spanned
                if (status1 == null) {
                    spanned = Html.fromHtml("")
                } else {
                    val mode = status1.mode
                    // Mode 0 with state 3 shows the amount text directly; every other combination
                    // starts from the common notice.
                    if (mode == 0 && status1.state == 3) {
                        // %,d places the amount inside the bold tag, grouped by the default
                        // locale, so 7500 becomes 7,500 in an English locale.
                        spanned = Html.fromHtml(String.format("\u041e\u0431\u0440\u0430\u0449\u0430\u0435\u043c \u0412\u0430\u0448\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e \u043f\u0440\u0438 \u043e\u0442\u043c\u0435\u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0433\u043e \u0442\u0443\u0440\u0430 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0435 \u0437\u0430\u0442\u0440\u0430\u0442\u044b. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0430\u043d\u0430 \u043f\u0440\u0438 \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432. \u0421\u0440\u043e\u043a \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430: 30 \u0434\u043d\u0435\u0439.<br><br>\u0422\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u0440\u0430\u0441\u0441\u0447\u0438\u0442\u0430\u043b \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438 \u0432\u0430\u0448\u0435\u0433\u043e \u0442\u0443\u0440\u0430 \u0438 \u043e\u043d\u0430 \u0441\u043e\u0441\u0442\u0430\u0432\u043b\u044f\u0435\u0442 <b>%,d \u0440\u0443\u0431.</b> \u041f\u0440\u0438\u0432\u0435\u0434\u0435\u043d\u043d\u0430\u044f \u0441\u0443\u043c\u043c\u0430 \u044f\u0432\u043b\u044f\u0435\u0442\u0441\u044f \u043f\u0440\u0438\u0431\u043b\u0438\u0437\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u043c \u0440\u0430\u0441\u0447\u0435\u0442\u043e\u043c \u0438 \u0431\u0443\u0434\u0435\u0442 \u0443\u0442\u043e\u0447\u043d\u0435\u043d\u0430 \u0432 \u043c\u043e\u043c\u0435\u043d\u0442 \u043f\u043e\u0434\u0430\u0447\u0438 \u0437\u0430\u044f\u0432\u043b\u0435\u043d\u0438\u044f \u043d\u0430 \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u044e \u0442\u0443\u0440\u0430.",
                            Integer.valueOf(status1.amount)))
                    } else {
                        // For example, mode 0 with state 2: the when below replaces s1 with its
                        // complete text, and the mode-1 check adds nothing. Mode 1 with state 2:
                        // s1 keeps the notice and gets that state's text appended. Mode 2, or mode
                        // 0 with state 5: only the notice is shown.
                        var s1 = "\u041e\u0431\u0440\u0430\u0449\u0430\u0435\u043c \u0412\u0430\u0448\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e \u043f\u0440\u0438 \u043e\u0442\u043c\u0435\u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0433\u043e \u0442\u0443\u0440\u0430 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0435 \u0437\u0430\u0442\u0440\u0430\u0442\u044b. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0430\u043d\u0430 \u043f\u0440\u0438 \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432. \u0421\u0440\u043e\u043a \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430: 30 \u0434\u043d\u0435\u0439.<br><br>"
                        // In mode 0, a state from 1 to 4 replaces the notice with a complete text.
                        if (mode == 0) {
                            when (status1.state) {
                                1 -> s1 = "\u041e\u0431\u0440\u0430\u0449\u0430\u0435\u043c \u0412\u0430\u0448\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e \u043f\u0440\u0438 \u043e\u0442\u043c\u0435\u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0433\u043e \u0442\u0443\u0440\u0430 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0435 \u0437\u0430\u0442\u0440\u0430\u0442\u044b. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0430\u043d\u0430 \u043f\u0440\u0438 \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432. \u0421\u0440\u043e\u043a \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430: 30 \u0434\u043d\u0435\u0439.<br><br>\u0414\u043b\u044f \u0440\u0430\u0441\u0447\u0435\u0442\u0430 \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0445 \u0437\u0430\u0442\u0440\u0430\u0442 \u0432\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u0441\u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0437\u0430\u043f\u0440\u043e\u0441, \u043f\u043e \u043a\u043e\u0442\u043e\u0440\u043e\u043c\u0443 \u043c\u044b \u0443\u0442\u043e\u0447\u043d\u0438\u043c \u043f\u0440\u0435\u0434\u0432\u0430\u0440\u0438\u0442\u0435\u043b\u044c\u043d\u0443\u044e \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438 \u0442\u0443\u0440\u0430. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u043e\u0442\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0430 \u0432 \u0434\u0430\u043d\u043d\u043e\u043c \u0431\u043b\u043e\u043a\u0435."
                                2 -> s1 = "\u041e\u0431\u0440\u0430\u0449\u0430\u0435\u043c \u0412\u0430\u0448\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e \u043f\u0440\u0438 \u043e\u0442\u043c\u0435\u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0433\u043e \u0442\u0443\u0440\u0430 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0435 \u0437\u0430\u0442\u0440\u0430\u0442\u044b. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0430\u043d\u0430 \u043f\u0440\u0438 \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432. \u0421\u0440\u043e\u043a \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430: 30 \u0434\u043d\u0435\u0439.<br><br>\u041f\u0440\u043e\u0438\u0441\u0445\u043e\u0434\u0438\u0442 \u0443\u0442\u043e\u0447\u043d\u0435\u043d\u0438\u0435 \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438 \u0442\u0443\u0440\u0430 \u0432 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u043e\u043c \u0440\u0435\u0436\u0438\u043c\u0435. \u0412\u0440\u0435\u043c\u044f \u043e\u0431\u0440\u0430\u0431\u043e\u0442\u043a\u0438 \u0437\u0430\u043f\u0440\u043e\u0441\u0430 \u043d\u0430 \u0441\u0442\u043e\u0440\u043e\u043d\u0435 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430 \u043c\u043e\u0436\u0435\u0442 \u0437\u0430\u043d\u0438\u043c\u0430\u0442\u044c \u0434\u043e 15 \u043c\u0438\u043d\u0443\u0442. \u0412 \u0441\u043b\u0443\u0447\u0430\u0435 \u0443\u0441\u043f\u0435\u0448\u043d\u043e\u0433\u043e \u0440\u0430\u0441\u0447\u0435\u0442\u0430 \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438, \u043c\u044b \u043e\u0442\u043e\u0431\u0440\u0430\u0437\u0438\u043c \u0435\u0451 \u0432 \u0434\u0430\u043d\u043d\u043e\u043c \u0431\u043b\u043e\u043a\u0435. \u0415\u0441\u043b\u0438 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043d\u0435 \u0441\u043c\u043e\u0436\u0435\u0442 \u0440\u0430\u0441\u0441\u0447\u0438\u0442\u0430\u0442\u044c \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438, \u0432\u0430\u0448 \u0437\u0430\u043f\u0440\u043e\u0441 \u0431\u0443\u0434\u0435\u0442 \u043f\u0435\u0440\u0435\u0434\u0430\u043d \u043d\u0430\u0448\u0435\u043c\u0443 \u0441\u043f\u0435\u0446\u0438\u0430\u043b\u0438\u0441\u0442\u0443."
                                3 -> s1 = "\u041e\u0431\u0440\u0430\u0449\u0430\u0435\u043c \u0412\u0430\u0448\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e \u043f\u0440\u0438 \u043e\u0442\u043c\u0435\u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0433\u043e \u0442\u0443\u0440\u0430 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0435 \u0437\u0430\u0442\u0440\u0430\u0442\u044b. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0430\u043d\u0430 \u043f\u0440\u0438 \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432. \u0421\u0440\u043e\u043a \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430: 30 \u0434\u043d\u0435\u0439.<br><br>" +
                                    String.format("\u0422\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u0440\u0430\u0441\u0441\u0447\u0438\u0442\u0430\u043b \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438 \u0432\u0430\u0448\u0435\u0433\u043e \u0442\u0443\u0440\u0430 \u0438 \u043e\u043d\u0430 \u0441\u043e\u0441\u0442\u0430\u0432\u043b\u044f\u0435\u0442 <b>%,d \u0440\u0443\u0431.</b> \u041f\u0440\u0438\u0432\u0435\u0434\u0435\u043d\u043d\u0430\u044f \u0441\u0443\u043c\u043c\u0430 \u044f\u0432\u043b\u044f\u0435\u0442\u0441\u044f \u043f\u0440\u0438\u0431\u043b\u0438\u0437\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u043c \u0440\u0430\u0441\u0447\u0435\u0442\u043e\u043c \u0438 \u0431\u0443\u0434\u0435\u0442 \u0443\u0442\u043e\u0447\u043d\u0435\u043d\u0430 \u0432 \u043c\u043e\u043c\u0435\u043d\u0442 \u043f\u043e\u0434\u0430\u0447\u0438 \u0437\u0430\u044f\u0432\u043b\u0435\u043d\u0438\u044f \u043d\u0430 \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u044e \u0442\u0443\u0440\u0430.",
                                        Integer.valueOf(status1.amount))
                                4 -> s1 = "\u041e\u0431\u0440\u0430\u0449\u0430\u0435\u043c \u0412\u0430\u0448\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e \u043f\u0440\u0438 \u043e\u0442\u043c\u0435\u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0433\u043e \u0442\u0443\u0440\u0430 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0435 \u0437\u0430\u0442\u0440\u0430\u0442\u044b. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0430\u043d\u0430 \u043f\u0440\u0438 \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432. \u0421\u0440\u043e\u043a \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430: 30 \u0434\u043d\u0435\u0439.<br><br>\u0422\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043d\u0435 \u0441\u043c\u043e\u0433 \u0441\u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438 \u0432 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u043e\u043c \u0440\u0435\u0436\u0438\u043c\u0435. \u0412\u0430\u0448 \u0437\u0430\u043f\u0440\u043e\u0441 \u043f\u0435\u0440\u0435\u0434\u0430\u043d \u043d\u0430\u0448\u0435\u043c\u0443 \u0441\u043f\u0435\u0446\u0438\u0430\u043b\u0438\u0441\u0442\u0443. \u0415\u0433\u043e \u0441\u043e\u0441\u0442\u043e\u044f\u043d\u0438\u0435 \u0412\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u043e\u0442\u0441\u043b\u0435\u0434\u0438\u0442\u044c \u0432 \u0440\u0430\u0437\u0434\u0435\u043b\u0435 \"\u0417\u0430\u043f\u0440\u043e\u0441\u044b \u043f\u043e \u0437\u0430\u043a\u0430\u0437\u0443\"."
                            }
                        }
                        val status2 = (presenter.order as Order).cancellationFeeStatus
                        // In mode 1 the state's text is appended to the notice. States 3 and 4
                        // share one text, and other states leave the notice as it is.
                        if (status2.mode == 1) {
                            when (status2.state) {
                                1 -> s1 = s1 + "\u0414\u0430\u043d\u043d\u044b\u0439 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442 \u0440\u0430\u0441\u0447\u0435\u0442 \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0435\u043d\u043d\u044b\u0445 \u0437\u0430\u0442\u0440\u0430\u0442 \u0432 \u0440\u0443\u0447\u043d\u043e\u043c \u0440\u0435\u0436\u0438\u043c\u0435 \u043f\u043e\u0441\u043b\u0435 \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u0438\u044f \u0437\u0430\u043f\u0440\u043e\u0441\u0430. <br>\u0415\u0441\u043b\u0438 \u0432\u044b \u0445\u043e\u0442\u0438\u0442\u0435 \u0443\u0442\u043e\u0447\u043d\u0438\u0442\u044c \u0440\u0430\u0437\u043c\u0435\u0440 \u043f\u043e\u043d\u0435\u0441\u0435\u043d\u043d\u044b\u0445 \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438\u0445 \u0437\u0430\u0442\u0440\u0430\u0442 \u043f\u0440\u0438 \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438 \u0442\u0443\u0440\u0430, \u0432\u0430\u043c \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0441\u043e\u0437\u0434\u0430\u0442\u044c \u0437\u0430\u043f\u0440\u043e\u0441. <br>\u0414\u0430\u043d\u043d\u044b\u0439 \u0437\u0430\u043f\u0440\u043e\u0441 \u0431\u0443\u0434\u0435\u0442 \u043f\u0435\u0440\u0435\u0434\u0430\u043d \u043d\u0430\u0448\u0435\u043c\u0443 \u0441\u043f\u0435\u0446\u0438\u0430\u043b\u0438\u0441\u0442\u0443, \u043a\u043e\u0442\u043e\u0440\u044b\u0439 \u0441\u0432\u044f\u0436\u0435\u0442\u0441\u044f \u0441 \u0432\u0430\u043c\u0438.<br>\u041e\u0442\u0441\u043b\u0435\u0436\u0438\u0432\u0430\u0442\u044c \u0434\u0430\u043d\u043d\u044b\u0439 \u0437\u0430\u043f\u0440\u043e\u0441 \u043c\u043e\u0436\u043d\u043e \u0431\u0443\u0434\u0435\u0442 \u0432 \u0441\u043f\u0438\u0441\u043a\u0435 \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u0432 \u043f\u043e \u0437\u0430\u043a\u0430\u0437\u0443."
                                2 -> s1 = s1 + "\u041f\u0440\u043e\u0438\u0441\u0445\u043e\u0434\u0438\u0442 \u0441\u0431\u043e\u0440 \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u0438 \u0438 \u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u0437\u0430\u043f\u0440\u043e\u0441\u0430 \u0434\u043b\u044f \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u0430. \u0412\u0440\u0435\u043c\u044f \u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044f \u0437\u0430\u043f\u0440\u043e\u0441\u0430 \u0441\u043e\u0441\u0442\u0430\u0432\u043b\u044f\u0435\u0442 \u0434\u043e 10 \u043c\u0438\u043d\u0443\u0442.<br>\u041f\u043e\u0441\u043b\u0435 \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u044f \u0437\u0430\u043f\u0440\u043e\u0441\u0430 \u0434\u043b\u044f \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u0430, \u043e\u043d \u043f\u043e\u044f\u0432\u0438\u0442\u0441\u044f \u0432 \u0441\u043f\u0438\u0441\u043a\u0435 \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u0432 \u043f\u043e \u0437\u0430\u043a\u0430\u0437\u0443."
                                3, 4 -> s1 = s1 + "\u0412\u0430\u0448 \u0437\u0430\u043f\u0440\u043e\u0441 \u043d\u0430 \u0440\u0430\u0441\u0447\u0435\u0442 \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0435\u043d\u043d\u044b\u0445 \u0437\u0430\u0442\u0440\u0430\u0442 \u043f\u043e\u043b\u043d\u043e\u0441\u0442\u044c\u044e \u0441\u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u043d.<br>\u041e\u0442\u0441\u043b\u0435\u0436\u0438\u0432\u0430\u0442\u044c \u0435\u0433\u043e \u0441\u043e\u0441\u0442\u043e\u044f\u043d\u0438\u0435 \u0412\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u0432 \u0440\u0430\u0437\u0434\u0435\u043b\u0435 \"\u0417\u0430\u043f\u0440\u043e\u0441\u044b \u043f\u043e \u0437\u0430\u043a\u0430\u0437\u0443\". \u041d\u0430\u0448 \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a \u0441\u0432\u044f\u0436\u0435\u0442\u0441\u044f \u0441 \u0432\u0430\u043c\u0438."
                            }
                        }
                        // Html.fromHtml turns the <br> and <b> tags in the text into line breaks
                        // and bold spans before the text is set on the view.
                        spanned = Html.fromHtml(s1)
                    }
                }
                // The text is set before the state checks, so it is replaced on every reply with a
                // positive state.
                fragment.cancellationTextView.setText(spanned)
                // State 1 shows the progress bar and state 2 opens the request view, both judged
                // on the status just received.
                if (status.state == 1) {
                    fragment.cancelProgressBar.setVisibility(0)
                } else {
                    // Any state other than 1, including 2, hides the progress bar, so the bar is
                    // not shown while the request view opens.
                    fragment.cancelProgressBar.setVisibility(8)
                }
                if (status.state == 2) {
                    fragment.showCancellationRequest()
                }
            } else {
                // A state of 0 or below hides the block but leaves cancelProgressBar and the
                // request view as they were.
                fragment.cancellationBlock.setVisibility(8)
            }
        }
        if (url.contains(ApiUrls.ORDER_ACTION)) {
            // A successful ORDER_ACTION only triggers reload; the reply object itself is not read.
            presenter.reload()
        }
    }

    /**
     * Receives list replies. Only a URL containing FIRST_PAYMENT is handled, and any other URL
     * leaves the presenter unchanged.
     */
    override fun onFiltersUpdated(url: String, list: ArrayList<*>?) {
        if (url.contains(ApiUrls.FIRST_PAYMENT)) {
            // A null list still replaces firstPayments with an empty list, and an element of any
            // other type throws ClassCastException.
            val arrayList = ArrayList<FirstPayementDefinition>()
            if (list != null) {
                // The elements are copied into a new typed list, so later changes to the incoming
                // list do not reach presenter.firstPayments.
                var i = 0
                while (i < list.size) {
                    arrayList.add(list.get(i) as FirstPayementDefinition)
                    i++
                }
            }
            (value as OrderDetailsPresenter).firstPayments = arrayList
        }
    }
}
