/*
 * Handles every click on the railway checkout screen, and the action code fixed at construction
 * picks the behaviour, so one listener class serves many views. Each branch reads and changes
 * fields of the owning RailwayCheckoutFragment and calls into its controller. Examples are
 * applying a promo coupon, validating and submitting the payment, building the payment summary
 * panel, and toggling sections. The fragment's paymentInProgress flag is shared state: the submit
 * branch sets it, and while it is set both the submit branch and the summary branch do nothing.
 * Codes 0 to 17 have their own cases, and any other code toggles the route section.
 */
package app.checkout2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.booking.CommonUtils;
import app.common.input.LayoutUtils;
import app.hotel.InfoDialogFragment;
import app.text.UrlBuilder;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.RailwayCheckoutActivity;

/**
 * Holds one fragment and one action code. A view gets its own instance, created with the code that
 * selects its branch in onClick.
 */
public final class CheckoutClickListener implements View.OnClickListener {

   /**
    * Picks the branch in onClick. Values 0 to 17 have dedicated cases, several of them sharing
    * behaviour, and any other value falls to the route toggle.
    */
   public final int action;

   /**
    * Screen whose views and controller every branch reads and changes. It is held for as long as
    * the view keeps this listener.
    */
   public final RailwayCheckoutFragment fragment;

   public CheckoutClickListener(RailwayCheckoutFragment railwayCheckoutFragment,
                                int action) {

      this.action = action;

      fragment = railwayCheckoutFragment;
   }

   @Override
   public void onClick(View v) {

      RailwayCheckoutFragment railwayCheckoutFragment = fragment;

      switch (action) {

         case 0: {

            String promoTitleText;

            // Casts the host activity, so this branch requires the fragment to be attached to a
            // RailwayCheckoutActivity.
            FragmentManager fm = ((RailwayCheckoutActivity) railwayCheckoutFragment.getActivity()).
                    getSupportFragmentManager();

            androidx.fragment.app.FragmentTransaction transaction = CommonUtils.beginTransaction(fm, fm);

            // The title is a Russian visa-rules heading followed by the name of the hotel's
            // country. The description comes from that country's visa record, so the hotel, its
            // country and the visa object must all be non-null.
            promoTitleText = "Правила оформления визы в " +
                    UIManager.getCountryName(railwayCheckoutFragment.controller.hotel.country);

            InfoDialogFragment infodialog = new InfoDialogFragment();

            Bundle args = new Bundle();

            args.putString(
                    "TITLE",

                    promoTitleText);

            args.putString(
                    "DESCRIPTION",

                    railwayCheckoutFragment.controller.hotel.country.visa.description);

            infodialog.setArguments(args);

            infodialog.show(transaction, null);

         }

         break;

         case 1: {

            // The same button clears the field when the last promo attempt was marked invalid, and
            // otherwise submits the code. The text watcher's code 0 resets promoInvalid on any
            // edit, which makes the button submit again.
            if (railwayCheckoutFragment.promoInvalid) {

               railwayCheckoutFragment.promoCodeInput.setText("");
            } else {

               // Applying a coupon needs the network. When offline, a generic checkout error is
               // shown and the controller is not called.
               if (UIManager.isNetworkAvailable(railwayCheckoutFragment.getActivity()))
                  railwayCheckoutFragment.controller.applyCoupon();
               else {

                  UIManager.showErrorMessage(railwayCheckoutFragment.getActivity(), "Checkout");
               }
            }

         }
         break;

         case 2: {
            // Swaps the add-tourist prompt for the children section.
            railwayCheckoutFragment.addTouristLayout.setVisibility(View.GONE);

            railwayCheckoutFragment.childrenLayout.setVisibility(View.VISIBLE);
         }
         break;

         case 3: {
            // Submit path. The checks run in order: controller-wide validation, then the card
            // form, then connectivity. Each failure shows its own message and leaves
            // paymentInProgress unset, so the button can be pressed again.
            if (!railwayCheckoutFragment.paymentInProgress) {

               railwayCheckoutFragment.paymentInProgress = false;

               if (railwayCheckoutFragment.controller.validateAll()) {

                  if (railwayCheckoutFragment.isFormValid()) {

                     // Hides the payment summary before the submit continues.
                     railwayCheckoutFragment.priceChangeLayout.setVisibility(View.GONE);

                     if (UIManager.isNetworkAvailable(railwayCheckoutFragment.getActivity())) {

                        // Removes the pending price-timer callback so it cannot fire while the
                        // tourists are being submitted. This needs both the handler and the task
                        // to exist.
                        if (railwayCheckoutFragment.priceTimerHandler != null && railwayCheckoutFragment.priceTimerTask != null) {

                           railwayCheckoutFragment.priceTimerHandler.removeCallbacks(railwayCheckoutFragment.priceTimerTask);
                        }

                        // Set before the controller call so later clicks on this button or the
                        // summary button are ignored. No branch in this listener clears it.
                        railwayCheckoutFragment.paymentInProgress = true;

                        try {
                           // Exceptions from onTouristsChanged are caught with no handling, so
                           // paymentInProgress stays true after a failure.
                           railwayCheckoutFragment.controller.onTouristsChanged();
                        } catch (Exception e) {
                        }

                     } else {
                        UIManager.showErrorMessage(railwayCheckoutFragment.getActivity(), "Checkout");

                     }
                  } else {
                     // Tints the submit card red to flag the card form. The text watcher's codes 2
                     // to 4 turn it blue again once isFormValid passes.
                     railwayCheckoutFragment.submitCard.setCardBackgroundColor(0xFFF35235);

                     UIManager.showDialog(railwayCheckoutFragment.getActivity(), "Неверно заполнены данные карты", "Checkout");
                  }
               } else {
                  // A controller validation failure shows the controller's own errorMessage.
                  UIManager.showDialog(railwayCheckoutFragment.getActivity(), railwayCheckoutFragment.controller.errorMessage, "Checkout");
               }
            }
         }
         break;

         case 4: {

            Intent resultIntent;

            // Returns RESULT_OK with a GO_TO_SERP boolean extra for the caller to read, then
            // closes the activity. Nothing happens when the fragment has no activity.
            resultIntent = CommonUtils.buildBooleanExtraIntent("GO_TO_SERP", true);
            if (railwayCheckoutFragment.getActivity() != null) {
               railwayCheckoutFragment.getActivity().setResult(Activity.RESULT_OK, resultIntent);
               railwayCheckoutFragment.getActivity().finish();
            }
         }
         break;

         case 5: {

            int paymentPrice;
            double amount;
            int i;

            ArrayList<CheckBox> list;

            FirstPayementDefinition selectedPayment;

            // Builds and shows the payment summary: the amount to pay now, a payment-method title
            // and a text on when the remainder is due. It runs only when controller validation
            // passes and no payment is in progress.
            if (railwayCheckoutFragment.controller.validateAll()) {
               if (!railwayCheckoutFragment.paymentInProgress) {

                  String paymentMethod;
                  String purchaseTypeLabel;
                  String installmentLabel;

                  // Starts from the tour base price and subtracts the order's totalPrice when an
                  // order exists. Example: a base of 100000 and an order total of 5000 give 95000.
                  paymentPrice = railwayCheckoutFragment.controller.tour.basePrice;

                  if (railwayCheckoutFragment.controller.order != null) {

                     paymentPrice -= railwayCheckoutFragment.controller.order.totalPrice;
                  }

                  selectedPayment = null;

                  // Picks the prepay option whose checkbox is checked. Checkbox index i maps to
                  // prepayInfoList index i, so both lists must line up. If several boxes are
                  // checked, the last one wins.
                  if ((list = railwayCheckoutFragment.firstPaymentCheckboxes) != null) {

                     i = 0;

                     while (i < railwayCheckoutFragment.firstPaymentCheckboxes.size()) {

                        if ((railwayCheckoutFragment.firstPaymentCheckboxes.get(i)).isChecked()) {

                           selectedPayment = railwayCheckoutFragment.prepayInfoList.get(i);
                        }

                        i++;
                     }
                  }

                  // Stays empty unless a partial-payment branch fills it.
                  String deadlineText = "";

                  if (selectedPayment != null) {

                     paymentMethod = "Оплата банковской картой";

                     // Partial-payment texts are built here only when there is no order-level
                     // firstPaymentDefinition and the selected share is not exactly 1.0.
                     if ((railwayCheckoutFragment.controller.order == null
                             || railwayCheckoutFragment.controller.order.firstPaymentDefinition == null)
                             && (amount = selectedPayment.amount) != 1.0) {


                        // With a nonzero order total, this subtracts that total from paymentPrice
                        // and leaves deadlineText empty.
                        if (railwayCheckoutFragment.controller.order != null && railwayCheckoutFragment.controller.order.totalPrice != 0) {
                           paymentPrice = (int) Math.round(
                                   ((double) paymentPrice) - railwayCheckoutFragment.controller.order.totalPrice);


                        } else {

                           // Shows the share as a whole percent by truncation. Example: an amount
                           // of 0.3 gives 30%.
                           paymentMethod = String.format("Оплата %d%% банковской картой", (int) (selectedPayment.amount * 100.0));

                           // A nonzero installments value gives a text saying the remainder is due
                           // within that many days after the operator confirms the tour. Otherwise
                           // the text says it is due deadlineDays days before departure.
                           if (selectedPayment.installments != 0) {

                              purchaseTypeLabel = "Остаток необходимо внести в течение %d ";

                              // Chooses the noun form after the count. Values 10 to 19 take дней,
                              // values ending in 1 take дня, and all others take дней. Example: 21
                              // gives дня and 12 gives дней.
                              if (selectedPayment.installments >= 10 && selectedPayment.installments <= 19) {

                                 installmentLabel = UrlBuilder.appendWithSuffix(
                                         new StringBuilder(purchaseTypeLabel),
                                         "дней",
                                         " после подтверждения тура туроператором. В случае повышения курса валют доплата будет пересчитана по новому курсу туроператора.");


                              } else if (selectedPayment.installments % 10 == 1) {

                                 installmentLabel = UrlBuilder.appendWithSuffix(
                                         new StringBuilder(purchaseTypeLabel),
                                         "дня",
                                         " после подтверждения тура туроператором. В случае повышения курса валют доплата будет пересчитана по новому курсу туроператора.");


                              } else {

                                 installmentLabel = UrlBuilder.appendWithSuffix(
                                         new StringBuilder(purchaseTypeLabel),
                                         "дней",
                                         " после подтверждения тура туроператором. В случае повышения курса валют доплата будет пересчитана по новому курсу туроператора.");


                              }

                              // Fills the %d placeholder in the template with the installment
                              // count.
                              deadlineText = String.format(installmentLabel, selectedPayment.installments);

                           } else {

                              purchaseTypeLabel = "Остаток необходимо внести не позднее чем за %d ";

                              // Applies the Russian plural for days before departure. Values 10 to
                              // 19 and endings 0 or 5 to 9 use дней, ending 1 uses день, and
                              // endings 2 to 4 use дня. Example: 21 gives день, 23 gives дня and
                              // 15 gives дней.
                              if (selectedPayment.deadlineDays < 10 || selectedPayment.deadlineDays > 19) {
                                 switch (selectedPayment.deadlineDays % 10) {
                                    case 0:

                                    case 5:

                                    case 6:

                                    case 7:

                                    case 8:

                                    case 9:
                                       installmentLabel = "дней";

                                       break;


                                    case 1:
                                       installmentLabel = "день";

                                       break;


                                    default:
                                       installmentLabel = "дня";

                                       break;
                                 }
                              } else {

                                 installmentLabel = "дней";

                              }

                              deadlineText = String.format(
                                      UrlBuilder.appendWithSuffix(
                                              new StringBuilder(purchaseTypeLabel),

                                              installmentLabel,

                                              " до вылета. В случае повышения курса валют доплата будет пересчитана по новому курсу туроператора."),

                                      selectedPayment.deadlineDays);

                           }

                           // The amount due now is the remaining price times the selected share,
                           // rounded to the nearest whole unit. Example: 95000 at 0.3 gives 28500.
                           paymentPrice = (int) Math.round(
                                   ((double) paymentPrice) * selectedPayment.amount);


                        }
                     } else if (railwayCheckoutFragment.controller.order == null
                             || railwayCheckoutFragment.controller.order.firstPaymentDefinition == null
                             || railwayCheckoutFragment.controller.order.totalPrice != 0) {

                        // Reached for a 1.0 share with no order-level payment definition, or for
                        // an order that has a firstPaymentDefinition and a nonzero total. Only the
                        // order total is subtracted, and deadlineText stays empty.
                        if (railwayCheckoutFragment.controller.order != null) {
                           paymentPrice = (int) Math.round(
                                   ((double) paymentPrice) - railwayCheckoutFragment.controller.order.totalPrice);


                        }

                     } else {

                        // Reached only when the order exists, has a firstPaymentDefinition and has
                        // a zero total. The texts come from the checked option, but the amount
                        // below uses the order's own share.
                        paymentMethod = String.format("Оплата %d%% банковской картой",
                                (int) (selectedPayment.amount * 100.0));

                        if (selectedPayment.installments != 0) {

                           purchaseTypeLabel = "Остаток необходимо внести в течение %d ";

                           if (selectedPayment.installments >= 10 && selectedPayment.installments <= 19) {

                              // Builds the unformatted template into deadlineText first, then
                              // formats it in place below. The plural choice matches the branch
                              // above.
                              deadlineText = UrlBuilder.appendWithSuffix(
                                      new StringBuilder(purchaseTypeLabel),
                                      "дней",
                                      " после подтверждения тура туроператором. В случае повышения курса валют доплата будет пересчитана по новому курсу туроператора.");


                           } else if (selectedPayment.installments % 10 == 1) {

                              deadlineText = UrlBuilder.appendWithSuffix(
                                      new StringBuilder(purchaseTypeLabel),
                                      "дня",
                                      " после подтверждения тура туроператором. В случае повышения курса валют доплата будет пересчитана по новому курсу туроператора.");


                           } else {

                              deadlineText = UrlBuilder.appendWithSuffix(
                                      new StringBuilder(purchaseTypeLabel),
                                      "дней",
                                      " после подтверждения тура туроператором. В случае повышения курса валют доплата будет пересчитана по новому курсу туроператора.");


                           }

                           deadlineText = String.format(deadlineText,
                                   selectedPayment.installments);

                        } else {

                           // The deadline-days text uses the same plural rules as the earlier
                           // branch.
                           purchaseTypeLabel = "Остаток необходимо внести не позднее чем за %d ";

                           if (selectedPayment.deadlineDays < 10 || selectedPayment.deadlineDays > 19) {
                              switch (selectedPayment.deadlineDays % 10) {
                                 case 0:

                                 case 5:

                                 case 6:

                                 case 7:

                                 case 8:

                                 case 9:
                                    installmentLabel = "дней";
                                    break;

                                 case 1:
                                    installmentLabel = "день";
                                    break;

                                 default:
                                    installmentLabel = "дня";
                                    break;
                              }
                           } else {

                              installmentLabel = "дней";

                           }

                           deadlineText = String.format(
                                   UrlBuilder.appendWithSuffix(
                                           new StringBuilder(purchaseTypeLabel),

                                           installmentLabel,

                                           " до вылета. В случае повышения курса валют доплата будет пересчитана по новому курсу туроператора."),


                                   selectedPayment.deadlineDays);

                        }

                        // Scales by the order's firstPaymentDefinition share, not by the checked
                        // option's share. Example: 80000 at 0.5 gives 40000.
                        paymentPrice = (int) Math.round(
                                ((double) paymentPrice) *
                                        railwayCheckoutFragment.controller.order.firstPaymentDefinition.amount);


                     }
                  } else {

                     // With no option checked, the title is plain card payment, there is no
                     // deadline text, and the full remaining price is shown.
                     paymentMethod = "Оплата банковской картой";

                     deadlineText = "";


                  }

                  railwayCheckoutFragment.ageText.setVisibility(View.VISIBLE);

                  // A checked agreement box overrides both texts with the full-payment title and a
                  // note that the tour cost is held on the card until the operator confirms. The
                  // computed paymentPrice is left unchanged.
                  if (railwayCheckoutFragment.agreementCheckbox.isChecked()) {

                     deadlineText = " На вашей карте будет заморожена стоимость тура. Когда туроператор подтвердит тур, деньги спишутся.";


                     paymentMethod = "Оплата 100% банковской картой";

                  }

                  railwayCheckoutFragment.promoTitle.setText(paymentMethod);

                  railwayCheckoutFragment.ageText.setText(deadlineText);

                  // The pay label is built from paymentPrice through a %,d pattern, which groups
                  // thousands.
                  railwayCheckoutFragment.pricePerTouristText.setText(
                          LayoutUtils.appendFormattedHtmlResource(
                                  "Оплатить %,d",

                                  new Object[]{Integer.valueOf(paymentPrice)},

                                  new StringBuilder(),
                                  railwayCheckoutFragment, 2131953001));

                  railwayCheckoutFragment.priceChangeLayout.setVisibility(View.VISIBLE);

                  // Both analytics events fire each time the summary is shown.
                  railwayCheckoutFragment.controller.trackEvent("checkoutCardAppear");

                  railwayCheckoutFragment.controller.trackEvent("checkoutPageClick");

               }
            } else {
               // A validation failure shows the controller's errorMessage and leaves the summary
               // panel as it was.
               UIManager.showDialog(railwayCheckoutFragment.getActivity(), railwayCheckoutFragment.controller.errorMessage, "checkout");
            }
         }
         break;

         case 6: {

            // Only ticks the agreement box and never unticks it, so repeated clicks leave it
            // checked.
            if (!railwayCheckoutFragment.agreementCheckbox.isChecked())
               railwayCheckoutFragment.agreementCheckbox.setChecked(true);
         }
         break;

         case 7: {

            // Codes 7, 8 and 9 all scroll to the tourist section.
            RailwayCheckoutFragment.scrollToTourist(railwayCheckoutFragment);
         }
         break;

         case 8: {

            RailwayCheckoutFragment.scrollToTourist(railwayCheckoutFragment);
         }
         break;

         case 9: {

            RailwayCheckoutFragment.scrollToTourist(railwayCheckoutFragment);
         }
         break;

         case 10: {

            // Hides the bottom panel and also closes the soft keyboard. Code 16 hides the panel
            // without touching the keyboard.
            railwayCheckoutFragment.bottomPanel.setVisibility(View.GONE);

            UIManager.hideKeyboard(railwayCheckoutFragment.getActivity());
         }
         break;

         case 11: {

            // Hands off to the activity's back handling, which requires an attached fragment.
            railwayCheckoutFragment.getActivity().onBackPressed();
         }
         break;

         case 12: {

            // Codes 12 and 13 both hide the promo container.
            railwayCheckoutFragment.promoContainer.setVisibility(View.GONE);

         }
         break;

         case 13: {

            railwayCheckoutFragment.promoContainer.setVisibility(View.GONE);

         }
         break;

         case 14: {

            // Codes 14 and 15 both open the railways dialog.
            RailwayCheckoutFragment.showRailwaysDialog(railwayCheckoutFragment);

         }
         break;

         case 15: {

            RailwayCheckoutFragment.showRailwaysDialog(railwayCheckoutFragment);

         }
         break;

         case 16: {

            railwayCheckoutFragment.bottomPanel.setVisibility(View.GONE);

         }
         break;

         case 17: {

            // Closes the payment summary panel that code 5 opens.
            railwayCheckoutFragment.priceChangeLayout.setVisibility(View.GONE);

         }
         break;

         default: {

            // Any code outside 0 to 17 flips the route section between expanded and collapsed.
            if (railwayCheckoutFragment.routeExpandLayout.isExpanded()) {

               railwayCheckoutFragment.routeExpandLayout.setExpanded(false);
            } else {

               railwayCheckoutFragment.routeExpandLayout.setExpanded(true);
            }

         }
         break;


      }

   }
}
