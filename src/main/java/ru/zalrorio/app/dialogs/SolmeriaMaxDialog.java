/*
 * newInstance stores the flag, onCreate reads it back, and onCreateView picks one of two string
 * resources for the message. Both buttons only dismiss. Unlike most dialogs in this package, it
 * neither checks isAdded nor calls setCancelable(false), so back press and outside touches also
 * close it.
 */
package ru.zalrorio.app.dialogs;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

/**
 * Explains the solmeria limit. The message text depends on whether a hotel or a destination was
 * being added.
 */
public class SolmeriaMaxDialog extends DialogFragment implements View.OnClickListener {
    /**
     * The key is "TOUR_CRITERIA", the same as in SolmeriaStartDialog. It only has to match
     * between newInstance and onCreate in this class.
     */
    private static final String IS_HOTEL = "TOUR_CRITERIA";

    /**
     * Kept so setFonts can apply the font to the whole view tree.
     */
    private View mRootView;

    private ImageView mIvBack;
    private TextView mTvMessage;
    private TextView mTvOk;

    /**
     * True selects the hotel message; false selects the destination message.
     */
    private boolean isHotel;

    public static SolmeriaMaxDialog newInstance(boolean isHotel){
        SolmeriaMaxDialog fragment = new SolmeriaMaxDialog();

        Bundle args = new Bundle();
        args.putBoolean(IS_HOTEL, isHotel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set, so the dialog has to come from newInstance; a missing key reads
        // as false.
        isHotel = getArguments().getBoolean(IS_HOTEL);
    }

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

        mRootView = inflater.inflate(R.layout.dialog_solmeria_max, container, false);

        // initViews must run before setListeners and the message text, since both use the views it
        // finds.
        initViews(mRootView);
        setListeners();
        setFonts();

        if (isHotel) {
            mTvMessage.setText(getString(R.string.error_solmeria_hotels));
        } else {
            mTvMessage.setText(getString(R.string.error_solmeria_destination));
        }

        return mRootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon and the OK text share one action.
            case R.id.iv_back:
            case R.id.tv_ok:
                dismiss();
                break;
        }
    }

    private void initViews(View view) {
        mIvBack = (ImageView) view.findViewById(R.id.iv_back);
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mTvOk = (TextView) view.findViewById(R.id.tv_ok);
    }

    private void setListeners() {
        mIvBack.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
    }

    private void setFonts() {
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
    }
}
