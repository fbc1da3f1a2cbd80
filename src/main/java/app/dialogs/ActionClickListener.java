/*
 * Routes a tap from the email confirmation dialog to one of three actions, chosen by the fixed
 * action code given at construction: resend the confirmation request, dismiss the dialog, or open
 * support.
 */
package app.dialogs;

import android.view.View;

import com.google.android.gms.internal.measurement.Z1_2;

import java.net.URLEncoder;

import app.advert.ApiUrls;
import app.parsing.RequestHelper;
import ru.zalrorio.app.managers.UIManager;

public final class ActionClickListener implements View.OnClickListener {
   public final int action;
   public final EmailConfirmDialog owner;

   public ActionClickListener(EmailConfirmDialog owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   /**
    * Code 0 passes RequestHelper.startSignedPost the dialog, the confirmation URL and an "email="
    * body made from the URL-encoded value of Z1_2.H. Code 1 dismisses the dialog, and any other
    * code opens support.
    */
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         EmailConfirmDialog dialog = this.owner;
         RequestHelper.startSignedPost(dialog.getActivity(), dialog, ApiUrls.CONFIRM_EMAIL_URL, "email=" + URLEncoder.encode(Z1_2.H(dialog.getActivity())), true);
         return;
      case 1:
         this.owner.getDialog().dismiss();
         return;
      default:
         UIManager.openSupport(this.owner.getActivity());
      }
   }
}
