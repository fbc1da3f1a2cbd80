/*
 * Tells the user that a confirmation link went to their email and lets them resend it, with a
 * countdown before the next resend. The resend button, a tap on the root view and a link-styled
 * support phrase are wired to ActionClickListener codes 0, 1 and 2. A result handed to
 * onDestinationChosen starts a Timer that runs a DispatchTask every second, and onDestroy cancels
 * that timer. Results that reach onPageLoaded show an error dialog or a short message.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.internal.measurement.Z1_2;

import java.util.ArrayList;
import java.util.Timer;

import app.base.ResponseObject;
import app.base.SearchCallback;
import app.parsing.TourJsonParser;
import auth.ClickHandler;
import helpers.UrlBuilder;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.utils.CustomTypefaceSpan;

public class EmailConfirmDialog extends DialogFragment implements SearchCallback {
   public TextView messageView;
   public TextView resendButton;
   public TextView supportView;
   public TextView timerView;
   /**
    * Owned by this dialog. It is replaced after each successful resend, and the old one is
    * cancelled first so two countdowns never tick at once.
    */
   public Timer timer;
   /**
    * Set when a resend succeeds; the first countdown label is computed from it.
    */
   public long sentTime;

   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      // hide the dialog title
      dialog.getWindow().requestFeature(1);
      return dialog;
   }

   public void onTourSelected(String first, String second) {
      TourJsonParser.parseInBackground(this, first, second);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      final View view = inflater.inflate(2131558501, container, false);
      // Views are wired only while the fragment is attached; otherwise the bare layout is returned
      // and the view fields stay null.
      if(this.isAdded()) {
         this.messageView = (TextView)view.findViewById(2131363833);
         this.resendButton = (TextView)view.findViewById(2131364156);
         this.supportView = (TextView)view.findViewById(2131364184);
         this.timerView = (TextView)view.findViewById(2131364206);
         this.resendButton.setOnClickListener(new ActionClickListener(this, 0));
         view.setOnClickListener(new ActionClickListener(this, 1));
         view.findViewById(2131362745).setOnClickListener(new ClickHandler(2));
         SpannableString supportText = new SpannableString("напишите в службу поддержки");
         ActionClickableSpan supportSpan = new ActionClickableSpan(0);
         supportSpan.target = new ActionClickListener(this, 2);
         // The span covers all 27 characters of the support phrase, so a tap anywhere on it
         // reaches ActionClickListener code 2.
         supportText.setSpan(supportSpan, 0, 27, 17);
         supportText.setSpan(new CustomTypefaceSpan(UIManager.boldTypeface), 0, supportText.length(), 34);
         supportText.setSpan(new ForegroundColorSpan(this.getResources().getColor(2131100511)), 0, supportText.length(), 33);
         this.supportView.append(supportText);
         UIManager.makeLinksClickable(this.supportView);
         this.messageView.setText("На почту " + Z1_2.H(this.getActivity()) + " мы отправили "+" письмо со ссылкой для подтверждения "+" вашего e-mail.");
         UIManager.applyDefaultTypeface((ViewGroup)view);
         this.setCancelable(true);
      }

      return view;
   }

   public void onDestroy() {
      super.onDestroy();
      Timer timer = this.timer;
      if(timer != null) {
         timer.cancel();
      }

   }

   public void onDestinationChosen(ResponseObject response, String message) {
      // Success counts only as a UniversalObject with selected set; anything else shows the
      // failure message.
      if(response instanceof UniversalObject && ((UniversalObject)response).selected) {
         this.sentTime = System.currentTimeMillis();
         Timer oldTimer = this.timer;
         if(oldTimer != null) {
            oldTimer.cancel();
         }

         this.timer = new Timer();
         this.resendButton.setVisibility(8);
         this.timerView.setVisibility(0);
         // This runs right after sentTime is set, so elapsed time is 0 and the first label reads
         // 00:59.
         int elapsedSeconds = (int)((System.currentTimeMillis() - this.sentTime) / 1000L);
         this.timerView.setText(String.format("Письмо можно будет отправить повторно через через 00:%02d сек.", new Object[]{Integer.valueOf(59 - elapsedSeconds)}));
         // update the countdown every second
         this.timer.schedule(new DispatchTask(1, this), 1000L, 1000L);
      } else {
         UIManager.showMessage(this.getActivity(), "Не удалось выполнить запрос");
      }

   }

   public void onStart() {
      super.onStart();
      Dialog dialog = getDialog();
      if(dialog != null) {
         UrlBuilder.setBackgroundColor(0, UrlBuilder.resizeWindow(dialog, -1, -1));
         getDialog().getWindow().clearFlags(67108864);
      }

   }

   public void onPageLoaded(int code, String message) {
      // Code 2 brings up the error dialog, and every other code gets the short failure message.
      if(code == 2) {
         UIManager.showErrorDialog(this.getActivity(), false);
      } else {
         UIManager.showMessage(this.getActivity(), "Не удалось выполнить запрос");
      }

   }

   public void onFiltersUpdated(String key, ArrayList list) {
   }
}
