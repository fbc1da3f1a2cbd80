/*
 * Reacts to edits in the checkout screen's text fields, with one instance per field and an action
 * code choosing the reaction. Code 0 resets the promo field state. Code 1 restarts or cancels the
 * fragment's refresh timer based on card, country and passport checks. Codes 2 to 4 turn the
 * submit card blue once the form validates, and any other code inserts spaces into the number
 * typed in lastNameInput. Only afterTextChanged does work, and the other two callbacks return
 * without acting.
 */
package app.checkout2;

import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.common.input.LayoutUtils;
import ru.zalrorio.app.managers.UIManager;

public final class CheckoutTextWatcher implements TextWatcher {

   public final int action;

   public final RailwayCheckoutFragment fragment;

   public CheckoutTextWatcher(RailwayCheckoutFragment railwayCheckoutFragment,
                              int action) {

      this.action = action;

      fragment = railwayCheckoutFragment;
   }

   @Override
   public void afterTextChanged(Editable s) {

      RailwayCheckoutFragment railwayCheckoutFragment = fragment;

      switch (action) {

         case 0: {

            // Any promo edit restarts the refresh timer and clears the invalid mark, so the click
            // listener's code 1 submits again instead of clearing the field.
            railwayCheckoutFragment.resetRefreshTimer();

            // Resets the field background tint to the neutral colour.
            railwayCheckoutFragment.promoCodeInput.getBackground().setColorFilter(

                    0xFFCAD6DA, PorterDuff.Mode.SRC_IN);

            railwayCheckoutFragment.promoInvalid = false;

            railwayCheckoutFragment.promoApplyButton.setVisibility(View.VISIBLE);

            railwayCheckoutFragment.promoStatusIcon.setVisibility(View.GONE);

            // The apply button text stays grey until at least three characters are entered.
            if (LayoutUtils.getTextLength(railwayCheckoutFragment.promoCodeInput) < 3)


               railwayCheckoutFragment.promoApplyButton.setTextColor(0xFF8FAAB4);
            else
               railwayCheckoutFragment.promoApplyButton.setTextColor(railwayCheckoutFragment.getResources().getColor(2131100511));


         }

         break;

         case 1: {
            // Restarts the timer only when all three checks fail: the number in lastNameInput is
            // not a valid card, countryInput is not exactly three digits, and the passport expiry
            // is invalid. If any one check passes, the pending refresh is cancelled and
            // refreshHandler is cleared.
            if (!railwayCheckoutFragment.controller.isValidCardNumber(

                    railwayCheckoutFragment.lastNameInput.getText().toString()) && (railwayCheckoutFragment.countryInput.getTextLength() != 3
                    || UIManager.extractDigits(
                    railwayCheckoutFragment.countryInput.getText().toString()).length() !=
                    3) && !railwayCheckoutFragment.isPassportExpiryValid()) {

               railwayCheckoutFragment.resetRefreshTimer();
            } else {


               if (railwayCheckoutFragment.refreshHandler != null) {

                  railwayCheckoutFragment.refreshHandler.removeCallbacks(railwayCheckoutFragment.refreshTask);

                  railwayCheckoutFragment.refreshHandler = null;
               }
            }
         }
         break;

         case 2: {

            if (railwayCheckoutFragment.isFormValid()) {

               // Codes 2 to 4 only ever set blue. Red is set again only by a failed submit in the
               // click listener.
               railwayCheckoutFragment.submitCard.setCardBackgroundColor(0xFF0066CC);

            }
         }
         break;

         case 3: {
            if (railwayCheckoutFragment.isFormValid()) {

               railwayCheckoutFragment.submitCard.setCardBackgroundColor(0xFF0066CC);

            }
         }
         break;

         case 4: {
            if (railwayCheckoutFragment.isFormValid()) {

               railwayCheckoutFragment.submitCard.setCardBackgroundColor(0xFF0066CC);

            }
         }
         break;

         default: {
            // Keeps the typed number split into groups of four digits
            if (s.length() <= 0 || s.length() % 5 != 0
                    || ' ' != s.charAt(s.length() - 1)) {

               // Inserts a space before the last character when the length is a positive multiple
               // of five and that character is a digit. Example: 12345 becomes 1234 5, while text
               // of such a length that ends in a space is left alone.
               if (s.length() > 0) {

                  if (s.length() % 5 == 0 &&
                          Character.isDigit(s.charAt(s.length() - 1))) {

                     // Stops once the text already has four space-separated groups. Example:
                     // typing a twentieth digit after 1234 5678 9012 3456 adds no further space.
                     if (TextUtils.split(s.toString(), " ").length > 3)
                        return;
                     String appendString = s.toString().substring(0, s.length() - 1) + ' ' + s.toString().substring(s.length() - 1);

                     // setText fires this watcher again. The new text has a length one past a
                     // multiple of five, so the nested call changes nothing, and the cursor is
                     // then moved to the end.
                     railwayCheckoutFragment.lastNameInput.setText(appendString);

                     railwayCheckoutFragment.lastNameInput.setSelection(appendString.length());

                  }
               }
            }
         }
         break;


      }

   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Nothing is done before a change for any code.
      switch (action) {

         case 0:

            return;
         case 1:

            return;
         case 2:

            return;
         case 3:

            return;
         case 4:

            return;

      }

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Nothing is done during a change for any code, since all the work happens in
      // afterTextChanged.
      switch (action) {

         case 0:

            return;
         case 1:

            return;
         case 2:

            return;
         case 3:

            return;
         case 4:

            return;

      }

   }
}
