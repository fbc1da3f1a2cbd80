/*
 * Click handler for ConciergeActivity. Mode 0 shows the activity's exit dialog, and any other mode
 * passes the activity to UIManager.openSupport; the clicked view is never read.
 */
package ui.clicks;

import android.view.View;

import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.ConciergeActivity;

public final class ConciergeClickListener implements View.OnClickListener {
   public final ConciergeActivity activity;
   public final int mode;

   public ConciergeClickListener(ConciergeActivity conciergeActivity, int i) {
      this.mode = i;
      this.activity = conciergeActivity;
   }

   @Override
   public final void onClick(View view) {
      ConciergeActivity conciergeActivity = this.activity;
      // Only 0 is special here, and every other mode, negative values included, falls through to
      // the support branch.
      switch (mode) {
         case 0:
            int i = ConciergeActivity.DEFAULT_CODE;
            conciergeActivity.showExitDialog();
   return;
         default:
            UIManager.openSupport(conciergeActivity);
   return;
   }
}
}
