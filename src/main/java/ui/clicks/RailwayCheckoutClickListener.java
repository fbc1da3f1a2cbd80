/*
 * Click handler for RailwayCheckoutActivity. Mode 0 calls finishWithTour, and every other mode
 * opens support via UIManager.openSupport with the activity.
 */
package ui.clicks;

import android.view.View;

import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.RailwayCheckoutActivity;

public final class RailwayCheckoutClickListener implements View.OnClickListener {
   public final RailwayCheckoutActivity activity;
   public final int mode;

   public RailwayCheckoutClickListener(RailwayCheckoutActivity railwayCheckoutActivity, int i) {
      this.mode = i;
      this.activity = railwayCheckoutActivity;
   }

   @Override
   public final void onClick(View view) {
      RailwayCheckoutActivity railwayCheckoutActivity = this.activity;
      // Only mode 0 finishes with the tour; all other values, including negatives, go to the
      // support branch, whichever view was clicked.
      switch (mode) {
         case 0:
            int i = RailwayCheckoutActivity.DEFAULT_CODE;
            railwayCheckoutActivity.finishWithTour();
   return;
         default:
            UIManager.openSupport(railwayCheckoutActivity);
   return;
   }
}
}
