/*
 * Click handler for OrderActivity. Mode 0 calls finishWithTour on the activity, and every other
 * mode opens support through UIManager.openSupport. The view passed to onClick is ignored, so only
 * mode decides the outcome.
 */
package ui.clicks;

import android.view.View;

import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.OrderActivity;

public final class OrderClickListener implements View.OnClickListener {
   public final OrderActivity activity;
   public final int mode;

   public OrderClickListener(OrderActivity orderActivity, int i) {
      this.mode = i;
      this.activity = orderActivity;
   }

   @Override
   public final void onClick(View view) {
      OrderActivity orderActivity = this.activity;
      switch (mode) {
         case 0:
            int i = OrderActivity.DEFAULT_CODE;
            orderActivity.finishWithTour();
   return;
         default:
            UIManager.openSupport(orderActivity);
   return;
   }
}
}
