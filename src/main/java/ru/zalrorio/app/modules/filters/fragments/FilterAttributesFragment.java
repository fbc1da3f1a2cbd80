/*
 * Lets the user toggle location flags, facility ids and hotel-type ids on a TourCriteria object,
 * then returns that object to the calling activity. onCreateView first writes hotels with all
 * attributes back to DataManager. It then finds the views, attaches listeners, reads the criteria
 * from the activity's intent and paints the toggles, in that order because setViews needs both the
 * views and mCriteria. Each toggle edits mCriteria and calls updateCounts. updateCounts shows how
 * many hotels match and disables any unselected toggle that no currently matching hotel has. The
 * select button puts mCriteria into a result intent under the same key it was read from.
 */
package ru.zalrorio.app.modules.filters.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.managers.DataManager;
import ru.zalrorio.app.managers.UIManager;

public class FilterAttributesFragment extends BaseFilterFragment implements View.OnClickListener {

    private View mRootView;
    private ImageView mIvClose;
    private RelativeLayout mRlSelect;

    private TextView mTvNearToBeach, mTvNearToLift, mTvNearToCenter, mTvChild, mTvCouple, mTvCondition,
            mTvWifi, mTvAdult, mTvSandBeach, mTvPebbleBeach, mTvSandPebbleBeach, mTvWellness, mTvClear,
            mTvCount, mTvTours, mTvPrimary, mTvSecondary;

    /**
     * The one criteria object edited by every toggle and by the clear button. It is read from the
     * intent in getCriteria and returned by setResult, so it is null until onCreateView has run
     * getCriteria.
     */
    private TourCriteria mCriteria;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_filter_adictional, container, false);

        //Дополнение отелей всеми атрибутами
        ArrayList<BaseObject> hotels = UIManager.setHotelsAllAttributes(DataManager.getInstance(getActivity())
                .getHotels());
        // The list returned by UIManager.setHotelsAllAttributes replaces DataManager's hotel list
        // before any of the filtering below runs.
        DataManager.getInstance(getActivity()).setHotels(hotels);

        initViews();
        setListeners();
        // getCriteria must run before setViews, which dereferences mCriteria and both of its id
        // lists.
        getCriteria();
        setViews();
        // Medium is applied to the whole view tree first, then the primary and secondary labels
        // are set back to Regular. Swapping these calls would leave those two labels Medium.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
        mTvPrimary.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvSecondary.setTypeface(UIManager.ROBOTO_REGULAR);

        // Sends a screen view named Facilities to the application's analytics tracker each time
        // the view is created.
        Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        t.setScreenName("Facilities");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        return mRootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Clear resets the three flags and replaces both id lists with new empty lists rather
            // than null, because setViews, updateCounts and the toggle handlers call contains, add
            // and remove on them.
            case R.id.tv_clear:

                mCriteria.setIsNearToBeach(false);
                mCriteria.setIsNearToLift(false);
                mCriteria.setIsNearToCenter(false);
                mCriteria.setHotelsTypes(new ArrayList<Integer>());
                mCriteria.setFacilities(new ArrayList<Integer>());
                setViews();

                break;
            // Close finishes the activity without calling setResult, so no edited criteria are
            // returned to the caller.
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.tv_adults:

                onAdultClick();

                break;
            case R.id.tv_near_to_beach:
                onNearToBeachClick();
                break;
            case R.id.tv_near_to_lift:
                onNearToLiftClick();
                break;
            case R.id.tv_near_to_center:
                onNearToCenterClick();
                break;
            case R.id.tv_child:
                onChildClick();
                break;
            case R.id.tv_condition:
                onConditionClick();
                break;
            case R.id.tv_wifi:
                onWifiClick();
                break;
            case R.id.tv_couples:
                onCoupleClick();
                break;
            case R.id.tv_sand_beach:
                onSandBeachClick();
                break;
            case R.id.tv_pebble_beach:
                onPebbleBeachClick();
                break;
            case R.id.tv_sand_pebble_beach:
                onSandPebbleBeachClick();
                break;
            case R.id.tv_wellness:
                onWellnessClick();
                break;
            case R.id.rl_select:
                setResult();
                break;
        }
    }

    /** Возвращает выбранные критерии вызывающей активности и закрывает её*/
    @Override
    public void setResult(){
        // Puts the edited criteria as a parcelable extra under TOUR_CRITERIA, the key getCriteria
        // reads. It then marks the result OK and finishes with the custom transition animations.
        Intent in = new Intent();
        in.putExtra("TOUR_CRITERIA", mCriteria);
        getActivity().setResult(Activity.RESULT_OK, in);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    /** Инициализация вью-компонентов*/
    private void initViews() {

        mRlSelect = (RelativeLayout) mRootView.findViewById(R.id.rl_select);
        mTvNearToBeach = (TextView) mRootView.findViewById(R.id.tv_near_to_beach);
        mTvNearToLift = (TextView) mRootView.findViewById(R.id.tv_near_to_lift);
        mTvNearToCenter = (TextView) mRootView.findViewById(R.id.tv_near_to_center);
        mTvChild = (TextView) mRootView.findViewById(R.id.tv_child);
        mTvCouple = (TextView) mRootView.findViewById(R.id.tv_couples);
        mTvCondition = (TextView) mRootView.findViewById(R.id.tv_condition);
        mTvWifi = (TextView) mRootView.findViewById(R.id.tv_wifi);
        mTvAdult = (TextView) mRootView.findViewById(R.id.tv_adults);
        mTvSandBeach = (TextView) mRootView.findViewById(R.id.tv_sand_beach);
        mTvPebbleBeach = (TextView) mRootView.findViewById(R.id.tv_pebble_beach);
        mTvSandPebbleBeach = (TextView) mRootView.findViewById(R.id.tv_sand_pebble_beach);
        mTvWellness = (TextView) mRootView.findViewById(R.id.tv_wellness);

        mTvClear = (TextView) mRootView.findViewById(R.id.tv_clear);
        mIvClose = (ImageView) mRootView.findViewById(R.id.iv_close);
        mRlSelect = (RelativeLayout) mRootView.findViewById(R.id.rl_select);
        mTvCount = (TextView) mRootView.findViewById(R.id.tv_tours_count);
        mTvTours = (TextView) mRootView.findViewById(R.id.tv_tours);
        mTvPrimary = (TextView) mRootView.findViewById(R.id.tv_primary);
        mTvSecondary = (TextView) mRootView.findViewById(R.id.tv_secondary);
    }

    /** Установка обработчика нажатий*/
    private void setListeners() {
        mRlSelect.setOnClickListener(this);
        mTvAdult.setOnClickListener(this);
        mTvChild.setOnClickListener(this);
        mTvCondition.setOnClickListener(this);
        mTvCouple.setOnClickListener(this);
        mTvNearToBeach.setOnClickListener(this);
        mTvNearToCenter.setOnClickListener(this);
        mTvNearToLift.setOnClickListener(this);
        mTvPebbleBeach.setOnClickListener(this);
        mTvSandBeach.setOnClickListener(this);
        mTvSandPebbleBeach.setOnClickListener(this);
        mTvWellness.setOnClickListener(this);
        mTvWifi.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
    }

    /** Получение переданных в активность критериев*/
    private void getCriteria() {

        // Reads the criteria parcel from the hosting activity's intent. A missing id list is
        // replaced with an empty one, so later contains, add and remove calls never meet null.
        mCriteria = getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
        if(mCriteria.getFacilities() == null){
            mCriteria.setFacilities(new ArrayList<Integer>());
        }
        if(mCriteria.getHotelsTypes() == null){
            mCriteria.setHotelsTypes(new ArrayList<Integer>());
        }
    }

    /** Установка состояний выбранных вью-компонентов*/
    private void setViews() {
        // Each toggle's activated state mirrors mCriteria: the three booleans directly, and the
        // rest by whether a fixed id is in hotel types (5, 8, 4) or in facilities (74, 83, 217,
        // 136, 137, 211). These ids must match the ones used in the click handlers and in
        // updateCounts.
        mTvNearToBeach.setActivated(mCriteria.isNearToBeach());
        mTvNearToLift.setActivated(mCriteria.isNearToLift());
        mTvNearToCenter.setActivated(mCriteria.isNearToCenter());
        mTvChild.setActivated(mCriteria.getHotelsTypes().contains(5));
        mTvWifi.setActivated(mCriteria.getFacilities().contains(74));
        mTvCondition.setActivated(mCriteria.getFacilities().contains(83));
        mTvAdult.setActivated(mCriteria.getFacilities().contains(217));
        mTvCouple.setActivated(mCriteria.getHotelsTypes().contains(8));
        mTvSandBeach.setActivated(mCriteria.getFacilities().contains(136));
        mTvPebbleBeach.setActivated(mCriteria.getFacilities().contains(137));
        mTvSandPebbleBeach.setActivated(mCriteria.getFacilities().contains(211));
        mTvWellness.setActivated(mCriteria.getHotelsTypes().contains(4));

        // updateCounts reads isActivated, so it must run after all the setActivated calls above.
        updateCounts();
    }

    /** Обновление состояний выбранных вью-компонентов и счетчиков*/
    private void updateCounts() {

        // Количество отелей со всеми установленными фильтрами
        int count = UIManager.getHotelsWithFilter(mCriteria, getActivity()).size();
        // The total comes from getHotelsWithFilter over the whole criteria. The label joins the
        // stem with UIManager's word ending for that count, upper-cased.
        mTvCount.setText(count+"");
        mTvTours.setText("ОТЕЛ" + UIManager.getHotelEnding(count).toUpperCase());

        // hotels is the subset matching the current facilities, types and flags. The per-toggle
        // counts below are taken from it, so an unselected toggle stays enabled only if some hotel
        // already in the result also has that attribute.
        ArrayList<Hotel> hotels = UIManager.getHotelsWithAttributes(getActivity(), mCriteria.getFacilities(),
                mCriteria.getHotelsTypes(), mCriteria.isNearToBeach(), mCriteria.isNearToLift(), mCriteria.isNearToCenter());

        // Selected toggles are not re-evaluated and keep the enabled state they had when selected.
        // After the label is set, count is reused as scratch. For example, with facilities [74]
        // selected, mTvWifi is skipped, and mTvCondition is disabled when
        // getHotelsWithAttributeCount(hotels, 83) returns 0.
        if(!mTvNearToBeach.isActivated()){
            count = UIManager.getHotelsNearToBeach(hotels);
            mTvNearToBeach.setEnabled(count != 0);
        }
        // Same check for the lift flag, using the near-to-lift count of the current subset.
        if(!mTvNearToLift.isActivated()){
            count = UIManager.getHotelsNearToLift(hotels);
            mTvNearToLift.setEnabled(count != 0);
        }
        if(!mTvNearToCenter.isActivated()){
            count = UIManager.getHotelsNearToCenter(hotels);
            mTvNearToCenter.setEnabled(count != 0);
        }
        // Hotel-type toggles (5, 8, 4) are counted with getHotelsWithTypeCount. Facility toggles
        // are counted with getHotelsWithAttributeCount, matching the list each id lives in.
        if(!mTvChild.isActivated()){
            count = UIManager.getHotelsWithTypeCount(hotels, 5);
            mTvChild.setEnabled(count != 0);
        }
        if(!mTvCouple.isActivated()){
            count = UIManager.getHotelsWithTypeCount(hotels, 8);
            mTvCouple.setEnabled(count != 0);
        }
        if(!mTvCondition.isActivated()){
            count = UIManager.getHotelsWithAttributeCount(hotels, 83);
            mTvCondition.setEnabled(count != 0);
        }
        if(!mTvWifi.isActivated()){
            count = UIManager.getHotelsWithAttributeCount(hotels, 74);
            mTvWifi.setEnabled(count != 0);
        }
        if(!mTvAdult.isActivated()){
            count = UIManager.getHotelsWithAttributeCount(hotels, 217);
            mTvAdult.setEnabled(count != 0);
        }
        if(!mTvSandBeach.isActivated()){
            count = UIManager.getHotelsWithAttributeCount(hotels, 136);
            mTvSandBeach.setEnabled(count != 0);
        }
        if(!mTvPebbleBeach.isActivated()){
            count = UIManager.getHotelsWithAttributeCount(hotels, 137);
            mTvPebbleBeach.setEnabled(count != 0);
        }
        if(!mTvSandPebbleBeach.isActivated()){
            count = UIManager.getHotelsWithAttributeCount(hotels, 211);
            mTvSandPebbleBeach.setEnabled(count != 0);
        }
        // Last check. A zero count disables the wellness toggle, so the user cannot pick a type
        // that would leave no matching hotels.
        if(!mTvWellness.isActivated()){
            count = UIManager.getHotelsWithTypeCount(hotels, 4);
            mTvWellness.setEnabled(count != 0);
        }
    }

    /**
     * Flips the flag based on the view's current activated state, then re-syncs the view from
     * mCriteria and recomputes counts. Every other toggle handler below follows this same pattern.
     */
    private void onNearToBeachClick(){

        if(mTvNearToBeach.isActivated()){
            mCriteria.setIsNearToBeach(false);
        } else {
            mCriteria.setIsNearToBeach(true);
        }
        mTvNearToBeach.setActivated(mCriteria.isNearToBeach());
        updateCounts();
    }

    private void onNearToLiftClick(){

        if(mTvNearToLift.isActivated()){
            mCriteria.setIsNearToLift(false);
        } else {
            mCriteria.setIsNearToLift(true);
        }
        mTvNearToLift.setActivated(mCriteria.isNearToLift());
        updateCounts();
    }

    private void onNearToCenterClick(){

        if(mTvNearToCenter.isActivated()){
            mCriteria.setIsNearToCenter(false);
        } else {
            mCriteria.setIsNearToCenter(true);
        }
        mTvNearToCenter.setActivated(mCriteria.isNearToCenter());
        updateCounts();
    }

    /**
     * remove(new Integer(5)) removes the value 5, not the element at index 5, because an Integer
     * argument selects remove(Object). A plain int literal would remove by position instead.
     */
    private void onChildClick(){

        if(mTvChild.isActivated()){
            mCriteria.getHotelsTypes().remove(new Integer(5));
        } else {
            // The add branch runs only while the view is not activated, which setViews and this
            // handler tie to the id's absence, so the id is not added twice in normal use.
            mCriteria.getHotelsTypes().add(new Integer(5));
        }
        // The activated state is re-read from the list with contains rather than simply inverted,
        // so the view still matches the list if remove found nothing.
        mTvChild.setActivated(mCriteria.getHotelsTypes().contains(new Integer(5)));
        updateCounts();
    }

    private void onCoupleClick(){

        if(mTvCouple.isActivated()){
            mCriteria.getHotelsTypes().remove(new Integer(8));
        } else {
            mCriteria.getHotelsTypes().add(new Integer(8));
        }
        mTvCouple.setActivated(mCriteria.getHotelsTypes().contains(new Integer(8)));
        updateCounts();
    }

    /**
     * Same toggle as the hotel-type handlers but on the facilities list, with id 83.
     */
    private void onConditionClick(){

        if(mTvCondition.isActivated()){
            mCriteria.getFacilities().remove(new Integer(83));
        } else {
            mCriteria.getFacilities().add(new Integer(83));
        }
        mTvCondition.setActivated(mCriteria.getFacilities().contains(new Integer(83)));
        updateCounts();
    }

    private void onWifiClick(){

        if(mTvWifi.isActivated()){
            mCriteria.getFacilities().remove(new Integer(74));
        } else {
            mCriteria.getFacilities().add(new Integer(74));
        }
        mTvWifi.setActivated(mCriteria.getFacilities().contains(new Integer(74)));
        updateCounts();
    }

    /**
     * The adults toggle edits facilities (id 217), not hotel types, in line with setViews and
     * updateCounts.
     */
    private void onAdultClick(){

        if(mTvAdult.isActivated()){
            mCriteria.getFacilities().remove(new Integer(217));
        } else {
            mCriteria.getFacilities().add(new Integer(217));
        }
        mTvAdult.setActivated(mCriteria.getFacilities().contains(new Integer(217)));
        updateCounts();
    }

    /**
     * The three beach handlers (136, 137, 211) work independently, so any combination of them can
     * be present in facilities at once.
     */
    private void onSandBeachClick(){

        if(mTvSandBeach.isActivated()){
            mCriteria.getFacilities().remove(new Integer(136));
        } else {
            mCriteria.getFacilities().add(new Integer(136));
        }
        mTvSandBeach.setActivated(mCriteria.getFacilities().contains(new Integer(136)));
        updateCounts();
    }

    private void onPebbleBeachClick(){

        if(mTvPebbleBeach.isActivated()){
            mCriteria.getFacilities().remove(new Integer(137));
        } else {
            mCriteria.getFacilities().add(new Integer(137));
        }
        mTvPebbleBeach.setActivated(mCriteria.getFacilities().contains(new Integer(137)));
        updateCounts();
    }

    private void onSandPebbleBeachClick(){

        if(mTvSandPebbleBeach.isActivated()){
            mCriteria.getFacilities().remove(new Integer(211));
        } else {
            mCriteria.getFacilities().add(new Integer(211));
        }
        mTvSandPebbleBeach.setActivated(mCriteria.getFacilities().contains(new Integer(211)));
        updateCounts();
    }

    /**
     * Id 4 lives in hotel types, not facilities, matching setViews and updateCounts, which check
     * it with getHotelsTypes and getHotelsWithTypeCount.
     */
    private void onWellnessClick(){

        if(mTvWellness.isActivated()){
            mCriteria.getHotelsTypes().remove(new Integer(4));
        } else {
            mCriteria.getHotelsTypes().add(new Integer(4));
        }
        mTvWellness.setActivated(mCriteria.getHotelsTypes().contains(new Integer(4)));
        updateCounts();
    }
}
