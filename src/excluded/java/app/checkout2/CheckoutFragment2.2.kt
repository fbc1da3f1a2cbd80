package app.checkout2

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.advert.ApiUrls
import app.base.FragmentCallback
import app.base.ResponseObject
import app.base.SearchCallback
import app.booking.CommonUtils
import app.booking.OrderPaymentPresenter
import app.booking.TouristFormPresenter2
import app.booking.tourist.CheckBoxToggleListener
import app.booking.tourist.CheckedActionListener
import app.common.input.LayoutUtils
import app.criteria.CriteriaOptions
import app.delegates2.DelegatingCallback
import app.dialogs.ChangedDataDialog
import app.dispatch8.FragmentHostActivity
import app.parsing.RequestHelper
import app.search.FlagSupplier
import app.strings.TextConcat
import app.util.url.UrlBuilder
import com.google.android.gms.internal.measurement.Z1_2
import talvobex.ScreenCaptureHandler
import java.util.ArrayList
import java.util.Date
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.ErrorObject
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.Tourist
import ru.zalrorio.app.dataclasses.Transfer
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.widgets.EditTextWithError

/**
 * Checkout screen. It lays out transfer choices for the selected route, the visa tourist list,
 * passport fields per tourist type, and the payment-type request. Most methods use presenter with
 * !!, so they must run only after it is set.
 */
class CheckoutFragment2 : Fragment(), SearchCallback, FragmentCallback {
    lateinit var luggageBlock: LinearLayout
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var discountView: TextView
    lateinit var dateView: TextView
    lateinit var cityBlock: LinearLayout
    lateinit var cityText2: TextView
    lateinit var addressBlock: LinearLayout
    lateinit var bookingNumberText: TextView
    lateinit var errorTextTwo: TextView
    lateinit var visaBlock: RelativeLayout
    lateinit var hiddenRow: RelativeLayout
    lateinit var visaHintText: TextView
    lateinit var visaTouristsContainer: LinearLayout
    lateinit var docsRowView: View
    lateinit var outboundTransferContainer: LinearLayout
    lateinit var returnTransferContainer: LinearLayout
    var outboundTransfer: Transfer? = null
    var returnTransfer: Transfer? = null
    lateinit var rootView: View
    var presenter: TouristFormPresenter2? = null
    lateinit var documentDetailsBlock: View
    lateinit var birthCertificateBlock: View
    lateinit var contentContainer: LinearLayout
    lateinit var paymentDefinitions: ArrayList<FirstPayementDefinition>
    lateinit var emailField: EditTextWithError
    lateinit var conciergeView: View
    lateinit var emailHiddenView: View
    lateinit var phoneField: EditTextWithError
    lateinit var birthDivider: View
    lateinit var addIcon: ImageView
    lateinit var extrasRowView: View
    lateinit var pendingList: ArrayList<Tourist>
    lateinit var checkIcon2: ImageView
    lateinit var citizenDivider: View
    lateinit var flightList: ArrayList<View>
    lateinit var errorDivider: View
    lateinit var agreeCheckBox2: CheckBox
    lateinit var countryText2: TextView
    lateinit var checkBoxes: ArrayList<CheckBox>
    lateinit var bonusValueText: TextView
    lateinit var conciergeSummaryBlock: RelativeLayout
    var pageTracker: ScreenCaptureHandler? = null
    lateinit var feeText: TextView
    var checkoutStarted = false
    var passportValidityMonths: Int = 0
    var dialogShowing = false
    var confirmRow: Boolean = false
    val priceCalculator = FlagSupplier(1)

    fun updateTransferSelection() {
        // Hidden first, so it stays hidden on every early return and when the route guard fails.
        docsRowView.visibility = View.GONE
        val status = FlagSupplier.buildTourStatus(presenter!!.tour, false, CriteriaOptions(activity, 3, false))
        errorDivider.visibility = status.visibility
        countryText2.text = status.message
        val tour = presenter!!.tour
        // With cabinClass 2 the transfer block is never shown.
        if (tour.cabinClass == 2) return

        tour.routes
        // routeIndex must point inside routes before the route is read.
        if (tour.routes.size > tour.routeIndex && (tour.rank <= 0 || tour.passengerLimit != 1 || tour.refundable)) {
            var regenerateTransfer = false
            val route = tour.routes[tour.routeIndex]

            // if the route offers no transfers, the block stays hidden
            if (route.transfers.size > 0 || route.flightSegments.size > 0) {
                docsRowView.setVisibility(View.VISIBLE)
                // drop the tour's transfers that the route no longer offers
                if (tour.outboundTransfer != null) {
                    var found = false
                    // Outbound transfers are matched against route.flightSegments and return
                    // transfers against route.transfers, by id, ignoring case.
                    for (i in route.flightSegments.indices)
                        if (route.flightSegments[i].id.equals(tour.outboundTransfer.id, ignoreCase = true)) found = true

                    if (!found) {
                        tour.outboundTransfer = null
                        regenerateTransfer = true
                    }
                }
                if (tour.returnTransfer != null) {
                    var found = false
                    for (i in route.transfers.indices)
                        if (route.transfers[i].id.equals(tour.returnTransfer.id, ignoreCase = true)) found = true

                    if (!found) {
                        tour.returnTransfer = null
                        regenerateTransfer = true
                    }
                }

                // Called at most once, even when both the outbound and the return tour transfers
                // were dropped.
                if (regenerateTransfer) presenter!!.openTransferProduct(true)

                // same for the fragment's own transfers
                if (outboundTransfer != null) {
                    var found = false
                    for (i in route.flightSegments.indices) if (route.flightSegments[i].id.equals(outboundTransfer!!.id, ignoreCase = true)) found = true

                    if (!found) outboundTransfer = null
                }
                if (returnTransfer != null) {
                    var found = false
                    for (i in route.transfers.indices) if (route.transfers[i].id.equals(returnTransfer!!.id, ignoreCase = true)) found = true

                    if (!found) returnTransfer = null
                }

                var to: View? = null
                var from: View? = null

                // a transfer already chosen for the tour is shown as chosen
                val outbound = tour.outboundTransfer
                if (outbound != null) {
                    outbound.selected = true
                    to = UIManager.createTransferView(activity, tour.outboundTransfer, false)
                    // If no view is created, the container keeps its old views and
                    // outboundTransfer is left unchanged.
                    if (to != null) {
                        outboundTransfer = tour.outboundTransfer
                        outboundTransferContainer.removeAllViews()
                        outboundTransferContainer.addView(to)
                    }
                } else if (route.flightSegments.size > 0) {
                    // The tour's chosen transfer takes priority. Next comes the fragment's
                    // remembered one, which was cleared above if the route no longer offers it. A
                    // default pick comes last.
                    var transfer = outboundTransfer
                    if (transfer == null) { // take the last individual transfer, else the first one
                        var i = 0
                        // i stays 0 when no segment is "individual", so the first one is taken.
                        // Otherwise the last match wins. For example, types [group, individual,
                        // individual] give index 2. The enclosing else-if guarantees the list is
                        // not empty.
                        for (j in route.flightSegments.indices) if (route.flightSegments[j].type.equals("individual", ignoreCase = true)) i = j

                        transfer = route.flightSegments[i]
                    }
                    // A transfer not chosen on the tour is marked selected = false, unlike the
                    // tour's own, which is set to true above.
                    transfer.selected = false
                    to = UIManager.createTransferView(activity, transfer, false)

                    if (to != null) {
                        outboundTransferContainer.visibility = View.VISIBLE
                        outboundTransfer = transfer
                        outboundTransferContainer.removeAllViews()
                        outboundTransferContainer.addView(to)
                    }
                } else outboundTransferContainer.visibility = View.GONE

                val returnT = tour.returnTransfer
                if (returnT != null) {
                    returnT.selected = true
                    from = UIManager.createTransferView(activity, tour.returnTransfer, true)
                    if (from != null) {
                        returnTransfer = tour.returnTransfer
                        returnTransferContainer.removeAllViews()
                        returnTransferContainer.addView(from)
                    }
                } else if (route.transfers.size > 0) {
                    var transfer = returnTransfer
                    if (transfer == null) { // take the last individual transfer, else the first one
                        var i = 0
                        for (j in route.transfers.indices) if (route.transfers[j].type.equals("individual", ignoreCase = true)) i = j

                        transfer = route.transfers[i]
                    }
                    transfer.selected = false
                    from = UIManager.createTransferView(activity, transfer, true)
                    if (from != null) {
                        returnTransferContainer.visibility = View.VISIBLE
                        returnTransfer = transfer
                        returnTransferContainer.removeAllViews()
                        returnTransferContainer.addView(from)
                    }
                } else returnTransferContainer.visibility = View.GONE

                // if we create views, attach onclick listeners
                if (to != null) {
                    // Codes 0 and 1 belong to the outbound view and 2 and 3 to the return view.
                    // The choice listener gets 0 for outbound and 1 for return. Keep each code
                    // paired with its view id.
                    to.findViewById<View>(R.id.baggage_transfer_choice_item).setOnClickListener(TransferChoiceClickListener(this, route, 0))
                    to.findViewById<View>(R.id.baggage_transfer_remove).setOnClickListener(TourTransferClickListener(this, tour, 0))
                    to.findViewById<View>(R.id.baggage_transfer_view).setOnClickListener(TourTransferClickListener(this, tour, 1))
                }
                if (from != null) {
                    from.findViewById<View>(R.id.baggage_transfer_choice_item).setOnClickListener(TransferChoiceClickListener(this, route, 1))
                    from.findViewById<View>(R.id.baggage_transfer_remove).setOnClickListener(TourTransferClickListener(this, tour, 2))
                    from.findViewById<View>(R.id.baggage_transfer_view).setOnClickListener(TourTransferClickListener(this, tour, 3))
                }
            }
            // Runs whenever the route guard passes, even if the route has no transfers.
            presenter!!.hidePaymentStep()
        }
    }

    fun requestPayment(value: Int) {
        // No payment-type request is sent while confirmRow is set.
        if (!confirmRow) {
            var bnplproduct = ""
            // Only payment type 5 carries firstPaymentDefinitionId. checkBoxes and
            // paymentDefinitions are read by the same index, so they must have the same length and
            // order. If several boxes are checked, the last one wins. If none is checked, no extra
            // parameter is sent.
            if (value == 5) for (i in checkBoxes.indices) {
                val cb = checkBoxes[i]
                if (cb.isChecked) {
                    val found = paymentDefinitions[i]
                    bnplproduct = "&firstPaymentDefinitionId=" + found.paymentType
                }
            }
            RequestHelper.startSignedPost(
                activity,
                this,
                ApiUrls.paymentTypeUrl,
                "uuid=" + presenter!!.tour.operatorName + "&paymentType=" + value + bnplproduct,
                true
            )
        }
    }

    fun fillTouristList() {
        val visa = presenter!!.hotel.country.visa
        // The visa block appears only when a visa is needed, the destination type is 2, and the
        // presenter is not an OrderPaymentPresenter. Otherwise it is hidden.
        if (visa != null && visa.needed && presenter!!.tourCriteria.destination.type == 2 && presenter !is OrderPaymentPresenter) {
            visaBlock.visibility = View.VISIBLE
            if (presenter!!.hotel.country.visa.hasProcessingTime && presenter!!.tourCriteria.visaTerms != null) {
                val passedOut = UIManager.daysBetween(presenter!!.tour.departureDate, Date())
                // Days left = processingDays minus daysBetween(departureDate, now). For example,
                // 14 processing days and 4 days gives 10, which becomes the %d in the hint.
                val mdays: Int = presenter!!.tourCriteria.visaTerms.processingDays - passedOut
                val text = StringBuilder("Если у туристов нет виз, рекомендуем перенести дату вылета на %d ")
                // Russian plural form for the number of days
                var dayWord = "дней"
                // Russian plural for the day count. 11 to 19 always take "дней". Otherwise the
                // last digit decides: 1 gives "день", 2 to 4 give "дня", and 0 or 5 to 9 keep
                // "дней". For example, 1 день, 3 дня, 12 дней, 21 день. A negative count keeps its
                // sign under Kotlin's %, so it falls into the else branch.
                if (mdays < 10 || mdays > 19) {
                    when (mdays % 10) {
                        0, 5, 6, 7, 8, 9 -> {}
                        1 -> dayWord = "день"
                        else -> dayWord = "дня"
                    }
                }
                visaHintText.setText(String.format(TextConcat.concat(text, dayWord, ", чтобы успеть ее оформить."), mdays))
            } else {
                visaHintText.setText("Пожалуйста, заполните данные туристов, чтобы мы могли рассчитать стоимость услуги")
            }

            // flightList holds the rows in pendingList order, so row i belongs to pendingList[i].
            flightList = ArrayList<View>()
            var totalPrice = 0

            for (i in pendingList.indices) {
                val view = requireActivity().layoutInflater.inflate(R.layout.tourist_list_row, null)
                val tourist = pendingList[i]
                val nameView = view.findViewById<TextView>(R.id.tourist_list_row_name)
                val check = view.findViewById<CheckBox>(R.id.tourist_checkbox_to_bonus)
                val price = view.findViewById<TextView>(R.id.tourist_list_row_bonus_price)
                UrlBuilder.appendAndSetText(StringBuilder().append(tourist.lastName).append(" "), tourist.firstName, nameView)
                // The row price and the running total both come from tourist.age. Zero shows
                // "бесплатно!".
                val visa_price = tourist.age
                if (visa_price != 0) {
                    // %,d groups thousands with the default locale's separator. For example, 12500
                    // becomes "12 500 руб." or "12,500 руб." depending on locale.
                    price.text = String.format("%,d руб.", Math.round(visa_price.toFloat()))
                } else {
                    price.text = "бесплатно!"
                }
                totalPrice += tourist.age
                check.setOnCheckedChangeListener(CheckedActionListener(2, this, view))

                // Tapping anywhere on the row toggles its checkbox.
                view.findViewById<View>(R.id.tourist_list_check_row_root).setOnClickListener(CheckBoxToggleListener(check, 1))

                visaTouristsContainer.addView(view)
                flightList.add(view)
                UIManager.remeasure(visaTouristsContainer)
            }

            // A zero total shows the free text, as a zero row price does.
            if (totalPrice != 0) bonusValueText.text = String.format(
                "%,d руб.",
                Math.round(totalPrice.toFloat())
            )
            else bonusValueText.text = "бесплатно!"
        } else visaBlock.visibility = View.GONE
    }

    fun handleErrorResponse(response: ResponseObject?): Boolean {
        // Only a non-recoverable ErrorObject finishes the screen and returns true. Null,
        // recoverable errors and other responses return false, so the caller handles them.
        if ((response != null) && (response is ErrorObject)) {
            val errorResponse = response
            if (!errorResponse.recoverable) {
                finishWithTourAbsent()
                return true
            }
        }
        return false
    }

    fun updatePassportState(updateData: Boolean) {
        if (Z1_2.J(activity)) RequestHelper.startGetRequest(
            this,
            activity,
            ApiUrls.formDataUrl,
            true
        )

        // Email and phone are locked on every call, whether or not tourist forms are rebuilt.
        emailField.isEnabled = false
        phoneField.isEnabled = false

        // Tourist forms are rebuilt only when updateData is true.
        if (updateData) {
            presenter!!.buildTouristForms()
        }

        conciergeSummaryBlock.visibility = View.VISIBLE
        contentContainer.visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.touristform2_addtourist).visibility = View.GONE
        // The passport-validity text is set only for a known country and a non-zero month count.
        // addressBlock is hidden on both branches.
        if (!UIManager.isEmpty(presenter!!.hotel.country.id) && (passportValidityMonths != 0)) {
            addressBlock.visibility = View.GONE
            // 1 gives "1 месяца", any other count gives "месяцев", for example "6 месяцев".
            errorTextTwo.text = "Срок действия паспорта должен быть не менее " + passportValidityMonths + " месяц" + (if (passportValidityMonths == 1) "а" else "ев") + " на момент окончания поездки"
        } else {
            addressBlock.visibility = View.GONE
        }
    }

    override fun handleTourResult(selectedIndex: Int, tour: Tour?, route: Route?) {
        // Results that arrive after the fragment is detached are ignored.
        if ((activity != null) && isAdded) {
            if (selectedIndex >= 0) {
                tour!!.selectRoute(selectedIndex)
                val selectedRoute = presenter!!.tour.routes[presenter!!.tour.routeIndex]
                var differentFlight = false
                // the flights differ if the leg counts differ or a leg's date or time changed
                if ((route != null) && (route.outboundLegs.size > 0) && (route.inboundLegs.size > 0)) {
                    if ((selectedRoute.outboundLegs.size != route.outboundLegs.size) || (selectedRoute.inboundLegs.size != route.inboundLegs.size)) differentFlight =
                        true
                    else {
                        // Legs are compared pairwise by index, which is safe only because the
                        // counts matched above. A leg missing its date on either side is skipped.
                        // Date and time are compared as strings, ignoring case.
                        for (i in route.outboundLegs.indices) if (!route.outboundLegs[i].isDateMissing && !selectedRoute.outboundLegs[i].isDateMissing && (!route.outboundLegs[i].startDate.equals(
                                selectedRoute.outboundLegs[i].startDate,
                                ignoreCase = true
                            ) || !route.outboundLegs[i].startTime.equals(
                                selectedRoute.outboundLegs[i].startTime,
                                ignoreCase = true
                            ))
                        ) differentFlight = true
                        for (i in route.inboundLegs.indices)
                            if (!route.inboundLegs[i].isDateMissing && !selectedRoute.inboundLegs[i].isDateMissing &&
                                (!route.inboundLegs[i].startDate.equals(selectedRoute.inboundLegs[i].startDate, ignoreCase = true) ||
                                        !route.inboundLegs[i].startTime.equals(selectedRoute.inboundLegs[i].startTime, ignoreCase = true))
                            ) differentFlight = true
                    }
                }

                // On a flight change the dialog is shown with IS_ABSENT false, and the method
                // returns before anything else.
                if (differentFlight) {
                    val fragMgr = (activity as FragmentHostActivity).supportFragmentManager
                    val ft = CommonUtils.beginTransaction(fragMgr, fragMgr)

                    // flights changed: show the dialog
                    val newDialog = ChangedDataDialog()
                    val myBundle = Bundle()
                    myBundle.putBoolean("IS_ABSENT", false)
                    newDialog.setArguments(myBundle)
                    newDialog.listener = DelegatingCallback(7, this)
                    ft.d(0, newDialog, "RouteChanged", 1)
                    ft.k(true, true)
                    return
                }
            } else {
                // A negative index means no route was selected. The host activity is finished with
                // RESULT_OK and IS_ABSENT true.
                val i = CommonUtils.buildBooleanExtraIntent("IS_ABSENT", true)
                requireActivity().setResult(Activity.RESULT_OK, i)
                requireActivity().finish()
            }
        }
    }

    fun setForeignPassportFields(myView: View) {
        UrlBuilder.setVisibilities(myView, R.id.touristform2_citizen, View.GONE, R.id.touristform2_bod, View.VISIBLE)
        (UrlBuilder.setVisibilityAndFind(myView, R.id.passport_field_label, View.VISIBLE, R.id.passport_field_warning) as TextView).text =
            "Введите данные в точности как в заграничном паспорте"
        myView.findViewById<TextView>(R.id.passport_field_title)
            .setText("Заграничный паспорт")
    }

    fun updateDocumentsVisibility() {
        for (i in presenter!!.touristViews.indices) {
            // This literal must match the title set in setRussianPassportFields. The loop returns
            // on the first tourist with a Russian passport title or a checked domestic-citizen
            // radio.
            if (LayoutUtils.textEqualsIgnoreCase(presenter!!.touristViews[i].findViewById<TextView>(R.id.passport_field_title), "Российский паспорт"))
                return

            if (presenter!!.touristViews[i].findViewById<RadioButton>(R.id.touristform2_citizendomestic).isChecked) return
        }

        // no tourist uses a Russian passport
        citizenDivider.visibility = View.GONE
        extrasRowView.visibility = View.VISIBLE
    }

    fun setRussianPassportFields(myView: View) {
        UrlBuilder.setVisibilities(myView, R.id.touristform2_citizen, View.VISIBLE, R.id.touristform2_bod, View.GONE)
        (UrlBuilder.setVisibilityAndFind(myView, R.id.passport_field_label, View.VISIBLE, R.id.passport_field_warning) as TextView).text =
            "Введите данные в точности как в российском паспорте"
        // The title text is what updateDocumentsVisibility looks for.
        myView.findViewById<TextView>(R.id.passport_field_title)
            .setText("Российский паспорт")
        myView.findViewById<View>(R.id.dom_passport_data).visibility = View.VISIBLE
        UrlBuilder.setVisibilities(
            myView,
            R.id.slovarino_warning,
            View.GONE,
            R.id.slovarino_data,
            View.GONE
        )
    }

    fun trackCheckoutPage() {
        // UPSIDE_DOWN_CAKE is API 34. On older versions pageTracker stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            pageTracker = ScreenCaptureHandler(
                "tourCheckoutPage",
                null
            )
        }
    }

    fun setParentPassportFields(myView: View) {
        UrlBuilder.setVisibilities(myView, R.id.touristform2_citizen, View.GONE, R.id.touristform2_bod, View.VISIBLE)
        UrlBuilder.setVisibilities(
            myView,
            R.id.passport_field_label,
            View.VISIBLE,
            R.id.passport_field_hint,
            View.GONE
        )
        UrlBuilder.setVisibilities(
            myView,
            R.id.passport_field_block,
            View.VISIBLE,
            R.id.passport_field_title_warning,
            View.GONE
        )

        myView.findViewById<TextView>(R.id.passport_field_title)
            .setText("Вписан в паспорт родителей")

        myView.findViewById<View>(R.id.school_student_warn).visibility = View.GONE
        UrlBuilder.setVisibilities(
            myView,
            R.id.certificate_field_label,
            View.GONE,
            R.id.certificate_field_title_warning,
            View.GONE
        )

        UrlBuilder.setVisibilities(myView, R.id.touristform2_atnow_right, View.GONE, R.id.touristform2_atnow_left, View.VISIBLE)

        val textThrd = UrlBuilder.setVisibilityAndFind(
            myView,
            R.id.passport_indomestic_label,
            View.GONE,
            R.id.passport_field_warning
        ) as TextView
        textThrd.text = "Введите данные в точности как в заграничном паспорте"
        // setText right before append resets the title, so repeated calls never stack asterisks.
        myView.findViewById<TextView>(R.id.passport_indomestic_title)
            .setText("Номер паспорта родителя")
        // The required-field asterisk is added only when passengerLimit is not 1. The child form
        // always adds it.
        if (presenter!!.tour.passengerLimit != 1)
            myView.findViewById<TextView>(R.id.passport_indomestic_title)
                .append(Html.fromHtml("<font color=#e84f08> *</font> "))
    }

    fun setChildPassportFields(myView: View) {
        UrlBuilder.setVisibilities(myView, R.id.touristform2_citizen, View.GONE, R.id.touristform2_bod, View.VISIBLE)
        UrlBuilder.setVisibilities(
            myView,
            R.id.passport_field_label,
            View.VISIBLE,
            R.id.passport_field_hint,
            View.GONE
        )
        UrlBuilder.setVisibilities(
            myView,
            R.id.passport_field_block,
            View.VISIBLE,
            R.id.passport_field_title_warning,
            View.GONE
        )

        UrlBuilder.setVisibilities(
            myView,
            R.id.school_student_warn,
            View.VISIBLE,
            R.id.certificate_field_label,
            View.VISIBLE
        )
        UrlBuilder.setVisibilities(
            myView,
            R.id.certificate_field_title_warning,
            View.VISIBLE,
            R.id.touristform2_atnow_left,
            View.VISIBLE
        )
        UrlBuilder.setVisibilities(
            myView,
            R.id.passport_indomestic_label,
            View.VISIBLE,
            R.id.touristform2_atnow_right,
            View.VISIBLE
        )

        (myView.findViewById<View>(R.id.passport_field_warning) as TextView).text =
            "Введите данные в точности как в заграничном паспорте"
        myView.findViewById<TextView>(R.id.passport_field_title)
            .setText("У ребенка есть свой паспорт")
        myView.findViewById<TextView>(R.id.passport_indomestic_title)
            .setText("Серия и номер загранпаспорта")
        myView.findViewById<TextView>(R.id.passport_indomestic_title)
            .append(Html.fromHtml("<font color=#e84f08> *</font> "))
    }
}
