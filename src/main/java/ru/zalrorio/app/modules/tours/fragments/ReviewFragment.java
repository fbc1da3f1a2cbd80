/*
 * Shows a single hotel review: author, overall rating with a coloured badge, date, text, and three
 * five-star rows for meal, location and service. It takes no fragment arguments; getReview reads
 * the Review parcelable "REVIEW" from the intent that started the hosting activity. onCreateView
 * calls getReview, initViews, setViews and setFonts in that order, because setViews needs both the
 * review and the looked-up views. It extends the platform android.app.Fragment rather than the
 * androidx one used by the pager fragments.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Review;
import ru.zalrorio.app.managers.UIManager;

public class ReviewFragment extends Fragment
{
    /**
     * Set only by getReview from the activity's intent; it stays null when the intent holds no
     * "REVIEW" extra.
     */
    private Review mReview;

    private TextView mTvName;
    private TextView mTvRating;
    private TextView mTvDate;
    private TextView mTvMessage;
    private LinearLayout mLlRating;

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_review, container, false);

        // The review has to be loaded before setViews reads it.
        getReview();

        initViews();
        setViews();
        setFonts();

        return mRootView;
    }

    private void initViews()
    {
        mTvName = (TextView) mRootView.findViewById(R.id.tv_name);
        mTvRating = (TextView) mRootView.findViewById(R.id.tv_rating);
        mTvDate = (TextView) mRootView.findViewById(R.id.tv_date);
        mTvMessage = (TextView) mRootView.findViewById(R.id.tv_review);
        mLlRating = (LinearLayout) mRootView.findViewById(R.id.ll_rating);
    }

    private void getReview()
    {
        // When the intent carries no extras, getExtras() returns null and this line throws.
        mReview = getActivity().getIntent().getExtras().getParcelable("REVIEW");
    }

    private void setViews()
    {
        if (isAdded())
        {
            mTvName.setText(mReview.getUser());
            // Concatenating "" turns the double into text, e.g. 4.2 shows as "4.2" and 4.0 as
            // "4.0".
            mTvRating.setText(mReview.getRating() + "");

            // The checks all run in order and each later match overwrites the background, so the
            // highest threshold reached wins: 4.2 becomes yellow, then green good, and stops short
            // of very good. A rating below 1 first gets the brown background and then has the
            // whole badge hidden.
            double rating = mReview.getRating();
            if (rating < 3.5)
                mLlRating.setBackgroundResource(R.drawable.rating_brown_bad);
            if (rating >= 3.5)
                mLlRating.setBackgroundResource(R.drawable.rating_yellow_middle);
            if (rating >= 4)
                mLlRating.setBackgroundResource(R.drawable.rating_green_good);
            if (rating >= 4.5)
                mLlRating.setBackgroundResource(R.drawable.rating_green_very_good);
            if (rating < 1)
                mLlRating.setVisibility(View.GONE);

            // The pattern gives day, month and four-digit year joined by dots.
            DateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            String date = format.format(mReview.getCreated());
            mTvDate.setText(date);
            mTvMessage.setText(mReview.getText());

            // Each row has five star views; a value of N hides every star above N with GONE, 0
            // hides all of them, and 5 or any value outside 0 to 5 leaves all five shown. GONE
            // also frees the space the hidden stars took.
            switch (mReview.getMealRating())
            {
                case 0:
                    mRootView.findViewById(R.id.iv_meal_stars_five).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_meal_stars_fore).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_meal_stars_three).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_meal_stars_two).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_meal_stars_one).setVisibility(View.GONE);

                    break;
                case 1:
                    mRootView.findViewById(R.id.iv_meal_stars_five).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_meal_stars_fore).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_meal_stars_three).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_meal_stars_two).setVisibility(View.GONE);
                    break;
                case 2:
                    mRootView.findViewById(R.id.iv_meal_stars_five).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_meal_stars_fore).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_meal_stars_three).setVisibility(View.GONE);
                    break;
                case 3:
                    mRootView.findViewById(R.id.iv_meal_stars_five).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_meal_stars_fore).setVisibility(View.GONE);
                    break;
                case 4:
                    mRootView.findViewById(R.id.iv_meal_stars_five).setVisibility(View.GONE);
                    break;
                case 5:
                    break;
            }

            // Location stars follow the same scheme as the meal row.
            switch (mReview.getLocationRating())
            {
                case 0:
                    mRootView.findViewById(R.id.iv_located_stars_five).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_located_stars_fore).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_located_stars_three).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_located_stars_two).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_located_stars_one).setVisibility(View.GONE);
                    break;
                case 1:
                    mRootView.findViewById(R.id.iv_located_stars_five).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_located_stars_fore).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_located_stars_three).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_located_stars_two).setVisibility(View.GONE);
                    break;
                case 2:
                    mRootView.findViewById(R.id.iv_located_stars_five).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_located_stars_fore).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_located_stars_three).setVisibility(View.GONE);
                    break;
                case 3:
                    mRootView.findViewById(R.id.iv_located_stars_five).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_located_stars_fore).setVisibility(View.GONE);
                    break;
                case 4:
                    mRootView.findViewById(R.id.iv_located_stars_five).setVisibility(View.GONE);
                    break;
                case 5:
                    break;
            }

            // Service stars follow the same scheme as the meal row.
            switch (mReview.getServiceRating())
            {
                case 0:
                    mRootView.findViewById(R.id.iv_service_stars_five).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_service_stars_fore).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_service_stars_three).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_service_stars_two).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_service_stars_one).setVisibility(View.GONE);
                    break;
                case 1:
                    mRootView.findViewById(R.id.iv_service_stars_five).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_service_stars_fore).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_service_stars_three).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_service_stars_two).setVisibility(View.GONE);
                    break;
                case 2:
                    mRootView.findViewById(R.id.iv_service_stars_five).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_service_stars_fore).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_service_stars_three).setVisibility(View.GONE);
                    break;
                case 3:
                    mRootView.findViewById(R.id.iv_service_stars_five).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.iv_service_stars_fore).setVisibility(View.GONE);
                    break;
                case 4:
                    mRootView.findViewById(R.id.iv_service_stars_five).setVisibility(View.GONE);
                    break;
                case 5:
                    break;
            }

            // When the three sub-ratings add up to 0, e.g. a review with no meal, location or
            // service scores, the whole block of star rows is hidden.
            int totalRating = mReview.getMealRating() + mReview.getLocationRating() + mReview.getServiceRating();

            if (totalRating == 0)
                mRootView.findViewById(R.id.ll_rating_full).setVisibility(View.GONE);
        }
    }

    private void setFonts()
    {
        // The root-wide call runs first, so the regular and bold typefaces set just after it are
        // applied last and are not overwritten by it.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
        mTvDate.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvMessage.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvRating.setTypeface(UIManager.ROBOTO_BOLD);
    }
}
