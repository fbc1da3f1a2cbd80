/*
 * Lets the user retry a failed booking or leave the screen. It extends the framework
 * DialogFragment, so getTargetFragment returns a framework Fragment. The dialog cannot be
 * cancelled, so the user must press one of its two buttons.
 */
package ru.zalrorio.app.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.order.fragments.OrderCheckoutFragment;

/**
 * Dialog, появляющийся в случае падения сервера при бронировании
 */

public class OrderTourErrorDialog extends DialogFragment implements View.OnClickListener {

    private View mRootView;

    private TextView mTvTitle;
    private TextView mTvMessage;

    private TextView mTvRepeat;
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

        // Kept in a field because initViews looks up every child view from it.
        mRootView = inflater.inflate(R.layout.dialog_server_error_order, container, false);

        if (isAdded()) {
            initViews();
            setListeners();

            UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
            // Applied after the root-wide font so the message keeps the light face.
            mTvMessage.setTypeface(UIManager.ROBOTO_LIGHT);

            setCancelable(false);
        }

        return mRootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel closes the dialog, then finishes the activity hosting the target
                // fragment, which leaves the booking screen.
                getDialog().dismiss();
                getTargetFragment().getActivity().finish();
                break;

            case R.id.tv_repeat:
                // The target must be an OrderCheckoutFragment; onSpecificError runs on it after
                // the dialog closes.
                getDialog().dismiss();
                ((OrderCheckoutFragment) getTargetFragment()).onSpecificError();
                break;
        }
    }

    private void initViews() {
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mTvMessage = (TextView) mRootView.findViewById(R.id.tv_description);

        mTvCancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
        mTvRepeat = (TextView) mRootView.findViewById(R.id.tv_repeat);
    }

    private void setListeners() {
        mTvCancel.setOnClickListener(this);

        mTvRepeat.setOnClickListener(this);
    }
}
