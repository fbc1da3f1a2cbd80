/*
 * Builds and refreshes the payment step of the checkout screen. showPaymentStep inflates one
 * option row per payment definition into errorBlock and records each row's checkbox, price pill,
 * expandable part and root view in fragment lists in definition order. It then decides paylate
 * visibility and calls hidePaymentStep, which reads those lists by the same index to find the
 * checked option and rewrites every price, discount, extra and summary text. showPaymentStep
 * therefore has to run before hidePaymentStep can see any option. resetPaymentState requests the
 * order status, and onCheckoutFailed validates the form before choosing between the visa product
 * and a signed payment request.
 */
package app.booking

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.advert.ApiUrls
import app.checkout2.CheckoutFragment2
import app.booking.tourist.CheckBoxToggleListener
import app.common.builders.UiHelpers
import app.common.input.LayoutUtils
import remoteconfig.RemoteConfig
import app.loading.MediaHelper
import app.parsing.RequestHelper
import app.prefs.AbstractUntypedDecoder
import app.strings.StringUtils
import app.text.UrlBuilder
import app.ui.behavior.TaskRunnable
import app.views.ViewLookup
import app.checkout2.isCardFormValid
import app.checkout2.isPartialPayment
import net.cachapa.expandablelayout.ExpandableLayout
import org.json.JSONException
import org.json.JSONObject
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.managers.UIManager

/**
 * Handles the payment step: shows the payment screen, handles deposit selection,
 * manages paylate eligibility, displays pricing and payment summary, and starts payment flows.
 */
class CheckoutPaymentPresenter(fragment: CheckoutFragment2) : TouristFormPresenter2(fragment) {

    /**
     * Replaces the four per-option lists and clears errorBlock before building, so calling this
     * again rebuilds the rows rather than adding duplicates and leaves no stale entries in the
     * lists.
     */
    override fun showPaymentStep() {
        val f = fragment
        f.checkBoxes = ArrayList<CheckBox>()
        f.mealList = ArrayList<ExpandableLayout>()
        f.baggageList = ArrayList<TextView>()
        f.insuranceOptionViews = ArrayList<View>()
        f.errorBlock.removeAllViews()

        val defs = f.paymentDefinitions
        // With null or empty definitions no rows are built and the lists stay empty, so
        // hidePaymentStep finds no checked option and hides the partial-payment row.
        if (defs != null && defs.size > 0) {
            f.errorBlock.visibility = View.VISIBLE
            for (index in 0 until f.paymentDefinitions!!.size) {
                // If the fragment loses its activity partway through, the method returns at once,
                // keeping the rows already added and skipping the paylate check and the summary
                // refresh.
                if (f.activity == null) {
                    return
                }
                val def = f.paymentDefinitions!![index] as FirstPayementDefinition
                val view = f.activity!!.layoutInflater.inflate(R.layout.layout_payment_option, null)
                val optionCheckbox = view.findViewById<CheckBox>(R.id.checkbox)
                val amountText = view.findViewById<TextView>(R.id.name)
                val pricePills = view.findViewById<TextView>(R.id.type)
                val optionNumberText = view.findViewById<TextView>(R.id.price)
                val optionDescText = view.findViewById<TextView>(R.id.description)
                val expandableLayout = ViewLookup.findExpandableLayout(view, R.id.expand_btn2, 0, R.id.expandable_icon) as ExpandableLayout
                view.findViewById<View>(R.id.banner).setOnClickListener(CheckBoxToggleListener(optionCheckbox, 2))
                // The listener keeps the row index and its definition, so a toggle can be traced
                // back to the matching entry in paymentDefinitions.
                optionCheckbox.setOnCheckedChangeListener(PaymentToggleListener(this, index, expandableLayout, def, view))
                view.findViewById<View>(R.id.tours_container).setOnClickListener(SectionClickListener(this, view, 0))
                view.findViewById<View>(R.id.service_item).setOnClickListener(SectionClickListener(this, view, 1))
                // These three lists must stay index-aligned with paymentDefinitions, because
                // hidePaymentStep reads paymentDefinitions[idx] for checkBoxes[idx] and
                // baggageList[idx].
                f.baggageList.add(pricePills)
                f.checkBoxes.add(optionCheckbox)
                f.mealList.add(expandableLayout)
                // amount is a fraction of the price, and toInt truncates the percentage, so 0.3
                // shows as "30% стоимости" and 0.255 shows as 25%.
                amountText.text = String.format("%d%% стоимости",
                        (def.amount * 100.0).toInt())
                val installments = def.installments
                var daysWord: String
                var updatedTitle: String
                // A nonzero installments value means the balance is due that many days after the
                // operator confirms. Otherwise the balance is due deadlineDays before departure.
                if (installments != 0) {
                    val sb = StringBuilder("• Остаток необходимо внести в течение %d ")
                    val inst = def.installments
                    // Picks the word form after the count: 10–19 take "дней", other counts ending
                    // in 1 take "дня", and everything else takes "дней". For example, 21 gives
                    // "дня" and 7 gives "дней".
                    if (inst >= 10 && inst <= 19) {
                        daysWord = "дней"
                    } else if (inst % 10 == 1) {
                        daysWord = "дня"
                    } else {
                        daysWord = "дней"
                    }
                    // The %d in the prefix is filled with installments by String.format after the
                    // word and the tail are appended.
                    updatedTitle = String.format(UrlBuilder.buildPluralMessage(sb,
                            daysWord,
                            " после подтверждения тура туроператором"), def.installments)
                } else {
                    val sb = StringBuilder("• Остаток необходимо внести не позднее чем за %d ")
                    val deadline = def.deadlineDays
                    val rem = deadline % 10
                    // Teens take "дней", and otherwise the last digit decides: 1 gives "день", 2–4
                    // give "дня", and 5–9 or 0 give "дней". For example, 21 gives "день", 23 gives
                    // "дня", 30 gives "дней" and 112 gives "дня".
                    if (deadline >= 10 && deadline <= 19) {
                        daysWord = "дней"
                    } else if (rem != 0) {
                        if (rem == 1) {
                            daysWord = "день"
                        } else if (rem >= 5 && rem <= 9) {
                            daysWord = "дней"
                        } else {
                            daysWord = "дня"
                        }
                    } else {
                        daysWord = "дней"
                    }
                    updatedTitle = String.format(UrlBuilder.buildPluralMessage(sb,
                            daysWord,
                            " до вылета"), def.deadlineDays)
                }
                var title = updatedTitle + "\n\n• Данные карты вводить не нужно"
                // A null operator, or one that UIManager.isOwnOperator rejects, gets the
                // currency-rate note. Only an own operator gets the fixed-price note.
                val suppNote = if (!(tour.operatorOrNew != null && UIManager.isOwnOperator(tour.operatorOrNew.code))) {
                    "\n\n• В случае повышения курса валют, доплата будет пересчитана по новому курсу туроператора"
                } else {
                    "\n\n• По турам туроператора Voyagio доплата не зависит от курса\n\n• После подтверждения тура цена не изменится"
                }
                // The description view gets the card-not-needed line plus the note, while the
                // second text view gets only the deadline line and the note, because title is
                // reassigned without the card line.
                val message = StringUtils.concatStrings(title, suppNote)
                title = updatedTitle + suppNote
                optionDescText.text = message
                optionNumberText.text = title
                // The row is set up as an expandable group before it is attached to errorBlock and
                // tracked as the option's root view.
                UIManager.setupExpandable(view as ViewGroup)
                f.errorBlock.addView(view)
                f.insuranceOptionViews.add(view)
            }
        }
        val tourPrice = tour.fullPrice
        // The config is read as JSON with maxPrice and isPaylateActive. If the flag is false,
        // paylate is off at any price. A missing key or malformed JSON throws JSONException and
        // falls back to the 250000 limit. For example, {"maxPrice":200000,"isPaylateActive":true}
        // with a price of 220000 gives false, while an empty config with the same price gives
        // true.
        val paylateConfigStr: String = RemoteConfig.getInstance().getString("paylate_config")
        // Without a usable remote config the default price limit decides
        var paylateStatus = false
        if (!AbstractUntypedDecoder.isNullOrEmpty(paylateConfigStr)) {
            try {
                val json = JSONObject(paylateConfigStr)
                val maxSalon = json.getInt("maxPrice")
                paylateStatus = json.getBoolean("isPaylateActive") && tourPrice <= maxSalon
            } catch (ignored: JSONException) {
                paylateStatus = tourPrice <= 250000
            }
        } else {
            paylateStatus = tourPrice <= 250000
        }
        // The paylate result changes only the visibility of medicalInsuranceBlock. Both branches
        // then rebuild the summary through hidePaymentStep.
        if (paylateStatus) {
            f.medicalInsuranceBlock.visibility = View.VISIBLE
            hidePaymentStep()
        } else {
            f.medicalInsuranceBlock.visibility = View.GONE
            hidePaymentStep()
        }
    }


    /**
     * Recomputes every price and summary text from the tour, the fragment lists and the order. It
     * returns without touching any view when the fragment is detached or insuranceInProgress is
     * set, so the previous texts stay on screen.
     */
    override fun hidePaymentStep() {
        val f = fragment
        if (f.activity == null) return
        if (!f.isAdded) return
        if (f.insuranceInProgress) return

        val card = tour.isValid
        if (card) {
            f.cardFieldsLayout.visibility = View.GONE
        } else {
            f.cardFieldsLayout.visibility = View.VISIBLE
        }

        val message = f.getString(R.string.str_tourist)
        var summaryText: String
        // Starts the header summary from the tourist label. Two or more adults add the count and
        // the plural word, and a single adult adds the singular word.
        if (tour.adultCount > 1) {
            summaryText = UiHelpers.newBuilder(message)
                    .append(tour.adultCount)
                    .append(" ")
                    .append(f.getString(R.string.tourists))
                    .toString()
        } else {
            summaryText = UiHelpers.newBuilder(message)
                    .append(f.getString(R.string.one_tourist))
                    .toString()
        }
        val childCount = tour.childCount
        val infantCount = tour.infantCount
        val totalExtra = childCount + infantCount
        if (totalExtra != 0) {
            // Children and infants are merged into one count when both are present. For example, 1
            // child and 2 infants append "and 3" plus the children word. When only one kind is
            // present, its count and plural word are used, or the singular word when the count is
            // 1.
            if (childCount != 0 && infantCount != 0) {
                summaryText = UiHelpers.newBuilder(summaryText)
                        .append(f.getString(R.string.and))
                        .append(totalExtra)
                        .append(f.getString(R.string.childs))
                        .toString()
            } else if (childCount == 0) {
                if (infantCount > 1) {
                    summaryText = UiHelpers.newBuilder(summaryText)
                            .append(f.getString(R.string.and))
                            .append(infantCount)
                            .append(f.getString(R.string.then))
                            .toString()
                } else {
                    summaryText = UiHelpers.newBuilder(summaryText)
                            .append(f.getString(R.string.and))
                            .append(f.getString(R.string.one_baby))
                            .toString()
                }
            } else if (childCount > 1) {
                summaryText = UiHelpers.newBuilder(summaryText)
                        .append(f.getString(R.string.and))
                        .append(childCount)
                        .append(f.getString(R.string.childs))
                        .toString()
            } else {
                summaryText = UiHelpers.newBuilder(summaryText)
                        .append(f.getString(R.string.and))
                        .append(f.getString(R.string.one_kid))
                        .toString()
            }
        }
        // Flight, hotel and meals are always listed. A transfer is added when isChecked is set,
        // and medical insurance when isSpecial is set.
        summaryText = StringUtils.concatStrings(summaryText, ". В тур входит: перелет, отель, питание на выбор")
        if (tour.isChecked) {
            summaryText = StringUtils.concatStrings(summaryText, ", трансфер")
        }
        if (tour.isSpecial) {
            summaryText = StringUtils.concatStrings(summaryText, ", медстраховка")
        }
        // The promo row shows the entered code, or a fallback label when the input is empty. %,d
        // groups digits by the default locale, so 1500 shows as 1,500 or 1 500.
        if (f.promoAmount > 0) {
            f.baggageContainer.visibility = View.VISIBLE
            if (LayoutUtils.getTextLength(f.promoInput) > 0) {
                f.dateView2.text = f.promoInput.text.toString()
            } else {
                f.dateView2.text = "Промокод применен"
            }
            f.amountView.text = "- " + String.format("%,d", f.promoAmount) + " руб."
        } else {
            f.baggageContainer.visibility = View.GONE
        }
        // Derives a discount percentage from bookedCount against the full price. For example, a
        // full price of 90000 and a bookedCount of 100000 give 10. A full price of 0 gives 100,
        // which is clamped to 99 so the divisor on the next branch never reaches zero.
        var ratio = 100.0 - tour.getFullPrice().toDouble() / tour.bookedCount.toDouble() * 100.0
        var roundedRatio = Math.round(ratio).toInt()
        if (roundedRatio == 100) roundedRatio = 99
        // The discount is shown only when it rounds to at least 10% and bookedCount exceeds the
        // price. bookedCount is then rewritten as 100·price/(100−ratio) with integer division; for
        // example, a price of 90000 at 10% gives 100000. Because the result is written back to the
        // tour, later calls start from the new value.
        if (tour.bookedCount > tour.getPrice() && roundedRatio >= 10) {
            tour.bookedCount = (100 * tour.getPrice()) / (100 - roundedRatio)
            f.titleView.text = LayoutUtils.appendFormattedResource(
                    "%,d",
                    arrayOf<Any>(tour.bookedCount),
                    StringBuilder(""),
                    f,
                    R.string.rub_postfix
            )
            f.dateView.text = LayoutUtils.appendFormattedResource(
                    "%,d",
                    arrayOf<Any>(tour.bookedCount - tour.getPrice()),
                    StringBuilder("- "),
                    f,
                    R.string.rub_postfix
            )
            f.subtitleView.text = "Скидка (" + roundedRatio + "%)"
        } else {
            // Without a qualifying discount the contact block is hidden and only the plain price
            // is shown.
            f.contactBlock.visibility = View.GONE
            f.titleView.text = LayoutUtils.appendFormattedResource(
                    "%,d",
                    arrayOf<Any>(tour.getPrice()),
                    StringBuilder(""),
                    f,
                    R.string.rub_postfix
            )
        }
        // The visa line shows the count of valid passengers and uses activeTouristIndex as the
        // amount. The block is visible only when the count is nonzero and hasVisa is set.
        val validCount = f.countValidPassengers()
        val userAmount = f.activeTouristIndex
        f.discountView.text = "Виза х" + validCount
        f.dateHintText.text = "+ " + String.format("%,d", userAmount) + " руб."
        if (validCount != 0 && f.hasVisa) {
            f.discountBlock.visibility = View.VISIBLE
        } else {
            f.discountBlock.visibility = View.GONE
        }
        if (tour.isShared) {
            f.cardFormLayout.visibility = View.VISIBLE
            f.cardFormLayout.findViewById<TextView>(R.id.priceView).text = LayoutUtils.appendFormattedResource(
                    "%,d",
                    arrayOf<Any>(tour.getSortOrder()),
                    StringBuilder("+ "),
                    f,
                    R.string.rub_postfix
            )
        } else {
            f.cardFormLayout.visibility = View.GONE
        }
        f.baggageBlock.visibility = View.GONE
        val obTransfer = tour.outboundTransfer
        val ibTransfer = tour.returnTransfer
        // The transfer row appears when either leg has a positive price. Its amount is the
        // outbound price plus the return price, with a missing leg counting as 0; for example,
        // 1500 and 2000 show as "+ 3,500".
        if ((obTransfer != null && obTransfer.price > 0) ||
                (ibTransfer != null && ibTransfer.price > 0)) {
            f.baggageBlock.visibility = View.VISIBLE
            val obPrice = if (obTransfer != null) obTransfer.price else 0
            val ibPrice = if (ibTransfer != null) obPrice + ibTransfer.price else obPrice
            f.bookingHintText.text = LayoutUtils.appendFormattedResource(
                    "+ %,d",
                    arrayOf<Any>(ibPrice),
                    StringBuilder(),
                    f,
                    R.string.rub_postfix
            )
        }
        f.addressSubBlock.visibility = View.GONE
        if (tour.getBaggageTotal() > 0) {
            f.addressSubBlock.visibility = View.VISIBLE
            f.taxText2.text = LayoutUtils.appendFormattedResource(
                    "+ %,d",
                    arrayOf<Any>(tour.getBaggageTotal()),
                    StringBuilder(),
                    f,
                    R.string.rub_postfix
            )
        }
        var selectedPayment: FirstPayementDefinition? = null
        // There is no break in this loop, so when several boxes are checked, the last checked
        // index decides the selected option.
        for (idx in 0 until f.checkBoxes.size) {
            if ((f.checkBoxes[idx] as CheckBox).isChecked()) {
                selectedPayment = f.paymentDefinitions!![idx] as FirstPayementDefinition
            }
        }
        if (selectedPayment != null) {
            f.bottomContainer.visibility = View.VISIBLE
            // Shows the share still owed after the partial payment, truncated. For example, a
            // guestCount of 100000 with an amount of 0.5 gives "- 50,000".
            f.countryText.text = "Частичная оплата (" + (selectedPayment.amount * 100.0).toInt() + "%)"
            f.dateText.text = LayoutUtils.appendFormattedResource(
                    "%,d",
                    arrayOf<Any>(
                            (tour.guestCount.toDouble() * (1.0 - selectedPayment.amount)).toInt()),
                    StringBuilder("- "),
                    f,
                    R.string.rub_postfix
            )
        } else {
            f.bottomContainer.visibility = View.GONE
        }
        // Runs after the selection branch, so an order with a nonzero totalPrice always replaces
        // that row with "Оплачено" and the paid amount, even when no option is checked.
        val placedOrder = order
        if (placedOrder != null && placedOrder.totalPrice != 0) {
            f.bottomContainer.visibility = View.VISIBLE
            f.countryText.text = "Оплачено"
            f.dateText.text = "- " + String.format("%,d", placedOrder.totalPrice)
        }
        // Each option's price pill shows guestCount times its fraction, rounded. For example,
        // 100000 at 0.25 shows as "25,000 ₽".
        for (idx in 0 until f.baggageList.size) {
            (f.baggageList[idx] as TextView).text =
                    String.format("%,d ₽", Math.round(tour.guestCount * (f.paymentDefinitions!![idx] as FirstPayementDefinition).amount).toInt())
        }
        if (placedOrder == null) {
            f.bookingNumberText.text = String.format("%,d", tour.guestCount) + " ₽"
        } else {
            f.bookingNumberText.text = String.format("%,d", tour.guestCount - placedOrder.totalPrice) + " ₽"
        }
        if (tour.isLocked) {
            f.cardBlock.visibility = View.VISIBLE
            f.cardTitle.text = LayoutUtils.appendFormattedResource(
                    "%,d",
                    arrayOf<Any>(f.baseInsurancePrice),
                    StringBuilder("+ "),
                    f,
                    R.string.rub_postfix
            )
        } else {
            f.cardBlock.visibility = View.GONE
        }
        if (tour.isClosed) {
            f.cardExtraBlock.visibility = View.VISIBLE
            f.cardExtraTitle.text = LayoutUtils.appendFormattedResource(
                    "%,d",
                    arrayOf<Any>(f.cancellationInsuranceAmount),
                    StringBuilder("+ "),
                    f,
                    R.string.rub_postfix
            )
        } else {
            f.cardExtraBlock.visibility = View.GONE
        }
        f.durationText.text = LayoutUtils.appendFormattedResource(
                "%,d",
                arrayOf<Any>(tour.getTotalMargin()),
                StringBuilder("+ "),
                f,
                R.string.rub_postfix
        )
        if (tour.isRefundable) {
            f.addressBlock2.visibility = View.VISIBLE
        } else {
            f.addressBlock2.visibility = View.GONE
        }
        // The per-person amount is multiplied by adults plus children only, so infants are not
        // counted.
        f.amountText.text = LayoutUtils.appendFormattedResource(
                "%,d",
                arrayOf<Any>(tour.getNonNegativeRank() * (tour.adultCount + tour.childCount)),
                StringBuilder("+ "),
                f,
                R.string.rub_postfix
        )
        // With no option checked, the button shows the full amount when agreeCheckBox2 is checked,
        // and the installment info text otherwise.
        if (selectedPayment == null) {
            f.codeView.text = String.format("%,d", tour.guestCount) + " ₽"
            if (f.agreeCheckBox2.isChecked()) {
                f.fareText.text =
                        String.format("Оформить тур за %,d ₽", tour.guestCount)
            } else {
                f.fareText.text = "Узнать подробнее о рассрочке"
            }
        } else {
            // With an option checked and a paid order, only codeView changes, to the remainder,
            // and fareText keeps its previous text. Without a paid order, both show the rounded
            // share of the selected option.
            if (placedOrder != null && placedOrder.totalPrice != 0) {
                val paid = placedOrder.totalPrice
                f.codeView.text = String.format("%,d", Math.round((tour.guestCount - paid).toFloat())) + " ₽"
            } else {
                f.codeView.text = String.format("%,d", Math.round(selectedPayment.amount * tour.guestCount).toInt()) + " ₽"
                f.fareText.text = String.format("Оформить тур за %,d ₽", Math.round(selectedPayment.amount * tour.guestCount).toInt())
            }
        }
        f.bookingNumberText.text = String.format("%,d", tour.guestCount) + " ₽"
        // The pay button asks for the full guestCount, or for guestCount minus the paid total once
        // an order exists.
        if (placedOrder == null) {
            f.insuranceText.text = LayoutUtils.appendFormattedResource(
                    "Оплатить %,d",
                    arrayOf<Any>(tour.guestCount),
                    StringBuilder(),
                    f,
                    R.string.rub_postfix
            )
        } else {
            f.insuranceText.text = LayoutUtils.appendFormattedResource(
                    "Оплатить %,d",
                    arrayOf<Any>(tour.guestCount - placedOrder.totalPrice),
                    StringBuilder(),
                    f,
                    R.string.rub_postfix
            )
        }
        // The header summary is written last, after all the price views.
        f.headerText.text = summaryText
    }

    /**
     * Rebuilds the screen and requests the order status. When the current order has extras, it
     * also schedules TaskRunnable(14, this) to run 1000 ms later. The no-argument Handler binds to
     * the calling thread's Looper, so this must be called on a thread that has one, such as the
     * main thread.
     */
    override fun resetPaymentState() {
        setupScreen()
        onFragmentReady()
        val currentOrder = order
        if (currentOrder != null && currentOrder.getExtras() != null) {
            Handler().postDelayed(
                    TaskRunnable(14, this),
                    1000
            )
        }
    }

    override fun onFragmentReady() {
        val f = fragment
        // Sends a GET to the order-status URL with the tour's operatorName as the uuid parameter.
        // The fragment and its activity are passed to the request helper.
        RequestHelper.startGetRequest(f, f.activity, ApiUrls.orderStatusUrl + "uuid=" + tour.operatorName, false)
    }

    /**
     * Nothing is sent while validateForm fails, and errorMessage is shown instead. A valid form
     * still needs a valid card form or a partial payment. With an empty or null remark, the
     * current fragment is dismissed and the visa product opens. Otherwise dialogShowing is set and
     * a signed POST goes to paymentUrl.
     */
    override fun onCheckoutFailed() {
        val formValid = validateForm()
        val f = fragment
        if (formValid) {
            if (f.isCardFormValid() || f.isPartialPayment()) {
                val remark = tour.remark
                if (remark == null || remark.length == 0) {
                    MediaHelper.ensureInstance()
                    MediaHelper.dismissFragment(f.activity)
                    openVisaProduct()
                } else {
                    MediaHelper.ensureInstance()
                    f.dialogShowing = true
                    RequestHelper.startSignedPost(f.activity, f, ApiUrls.paymentUrl, buildPaymentParams(tour.operatorName), false)
                }
            } else {
                // When the card data is rejected, a validation error is reported, the dialog flag
                // is cleared and a card-data message is shown.
                f.reportValidationErrors("\u0421heckoutTourProductQuoteOnlinePaymentPayValidationError")
                f.dialogShowing = false
                UIManager.showMessage(f.getActivity(), "Данные карты введены неверно", "Checkout")
            }
        } else {
            f.dialogShowing = false
            UIManager.showMessage(
                    f.getActivity(),
                    errorMessage,
                    "Checkout"
            )
        }
    }
}
