/*
 * Drives one checkout screen on a RailwayCheckoutFragment: it fills the fragment's price summary
 * views from the shared tour and order state, sends the payment request when the forms pass
 * validation, and queries order status. onStart and onResume run the same summary rebuild, which
 * writes only while the fragment is attached. onTouristsChanged posts a signed payment request
 * only when validateAll and host.isFormValid both pass; either failure clears
 * host.paymentInProgress and shows a dialog. onFormInvalid chains onContinue, a status GET and,
 * when the order carries extras, a task posted one second later.
 */
package app.booking;

import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.EditTextWithError;

import app.advert.ApiUrls;
import app.checkout2.RailwayCheckoutFragment;
import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;
import app.common.text.StringUtils;
import app.parsing.RequestHelper;
import app.ui.behavior.TaskRunnable;

public final class BackClicked extends TouristFormBase {

    public BackClicked(RailwayCheckoutFragment host) {
        super(host);
    }

    @Override
    public final void onFormInvalid() {
        // Runs onContinue first, then the status request from onFormReady; the delayed task is
        // scheduled only when an order exists and its extras are non-null.
        onContinue();
        onFormReady();
        if (order != null && order.getExtras() != null) {
            // A no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one; TaskRunnable receives 17 and this object and runs 1000 ms
            // later.
            Handler delayedHandler = new Handler();
            TaskRunnable redirectTask = new TaskRunnable(17, this);
            delayedHandler.postDelayed(redirectTask, 1000L);
        }
    }

    @Override
    public final void onFormReady() {
        // The URL is plain concatenation: statusUrl, then uuid= and tour.operatorName appended
        // directly with no encoding here; the false flag passes to RequestHelper unchanged.
        RequestHelper.startGetRequest(
                host,
                host.getActivity(),
                ApiUrls.statusUrl + "uuid=" + tour.operatorName,
                false
        );
    }

    @Override
    public final void onTouristsChanged() {
        // Order matters: validateAll runs first and its errorMessage is shown on failure; only
        // after it passes is the card form on host checked, failing with a fixed message (card
        // details entered incorrectly).
        if (validateAll()) {
            if (host.isFormValid()) {
                // Posts the query that buildPaymentQuery makes from tour.operatorName to
                // paymentUrl; this path leaves paymentInProgress as it was, unlike the two failure
                // branches.
                RequestHelper.startSignedPost(
                        host.getActivity(),
                        host,
                        ApiUrls.paymentUrl,
                        buildPaymentQuery(tour.operatorName),
                        true
                );
            } else {
                host.paymentInProgress = false;
                UIManager.showDialog(host.getActivity(),
                        "Данные карты введены неверно", "Checkout");
            }
        } else {
            host.paymentInProgress = false;
            UIManager.showDialog(host.getActivity(), errorMessage, "Checkout");
        }
    }

    @Override
    public final void onStart() {
        // Start and resume share one rebuild, so both entry points produce the same summary.
        onResume();
    }

    @Override
    public final void onResume() {
        // Everything below writes into host's views and may rewrite tour.bookedCount; when the
        // fragment has no activity or is not added, nothing is touched.
        RailwayCheckoutFragment form = this.host;
        // Guard: fragment must be attached before UI updates
        if (form.getActivity() != null && form.isAdded()) {
            final Tour tour = this.tour;
            if (tour.getTotalMargin() == 0) {
                form.touristsLayout.setVisibility(View.GONE);
            } else {
                form.touristsLayout.setVisibility(View.VISIBLE);
            }

            // Build tourist list label
            StringBuilder result = new StringBuilder(host.getString(2131953105));
            // Label pieces are string resources looked up by id; more than one adult appends the
            // count, a space and one resource, while one or zero adults append a different
            // resource with no number.
            if (tour.adultCount > 1) {
                result = new StringBuilder(
                        UiHelpers.newBuilder(result.toString())
                                .append(tour.adultCount)
                                .append(" ")
                                .append(host.getString(2131951667))
                                .toString()
                );
            } else {
                result = new StringBuilder(
                        UiHelpers.newBuilder(result.toString())
                                .append(host.getString(2131952866))
                                .toString()
                );
            }

            int childrenTotal = tour.childCount + tour.infantCount;
            if (childrenTotal != 0) {
                // Both kinds present shows the combined count, e.g. 1 child and 2 infants gives 3
                // with the child suffix resource; infants only or children only show a number
                // above one and a singular resource at exactly one.
                if (tour.childCount != 0 && tour.infantCount != 0) {
                    result = new StringBuilder(
                            UiHelpers.newBuilder(result.toString())
                                    .append(host.getString(2131951678))
                                    .append(childrenTotal)
                                    .append(host.getString(2131952591))
                                    .toString()
                    );
                } else if (tour.childCount == 0) {
                    if (tour.infantCount > 1) {
                        result = new StringBuilder(
                                UiHelpers.newBuilder(result.toString())
                                        .append(host.getString(2131951678))
                                        .append(tour.infantCount)
                                        .append(host.getString(2131952122))
                                        .toString()
                        );
                    } else {
                        result = new StringBuilder(
                                UiHelpers.newBuilder(result.toString())
                                        .append(host.getString(2131951678))
                                        .append(host.getString(2131952869))
                                        .toString()
                        );
                    }
                } else if (tour.childCount > 1) {
                    result = new StringBuilder(
                            UiHelpers.newBuilder(result.toString())
                                    .append(host.getString(2131951678))
                                    .append(tour.childCount)
                                    .append(host.getString(2131952591))
                                    .toString()
                    );
                } else {
                    result = new StringBuilder(
                            UiHelpers.newBuilder(result.toString())
                                    .append(host.getString(2131951678))
                                    .append(host.getString(2131952870))
                                    .toString()
                    );
                }
            }

            // What the tour includes
            StringBuilder noteBuilder = new StringBuilder(
                    StringUtils.appendText(
                            result.toString(),
                            ". В тур входит: билеты на поезд, отель, питание на выбор"
                    )
            );
            // notes is only written to passportHintText at the very end; checked adds transfer
            // (трансфер), then special adds medical insurance (медстраховка).
            if (tour.checked) {
                noteBuilder = new StringBuilder(
                        StringUtils.appendText(noteBuilder.toString(), ", трансфер")
                );
            }
            String notes;
            if (tour.special) {
                notes = StringUtils.appendText(noteBuilder.toString(), ", медстраховка");
            } else {
                notes = noteBuilder.toString();
            }

            // Promo code display
            if (form.promoDiscount > 0) {
                form.adultsLayout.setVisibility(View.VISIBLE);
                // A typed promo code is shown as entered, an empty input shows the fixed text
                // meaning promo code applied; the amount uses default-locale grouping, e.g. 12345
                // becomes - 12,345 руб. in an English locale.
                if (LayoutUtils.getTextLength(form.promoCodeInput) > 0) {
                    form.hotelSummaryText.setText(form.promoCodeInput.getText().toString());
                } else {
                    form.hotelSummaryText.setText("Промокод применен");
                }
                form.hotelAddressText.setText(
                        "- " + String.format("%,d", form.promoDiscount) + " руб."
                );
            } else {
                form.adultsLayout.setVisibility(View.GONE);
            }

            // Price breakdown
            double discountPercent = 100.0 - ((double) tour.getFullPrice() / tour.bookedCount) * 100.0;
            // discountPercent is how far getFullPrice() falls below bookedCount: 80,000 against
            // 100,000 gives 100 - 80 = 20. A rounded 100 is capped at 99 so the divisor 100 -
            // discountPercentInt below can never be zero.
            int discountPercentInt = (int) Math.round(discountPercent);
            if (discountPercentInt == 100) {
                discountPercentInt = 99;
            }
            // The breakdown lines appear only when bookedCount exceeds basePrice and the discount
            // is at least 10%; otherwise basePrice alone is the subtotal.
            if (tour.bookedCount <= tour.basePrice || discountPercentInt < 10) {
                form.tourLinesLayout.setVisibility(View.GONE);
                form.subtotalText.setText(
                        LayoutUtils.appendFormattedHtmlResource(
                                "%,d",
                                new Object[]{tour.basePrice},
                                new StringBuilder(""),
                                form,
                                2131953001
                        )
                );
            } else {
                // Overwrites bookedCount on the shared tour with the price that puts basePrice
                // discountPercentInt below it, by integer division: basePrice 90,000 at 20% gives
                // 9,000,000 / 80 = 112,500, shown with - 22,500 as the difference. A later rebuild
                // computes its percentage from this new value.
                tour.bookedCount = (tour.basePrice * 100) / (100 - discountPercentInt);
                form.subtotalText.setText(
                        LayoutUtils.appendFormattedHtmlResource(
                                "%,d",
                                new Object[]{tour.bookedCount},
                                new StringBuilder(""),
                                form,
                                2131953001
                        )
                );
                form.nightsText.setText(
                        LayoutUtils.appendFormattedHtmlResource(
                                "%,d",
                                new Object[]{tour.bookedCount - tour.basePrice},
                                new StringBuilder("- "),
                                form,
                                2131953001
                        )
                );
                form.tourDateText.setText("Скидка (" + discountPercentInt + "%)");
            }

            // Count tourists with a checked visa box and a valid field
            int checkedCount = 0;
            // form.touristViews and controller.touristViews are read at the same index, so the
            // controller list must be at least as long; a null form list leaves the count at 0.
            if (form.touristViews != null) {
                for (int i = 0; i < form.touristViews.size(); i++) {
                    View controllerItem = (View) form.touristViews.get(i);
                    View itemView = (View) form.controller.touristViews.get(i);
                    CheckBox checkBox = (CheckBox) controllerItem.findViewById(2131362039);
                    if (checkBox.isChecked()) {
                        EditTextWithError editField = (EditTextWithError) itemView.findViewById(2131362208);
                        if (editField.isValid()) {
                            checkedCount++;
                        }
                    }
                }
            }
            form.guestCountText.setText("Виза х" + checkedCount);

            // Visa line
            form.discountAmountText.setText("+ " + String.format("%,d", 0) + " руб.");
            // The visa amount text is fixed at + 0; the visa line appears only when at least one
            // tourist counted and isReloading is set.
            if (checkedCount != 0 && form.isReloading) {
                form.discountLayout.setVisibility(View.VISIBLE);
            } else {
                form.discountLayout.setVisibility(View.GONE);
            }

            // Transfer
            form.travelInsuranceLayout.setVisibility(View.GONE);
            // The block is reopened only when some transfer has a positive price; the sum then
            // adds every non-null transfer's price, e.g. outbound 1,500 and return 0 gives +
            // 1,500.
            boolean transferNonZero = false;
            if ((tour.outboundTransfer != null && tour.outboundTransfer.price > 0)
                    || (tour.returnTransfer != null && tour.returnTransfer.price > 0)) {
                transferNonZero = true;
            }
            if (transferNonZero) {
                form.travelInsuranceLayout.setVisibility(View.VISIBLE);
                int transferSum = 0;
                if (tour.outboundTransfer != null) {
                    transferSum = 0 + tour.outboundTransfer.price;
                }
                if (tour.returnTransfer != null) {
                    transferSum += tour.returnTransfer.price;
                }
                form.transferTitleText.setText(
                        LayoutUtils.appendFormattedHtmlResource(
                                "+ %,d",
                                new Object[]{transferSum},
                                new StringBuilder(),
                                form,
                                2131953001
                        )
                );
            }

            // Prepayment info
            FirstPayementDefinition selectedPayment = null;
            // Keeps the last checked box, so with several checked the highest index wins;
            // prepayInfoList is read at the checkbox's index, so the two lists must line up.
            for (int i = 0; i < form.firstPaymentCheckboxes.size(); i++) {
                CheckBox checkBox = (CheckBox) form.firstPaymentCheckboxes.get(i);
                if (checkBox.isChecked()) {
                    selectedPayment = (FirstPayementDefinition) form.prepayInfoList.get(i);
                }
            }
            if (selectedPayment != null) {
                form.extrasLayout.setVisibility(View.VISIBLE);
                // amount is a fraction: 0.3 × 100.0 is 30.000000000000004, truncated to 30%, and
                // the deduction is (1 - 0.3) × guestCount truncated, e.g. 70,000 for 100,000.
                form.guestNoteText.setText(
                        "Частичная оплата (" + (int) (selectedPayment.amount * 100.0) + "%)"
                );
                form.baggageText.setText(
                        LayoutUtils.appendFormattedHtmlResource(
                                "%,d",
                                new Object[]{(int) ((1.0 - selectedPayment.amount) * tour.guestCount)},
                                new StringBuilder("- "),
                                form,
                                2131953001
                        )
                );
            } else {
                form.extrasLayout.setVisibility(View.GONE);
            }

            // An order with a non-zero totalPrice overrides the prepayment line whatever was
            // selected, showing the paid amount under Оплачено (paid).
            if (order != null && order.totalPrice != 0) {
                form.extrasLayout.setVisibility(View.VISIBLE);
                form.guestNoteText.setText("Оплачено");
                form.baggageText.setText("- " + String.format("%,d", order.totalPrice));
            }

            // Each block shows its option's rounded share of guestCount, e.g. 0.5 of 100,001
            // rounds 50,000.5 up to 50,001; extraBlocks is indexed in step with prepayInfoList.
            for (int i = 0; i < form.extraBlocks.size(); i++) {
                TextView extraBlock = (TextView) form.extraBlocks.get(i);
                FirstPayementDefinition paymentInfo = (FirstPayementDefinition) form.prepayInfoList.get(i);
                extraBlock.setText(
                        String.format("%,d ₽", (int) Math.round(paymentInfo.amount * tour.guestCount))
                );
            }

            // Amount left to pay
            if (order == null) {
                form.serviceFeeText.setText(String.format("%,d", tour.guestCount) + " ₽");
            } else {
                form.serviceFeeText.setText(
                        String.format("%,d", tour.guestCount - order.totalPrice) + " ₽"
                );
            }
            form.discountText.setText(
                    LayoutUtils.appendFormattedHtmlResource(
                            "%,d",
                            new Object[]{tour.getTotalMargin()},
                            new StringBuilder("+ "),
                            form,
                            2131953001
                    )
            );
            if (tour.refundable) {
                form.insuranceLayout.setVisibility(View.VISIBLE);
            } else {
                form.insuranceLayout.setVisibility(View.GONE);
            }

            // Infants are left out of the ticket count: getNonNegativeRank() 500 with 2 adults and
            // 1 child shows + 1,500.
            int totalTickets = tour.adultCount + tour.childCount;
            form.totalPriceText.setText(
                    LayoutUtils.appendFormattedHtmlResource(
                            "%,d",
                            new Object[]{tour.getNonNegativeRank() * totalTickets},
                            new StringBuilder("+ "),
                            form,
                            2131953001
                    )
            );

            // With no prepayment selected the full guestCount is due; the button offers booking
            // for that amount only when the agreement box is checked, otherwise it offers
            // installment details.
            if (selectedPayment == null) {
                form.arrivalText.setText(String.format("%,d", tour.guestCount) + " ₽");
                if (form.agreementCheckbox.isChecked()) {
                    form.moreInfoText.setText(String.format("Оформить тур за %,d ₽", tour.guestCount));
                } else {
                    form.moreInfoText.setText("Узнать подробнее о рассрочке");
                }
            } else {
                // With a paid order the remainder guestCount - totalPrice is shown and
                // moreInfoText keeps its earlier text; otherwise the selected share is due, e.g.
                // 100,000 × 0.3 rounds to 30,000.
                if (order != null && order.totalPrice != 0) {
                    form.arrivalText.setText(
                            String.format("%,d", Math.round(tour.guestCount - order.totalPrice)) + " ₽"
                    );
                } else {
                    form.arrivalText.setText(
                            String.format("%,d", (int) Math.round(tour.guestCount * selectedPayment.amount))
                                    + " ₽"
                    );
                    form.moreInfoText.setText(
                            String.format(
                                    "Оформить тур за %,d ₽",
                                    (int) Math.round(tour.guestCount * selectedPayment.amount)
                            )
                    );
                }
            }
            // On every path serviceFeeText ends with the full guestCount, replacing the value set
            // by the order check above.
            form.serviceFeeText.setText(String.format("%,d", tour.guestCount) + " ₽");

            if (order == null) {
                // Оплатить means pay; the amount is the full guestCount, or what remains after
                // totalPrice when an order exists.
                form.pricePerTouristText.setText(
                        LayoutUtils.appendFormattedHtmlResource(
                                "Оплатить %,d",
                                new Object[]{tour.guestCount},
                                new StringBuilder(),
                                form,
                                2131953001
                        )
                );
            } else {
                form.pricePerTouristText.setText(
                        LayoutUtils.appendFormattedHtmlResource(
                                "Оплатить %,d",
                                new Object[]{tour.guestCount - order.totalPrice},
                                new StringBuilder(),
                                form,
                                2131953001
                        )
                );
            }
            form.passportHintText.setText(notes);
        }
    }
}
