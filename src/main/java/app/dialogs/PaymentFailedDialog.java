/*
 * Shows a payment failure dialog that cannot be cancelled and has a single close button, which
 * dismisses it. Each time the view is created, it also reports the failure through
 * WireFormatUtil.reportAlert.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util7.WireFormatUtil;
import ru.zalrorio.app.managers.UIManager;

public class PaymentFailedDialog extends DialogFragment implements View.OnClickListener {
   public View rootView;
   public TextView titleView;
   public TextView closeButton;

   public void onClick(View view) {
      if(view.getId() == 2131363994) {
         getDialog().dismiss();
      }

   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // hide the dialog title and use a transparent background
      getDialog().getWindow().requestFeature(1);
      // Window features are requested before the layout is inflated, since requestFeature must run
      // before content is added.
      getDialog().getWindow().setBackgroundDrawableResource(17170445);
      // This runs on every view creation, including recreation after a configuration change, so
      // one failure can be reported more than once.
      WireFormatUtil.reportAlert(this.getActivity(), "Checkout", "custom", "Оплата не прошла! По каким-то причинам оплата не прошла. Варианты решения проблемы:");
      this.rootView = inflater.inflate(2131558506, container, false);
      // Views and the close listener are bound only while attached, and since the dialog cannot be
      // cancelled, the close button is how it is left.
      if(this.isAdded()) {
         this.titleView = (TextView)this.rootView.findViewById(2131364209);
         TextView messageView = (TextView)this.rootView.findViewById(2131363794);
         this.closeButton = (TextView)this.rootView.findViewById(2131363994);
         TextView hintView = (TextView)this.rootView.findViewById(2131364265);
         this.closeButton.setOnClickListener(this);
         UIManager.applyTypeface((ViewGroup)this.rootView, UIManager.regularTypeface);
         this.titleView.setTypeface(UIManager.boldTypeface);
         this.closeButton.setTypeface(UIManager.boldTypeface);
         this.setCancelable(false);
      }

      return this.rootView;
   }
}
