/*
 * Lets the user toggle meal-plan options shown as text views, using each view's activated state as
 * its on/off mark, and edits the meal code list of a TourCriteria taken from the host activity's
 * intent. Every tap goes through onClick. A meal view flips its state and adds or removes its
 * codes, Clear empties the list and redraws, Select returns the criteria with RESULT_OK, and Close
 * finishes without setting a result. An empty list shows as no view activated.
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
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public class FilterMealFragmentNew extends BaseFilterFragment implements View.OnClickListener
{
    private View mRootView;
    private TourCriteria mCriteria;

    private ImageView mIvClose;

    private TextView mTvClear;
    private TextView mTvAI;
    private TextView mTvBB;
    private TextView mTvHB;
    private TextView mTvFB;
    private TextView mTvRO;

    private RelativeLayout mRlSelect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = inflater.inflate(R.layout.fragment_filter_meal_new, container, false);

        // getCriteria must come before setViews, which reads the meal list. Calling setActivated
        // does not trigger onClick, so setViews changes no data.
        initViews();
        setListeners();
        getCriteria();
        setViews();

        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
        ((TextView) mRootView.findViewById(R.id.tv_message)).setTypeface(UIManager.ROBOTO_REGULAR);

        // Получаем трекер из ZalrorioApplication
        Tracker t = ( (ZalrorioApplication) getActivity().getApplication()).getTracker();

        // Устанавливаем имя экрана
        t.setScreenName("Meal");

        // Отправляем данные об этом экземпляре экрана
        t.send(new HitBuilders.ScreenViewBuilder().build());

        return mRootView;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_ai:
                // Codes are removed first and re-added only if the view ends up activated, so the
                // list never holds them twice. Example: with meals [2] and AI off, nothing is
                // removed, AI turns on, and the list becomes [2, 1, 8]; a second tap removes both
                // and leaves [2]. The boxed Integer makes remove match by value, not by index.
                mCriteria.getMeals().remove(new Integer(1));
                mCriteria.getMeals().remove(new Integer(8));

                mTvAI.setActivated(!mTvAI.isActivated());

                if(mTvAI.isActivated())
                {
                    mCriteria.getMeals().add(1);
                    mCriteria.getMeals().add(8);
                }
                break;

            case R.id.tv_bb:
                mCriteria.getMeals().remove(new Integer(2));
                mTvBB.setActivated(!mTvBB.isActivated());

                if(mTvBB.isActivated())
                    mCriteria.getMeals().add(2);
                break;

            case R.id.tv_hb:
                mCriteria.getMeals().remove(new Integer(5));
                mTvHB.setActivated(!mTvHB.isActivated());

                if(mTvHB.isActivated())
                    mCriteria.getMeals().add(5);
                break;

            case R.id.tv_fb:
                mCriteria.getMeals().remove(new Integer(3));
                mTvFB.setActivated(!mTvFB.isActivated());

                if(mTvFB.isActivated())
                    mCriteria.getMeals().add(3);
                break;

            case R.id.tv_ro:
                mCriteria.getMeals().remove(new Integer(7));
                mTvRO.setActivated(!mTvRO.isActivated());

                if(mTvRO.isActivated())
                    mCriteria.getMeals().add(7);
                break;

            case R.id.rl_select:
                // Returns the criteria with RESULT_OK and closes the activity.
                setResult();
                break;

            case R.id.tv_clear:
                // A fresh empty list means no meal filter. setViews then turns every view off,
                // since it sets each state from contains rather than only switching views on.
                mCriteria.setMeals(new ArrayList<Integer>());
                setViews();
                break;

            case R.id.iv_close:
                // Finishes without calling setResult, so no result intent carrying the edited
                // criteria is set.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void setResult()
    {
        Intent intent = new Intent();
        intent.putExtra("TOUR_CRITERIA", mCriteria);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    private void initViews()
    {
        mTvAI = (TextView) mRootView.findViewById(R.id.tv_ai);
        mTvBB = (TextView) mRootView.findViewById(R.id.tv_bb);
        mTvHB = (TextView) mRootView.findViewById(R.id.tv_hb);
        mTvRO = (TextView) mRootView.findViewById(R.id.tv_ro);
        mTvFB = (TextView) mRootView.findViewById(R.id.tv_fb);

        mTvClear = (TextView) mRootView.findViewById(R.id.tv_clear);

        mIvClose = (ImageView) mRootView.findViewById(R.id.iv_close);

        mRlSelect = (RelativeLayout) mRootView.findViewById(R.id.rl_select);
    }

    private void setListeners()
    {
        mTvClear.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mRlSelect.setOnClickListener(this);

        mTvAI.setOnClickListener(this);
        mTvBB.setOnClickListener(this);
        mTvHB.setOnClickListener(this);
        mTvRO.setOnClickListener(this);
        mTvFB.setOnClickListener(this);
    }

    private void getCriteria()
    {
        mCriteria = (TourCriteria) getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
    }

    private void setViews()
    {
        ArrayList<Integer> meals = mCriteria.getMeals();

        // Codes 1 and 8 both light AI, and 6 and 7 light RO. Any other code lights nothing but
        // stays in the list.
        mTvAI.setActivated(meals.contains(1) || meals.contains(8));
        mTvBB.setActivated(meals.contains(2));
        mTvFB.setActivated(meals.contains(3));
        mTvHB.setActivated(meals.contains(5));
        mTvRO.setActivated(meals.contains(7) || meals.contains(6));
    }
}
