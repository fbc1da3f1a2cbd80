/*
 * Non-cancelable prompt asking what went wrong. Its positive button opens a mail composer with a
 * fixed subject, and its negative button only closes the dialog. The prompt text is passed to
 * WireFormatUtil.reportAlert when the view is created, and the failure text is passed again if no
 * mail app is found.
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
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.util7.WireFormatUtil;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class FeedbackDialog extends DialogFragment implements View.OnClickListener {

    public TextView positiveButton;
    public TextView negativeButton;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, so the window tweaks are
        // skipped in that case.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        rootView = inflater.inflate(R.layout.dialog_review_feedback, container, false);
        WireFormatUtil.reportAlert(getActivity(), "MainTour", "custom", "Расскажите, что не так?");

        // Buttons are wired and styled only while attached; otherwise the bare layout is returned.
        if (isAdded()) {
            // Back press and outside taps do not close it, so the buttons are the only way out.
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
                try {
                    // ACTION_SENDTO with a mailto URI carries the address in the data and the
                    // subject as an extra.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:apps@tripora.example")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Отзыв из приложения Android");
                    (getActivity() == null ? null : getActivity()).startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // The failure is shown as a toast and reported with the same text; the dialog
                    // is still dismissed afterwards.
                    Toast.makeText(getActivity(), "Не удалось обнаружить почтовый клиент", Toast.LENGTH_LONG).show();
                    WireFormatUtil.reportAlert(getActivity(), "MainTour", "tost", "Не удалось обнаружить почтовый клиент");
                }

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
