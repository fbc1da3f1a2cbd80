/*
 * Non-cancelable prompt asking for a rating. The positive button opens this app's store page,
 * records "IS_REVIEW_SENDED" as true through AbstractUntypedDecoder, and dismisses. The negative
 * button only dismisses, leaving the preference unchanged.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.prefs.AbstractUntypedDecoder;
import app.util7.WireFormatUtil;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class RateAppDialog extends DialogFragment implements View.OnClickListener {

    public TextView positiveButton;
    public TextView negativeButton;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        rootView = inflater.inflate(R.layout.dialog_review_rate_app, container, false);
        WireFormatUtil.reportAlert(getActivity(), "MainTour", "custom", "Тогда поставьте нам оценку!");

        if (isAdded()) {
            setCancelable(false);

            positiveButton = (TextView) rootView.findViewById(R.id.review_positive_button);
            negativeButton = (TextView) rootView.findViewById(R.id.review_negative_button);

            positiveButton.setOnClickListener(this);
            negativeButton.setOnClickListener(this);

            UIManager.applyStyle((ViewGroup) rootView, UIManager.mainStyle);
        }

        return rootView;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.review_positive_button:
                // The host's package name serves as the store id in both URIs.
                final String appPackageName = (getActivity() == null ? null : getActivity()).getPackageName();
                // The market scheme is tried first; if no app handles it,
                // ActivityNotFoundException switches to the web store URL, and a failure there is
                // not caught.
                try {
                    (getActivity() == null ? null: getActivity()).startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    (getActivity() == null ? null: getActivity()).startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                // Запоминаем, что отзыв отправлен.
                AbstractUntypedDecoder.putBooleanPref((getActivity() != null ? getActivity() : null), "IS_REVIEW_SENDED", true);

                // The preference is written before dismissal, whichever store URI was opened.
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                break;

            case R.id.review_negative_button:
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                break;
        }
    }
}
