/*
 * Full-screen, non-cancelable notice that an offer may be stale and prices may have changed. Its
 * single button calls ActionListener.onAction when a listener is set, then dismisses. When hosted
 * by HotelCheckoutActivity, the title and message are replaced with hotel-specific texts;
 * otherwise the layout's defaults stay.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.base.ActionListener;
import app.helpers.UrlBuilder;
import app.util7.WireFormatUtil;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.HotelCheckoutActivity;

// price has changed dialog.
public class PriceChangedDialog extends DialogFragment implements View.OnClickListener {

    public View rootView;
    /**
     * Set by the caller; when it is null, the button only dismisses.
     */
    public ActionListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other window calls, this assumes the fragment is shown as a dialog, since
        // getDialog() is used without a null check.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WireFormatUtil.reportAlert(getActivity(), "Tour", "custom", "Тур мог устареть, а цены могли измениться");
        rootView = inflater.inflate(R.layout.dialog_price_changed, container, false);

        // Cancelability is turned off only when attached, together with the button wiring and
        // styling.
        if(isAdded()) {
            TextView button = (TextView) rootView.findViewById(R.id.review_positive_button);
            button.setOnClickListener(this);
            UIManager.applyDefaultStyle((ViewGroup) rootView);
            setCancelable(false);
        }

        // The check is against the host activity's class, so any other host keeps the layout's
        // tour texts.
        if (getActivity() instanceof HotelCheckoutActivity) {
            ((TextView) rootView.findViewById(R.id.review_title)).setText("Предложение могло устареть, а цены могли измениться");
            ((TextView) rootView.findViewById(R.id.tour_absent_message)).setText("Номера в этом отеле быстро раскупают, а оператор часто меняет цены. Обновите страницу, чтобы увидеть актуальную информацию по данному предложению");
        }


        return rootView;
    }


    @Override
    public final void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // As in onStart elsewhere, the window is stretched to match its parent in both
            // directions once it exists, and the translucent-status flag is cleared.
            UrlBuilder.setWindowBackgroundColor(0, UrlBuilder.resizeDialogWindow(getDialog(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.review_positive_button:
                if(listener != null) {
                    listener.onAction();
                }
                // Dismissal happens after onAction, so the listener runs while the dialog is still
                // showing.
                getDialog().dismiss();
                break;
        }

    }
}
