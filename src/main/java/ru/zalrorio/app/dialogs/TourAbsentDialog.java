/*
 * Shown when a tour being booked no longer exists. Its single OK button notifies the target
 * fragment and then closes the dialog. It extends the framework DialogFragment and cannot be
 * cancelled, so OK is the only way out.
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
 * Dialog, появляющийся в случае бронирования несуществующего тура.
 */

public class TourAbsentDialog extends DialogFragment implements View.OnClickListener {

    private View mRootView;

    private TextView mTvTitle;
    private TextView mTvMessage;

    private TextView mTvOk;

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

        mRootView = inflater.inflate(R.layout.dialog_tour_absent, container, false);

        if (isAdded()) {
            initViews();
            setListeners();

            UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
            // Set after the root-wide font so the description keeps the light face.
            mTvMessage.setTypeface(UIManager.ROBOTO_LIGHT);

            setCancelable(false);
        }

        return mRootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                ((OrderCheckoutFragment) getTargetFragment()).onTourAbsent();
                getDialog().dismiss();
                break;
        }
    }

    private void initViews() {
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mTvMessage = (TextView) mRootView.findViewById(R.id.tv_description);

        mTvOk = (TextView) mRootView.findViewById(R.id.tv_ok);
    }

    private void setListeners() {
        mTvOk.setOnClickListener(this);
    }
}
