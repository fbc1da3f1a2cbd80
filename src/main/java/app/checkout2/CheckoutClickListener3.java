/*
 * Routes every click on the second checkout screen through one listener class. The constructor
 * stores the fragment and an integer mode, and onClick switches on that mode to pick the action.
 * Most modes hand off to CheckoutFragment2 or its presenter and read their shared state, such as
 * couponApplied, dialogShowing, the agreement checkboxes and the presenter's tour and order. Mode
 * 8 is the payment tap: it reports an analytics event and validates the form, then it submits
 * payment, asks for a refresh, shows a card panel with a computed amount, or opens the pay-later
 * dialog. Any mode not listed toggles the fallback checkbox.
 */
package app.checkout2;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentTransaction;

import io.appmetrica.analytics.AppMetrica;

import java.util.HashMap;

import app.booking.CheckoutPaymentPresenter;
import app.booking.CommonUtils;
import app.booking.OrderPaymentPresenter;
import app.booking.TouristFormPresenter2;
import app.common.input.LayoutUtils;
import app.dialogs.ConciergeDialog;
import app.dialogs.PaylateInfoDialog;
import app.util.UrlBuilder;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;

public final class CheckoutClickListener3 implements View.OnClickListener {
    /**
     * Picks the branch of onClick and is fixed at construction, so each mode needs its own
     * instance.
     */
    public final int mode;
    public final CheckoutFragment2 fragment;

    public CheckoutClickListener3(CheckoutFragment2 checkoutFragment2, int i) {
        this.mode = i;
        this.fragment = checkoutFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CheckoutFragment2 checkoutFragment2 = this.fragment;
        switch (this.mode) {
            case 0:
                // Builds the operator details from the presenter's tour and shows them over the
                // fragment's activity.
                UIManager.showOperatorInfo(checkoutFragment2.getActivity(), UIManager.prepareOperatorInfo(checkoutFragment2.presenter.tour.getOperatorOrNew().info));
                return;
            case 1:
                // Opens a fixed promotional page through UIManager.
                UIManager.openUrl(checkoutFragment2.getActivity(), "https://promo.example/freecancellation");
                return;
            case 2:
                // Modes 2 and 3 run the same action.
                CheckoutFragment2.showVisaRulesDialog(checkoutFragment2);
                return;
            case 3:
                CheckoutFragment2.showVisaRulesDialog(checkoutFragment2);
                return;
            case 4:
                // When a coupon is already applied, the tap only empties the promo input and needs
                // no authorization.
                if (checkoutFragment2.couponApplied) {
                    checkoutFragment2.promoCodeInput.setText("");
                    return;
                }
                // Promo entry needs a signed-in user. Otherwise authorization opens, tagged with
                // the "Checkout" source.
                if (UIManager.isAuthorized(checkoutFragment2.getActivity())) {
                    checkoutFragment2.presenter.onPromoClick();
                    return;
                } else {
                    UIManager.openAuthorization(checkoutFragment2.getActivity(), "Checkout");
                    return;
                }
            case 5:
                // 8 is View.GONE and 0 is View.VISIBLE, so the container takes the card row's
                // place.
                checkoutFragment2.cardRow.setVisibility(8);
                checkoutFragment2.containerLayout.setVisibility(0);
                return;
            case 6:
                // The tap is ignored while dialogShowing is set, so submitPayment does not run
                // under an open dialog.
                if (checkoutFragment2.dialogShowing) {
                    return;
                }
                checkoutFragment2.submitPayment();
                return;
            case 7:
                // -1 is Activity.RESULT_OK. The caller gets GO_TO_SERP set to true and the
                // activity closes. If the fragment is already detached, nothing happens.
                Intent buildBooleanExtraIntent = CommonUtils.buildBooleanExtraIntent("GO_TO_SERP", true);
                if (checkoutFragment2.getActivity() != null) {
                    checkoutFragment2.getActivity().setResult(-1, buildBooleanExtraIntent);
                    checkoutFragment2.getActivity().finish();
                    return;
                }
                return;
            case 8:
                TouristFormPresenter2 touristFormPresenter2 = checkoutFragment2.presenter;
                // amount2 starts from tour.guestCount. With no order, or an order with a zero
                // totalPrice, a positive first-payment fraction scales it with int truncation:
                // 100000 * 0.3 gives 30000. Otherwise the order's totalPrice is subtracted: 100000
                // - 40000 gives 60000.
                int amount2 = touristFormPresenter2.tour.guestCount;
                Order order = touristFormPresenter2.order;
                if (order == null || order.totalPrice == 0) {
                    FirstPayementDefinition firstPaymentDefinition = checkoutFragment2.getFirstPaymentDefinition();
                    if (firstPaymentDefinition != null && firstPaymentDefinition.amount > 0.0d) {
                        amount2 = (int) (amount2 * firstPaymentDefinition.amount);
                    }
                } else {
                    amount2 -= order.totalPrice;
                }
                // The analytics event name depends only on whether the presenter is an
                // OrderPaymentPresenter.
                boolean isOrderPayment = checkoutFragment2.presenter instanceof OrderPaymentPresenter;
                String str = isOrderPayment ? "ProcessingOrderOnlinePaymentPay" : "\u0421heckoutTourProductQuoteOnlinePaymentPay";
                int selectedPaymentType = checkoutFragment2.getSelectedPaymentType();
                // The acquiring type follows isPartialPayment and is attached only when the
                // selected payment type is 1.
                String str2 = checkoutFragment2.isPartialPayment() ? "sbp" : "onlinecard";
                HashMap<String, Object> hashMap = new HashMap<>();
                UrlBuilder.putInts(selectedPaymentType, hashMap, "payment_type", amount2, "payment_amount");
                if (selectedPaymentType == 1) {
                    hashMap.put("acquiring_type", str2);
                }
                // The event is reported before validateForm() and the dialog guard, so it
                // is sent even when the tap goes no further.
                AppMetrica.reportEvent(str, hashMap);
                // A form that fails validation stops the tap here and shows the presenter's
                // errorMessage under the "checkout" tag.
                if (!checkoutFragment2.presenter.validateForm()) {
                    UIManager.showError(checkoutFragment2.getActivity(), checkoutFragment2.presenter.errorMessage, "checkout");
                    return;
                }
                if (checkoutFragment2.dialogShowing) {
                    return;
                }
                // If agreeCheckBox3 is unchecked, the tap goes to direct payment. If it is
                // checked, control falls through to the pay-later dialog further down.
                if (!checkoutFragment2.agreeCheckBox3.isChecked()) {
                    if (checkoutFragment2.isPartialPayment()) {
                        TouristFormPresenter2 tfp = checkoutFragment2.presenter;
                        // An offer older than ten minutes is refreshed before paying
                        if (!(tfp instanceof CheckoutPaymentPresenter) || System.currentTimeMillis() - tfp.tour.updatedTime <= 600000) {
                            checkoutFragment2.submitPayment();
                            return;
                        }
                        // Any delayedTask still pending on uiHandler is cancelled before the
                        // refresh dialog appears, so that task no longer runs.
                        if (checkoutFragment2.uiHandler != null) {
                            Runnable delayedTask = checkoutFragment2.delayedTask;
                            if (delayedTask != null) {
                                checkoutFragment2.uiHandler.removeCallbacks(delayedTask);
                            }
                        }
                        CheckoutFragment2.showRefreshDialog(checkoutFragment2);
                        return;
                    }
                    // For a payment that is not partial, amount3 is rebuilt from guestCount minus
                    // any order totalPrice. The rules below may then change both the amount and
                    // the header label.
                    int amount3 = checkoutFragment2.presenter.tour.guestCount;
                    Order order2 = checkoutFragment2.presenter.order;
                    if (order2 != null) {
                        amount3 -= order2.totalPrice;
                    }
                    FirstPayementDefinition firstPaymentDefinition2 = checkoutFragment2.getFirstPaymentDefinition();
                    String price = "Оплата банковской картой";
                    if (firstPaymentDefinition2 != null) {
                        Order order3 = checkoutFragment2.presenter.order;
                        // The fragment's definition applies when the order has none of its own and
                        // the fraction is not 1.0. If an order with a non-zero totalPrice exists,
                        // that totalPrice is subtracted again. Otherwise the amount is scaled and
                        // the label shows the percent: 0.3 gives "30" and turns 100000 into 30000.
                        if ((order3 == null || order3.firstPaymentDefinition == null) && firstPaymentDefinition2.amount != 1.0d) {
                            if (order3 != null && order3.totalPrice != 0) {
                                amount3 = Math.round(amount3 - order3.totalPrice);
                            } else {
                                price = String.format("Оплата %d%% банковской картой", Integer.valueOf((int) (firstPaymentDefinition2.amount * 100.0d)));
                                amount3 = (int) Math.round(amount3 * firstPaymentDefinition2.amount);
                            }
                        } else if (order3 == null || order3.firstPaymentDefinition == null || order3.totalPrice != 0) {
                            if (order3 != null) {
                                amount3 = Math.round(amount3 - order3.totalPrice);
                            }
                        } else {
                            price = String.format("Оплата %d%% банковской картой", Integer.valueOf((int) (firstPaymentDefinition2.amount * 100.0d)));
                            amount3 = (int) Math.round(amount3 * checkoutFragment2.presenter.order.firstPaymentDefinition.amount);
                        }
                    }
                    // A checked agreeCheckBox2 replaces only the label with the full-payment text.
                    // amount3 stays as computed.
                    if (checkoutFragment2.agreeCheckBox2.isChecked()) {
                        price = "Оплата 100% банковской картой";
                    }
                    checkoutFragment2.headerText.setText(price);
                    // The amount passes through the "Оплатить %,d" pattern, so its digits are
                    // grouped, and the current_currency_sign resource is added to it.
                    checkoutFragment2.insuranceText.setText(LayoutUtils.appendFormattedResource("Оплатить %,d", new Object[]{Integer.valueOf(amount3)}, new StringBuilder(),
                            checkoutFragment2, R.string.current_currency_sign));
                    // Shows bonusRow and reports two analytics events through the presenter
                    // instead of paying straight away.
                    checkoutFragment2.bonusRow.setVisibility(0);
                    checkoutFragment2.presenter.sendAnalyticsEvent("checkoutCardAppear");
                    checkoutFragment2.presenter.sendAnalyticsEvent("checkoutPageClick");
                    return;
                }
                // With agreeCheckBox3 checked, the pay-later dialog is added under the "paylate"
                // tag with this fragment as its target.
                PaylateInfoDialog paylateDialog = new PaylateInfoDialog();
                if (checkoutFragment2.getActivity().getSupportFragmentManager() != null) {
                    FragmentTransaction transaction = checkoutFragment2.getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(0, paylateDialog, "paylate");
                    paylateDialog.setCancelable(true);
                    paylateDialog.setTargetFragment(checkoutFragment2, 0);
                    // commitAllowingStateLoss lets the commit go through after state has been
                    // saved, where a plain commit would throw IllegalStateException.
                    transaction.commitAllowingStateLoss();
                    return;
                }
                return;
            case 9:
                if (!checkoutFragment2.agreeCheckBox3.isChecked()) {
                    // The tap only ever checks the box. A box that is already checked is left as
                    // it is.
                    checkoutFragment2.agreeCheckBox3.setChecked(true);
                    return;
                }
                return;
            case 10:
                // Same rule for agreeCheckBox2.
                if (!checkoutFragment2.agreeCheckBox2.isChecked()) {
                    checkoutFragment2.agreeCheckBox2.setChecked(true);
                    return;
                }
                return;
            case 11:
                checkoutFragment2.openInsuranceDialog();
                return;
            case 12:
                checkoutFragment2.openBaseInsuranceDialog();
                return;
            case 13:
                // Modes 13, 14 and 15 all scroll to the first tourist.
                CheckoutFragment2.scrollToFirstTourist(checkoutFragment2);
                return;
            case 14:
                CheckoutFragment2.scrollToFirstTourist(checkoutFragment2);
                return;
            case 15:
                CheckoutFragment2.scrollToFirstTourist(checkoutFragment2);
                return;
            case 16:
                // Modes 16 to 19 set one value of the pair and keep the other from the tour. 16
                // and 18 set the first to true or false and keep tour.locked. 17 and 19 set the
                // second and keep tour.closed.
                checkoutFragment2.setTourOptionFlags(true, checkoutFragment2.presenter.tour.locked);
                return;
            case 17:
                checkoutFragment2.setTourOptionFlags(checkoutFragment2.presenter.tour.closed, true);
                return;
            case 18:
                checkoutFragment2.setTourOptionFlags(false, checkoutFragment2.presenter.tour.locked);
                return;
            case 19:
                checkoutFragment2.setTourOptionFlags(checkoutFragment2.presenter.tour.closed, false);
                return;
            case 20:
                // Hides the bottom panel and the soft keyboard together.
                checkoutFragment2.bottomPanel.setVisibility(8);
                UIManager.hideKeyboard(checkoutFragment2.getActivity());
                return;
            case 21:
                checkoutFragment2.getActivity().onBackPressed();
                return;
            case 22:
                // Modes 22 and 23 both hide the document details block.
                checkoutFragment2.documentDetailsBlock.setVisibility(8);
                return;
            case 23:
                checkoutFragment2.documentDetailsBlock.setVisibility(8);
                return;
            case 24:
                // Modes 24 and 27 both show the flights dialog. Modes 25 and 26 call
                // openConciergeUrl with false and true.
                checkoutFragment2.showFlightsDialog();
                return;
            case 25:
                checkoutFragment2.openConciergeUrl(false);
                return;
            case 26:
                checkoutFragment2.openConciergeUrl(true);
                return;
            case 27:
                checkoutFragment2.showFlightsDialog();
                return;
            case 28:
                // The concierge dialog opens only when getSortOrder is positive. For a shared tour
                // the first count is guestCount minus getSortOrder, so 4 - 1 gives 3. Otherwise it
                // is guestCount.
                if (checkoutFragment2.presenter.tour.getSortOrder() > 0) {
                    FragmentTransaction transaction = checkoutFragment2.getActivity().getSupportFragmentManager().beginTransaction();
                    Tour tour = checkoutFragment2.presenter.tour;
                    int i = tour.guestCount;
                    int noAdultsCount = tour.shared ? i - tour.getSortOrder() : i;
                    ConciergeDialog newInstance = ConciergeDialog.newInstance(noAdultsCount, checkoutFragment2.presenter.tour.getSortOrder(), 0.0f, checkoutFragment2.presenter.tour.shared);
                    newInstance.show(transaction, "concierge");
                    // The callback is assigned only after show has been called on the dialog.
                    newInstance.callback = checkoutFragment2;
                    return;
                }
                return;
            default:
                // Flips fallbackCheckBox only when areAllTouristsValid returns true. Otherwise the
                // tap does nothing.
                if (checkoutFragment2.presenter.areAllTouristsValid()) {
                    CompoundButton compoundButton = checkoutFragment2.fallbackCheckBox;
                    compoundButton.setChecked(!compoundButton.isChecked());
                    return;
                }
                return;
        }
    }
}
