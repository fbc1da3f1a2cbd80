/*
 * Shows meal-plan checkboxes for a tour filter and keeps the meal code list inside a TourCriteria
 * in step with them, then hands the edited criteria back to the calling activity. The criteria
 * arrive as the TOUR_CRITERIA parcelable in the host activity's intent. Tapping a row flips its
 * checkbox. Every checked change, from the user or from code, goes to onCheckedChanged, which
 * calls a check or uncheck helper that edits the list. An empty list means any meal and is shown
 * by the All box; the helpers keep All and the specific boxes from being ticked together. The
 * accept button returns the criteria with RESULT_OK and closes the activity.
 */
package ru.zalrorio.app.modules.filters.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public class FilterMealFragment extends BaseFilterFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    private View mRootView;
    private TourCriteria mCriteria;

    private TextView mTvAccept;

    private RelativeLayout mRlAll;
    private RelativeLayout mRlAI;
    private RelativeLayout mRlBB;
    private RelativeLayout mRlHB;
    private RelativeLayout mRlFB;
    private RelativeLayout mRlRO;

    private CheckBox mCbAll;
    private CheckBox mCbAI;
    private CheckBox mCbBB;
    private CheckBox mCbHB;
    private CheckBox mCbFB;
    private CheckBox mCbRO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = inflater.inflate(R.layout.fragment_filter_meal, container, false);

        // Order matters here. Listeners are attached before setViews, so its initial setChecked
        // calls run through onCheckedChanged. getCriteria must run before setViews, because both
        // setViews and those callbacks read mCriteria.
        initViews();
        setListeners();
        getCriteria();
        setViews();

        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_BOLD);

        // Получаем трекер из ZalrorioApplication
        Tracker t = ( (ZalrorioApplication) getActivity().getApplication()).getTracker();

        // Устанавливаем имя экрана
        t.setScreenName("Meal");

        // Отправляем данные об этом экземпляре экрана
        t.send(new HitBuilders.ScreenViewBuilder().build());

        return mRootView;
    }

    /**
     * Re-entry guard, true only while a check helper runs. When that helper clears All, the nested
     * callback reaches uncheckAll, and the guard stops it from ticking all five specific meals.
     */
    private boolean isChecked = false;

    @Override
    public void onClick(View v)
    {
        // A row tap only flips the checkbox; the meal list is edited in onCheckedChanged, which
        // that flip triggers.
        switch (v.getId())
        {
            case R.id.tv_accept: setResult(); break;
            case R.id.rl_all: mCbAll.setChecked(!mCbAll.isChecked()); break;
            case R.id.rl_ai: mCbAI.setChecked(!mCbAI.isChecked()); break;
            case R.id.rl_bb: mCbBB.setChecked(!mCbBB.isChecked()); break;
            case R.id.rl_fb: mCbFB.setChecked(!mCbFB.isChecked()); break;
            case R.id.rl_hb: mCbHB.setChecked(!mCbHB.isChecked()); break;
            case R.id.rl_ro: mCbRO.setChecked(!mCbRO.isChecked()); break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // This is the parameter, which hides the field of the same name; the field is read only in
        // uncheckAll.
        if(isChecked)
        {
            switch (buttonView.getId())
            {
                case R.id.cb_all: checkAll(); break;
                case R.id.cb_ai: checkAI(); break;
                case R.id.cb_bb: checkBB(); break;
                case R.id.cb_fb: checkFB(); break;
                case R.id.cb_hb: checkHB(); break;
                case R.id.cb_ro: checkRO(); break;
            }
        }
        else
        {
            switch (buttonView.getId())
            {
                case R.id.cb_all: uncheckAll(); break;
                case R.id.cb_ai: uncheckAI(); break;
                case R.id.cb_bb: uncheckBB(); break;
                case R.id.cb_fb: uncheckFB(); break;
                case R.id.cb_hb: uncheckHB(); break;
                case R.id.cb_ro: uncheckRO(); break;
            }

            // Keeps at least one box ticked: unticking the last one falls back to All. Example:
            // with only BB ticked, unticking it removes 2, every box is then clear, and checkAll
            // ticks All and resets the list to empty.
            if(!mCbAI.isChecked() && !mCbBB.isChecked() && !mCbFB.isChecked() &&
                    !mCbHB.isChecked() && !mCbRO.isChecked() && !mCbAll.isChecked())
                checkAll();
        }
    }

    @Override
    public void setResult()
    {
        Intent intent = new Intent();
        // Same key the criteria were read under, carrying the object this screen edited.
        intent.putExtra("TOUR_CRITERIA", mCriteria);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    private void initViews()
    {
        mRlAll = (RelativeLayout) mRootView.findViewById(R.id.rl_all);
        mRlAI = (RelativeLayout) mRootView.findViewById(R.id.rl_ai);
        mRlBB = (RelativeLayout) mRootView.findViewById(R.id.rl_bb);
        mRlHB = (RelativeLayout) mRootView.findViewById(R.id.rl_hb);
        mRlFB = (RelativeLayout) mRootView.findViewById(R.id.rl_fb);
        mRlRO = (RelativeLayout) mRootView.findViewById(R.id.rl_ro);

        mCbAll = (CheckBox) mRootView.findViewById(R.id.cb_all);
        mCbAI = (CheckBox) mRootView.findViewById(R.id.cb_ai);
        mCbBB = (CheckBox) mRootView.findViewById(R.id.cb_bb);
        mCbHB = (CheckBox) mRootView.findViewById(R.id.cb_hb);
        mCbFB = (CheckBox) mRootView.findViewById(R.id.cb_fb);
        mCbRO = (CheckBox) mRootView.findViewById(R.id.cb_ro);

        mTvAccept = (TextView) mRootView.findViewById(R.id.tv_accept);
    }

    private void setListeners()
    {
        mRlAll.setOnClickListener(this);
        mRlAI.setOnClickListener(this);
        mRlBB.setOnClickListener(this);
        mRlHB.setOnClickListener(this);
        mRlFB.setOnClickListener(this);
        mRlRO.setOnClickListener(this);

        mTvAccept.setOnClickListener(this);

        mCbAll.setOnCheckedChangeListener(this);
        mCbAI.setOnCheckedChangeListener(this);
        mCbBB.setOnCheckedChangeListener(this);
        mCbHB.setOnCheckedChangeListener(this);
        mCbFB.setOnCheckedChangeListener(this);
        mCbRO.setOnCheckedChangeListener(this);
    }

    private void getCriteria()
    {
        // The extras and the TOUR_CRITERIA entry must be present, since setViews and the check
        // helpers use mCriteria with no null check.
        mCriteria = (TourCriteria) getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
    }

    private void setViews()
    {
        ArrayList<Integer> meals = mCriteria.getMeals();

        // Codes 1 and 8 both map to the AI box, and 6 and 7 to RO. Because listeners are already
        // attached, each setChecked(true) here runs the matching check helper, which clears All
        // and adds the box's codes if they are absent.
        if(meals.contains(1) || meals.contains(8)) mCbAI.setChecked(true);
        if(meals.contains(2)) mCbBB.setChecked(true);
        if(meals.contains(3)) mCbFB.setChecked(true);
        if(meals.contains(5)) mCbHB.setChecked(true);
        if(meals.contains(7) || meals.contains(6)) mCbRO.setChecked(true);
        // An empty list means no meal filter, shown as All. Ticking All runs checkAll, which
        // installs a new empty list.
        if(meals.size() == 0) mCbAll.setChecked(true);
    }

    /**
     * Clearing the specific boxes fires their uncheck helpers, which remove their own codes.
     * Replacing the list afterwards also drops codes that no box covers.
     */
    private void checkAll()
    {
        mCbAll.setChecked(true);
        mCbAI.setChecked(false);
        mCbBB.setChecked(false);
        mCbHB.setChecked(false);
        mCbFB.setChecked(false);
        mCbRO.setChecked(false);

        mCriteria.setMeals(new ArrayList<Integer>());
    }

    private void uncheckAll()
    {
        mCbAll.setChecked(false);

        // The field is false here only when All was unticked directly, by the user or a row tap,
        // so All turns into the five specific meals. When a check helper cleared All, the field is
        // true and no other box is touched.
        if(!isChecked)
        {
            checkAI();
            checkBB();
            checkFB();
            checkHB();
            checkRO();
        }
    }

    /**
     * Example, starting with All ticked: tapping the AI row ticks mCbAI, which calls this.
     * Clearing All fires uncheckAll with the field true, so no other box changes, and the list
     * ends as [1, 8]. Each code is added only if absent, so repeated calls never duplicate it.
     */
    private void checkAI()
    {
        isChecked = true;
        mCbAI.setChecked(true);
        mCbAll.setChecked(false);

        if(!mCriteria.getMeals().contains(1))
            mCriteria.getMeals().add(1);

        if(!mCriteria.getMeals().contains(8))
            mCriteria.getMeals().add(8);

        isChecked = false;
    }

    private void uncheckAI()
    {
        mCbAI.setChecked(false);

        // The boxed Integer makes ArrayList.remove(Object) delete by value rather than the element
        // at index 1; it removes one occurrence.
        mCriteria.getMeals().remove(new Integer(1));
        mCriteria.getMeals().remove(new Integer(8));
    }

    private void checkBB()
    {
        isChecked = true;
        mCbBB.setChecked(true);
        mCbAll.setChecked(false);

        if(!mCriteria.getMeals().contains(2))
            mCriteria.getMeals().add(2);

        isChecked = false;
    }

    private void uncheckBB()
    {
        mCbBB.setChecked(false);

        mCriteria.getMeals().remove(new Integer(2));
    }

    private void checkRO()
    {
        isChecked = true;
        mCbRO.setChecked(true);
        mCbAll.setChecked(false);

        // RO adds only code 7, though setViews also ticks RO for code 6.
        if(!mCriteria.getMeals().contains(7))
            mCriteria.getMeals().add(7);

        isChecked = false;
    }

    private void uncheckRO()
    {
        mCbRO.setChecked(false);

        mCriteria.getMeals().remove(new Integer(7));
    }

    private void checkFB()
    {
        isChecked = true;
        mCbAll.setChecked(false);
        mCbFB.setChecked(true);

        if(!mCriteria.getMeals().contains(3))
            mCriteria.getMeals().add(3);

        isChecked = false;
    }

    private void uncheckFB()
    {
        mCbFB.setChecked(false);

        mCriteria.getMeals().remove(new Integer(3));
    }

    private void checkHB()
    {
        isChecked = true;
        mCbAll.setChecked(false);
        mCbHB.setChecked(true);

        if(!mCriteria.getMeals().contains(5))
            mCriteria.getMeals().add(5);

        isChecked = false;
    }

    private void uncheckHB()
    {
        mCbHB.setChecked(false);

        mCriteria.getMeals().remove(new Integer(5));
    }
}
