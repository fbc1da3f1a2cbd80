/*
 * Click handler for PayementConciergeActivity. Mode 0 shows the activity's exit dialog, and any
 * other mode calls UIManager.openSupport with the activity.
 */
package ui.clicks;

import android.view.View;

import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.PayementConciergeActivity;

public final class PayementConciergeClickListener implements View.OnClickListener {
   public final PayementConciergeActivity activity;
   public final int mode;

   public PayementConciergeClickListener(PayementConciergeActivity payementConciergeActivity, int i) {
      this.mode = i;
      this.activity = payementConciergeActivity;
   }

   @Override
   public final void onClick(View view) {
      PayementConciergeActivity payementConciergeActivity = this.activity;
      // Any mode other than 0, negative values included, takes the default support branch, and the
      // view argument never affects the choice.
      switch (mode) {
         case 0:
            int i = PayementConciergeActivity.DEFAULT_CODE;
            payementConciergeActivity.showExitDialog();
   return;
         default:
            UIManager.openSupport(payementConciergeActivity);
   return;
   }
}
}
