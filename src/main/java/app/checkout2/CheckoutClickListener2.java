/*
 * Routes each click on the checkout fragment to one action, picked by the code given at
 * construction; every action works on the owner fragment's views and its presenter. Code 2 submits
 * the payment: it validates, cancels the pending timeout task, marks the order as submitting and
 * picks one of three request paths from the order state. Code 11 fills the payment confirmation
 * block, computing the amount to charge from the tour price, the order and the chosen prepayment
 * share. Code 9 applies or clears the promo code, and the other codes toggle panels or open the
 * offer screen.
 */
package app.checkout2;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.booking.TouristFormPresenter;
import app.loading.MediaHelper;
import app.advert.ApiUrls;
import app.parsing.RequestHelper;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity;

public final class CheckoutClickListener2 implements View.OnClickListener {
    public final CheckoutFragment owner;
    public final int action;
    public CheckoutClickListener2(CheckoutFragment owner, int action) { this.owner = owner; this.action = action; }

    @Override
    public void onClick(View view) {
        CheckoutFragment f = owner;
        switch (action) {
            case 0: {
                if (f.expandableAddress.isExpanded()) {
                    f.expandableAddress.setExpanded(false);
                } else {
                    f.expandableAddress.setExpanded(true);
                }
                return;
            }
            case 1: {
                f.priceChangeBlock.setVisibility(View.GONE);
                return;
            }
            case 2: {
                // A click while orderSubmitting is true does nothing, so a double tap sends at
                // most one request.
                if (f.orderSubmitting) {
                    return;
                }
                f.orderSubmitting = false;
                if (!f.presenter.validateAll()) {
                    UIManager.showError(f.getActivity(), f.presenter.errorMessage, "Checkout");
                    return;
                }
                if (!f.isFormValid()) {
                    // -830923 is the color these checkout listeners give the submit card when a
                    // card field fails; -16750900 is the one they give it once the form is valid.
                    f.submitCard.setCardBackgroundColor(-830923);
                    UIManager.showError(f.getActivity(), "Неверно заполнены данные карты", "Checkout");
                    return;
                }
                f.priceChangeBlock.setVisibility(View.GONE);
                // Without a network the submit shows the no-internet error and leaves
                // orderSubmitting false, so the user can tap again once online.
                if (UIManager.isNetworkAvailable(f.getActivity())) {
                    // Removing the pending timeout task keeps it from firing during this
                    // submission; the handler and the task are each checked for null first.
                    if (f.timeoutHandler != null) {
                        Handler uiHandler = f.timeoutHandler;
                        if (f.timeoutTask != null) {
                            uiHandler.removeCallbacks(f.timeoutTask);
                        }
                    }
                    f.orderSubmitting = true;
                    TouristFormPresenter presenter = f.presenter;
                    if (!presenter.validateAll()) {
                        presenter.fragment.orderSubmitting = false;
                        UIManager.showError(presenter.fragment.getActivity(), presenter.errorMessage, "Checkout");
                    } else if (!presenter.fragment.isFormValid()) {
                        presenter.fragment.orderSubmitting = false;
                        UIManager.showError(presenter.fragment.getActivity(), "Данные карты введены неверно", "Checkout");
                    } else {
                        presenter.fragment.orderSubmitting = true;
                        MediaHelper.ensureInstance();
                        MediaHelper.dismissFragment(presenter.fragment.getActivity());
                        Order order = presenter.order;
                        // No order, or an unpaid one, is paid as a tour keyed by operator name; a
                        // paid manual order is paid by order id; a paid non-manual order sends the
                        // four card fields through sendBookingRequest.
                        if (order == null || !order.isPaid) {
                            RequestHelper.startSignedPost(presenter.fragment.getActivity(), presenter.fragment, ApiUrls.TOUR_PAYMENT, presenter.buildRequestQuery(presenter.tour.operatorName), false);
                        } else if (order.isManual) {
                            RequestHelper.startSignedPost(presenter.fragment.getActivity(), presenter.fragment, ApiUrls.ORDER_PAYMENT, presenter.buildRequestQuery(presenter.order.orderId), false);
                        } else {
                            presenter.sendBookingRequest(presenter.fragment.cardNumberInput.getText().toString(), presenter.fragment.cardExpiryInput.getText().toString(), presenter.fragment.cardCvvInput.getText().toString(), presenter.fragment.cardHolderInput.getText().toString());
                        }
                    }
                } else {
                    UIManager.showNoInternetError(f.getActivity(), "Checkout");
                }
                return;
            }
            case 3: {
                f.cancelPolicyContainer.setVisibility(View.GONE);
                UIManager.hideKeyboard(f.getActivity());
                return;
            }
            case 4: {
                f.getActivity().onBackPressed();
                return;
            }
            case 5: {
                // Codes 5 to 8 open the same offer activity and differ only in the OFERT_TYPE
                // extra: 1, 3, 2 and 6 in that order.
                Intent o = new Intent(f.getActivity(), OfertActivity.class);
                o.putExtra("OFERT_TYPE", 1);
                f.startActivity(o);
                return;
            }
            case 6: {
                Intent intent = new Intent(f.getActivity(), OfertActivity.class);
                intent.putExtra("OFERT_TYPE", 3);
                f.startActivity(intent);
                return;
            }
            case 7: {
                Intent o = new Intent(f.getActivity(), OfertActivity.class);
                o.putExtra("OFERT_TYPE", 2);
                f.startActivity(o);
                return;
            }
            case 8: {
                Intent o = new Intent(f.getActivity(), OfertActivity.class);
                o.putExtra("OFERT_TYPE", 6);
                f.startActivity(o);
                return;
            }
            case 9: {
                // After a failed promo the same button clears the field instead of retrying; the
                // promo watcher in CheckoutTextWatcher2 resets promoFailed on the next edit, so
                // the new text can then be applied.
                if (f.promoFailed) {
                    f.promoCodeInput.setText("");
                    return;
                }
                if (UIManager.isNetworkAvailable(f.getActivity())) {
                    f.presenter.applyPromoCode();
                } else {
                    UIManager.showNoInternetError(f.getActivity(), "Checkout");
                }
                return;
            }
            case 10: {
                f.promoBlock.setVisibility(View.GONE);
                f.secondaryContainer.setVisibility(View.VISIBLE);
                return;
            }
            case 11: {
                if (!f.presenter.validateAll()) {
                    UIManager.showError(f.getActivity(), f.presenter.errorMessage, "checkout");
                    return;
                }
                // Only previews the charge and sends nothing; it is skipped while an order is
                // being submitted.
                if (f.orderSubmitting) {
                    return;
                }
                TouristFormPresenter presenter = f.presenter;
                // amount starts as the base price, less the order total when an order exists; e.g.
                // 100000 with no order and a chosen prepayment of 0.3 goes through the share
                // branch below, giving a 30% header and round(100000 × 0.3) = 30000.
                int amount = presenter.tour.basePrice;
                if (presenter.order != null) {
                    amount -= presenter.order.totalPrice;
                }
                FirstPayementDefinition prepayment = f.getSelectedPrepayment();
                String paynetText = "Оплата банковской картой";
                if (prepayment != null) {
                    Order order = presenter.order;
                    // An order with its own first-payment definition and a zero total takes its
                    // share from that definition rather than from the selected prepayment.
                    if (order != null && order.firstPaymentDefinition != null) {
                        if (order.totalPrice != 0) {
                            amount = (int) Math.round(amount - order.totalPrice);
                        } else {
                            paynetText = String.format("Оплата %d%% банковской картой", (int) (prepayment.amount * 100.0));
                            amount = (int) Math.round(amount * presenter.order.firstPaymentDefinition.amount);
                        }
                    } else {
                        double share = prepayment.amount;
                        // A share of exactly 1.0 keeps the plain card header.
                        if (share != 1.0) {
                            if (order != null && order.totalPrice != 0) {
                                amount = (int) Math.round(amount - order.totalPrice);
                            } else {
                                paynetText = String.format("Оплата %d%% банковской картой", (int) (share * 100.0));
                                amount = (int) Math.round(amount * prepayment.amount);
                            }
                        } else if (order != null) {
                            amount = (int) Math.round(amount - order.totalPrice);
                        }
                    }
                }
                if (f.fullPaymentCheckBox.isChecked()) {
                    paynetText = "Оплата 100% банковской картой";
                }
                f.promoHeader.setText(paynetText);
                // %,d groups digits by the default locale, so 30000 reads 30,000 under an English
                // locale; the resource string follows the number.
                f.conditionsText.setText(String.format("Оплатить %,d", amount) + f.getString(2131953001));
                f.priceChangeBlock.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                // Only ever checks the full-payment box and never clears it, so its change
                // listener fires on the first click alone.
                if (!f.fullPaymentCheckBox.isChecked()) {
                    f.fullPaymentCheckBox.setChecked(true);
                }
                return;
            }
        }
    }
}
