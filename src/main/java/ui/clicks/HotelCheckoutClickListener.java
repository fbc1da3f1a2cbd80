/*
 * Click handler for HotelCheckoutActivity. Mode 0 calls finishWithTour, and any other mode hands
 * the activity to UIManager.openSupport. The clicked view is not read, so behavior depends only on
 * the mode fixed at construction.
 */
package ui.clicks;

import android.view.View;

import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.HotelCheckoutActivity;

public final class HotelCheckoutClickListener implements View.OnClickListener {
   public final HotelCheckoutActivity activity;
   public final int mode;

   public HotelCheckoutClickListener(HotelCheckoutActivity hotelCheckoutActivity, int i) {
      this.mode = i;
      this.activity = hotelCheckoutActivity;
   }

   @Override
   public final void onClick(View view) {
      HotelCheckoutActivity hotelCheckoutActivity = this.activity;
      switch (mode) {
         case 0:
            int i = HotelCheckoutActivity.DEFAULT_CODE;
            hotelCheckoutActivity.finishWithTour();
   return;
         default:
            UIManager.openSupport(hotelCheckoutActivity);
   return;
   }
}
}
