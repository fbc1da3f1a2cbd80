/*
 * Asks a yes-or-no question and passes the answer to the host activity. Both buttons call
 * onDialogResult with request code 1 and either RESULT_OK or RESULT_CANCELED on MainActivity or
 * MainActivityB, whichever hosts the dialog, and then dismiss. Back press and outside touches are
 * disabled, so every exit goes through these buttons.
 */
package ru.zalrorio.app.dialogs;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.modules.search.activities.MainActivityB;

public class ReviewFirstDialog extends DialogFragment implements View.OnClickListener {

    private View mRootView;

    private TextView mTvMessage;

    private TextView mTvOk;
    private TextView mTvCancel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // убираем заголовок
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // делаем фон прозрачным
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mRootView = inflater.inflate(R.layout.dialog_review_first, container, false);

        // Views are wired, and the dialog is made non-cancelable, only while the fragment is
        // added.
        if (isAdded()) {
            initViews();
            setListeners();

            UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);

            setCancelable(false);
        }

        return mRootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // The two activity types are checked separately; a host of any other type gets no
                // callback, but the dialog still closes.
                if (getActivity() != null) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).onDialogResult(1, Activity.RESULT_OK);
                    }
                    if (getActivity() instanceof MainActivityB) {
                        ((MainActivityB) getActivity()).onDialogResult(1, Activity.RESULT_OK);
                    }
                }
                dismiss();
                break;

            case R.id.tv_cancel:
                // Same dispatch as OK but with RESULT_CANCELED, so the host learns the user
                // declined.
                if (getActivity() != null) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).onDialogResult(1, Activity.RESULT_CANCELED);
                    }
                    if (getActivity() instanceof MainActivityB) {
                        ((MainActivityB) getActivity()).onDialogResult(1, Activity.RESULT_CANCELED);
                    }
                }
                dismiss();
                break;
        }
    }

    private void initViews() {
        // The message view has the id tv_summa in dialog_review_first.
        mTvMessage = (TextView) mRootView.findViewById(R.id.tv_summa);

        mTvOk = (TextView) mRootView.findViewById(R.id.tv_ok);
        mTvCancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
    }

    private void setListeners() {
        mTvOk.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }
}
