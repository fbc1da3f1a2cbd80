/*
 * Click handler for Secure3DSActivity. Mode 0 finishes the activity, and every other mode opens
 * support via UIManager.openSupport with the activity. The view argument is not used, so behavior
 * rests on mode alone.
 */
package ui.clicks;

import android.view.View;

import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.Secure3DSActivity;

public final class Secure3DSClickListener implements View.OnClickListener {
   public final Secure3DSActivity activity;
   public final int mode;

   public Secure3DSClickListener(Secure3DSActivity secure3DSActivity, int i) {
      this.mode = i;
      this.activity = secure3DSActivity;
   }

   @Override
   public final void onClick(View view) {
      switch (mode) {
         case 0:
            this.activity.finish();
   return;
         default:
            UIManager.openSupport(this.activity);
   return;
   }
}
}
