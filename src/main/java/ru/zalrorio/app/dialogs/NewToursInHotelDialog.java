/*
 * Asks whether to refresh after new tours or hotels were found, and shows their count. newInstance
 * stores the count and a hotel-or-tour flag as arguments, and onCreate reads them back.
 * onCreateView prints the count with a matching word ending. The refresh button reports RESULT_OK
 * to the target fragment. The dialog is not cancelable, so only its buttons close it.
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

public class NewToursInHotelDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Argument keys; they only need to match between newInstance and onCreate.
     */
    private static final String COUNT = "COUNT";
    private static final String HOTELS = "HOTELS";

    private TextView mTvCount;
    private TextView mTvTours;
    private TextView mTvRefresh;
    private TextView mTvCancel;

    private int mCount;
    private boolean isHotels = false;

    /**
     * Leaves HOTELS out, so onCreate gets false from getBoolean's default and the dialog speaks of
     * tours.
     */
    public static NewToursInHotelDialog newInstance(int count) {
        NewToursInHotelDialog fragment = new NewToursInHotelDialog();
        Bundle args = new Bundle();
        args.putInt(COUNT, count);
        fragment.setArguments(args);
        return fragment;
    }

    public static NewToursInHotelDialog newInstance(int count, boolean isHotels) {
        NewToursInHotelDialog fragment = new NewToursInHotelDialog();
        Bundle args = new Bundle();
        args.putInt(COUNT, count);
        args.putBoolean(HOTELS, isHotels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be present, so the dialog has to be built with one of the newInstance
        // methods.
        mCount = getArguments().getInt(COUNT);
        isHotels = getArguments().getBoolean(HOTELS);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //убираем заголовок
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //делаем фон прозрачным
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View view = inflater.inflate(R.layout.dialog_new_tours_in_hotel, container, false);

        if (isAdded()) {
            // инициализация views
            initViews(view);

            // присвоение слушателей
            setListeners();

            mTvCount.setText(mCount + "");

            UIManager.setTypaface((ViewGroup) view, UIManager.ROBOTO_MEDIUM);
            mTvCount.setTypeface(UIManager.BEBAS_NEUE_REGULAR);

            // For tours, the ending is appended to the text tv_tours already has from the layout.
            // For hotels, the whole text is replaced by a fixed stem plus the ending that
            // getHotelEnding picks for the count.
            if (!isHotels) {
                mTvTours.append(UIManager.getEnding(mCount));
            } else {
                mTvTours.setText("отел" + UIManager.getHotelEnding(mCount));
            }

            setCancelable(false);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_refresh:
                // Requires a target fragment and an attached activity; it passes the host
                // activity's intent, then dismisses.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
                dismiss();
                break;
        }
    }

    private void initViews(View view) {
        mTvCount = (TextView) view.findViewById(R.id.tv_count);
        mTvTours = (TextView) view.findViewById(R.id.tv_tours);
        mTvRefresh = (TextView) view.findViewById(R.id.tv_refresh);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
    }

    private void setListeners() {
        mTvRefresh.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }
}
