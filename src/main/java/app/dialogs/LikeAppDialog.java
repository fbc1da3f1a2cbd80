/*
 * Non-cancelable prompt asking whether the user likes the app. Both buttons forward to
 * MainActivity.showReviewDialog, passing -1 for the positive answer and 0 for the negative one,
 * and then dismiss. When the host is not a MainActivity, each button only dismisses.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.util7.WireFormatUtil;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.main.activities.MainActivity;

public class LikeAppDialog extends DialogFragment implements View.OnClickListener {

    public TextView positiveButton;
    public TextView negativeButton;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        rootView = inflater.inflate(R.layout.dialog_review_like_app, container, false);
        // The prompt text is reported as soon as the view is inflated, before any button is wired.
        WireFormatUtil.reportAlert(getActivity(), "MainTour", "custom", "Вам нравится Tripora?");

        // When the fragment is not attached, the buttons stay unwired and the view is returned as
        // is.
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

    /**
     * Returns the host activity, which is null once the fragment is detached.
     */
    public final FragmentActivity getHostActivity() {
        return getActivity() == null ? null : getActivity();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.review_positive_button:
                // The instanceof test keeps the cast from failing when another activity hosts the
                // dialog.
                if (getHostActivity() != null && getHostActivity() instanceof MainActivity) {
                    ((MainActivity) getHostActivity()).showReviewDialog(-1);
                }
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                break;

            case R.id.review_negative_button:
                if (getHostActivity() != null && getHostActivity() instanceof MainActivity) {
                    ((MainActivity) getHostActivity()).showReviewDialog(0);
                }
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                break;
        }
    }
}
