/*
 * newInstance stores a hotel-or-destination flag, and onCreate reads it back. onCreateView sets
 * the matching message and sends one event for that branch to each of Flurry, AppsFlyer, Firebase,
 * Yandex Metrica and Google Analytics. It then bumps the SOLMERIA_COUNT preference. Both buttons
 * only dismiss, and the dialog stays cancelable because setCancelable is never called.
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

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.managers.SharedPrefManager;
import ru.zalrorio.app.managers.UIManager;

/**
 * Confirms that a solmeria was added. Each time its view is created it sends analytics events
 * and increments SOLMERIA_COUNT.
 */
public class SolmeriaStartDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Holds the same value as SolmeriaMaxDialog's key; only newInstance and onCreate in this class
     * need to agree on it.
     */
    private static final String IS_HOTEL = "TOUR_CRITERIA";

    private View mRootView;

    private ImageView mIvBack;
    private TextView mTvMessage;
    private TextView mTvOk;

    private boolean isHotel;

    public static SolmeriaStartDialog newInstance(boolean isHotel){
        SolmeriaStartDialog fragment = new SolmeriaStartDialog();

        Bundle args = new Bundle();
        args.putBoolean(IS_HOTEL, isHotel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments this line fails, so build the dialog through newInstance; a missing
        // flag reads as false, the destination case.
        isHotel = getArguments().getBoolean(IS_HOTEL);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Needs an attached activity, because the analytics calls use it and its application object.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // убираем заголовок
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // делаем фон прозрачным
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mRootView = inflater.inflate(R.layout.dialog_tourhanter_start, container, false);

        initViews(mRootView);
        setListeners();
        setFonts();

        // Both branches send the same set of events in a different order, and only the names
        // differ. Flurry, AppsFlyer and Yandex get names with spaces. Firebase gets an underscored
        // name, because Firebase event names allow only letters, digits and underscores.
        if (isHotel) {
            mTvMessage.setText(getString(R.string.message_solmeria_start_hotel));

            FlurryAgent.logEvent("add hotel solmeria");
            // AppsFlyer gets the application context and an empty attribute map.
            AppsFlyerLib.getInstance().trackEvent(getActivity().getApplicationContext(), "add hotel solmeria", new HashMap<String, Object>());
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            firebaseAnalytics.logEvent("add_hotel_solmeria", new Bundle());

            YandexMetrica.reportEvent("add hotel solmeria");

            // The application object must be a ZalrorioApplication to supply the Analytics
            // tracker.
            Tracker tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
            // The subscription field is "on" only when the IS_NEWS preference equals 1; any other
            // value gives "off".
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Solmeria hotel button")
                    .setAction("email left")
                    .set("subscription", (SharedPrefManager.getInt(getActivity(), "IS_NEWS") == 1) ? "on" : "off")
                    .build());
        } else {
            mTvMessage.setText(getString(R.string.message_solmeria_start_destination));

            AppsFlyerLib.getInstance().trackEvent(getActivity().getApplicationContext(), "add destination solmeria", new HashMap<String, Object>());
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            firebaseAnalytics.logEvent("add_destination_solmeria", new Bundle());

            FlurryAgent.logEvent("add destination solmeria");

            Tracker tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
            // The destination branch uses the category "Solmeria serp button", and the hotel
            // branch uses "Solmeria hotel button". The action is the same in both.
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Solmeria serp button")
                    .setAction("email left")
                    .set("subscription", (SharedPrefManager.getInt(getActivity(), "IS_NEWS") == 1) ? "on" : "off")
                    .build());

            YandexMetrica.reportEvent("add destination solmeria");
        }

        // Runs after either branch, so each view creation adds one to the count, whether for a
        // hotel or a destination.
        SharedPrefManager.incrInt(getActivity(), "SOLMERIA_COUNT");

        return mRootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
