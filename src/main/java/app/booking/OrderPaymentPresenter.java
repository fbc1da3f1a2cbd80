/*
 * Drives the payment step of the checkout screen by writing into a shared CheckoutFragment2 and
 * reading the inherited tour and order. resetPaymentState prepares the screen, copies the order's
 * paid amount into the fragment's promoAmount and triggers a booking refresh. hidePaymentStep
 * reads that promoAmount and turns tour and order fields into the summary text, the optional
 * surcharge and discount rows, and the amount-to-pay labels. onCheckoutFailed either reports
 * invalid card data, sends a signed payment request for manual orders that pass form validation,
 * or opens the terms page.
 */
package app.booking;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.advert.ApiUrls;
import app.checkout2.CheckoutFragment2;
import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;
import app.common.text.StringHelper;
import app.loading.MediaHelper;
import app.parsing.RequestHelper;
import app.ui.behavior.TaskRunnable;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.managers.UIManager;

public final class OrderPaymentPresenter extends TouristFormPresenter2 {


    public OrderPaymentPresenter(CheckoutFragment2 fragment) {
        super(fragment);
    }

    /**
     * Replaces the fragment's four option lists with fresh empty ones, dropping earlier entries,
     * then hides containerLayout2, shows the divider and ticks agreeCheckBox2.
     */
    @Override
    public void showPaymentStep() {
        CheckoutFragment2 checkoutFragment2 = this.fragment;
        checkoutFragment2.checkBoxes = new ArrayList<>();
        checkoutFragment2.mealList = new ArrayList<>();
        checkoutFragment2.baggageList = new ArrayList<>();
        checkoutFragment2.insuranceOptionViews = new ArrayList<>();
        checkoutFragment2.containerLayout2.setVisibility(View.GONE);
        checkoutFragment2.countryDivider.setVisibility(View.VISIBLE);
        checkoutFragment2.agreeCheckBox2.setChecked(true);
    }

    @Override
    public void hidePaymentStep() {
        Tour tour = this.tour;
        CheckoutFragment2 checkoutFragment2 = this.fragment;
        // Stops before any getString call when the fragment has no activity, is not added, or an
        // insurance operation is in progress; Fragment.getString needs an attached fragment.
        if (checkoutFragment2.getActivity() == null || !checkoutFragment2.isAdded() || checkoutFragment2.insuranceInProgress) {
            return;
        }

        // cardFieldsLayout is shown only while tour.valid is false.
        if (tour.valid) {
            checkoutFragment2.cardFieldsLayout.setVisibility(View.GONE);
        } else {
            checkoutFragment2.cardFieldsLayout.setVisibility(View.VISIBLE);
        }

        String orderLabel = checkoutFragment2.getString(2131953105);
        String detailsString;
        // With adultCount 2 the summary gets the label, the number 2, a space and one resource
        // string; adultCount 1 or less uses a different string with no number.
        if (tour.adultCount > 1) {
            detailsString = UiHelpers.newBuilder(orderLabel).append(tour.adultCount).append(" ").append(checkoutFragment2.getString(2131951667)).toString();
        } else {
            detailsString = UiHelpers.newBuilder(orderLabel).append(checkoutFragment2.getString(2131952866)).toString();
        }

        int childCount = tour.childCount;
        int infantCount = tour.infantCount;
        int kidsCount = childCount + infantCount;
        // Children and infants are appended only when at least one exists. With both present the
        // combined count is shown, so 1 child and 2 infants give 3. With only one kind present, a
        // count above 1 is printed with its number, and exactly 1 uses a numberless string.
        if (kidsCount != 0) {
            if (childCount != 0 && infantCount != 0) {
                detailsString = UiHelpers.newBuilder(detailsString).append(checkoutFragment2.getString(2131951678)).append(kidsCount).append(checkoutFragment2.getString(2131952591)).toString();
            } else if (childCount == 0) {
                if (infantCount > 1) {
                    detailsString = UiHelpers.newBuilder(detailsString).append(checkoutFragment2.getString(2131951678)).append(infantCount).append(checkoutFragment2.getString(2131952122)).toString();
                } else {
                    detailsString = UiHelpers.newBuilder(detailsString).append(checkoutFragment2.getString(2131951678)).append(checkoutFragment2.getString(2131952869)).toString();
                }
            } else if (childCount > 1) {
                detailsString = UiHelpers.newBuilder(detailsString).append(checkoutFragment2.getString(2131951678)).append(childCount).append(checkoutFragment2.getString(2131952591)).toString();
            } else {
                detailsString = UiHelpers.newBuilder(detailsString).append(checkoutFragment2.getString(2131951678)).append(checkoutFragment2.getString(2131952870)).toString();
            }
        }

        // The sentence lists flight, hotel and meals, then appends transfer when tour.checked is
        // set and medical insurance when tour.special is set; it is written to headerText further
        // down.
        String description = StringHelper.concat(detailsString, ". В тур входит: перелет, отель, питание на выбор");
        if (tour.checked) {
            description = StringHelper.concat(description, ", трансфер");
        }

        if (tour.special) {
            description = StringHelper.concat(description, ", медстраховка");
        }

        checkoutFragment2.baggageContainer.setVisibility(View.GONE);
        // The promo row appears only for a positive promoAmount. It shows the typed promo code, or
        // a generic applied label when the input is empty, and the amount grouped by %,d in the
        // default locale, e.g. 1500 as '- 1,500 руб.'.
        if (checkoutFragment2.promoAmount > 0) {
            checkoutFragment2.baggageContainer.setVisibility(View.VISIBLE);
            if (LayoutUtils.getTextLength(checkoutFragment2.promoInput) > 0) {
                checkoutFragment2.dateView2.setText(checkoutFragment2.promoInput.getText().toString());
            } else {
                checkoutFragment2.dateView2.setText("Промокод применен");
            }

            checkoutFragment2.amountView.setText("- " + String.format("%,d", Integer.valueOf(checkoutFragment2.promoAmount)) + " руб.");
        } else {
            checkoutFragment2.baggageContainer.setVisibility(View.GONE);
        }

        // The discount percent is 100 minus the price as a share of bookedCount, rounded: price
        // 87,300 and bookedCount 100,000 give 100 − 87.3 = 12.7, rounded to 13.
        int discountPercent = (int) Math.round(100.0D - (double) tour.getPrice() / tour.bookedCount * 100.0D);
        // Capping at 99 keeps 100 − discountPercent above zero for the division below; a value of
        // 100 arises when the price is under half a percent of bookedCount.
        if (discountPercent == 100) {
            discountPercent = 99;
        }

        // The old price and the discount are shown only from 10% on
        if (tour.bookedCount > tour.getPrice() && discountPercent >= 10) {
            // bookedCount is overwritten in the tour so the shown old price matches the rounded
            // percent: 87,300 × 100 / 87 = 100,344 with integer division, and the saving shown is
            // 100,344 − 87,300 = 13,044.
            tour.bookedCount = tour.getPrice() * 100 / (100 - discountPercent);
            checkoutFragment2.titleView.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(tour.bookedCount)}, new StringBuilder(""), checkoutFragment2, 2131953001));
            checkoutFragment2.dateView.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(tour.bookedCount - tour.getPrice())}, new StringBuilder("- "), checkoutFragment2, 2131953001));
            checkoutFragment2.subtitleView.setText("Скидка (" + discountPercent + "%)");
        } else {
            // Without a qualifying discount the contact block is hidden and only the current price
            // is shown.
            checkoutFragment2.contactBlock.setVisibility(View.GONE);
            checkoutFragment2.titleView.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(tour.getPrice())}, new StringBuilder(""), checkoutFragment2, 2131953001));
        }

        Order order = this.order;
        // The visa row shows order.discountAmount as the count and order.children as the price,
        // and is visible only for a prepaid order with a positive count.
        int visaCount = order.discountAmount;
        int visaPrice = order.children;
        checkoutFragment2.discountView.setText("Виза х" + visaCount);
        checkoutFragment2.dateHintText.setText("+ " + String.format("%,d", Integer.valueOf(visaPrice)) + " руб.");
        if (this.order.isPrepaid && visaCount > 0) {
            checkoutFragment2.discountBlock.setVisibility(View.VISIBLE);
        } else {
            checkoutFragment2.discountBlock.setVisibility(View.GONE);
        }

        if (this.order.isTransferIncluded) {
            checkoutFragment2.cardFormLayout.setVisibility(View.VISIBLE);
            TextView extraPriceView = (TextView) checkoutFragment2.cardFormLayout.findViewById(2131363764);
            extraPriceView.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(this.order.infants)}, new StringBuilder("+ "), checkoutFragment2, 2131953001));
        } else {
            checkoutFragment2.cardFormLayout.setVisibility(View.GONE);
        }

        order = this.order;
        // The transfer row is shown when either leg has a positive price. The two prices are
        // summed, with a missing leg counting as 0, so outbound 1,500 and no return give + 1,500.
        // There is no else branch, so in all other cases the row's visibility is left as it was.
        if ((order.outboundTransfer != null && order.outboundTransfer.price > 0)
                || (order.returnTransfer != null && order.returnTransfer.price > 0)) {
            checkoutFragment2.baggageBlock.setVisibility(View.VISIBLE);
            Transfer outboundTransfer = order.outboundTransfer;
            int transferPrice;
            if (outboundTransfer != null) {
                transferPrice = outboundTransfer.price;
            } else {
                transferPrice = 0;
            }

            Transfer returnTransfer = order.returnTransfer;
            if (returnTransfer != null) {
                transferPrice = transferPrice + returnTransfer.price;
            }

            checkoutFragment2.bookingHintText.setText(LayoutUtils.appendFormattedResource("+ %,d", new Object[]{Integer.valueOf(transferPrice)}, new StringBuilder(), checkoutFragment2, 2131953001));
        }

        order = this.order;
        // A non-zero order.totalPrice is treated as already paid: it is shown as a negative 'paid'
        // line and subtracted from tour.guestCount in the amounts below.
        if (order != null && order.totalPrice != 0) {
            checkoutFragment2.bottomContainer.setVisibility(View.VISIBLE);
            checkoutFragment2.countryText.setText("Оплачено");
            checkoutFragment2.dateText.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(this.order.totalPrice)}, new StringBuilder("- "), checkoutFragment2, 2131953001));
        }

        // The next two optional rows follow isPromo and isExpress, showing order.rooms and
        // order.minStay as surcharges.
        if (this.order.isPromo) {
            checkoutFragment2.cardBlock.setVisibility(View.VISIBLE);
            checkoutFragment2.cardTitle.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(this.order.rooms)}, new StringBuilder("+ "), checkoutFragment2, 2131953001));
        } else {
            checkoutFragment2.cardBlock.setVisibility(View.GONE);
        }

        if (this.order.isExpress) {
            checkoutFragment2.cardExtraBlock.setVisibility(View.VISIBLE);
            checkoutFragment2.cardExtraTitle.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(this.order.minStay)}, new StringBuilder("+ "), checkoutFragment2, 2131953001));
        } else {
            checkoutFragment2.cardExtraBlock.setVisibility(View.GONE);
        }

        // getTotalMargin and order.adults are written unconditionally; only addressBlock2's
        // visibility depends on isLocked.
        checkoutFragment2.durationText.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(tour.getTotalMargin())}, new StringBuilder("+ "), checkoutFragment2, 2131953001));
        if (this.order.isLocked) {
            checkoutFragment2.addressBlock2.setVisibility(View.VISIBLE);
        } else {
            checkoutFragment2.addressBlock2.setVisibility(View.GONE);
        }

        checkoutFragment2.amountText.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(this.order.adults)}, new StringBuilder("+ "), checkoutFragment2, 2131953001));
        order = this.order;
        // For codeView, when paymentDeadlineDays is not 1 and a first-payment definition exists,
        // an unpaid order shows guestCount × amount truncated toward zero, so 100,000 × 0.3 gives
        // 30,000. Otherwise an unpaid order shows guestCount, and once something is paid the label
        // shows guestCount minus totalPrice.
        if (order.paymentDeadlineDays != 1 && order.firstPaymentDefinition != null) {
            if (order.totalPrice == 0) {
                checkoutFragment2.codeView.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf((int) (tour.guestCount * this.order.firstPaymentDefinition.amount))}, new StringBuilder(), checkoutFragment2, 2131953001));
            } else {
                checkoutFragment2.codeView.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(Math.round(tour.guestCount - this.order.totalPrice))}, new StringBuilder(), checkoutFragment2, 2131953001));
            }
        } else if (order.totalPrice == 0) {
            checkoutFragment2.codeView.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(tour.guestCount)}, new StringBuilder(), checkoutFragment2, 2131953001));
        } else {
            checkoutFragment2.codeView.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(Math.round(tour.guestCount - this.order.totalPrice))}, new StringBuilder(), checkoutFragment2, 2131953001));
        }

        // taxText and roomText both show the full tour.guestCount, regardless of any payment
        // already made.
        checkoutFragment2.taxText.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(tour.guestCount)}, new StringBuilder(), checkoutFragment2, 2131953001));
        checkoutFragment2.roomText.setText(LayoutUtils.appendFormattedResource("%,d", new Object[]{Integer.valueOf(tour.guestCount)}, new StringBuilder(), checkoutFragment2, 2131953001));
        order = this.order;
        // insuranceText uses the first-payment share only when paymentDeadlineDays is exactly 5,
        // and rounds it with Math.round rather than truncating as codeView does; every other case
        // shows guestCount minus totalPrice.
        if (order.paymentDeadlineDays == 5 && order.firstPaymentDefinition != null) {
            if (order.totalPrice == 0) {
                checkoutFragment2.insuranceText.setText(LayoutUtils.appendFormattedResource("Оплатить %,d", new Object[]{Integer.valueOf((int) Math.round(this.order.firstPaymentDefinition.amount * tour.guestCount))}, new StringBuilder(), checkoutFragment2, 2131953001));
            } else {
                checkoutFragment2.insuranceText.setText(LayoutUtils.appendFormattedResource("Оплатить %,d", new Object[]{Integer.valueOf(Math.round(tour.guestCount - this.order.totalPrice))}, new StringBuilder(), checkoutFragment2, 2131953001));
            }
        } else {
            checkoutFragment2.insuranceText.setText(LayoutUtils.appendFormattedResource("Оплатить %,d", new Object[]{Integer.valueOf(tour.guestCount - this.order.totalPrice)}, new StringBuilder(), checkoutFragment2, 2131953001));
        }

        checkoutFragment2.headerText.setText(description);
        order = this.order;
        // fareText repeats the codeView rules with a ruble-suffixed label; each branch returns
        // right after setting it, so headerText has to be written before this block.
        if (order.paymentDeadlineDays != 1) {
            FirstPayementDefinition paymentDefinition = order.firstPaymentDefinition;
            if (paymentDefinition != null) {
                int paidPrice = order.totalPrice;
                if (paidPrice == 0) {
                    checkoutFragment2.fareText.setText(String.format("Оплатить %,d ₽", Integer.valueOf((int) (tour.guestCount * paymentDefinition.amount))));
                    return;
                }

                checkoutFragment2.fareText.setText(String.format("Оплатить %,d ₽", Integer.valueOf(Math.round(tour.guestCount - paidPrice))));
                return;
            }
        }

        int paidPrice = order.totalPrice;
        if (paidPrice == 0) {
            checkoutFragment2.fareText.setText(String.format("Оплатить %,d ₽", Integer.valueOf(tour.guestCount)));
            return;
        }

        checkoutFragment2.fareText.setText(String.format("Оплатить %,d ₽", Integer.valueOf(Math.round(tour.guestCount - paidPrice))));
    }

    @Override
    public void resetPaymentState() {
        // setupScreen runs first, then two rows are hidden and insurance visibility is recomputed
        // before any order value is read.
        this.setupScreen();
        CheckoutFragment2 checkoutFragment2 = this.fragment;
        checkoutFragment2.covidRow.setVisibility(View.GONE);
        checkoutFragment2.birthRow.setVisibility(View.GONE);
        checkoutFragment2.updateInsuranceVisibility();
        Order order = this.order;
        // Copying paidAmount into promoAmount is what lets hidePaymentStep show the promo row
        // whenever paidAmount is positive.
        checkoutFragment2.promoAmount = order.paidAmount;
        if (order.getExtras() != null) {
            // When the order has extras, TaskRunnable 15 is posted once, one second later, on a
            // Handler bound to the calling thread's Looper, so it runs after the refreshBooking
            // call below.
            new Handler().postDelayed(new TaskRunnable(15, this), 1000L);
        }

        checkoutFragment2.refreshBooking();
    }

    @Override
    public void onFragmentReady() {
    }

    @Override
    public void onCheckoutFailed() {
        CheckoutFragment2 checkoutFragment2 = this.fragment;
        // Card data is rejected only when the card form is invalid and the payment is not partial;
        // the validation-error event is reported before the user sees the message.
        if (!checkoutFragment2.isCardFormValid() && !checkoutFragment2.isPartialPayment()) {
            checkoutFragment2.reportValidationErrors("ProcessingOrderOnlinePaymentPayValidationError");
            UIManager.showError(checkoutFragment2.getActivity(), "Данные карты введены неверно", "Checkout");
            return;
        }

        // Manual orders need validateForm to pass before the signed POST to ORDER_PAYMENT, built
        // from tour.note, is sent; a failed validation shows errorMessage and sends nothing.
        if (this.order.isManual) {
            if (this.validateForm()) {
                MediaHelper.ensureInstance();
                MediaHelper.dismissFragment(checkoutFragment2.getActivity());
                RequestHelper.startSignedPost(checkoutFragment2.getActivity(), checkoutFragment2, ApiUrls.ORDER_PAYMENT, this.buildPaymentParams(this.tour.note), false);
                return;
            }

            UIManager.showError(checkoutFragment2.getActivity(), errorMessage, "Checkout");
            return;
        }

        // Non-manual orders skip form validation and go straight to the terms page after the same
        // dismiss step.
        MediaHelper.ensureInstance();
        MediaHelper.dismissFragment(checkoutFragment2.getActivity());
        this.openTermsPage();
    }
}
