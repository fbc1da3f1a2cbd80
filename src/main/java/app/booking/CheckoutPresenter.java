/*
 * Drives the railway checkout screen for a tour order, writing into the host fragment's views and
 * lists from the tour and order held by the base class. onStart resets the host's checkbox and
 * block lists, and onFormInvalid hides the price summary, copies the order's paid amount into the
 * host's promoDiscount and reports the view. onTouristsChanged checks the card form before opening
 * the terms page or posting a signed payment request. onResume rebuilds the whole price breakdown
 * and booking caption, reading the promoDiscount set earlier and rewriting tour.bookedCount so the
 * shown old price matches the rounded discount percent.
 */
package app.booking;

import android.os.Handler;
import android.widget.TextView;

import java.util.ArrayList;

import app.advert.ApiUrls;
import app.checkout2.RailwayCheckoutFragment;
import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;
import app.loading.MediaHelper;
import app.parsing.RequestHelper;
import app.ui.behavior.TaskRunnable;
import text.StringUtils;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.managers.UIManager;

public final class CheckoutPresenter extends TouristFormBase {
    public CheckoutPresenter(RailwayCheckoutFragment railwayCheckoutFragment) {
        super(railwayCheckoutFragment);
    }

    /**
     * Runs onContinue first, then hides the price summary (8 is View.GONE) and stores
     * order.paidAmount as the host's promoDiscount, which onResume later shows as a promo line
     * when positive.
     */
    @Override // app.booking.TouristFormBase
    public final void onFormInvalid() {
        onContinue();
        RailwayCheckoutFragment railwayCheckoutFragment = this.host;
        railwayCheckoutFragment.priceSummaryLayout.setVisibility(8);
        Order order = this.order;
        railwayCheckoutFragment.promoDiscount = order.paidAmount;
        // When the order has extras, TaskRunnable 19 runs one second later on a Handler bound to
        // the calling thread's Looper, so this must be called from a thread that has one, such as
        // the main thread.
        if (order.getExtras() != null) {
            new Handler().postDelayed(new TaskRunnable(19, this), 1000L);
        }
        railwayCheckoutFragment.reportCheckoutView();
    }

    /**
     * Nothing happens on this screen when the form becomes ready.
     */
    @Override // app.booking.TouristFormBase
    public final void onFormReady() {
    }

    /**
     * Card data is checked first; an invalid form shows a message and stops. A non-manual order
     * goes straight to the terms page, while a manual order must pass validateAll before the
     * signed payment request is posted with a query built from tour.note, otherwise the
     * presenter's errorMessage is shown.
     */
    @Override // app.booking.TouristFormBase
    public final void onTouristsChanged() {
        RailwayCheckoutFragment railwayCheckoutFragment = this.host;
        if (!railwayCheckoutFragment.isFormValid()) {
            UIManager.showMessage(railwayCheckoutFragment.getActivity(), "Данные карты введены неверно", "Checkout");
            return;
        }
        if (!this.order.isManual) {
            // ensureInstance precedes the static dismissFragment call in both success branches.
            MediaHelper.ensureInstance();
            MediaHelper.dismissFragment(railwayCheckoutFragment.getActivity());
            openTermsPage();
        } else if (validateAll()) {
            MediaHelper.ensureInstance();
            MediaHelper.dismissFragment(railwayCheckoutFragment.getActivity());
            RequestHelper.startSignedPost(railwayCheckoutFragment.getActivity(), railwayCheckoutFragment, ApiUrls.PAYMENT_REQUEST, buildPaymentQuery(this.tour.note), false);
        } else {
            UIManager.showMessage(railwayCheckoutFragment.getActivity(), this.errorMessage, "Checkout");
        }
    }

    /**
     * Gives the host fresh empty lists for first-payment checkboxes, second checkboxes and extra
     * blocks, so entries from an earlier start are not kept; flight info is hidden and the
     * agreement box starts checked.
     */
    @Override // app.booking.TouristFormBase
    public final void onStart() {
        ArrayList arrayList = new ArrayList();
        RailwayCheckoutFragment railwayCheckoutFragment = this.host;
        railwayCheckoutFragment.firstPaymentCheckboxes = arrayList;
        new ArrayList();
        railwayCheckoutFragment.getClass();
        railwayCheckoutFragment.checkBoxes2 = new ArrayList();
        railwayCheckoutFragment.extraBlocks = new ArrayList();
        railwayCheckoutFragment.flightInfoLayout.setVisibility(8);
        railwayCheckoutFragment.agreementCheckbox.setChecked(true);
    }

    @Override // app.booking.TouristFormBase
    public final void onResume() {
        Tour t2 = this.tour;
        RailwayCheckoutFragment railwayCheckoutFragment = this.host;
        // All work needs a live host: when the fragment is detached or has no activity, onResume
        // does nothing.
        if (railwayCheckoutFragment.getActivity() != null && railwayCheckoutFragment.isAdded()) {
            // The tourists block is hidden when the tour's total margin is zero.
            if (t2.getTotalMargin() == 0) {
                railwayCheckoutFragment.touristsLayout.setVisibility(8);
            } else {
                railwayCheckoutFragment.touristsLayout.setVisibility(0);
            }
            String string = railwayCheckoutFragment.getString(2131953105);
            // The caption starts from a base string, then adds either the adult count with its
            // label or the single-adult string.
            if (t2.adultCount > 1) {
                string = UiHelpers.newBuilder(string).append(t2.adultCount).append(" ").append(railwayCheckoutFragment.getString(2131951667)).toString();
            } else {
                string = UiHelpers.newBuilder(string).append(railwayCheckoutFragment.getString(2131952866)).toString();
            }
            int children = t2.childCount;
            int infants = t2.infantCount;
            int totalChildren = children + infants;
            // Children and infants choose the wording: both present gives the total with the
            // children label, e.g. 1 child and 1 infant give 2; infants only use a count form
            // above one and a single form at one; children only do the same with their own
            // strings.
            if (totalChildren != 0) {
                if (children != 0 && infants != 0) {
                    string = UiHelpers.newBuilder(string).append(railwayCheckoutFragment.getString(2131951678)).append(totalChildren).append(railwayCheckoutFragment.getString(2131952591)).toString();
                } else if (children == 0) {
                    if (infants > 1) {
                        string = UiHelpers.newBuilder(string).append(railwayCheckoutFragment.getString(2131951678)).append(infants).append(railwayCheckoutFragment.getString(2131952122)).toString();
                    } else {
                        string = UiHelpers.newBuilder(string).append(railwayCheckoutFragment.getString(2131951678)).append(railwayCheckoutFragment.getString(2131952869)).toString();
                    }
                } else if (children > 1) {
                    string = UiHelpers.newBuilder(string).append(railwayCheckoutFragment.getString(2131951678)).append(children).append(railwayCheckoutFragment.getString(2131952591)).toString();
                } else {
                    string = UiHelpers.newBuilder(string).append(railwayCheckoutFragment.getString(2131951678)).append(railwayCheckoutFragment.getString(2131952870)).toString();
                }
            }
            // The fixed list of included items is extended with transfer when tour.checked is set
            // and with medical insurance when tour.special is set.
            String description = StringUtils.concat(string, ". В тур входит: билеты на поезд, отель, питание на выбор");
            if (t2.checked) {
                description = StringUtils.concat(description, ", трансфер");
            }
            if (t2.special) {
                description = StringUtils.concat(description, ", медстраховка");
            }
            // The promo row is hidden first and shown again only for a positive promoDiscount; its
            // label is the typed promo code, or a fixed applied text when the field is empty, and
            // the amount reads e.g. "- 1,500 руб." with grouping from the default locale.
            railwayCheckoutFragment.adultsLayout.setVisibility(8);
            if (railwayCheckoutFragment.promoDiscount > 0) {
                railwayCheckoutFragment.adultsLayout.setVisibility(0);
                if (LayoutUtils.getTextLength(railwayCheckoutFragment.promoCodeInput) > 0) {
                    railwayCheckoutFragment.hotelSummaryText.setText(railwayCheckoutFragment.promoCodeInput.getText().toString());
                } else {
                    railwayCheckoutFragment.hotelSummaryText.setText("Промокод применен");
                }
                railwayCheckoutFragment.hotelAddressText.setText("- " + String.format("%,d", Integer.valueOf(railwayCheckoutFragment.promoDiscount)) + " руб.");
            } else {
                railwayCheckoutFragment.adultsLayout.setVisibility(8);
            }
            // The percent is 100 minus basePrice as a share of bookedCount, rounded: 45000 against
            // 50000 gives 10. Capping 100 at 99 keeps the divisor 100 - discountPercent in the
            // discount branch above zero.
            int discountPercent = (int) Math.round(100.0d - ((((double) t2.basePrice) / ((double) t2.bookedCount)) * 100.0d));
            if (discountPercent == 100) {
                discountPercent = 99;
            }
            // The discount line is shown only for a real discount of at least 10%
            if (t2.bookedCount <= t2.basePrice || discountPercent < 10) {
                // Without a qualifying discount the subtotal shows basePrice and the discount
                // lines are hidden.
                railwayCheckoutFragment.tourLinesLayout.setVisibility(8);
                TextView textView = railwayCheckoutFragment.subtotalText;
                StringBuilder builder = new StringBuilder("");
                textView.setText(LayoutUtils.appendFormattedHtmlResource("%,d", new Object[]{Integer.valueOf(t2.basePrice)}, builder, railwayCheckoutFragment, 2131953001));
            } else {
                // bookedCount is rewritten from the rounded percent so old price, discount and
                // percent agree: base 44900 against 50000 rounds to 10%, giving 4490000 / 90 =
                // 49888 by integer division, shown with a discount of 4988. The product basePrice
                // * 100 stays exact only while basePrice is at most 21,474,836.
                t2.bookedCount = (t2.basePrice * 100) / (100 - discountPercent);
                TextView textView2 = railwayCheckoutFragment.subtotalText;
                StringBuilder builder2 = new StringBuilder("");
                textView2.setText(LayoutUtils.appendFormattedHtmlResource("%,d", new Object[]{Integer.valueOf(t2.bookedCount)}, builder2, railwayCheckoutFragment, 2131953001));
                TextView textView3 = railwayCheckoutFragment.nightsText;
                StringBuilder builder3 = new StringBuilder("- ");
                textView3.setText(LayoutUtils.appendFormattedHtmlResource("%,d", new Object[]{Integer.valueOf(t2.bookedCount - t2.basePrice)}, builder3, railwayCheckoutFragment, 2131953001));
                railwayCheckoutFragment.tourDateText.setText("Скидка (" + discountPercent + "%)");
            }
            Order order = this.order;
            // The visa row takes its count from order.discountAmount and its price from
            // order.children, and is shown only for a prepaid order with at least one visa.
            int visaCount = order.discountAmount;
            int visaPrice = order.children;
            railwayCheckoutFragment.guestCountText.setText("Виза х" + visaCount);
            railwayCheckoutFragment.discountAmountText.setText("+ " + String.format("%,d", Integer.valueOf(visaPrice)) + " руб.");
            if (this.order.isPrepaid && visaCount > 0) {
                railwayCheckoutFragment.discountLayout.setVisibility(0);
            } else {
                railwayCheckoutFragment.discountLayout.setVisibility(8);
            }
            Order order2 = this.order;
            Transfer transfer = order2.outboundTransfer;
            // The transfer row appears when either direction has a positive price; the shown sum
            // treats a missing direction as 0, e.g. 1500 out and 2000 back give "+ 3,500".
            if ((transfer != null && transfer.price > 0) || ((transfer = order2.returnTransfer) != null && transfer.price > 0)) {
                railwayCheckoutFragment.travelInsuranceLayout.setVisibility(0);
                Order order3 = this.order;
                Transfer transfer2 = order3.outboundTransfer;
                int transferPrice = transfer2 != null ? transfer2.price : 0;
                Transfer transfer3 = order3.returnTransfer;
                if (transfer3 != null) {
                    transferPrice += transfer3.price;
                }
                TextView textView4 = railwayCheckoutFragment.transferTitleText;
                StringBuilder builder4 = new StringBuilder();
                textView4.setText(LayoutUtils.appendFormattedHtmlResource("+ %,d", new Object[]{Integer.valueOf(transferPrice)}, builder4, railwayCheckoutFragment, 2131953001));
            }
            Order order4 = this.order;
            // A non-zero order.totalPrice is shown in the paid row with a minus sign, and the
            // payable sums below subtract it from guestCount.
            if (order4 != null && order4.totalPrice != 0) {
                railwayCheckoutFragment.extrasLayout.setVisibility(0);
                railwayCheckoutFragment.guestNoteText.setText("Оплачено");
                railwayCheckoutFragment.baggageText.setText("- " + String.format("%,d", Integer.valueOf(this.order.totalPrice)));
            }
            TextView textView5 = railwayCheckoutFragment.discountText;
            StringBuilder builder5 = new StringBuilder("+ ");
            textView5.setText(LayoutUtils.appendFormattedHtmlResource("%,d", new Object[]{Integer.valueOf(t2.getTotalMargin())}, builder5, railwayCheckoutFragment, 2131953001));
            // The insurance row follows order.isLocked, and the total row shows order.adults as
            // its amount.
            if (this.order.isLocked) {
                railwayCheckoutFragment.insuranceLayout.setVisibility(0);
            } else {
                railwayCheckoutFragment.insuranceLayout.setVisibility(8);
            }
            TextView textView6 = railwayCheckoutFragment.totalPriceText;
            StringBuilder builder6 = new StringBuilder("+ ");
            textView6.setText(LayoutUtils.appendFormattedHtmlResource("%,d", new Object[]{Integer.valueOf(this.order.adults)}, builder6, railwayCheckoutFragment, 2131953001));
            Order order5 = this.order;
            // Payable sum: with a first-payment definition and a deadline other than 1, an unpaid
            // order shows guestCount times the definition amount truncated to int, e.g. 60000 x
            // 0.3 = 18000; otherwise it is guestCount, and any paid amount is subtracted from
            // guestCount instead. Math.round on an int difference goes through float, so it stays
            // exact only up to 16,777,216.
            if (order5.paymentDeadlineDays != 1 && order5.firstPaymentDefinition != null) {
                if (order5.totalPrice == 0) {
                    TextView textView7 = railwayCheckoutFragment.arrivalText;
                    StringBuilder builder7 = new StringBuilder();
                    textView7.setText(LayoutUtils.appendFormattedHtmlResource("%,d", new Object[]{Integer.valueOf((int) (t2.guestCount * this.order.firstPaymentDefinition.amount))}, builder7, railwayCheckoutFragment, 2131953001));
                } else {
                    TextView textView8 = railwayCheckoutFragment.arrivalText;
                    StringBuilder builder8 = new StringBuilder();
                    textView8.setText(LayoutUtils.appendFormattedHtmlResource("%,d", new Object[]{Integer.valueOf(Math.round(t2.guestCount - this.order.totalPrice))}, builder8, railwayCheckoutFragment, 2131953001));
                }
            } else if (order5.totalPrice == 0) {
                TextView textView9 = railwayCheckoutFragment.arrivalText;
                StringBuilder builder9 = new StringBuilder();
                textView9.setText(LayoutUtils.appendFormattedHtmlResource("%,d", new Object[]{Integer.valueOf(t2.guestCount)}, builder9, railwayCheckoutFragment, 2131953001));
            } else {
                TextView textView10 = railwayCheckoutFragment.arrivalText;
                StringBuilder builder10 = new StringBuilder();
                textView10.setText(LayoutUtils.appendFormattedHtmlResource("%,d", new Object[]{Integer.valueOf(Math.round(t2.guestCount - this.order.totalPrice))}, builder10, railwayCheckoutFragment, 2131953001));
            }
            // The fare note and the date hint both show guestCount unchanged.
            TextView textView11 = railwayCheckoutFragment.fareNoteText;
            StringBuilder builder11 = new StringBuilder();
            textView11.setText(LayoutUtils.appendFormattedHtmlResource("%,d", new Object[]{Integer.valueOf(t2.guestCount)}, builder11, railwayCheckoutFragment, 2131953001));
            TextView textView12 = railwayCheckoutFragment.dateHint;
            StringBuilder builder12 = new StringBuilder();
            textView12.setText(LayoutUtils.appendFormattedHtmlResource("%,d", new Object[]{Integer.valueOf(t2.guestCount)}, builder12, railwayCheckoutFragment, 2131953001));
            Order order6 = this.order;
            // The pay button uses the first-payment share only when paymentDeadlineDays is 5, and
            // rounds it rather than truncating: 59999 x 0.3 = 17999.7 shows 18000 here while the
            // truncating rows above show 17999.
            if (order6.paymentDeadlineDays == 5 && order6.firstPaymentDefinition != null) {
                if (order6.totalPrice == 0) {
                    TextView textView13 = railwayCheckoutFragment.pricePerTouristText;
                    StringBuilder sb2 = new StringBuilder();
                    textView13.setText(LayoutUtils.appendFormattedHtmlResource("Оплатить %,d", new Object[]{Integer.valueOf((int) Math.round(this.order.firstPaymentDefinition.amount * t2.guestCount))}, sb2, railwayCheckoutFragment, 2131953001));
                } else {
                    TextView textView14 = railwayCheckoutFragment.pricePerTouristText;
                    StringBuilder sb3 = new StringBuilder();
                    textView14.setText(LayoutUtils.appendFormattedHtmlResource("Оплатить %,d", new Object[]{Integer.valueOf(Math.round(t2.guestCount - this.order.totalPrice))}, sb3, railwayCheckoutFragment, 2131953001));
                }
            } else {
                TextView textView15 = railwayCheckoutFragment.pricePerTouristText;
                StringBuilder sb4 = new StringBuilder();
                textView15.setText(LayoutUtils.appendFormattedHtmlResource("Оплатить %,d", new Object[]{Integer.valueOf(t2.guestCount - this.order.totalPrice)}, sb4, railwayCheckoutFragment, 2131953001));
            }
            railwayCheckoutFragment.passportHintText.setText(description);
            Order order7 = this.order;
            // The booking caption repeats the payable-sum rules used for the arrival text, and
            // each branch returns after setting it.
            if (order7.paymentDeadlineDays != 1 && order7.firstPaymentDefinition != null) {
                int paid = order7.totalPrice;
                if (paid == 0) {
                    railwayCheckoutFragment.moreInfoText.setText(String.format("Оформить тур за %,d ₽", Integer.valueOf((int) (t2.guestCount * order7.firstPaymentDefinition.amount))));
                    return;
                }
                railwayCheckoutFragment.moreInfoText.setText(String.format("Оформить тур за %,d ₽", Integer.valueOf(Math.round(t2.guestCount - paid))));
                return;
            }
            int paid2 = order7.totalPrice;
            if (paid2 == 0) {
                railwayCheckoutFragment.moreInfoText.setText(String.format("Оформить тур за %,d ₽", Integer.valueOf(t2.guestCount)));
                return;
            }
            railwayCheckoutFragment.moreInfoText.setText(String.format("Оформить тур за %,d ₽", Integer.valueOf(Math.round(t2.guestCount - paid2))));
        }
    }
}
