/*
 * Shows how much cheaper freshly loaded hotels are than the ones DataManager holds, and lets the
 * user switch to them. onCreate computes the price gap once from the two hotel lists. onCreateView
 * prints that gap and wires the buttons. The refresh button stores the new hotels and their
 * flattened tours in DataManager, then notifies the target fragment. The dialog is not cancelable,
 * so it closes only through its two buttons.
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

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.managers.DataManager;
import ru.zalrorio.app.managers.UIManager;

public class NewToursDialog extends DialogFragment implements View.OnClickListener {

    private TextView mTvSumma;
    private TextView mTvRub;
    private TextView mTvRefresh;
    private TextView mTvCancel;

    /**
     * New hotel list read from DataManager in onCreate; refresh installs this list, and
     * getMinPrice closes the dialog if it is null.
     */
    private ArrayList<BaseObject> mHotels;
    /**
     * Current minimum price minus new minimum price; for example, 52000 and 48000 give 4000, which
     * is shown as text.
     */
    private int mPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHotels = DataManager.getInstance(getActivity()).getNewHotels();
        mPrice = getMinPrice(DataManager.getInstance(getActivity()).getHotels()) - getMinPrice(mHotels);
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

        View view = inflater.inflate(R.layout.dialog_new_tours, container, false);

        // When the fragment isn't added, the inflated view is still returned, but with no
        // listeners, text or fonts.
        if (isAdded()) {
            // инициализация views
            initViews(view);

            // присвоение слушателей
            setListeners();

            mTvSumma.setText(mPrice + "");

            UIManager.setTypaface((ViewGroup) view, UIManager.ROBOTO_MEDIUM);
            mTvSumma.setTypeface(UIManager.BEBAS_NEUE_REGULAR);
            mTvRub.setTypeface(UIManager.ROUBLE);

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
                // Data is replaced only when all four checks pass; otherwise the button just
                // dismisses. Hotels are stored before tours, and the target gets RESULT_OK with
                // the host activity's intent only after both are stored.
                if (mHotels != null && DataManager.getInstance() != null && getTargetFragment() != null && getActivity() != null) {
                    DataManager.getInstance(getActivity()).setHotels(mHotels);
                    DataManager.getInstance(getActivity()).setTours(getTours(mHotels));
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
                }
                dismiss();
                break;
        }
    }

    private void initViews(View view) {
        mTvSumma = (TextView) view.findViewById(R.id.tv_summa);
        mTvRub = (TextView) view.findViewById(R.id.tv_rub);
        mTvRefresh = (TextView) view.findViewById(R.id.tv_refresh);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
    }

    private void setListeners() {
        mTvRefresh.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * Concatenates each hotel's tour list in list order; every element must be a Hotel, and an
     * empty list gives an empty result.
     */
    private ArrayList<BaseObject> getTours(ArrayList<BaseObject> hotels) {
        ArrayList<BaseObject> tours = new ArrayList<>();
        for (int i = 0; i < hotels.size(); i++) {
            tours.addAll(((Hotel) hotels.get(i)).getTours());
        }
        return tours;
    }

    /**
     * Reads the first tour of each hotel as a NewTour and keeps the smallest price, so each hotel
     * needs at least one tour. An empty list returns the starting value 10000000 unchanged. A null
     * list also dismisses the dialog, allowing state loss.
     */
    private int getMinPrice(ArrayList<BaseObject> tours) {
        int minPrice = 10000000;
        if (tours != null) {
            for (int i = 0; i < tours.size(); i++) {
                if (((NewTour) (Object) ((Hotel) tours.get(i)).getTours().get(0)).getPrice() < minPrice) {
                    minPrice = ((NewTour) (Object) ((Hotel) tours.get(i)).getTours().get(0)).getPrice();
                }
            }
        } else {
            dismissAllowingStateLoss();
        }
        return minPrice;
    }

}
