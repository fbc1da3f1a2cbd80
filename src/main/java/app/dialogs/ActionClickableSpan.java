/*
 * A clickable text span that forwards a tap to a stored target. The action code decides whether
 * that target is treated as an ActionClickListener, an OfferClickListener or a Compose
 * LinkAnnotation.
 */
package app.dialogs;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.compose.ui.text.LinkAnnotation;
import app.booking.OfferClickListener;
import androidx.compose.ui.text.LinkInteractionListener;

public final class ActionClickableSpan extends ClickableSpan {
   public final int action;
   /**
    * Codes 0 and 1 require this to be set to the matching listener type before any tap, because
    * onClick casts it and calls it directly.
    */
   public Object target;

   public ActionClickableSpan(int action) {
      super();
      this.action = action;
   }

   /**
    * This constructor fixes the action at 2, so taps go to the annotation's listener.
    */
   public ActionClickableSpan(LinkAnnotation target) {
      super();
      this.action = 2;
      this.target = target;
   }

   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         ((ActionClickListener)this.target).onClick(view);
         return;
      case 1:
         ((OfferClickListener)this.target).onClick(view);
         return;
      default:
         LinkAnnotation annotation = (LinkAnnotation)this.target;
         LinkInteractionListener listener = annotation.getLinkInteractionListener();
         // An annotation without a listener turns the tap into a no-op.
         if(listener != null) {
            listener.onClick(annotation);
            return;
         }

      }
   }
}
