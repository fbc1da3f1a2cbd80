/*
 * Shows a dialog that offers a concierge service on top of a price and reports the button pressed
 * back through a FragmentCallback. newInstance packs the two prices, the share paid now and an
 * already-added flag into arguments. onCreate reads those back, and onCreateView fills the title,
 * total, price and payment note from them. Each button dismisses the dialog whether or not a
 * callback is set.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.base.FragmentCallback;
import helpers.UrlBuilder;
import ru.zalrorio.app.managers.UIManager;

public class ConciergeDialog extends DialogFragment implements View.OnClickListener {
   /**
    * Set by whoever shows the dialog; while it is null, the buttons only dismiss.
    */
   public FragmentCallback callback;
   public int price;
   public int conciergePrice;
   /**
    * Fraction of the total charged now; onCreateView treats 0 as paying in full.
    */
   public float firstPaymentPercent = 0.0F;
   public View closeButton;
   public TextView titleView;
   public RelativeLayout addButton;
   public RelativeLayout cancelButton;
   public TextView totalPriceView;
   public TextView paymentNoteView;
   public TextView conciergePriceView;
   public TextView cancelText;
   public TextView addedView;
   public boolean alreadyAdded;

   /**
    * Values travel in the arguments Bundle so they survive fragment recreation. The key strings
    * must match the ones onCreate reads, including their spelling.
    */
   public static ConciergeDialog newInstance(int price, int conciergePrice, float firstPaymentPercent, boolean alreadyAdded) {
      ConciergeDialog dialog = new ConciergeDialog();
      Bundle arguments = new Bundle();
      arguments.putInt("PRICE", price);
      arguments.putInt("CONCIERGE_PRICE", conciergePrice);
      arguments.putFloat("FIRST_PAYEMENT_PROCENT", firstPaymentPercent);
      arguments.putBoolean("IS_ADDED", alreadyAdded);
      dialog.setArguments(arguments);
      return dialog;
   }

   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      // hide the dialog title
      dialog.getWindow().requestFeature(1);
      return dialog;
   }

   /**
    * The three buttons map to three different callback methods (resumed, attached, detached), and
    * each then dismisses the dialog. Any other id does nothing.
    */
   public void onClick(View view) {
      switch(view.getId()) {
      case 2131362492:
         if(this.callback != null) {
            this.callback.onFragmentResumed(this);
         }

         getDialog().dismiss();
         break;
      case 2131363425:
         if(this.callback != null) {
            this.callback.onFragmentAttached(this);
         }

         getDialog().dismiss();
         break;
      case 2131363426:
         if(this.callback != null) {
            this.callback.onFragmentDetached(this);
         }

         getDialog().dismiss();
      }

   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.price = this.getArguments().getInt("PRICE");
      this.conciergePrice = this.getArguments().getInt("CONCIERGE_PRICE");
      this.firstPaymentPercent = this.getArguments().getFloat("FIRST_PAYEMENT_PROCENT");
      this.alreadyAdded = this.getArguments().getBoolean("IS_ADDED");
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131558500, container, false);
      // Back presses and outside taps do not close this dialog; leaving goes through the buttons.
      this.setCancelable(false);
      this.closeButton = view.findViewById(2131362492);
      this.titleView = (TextView)view.findViewById(2131364209);
      this.addButton = (RelativeLayout)view.findViewById(2131363425);
      this.cancelButton = (RelativeLayout)view.findViewById(2131363426);
      this.totalPriceView = (TextView)view.findViewById(2131364087);
      this.paymentNoteView = (TextView)view.findViewById(2131363856);
      this.conciergePriceView = (TextView)view.findViewById(2131364077);
      this.cancelText = (TextView)view.findViewById(2131363719);
      this.addedView = (TextView)view.findViewById(2131363645);
      this.closeButton.setOnClickListener(this);
      this.addButton.setOnClickListener(this);
      this.cancelButton.setOnClickListener(this);
      UIManager.applyDefaultTypeface((ViewGroup)view);
      // A share of 0 means no partial payment was given, so the full sum is shown and the payment
      // note is not.
      if(this.firstPaymentPercent == 0.0F) {
         this.firstPaymentPercent = 1.0F;
      }

      // The amount charged now is (price + conciergePrice) × share, rounded, with locale grouping.
      // For example, 10000 + 2000 at 0.3 gives 3600, shown as "3,600" in an English locale,
      // followed by the rouble suffix.
      this.totalPriceView.append(String.format("%,d", new Object[]{Integer.valueOf(Math.round((float)(this.price + this.conciergePrice) * this.firstPaymentPercent))}).concat(" руб."));
      this.titleView.append(this.conciergePrice + " руб.");
      // the first 35 characters and the appended rest get different colours
      Spannable text = (Spannable)this.titleView.getText();
      // The title text from the layout must have at least 35 characters before the price is
      // appended, or setSpan rejects the range. The appended price gets the second colour.
      text.setSpan(new ForegroundColorSpan(this.getResources().getColor(2131099683)), 0, 35, 0);
      text.setSpan(new ForegroundColorSpan(this.getResources().getColor(2131100511)), 35, text.length(), 0);
      this.conciergePriceView.append(this.conciergePrice + " руб.");
      // The note appears only for a partial payment, and it shows the share as a whole percent,
      // truncated toward zero.
      if(this.firstPaymentPercent != 1.0F) {
         this.paymentNoteView.setText(String.format("*В данный момент вы оплачиваете %d%% стоимости услуги", new Object[]{Integer.valueOf((int)(this.firstPaymentPercent * 100.0F))}));
         this.paymentNoteView.setVisibility(0);
      } else {
         this.paymentNoteView.setVisibility(8);
      }

      // An already added service swaps the add button for the added label and relabels the cancel
      // text.
      if(this.alreadyAdded) {
         this.addButton.setVisibility(8);
         this.addedView.setVisibility(0);
         this.cancelText.setText("Отменить");
      }

      return view;
   }

   public void onStart() {
      super.onStart();
      Dialog dialog = getDialog();
      if(dialog != null) {
         UrlBuilder.setBackgroundColor(0, UrlBuilder.resizeWindow(dialog, -1, -1));
      }

   }
}
