/*
 * Shows a summary of tour search criteria and offers to continue to GenlidSendActivity with them.
 * newInstance stores the TourCriteria as a Parcelable, and onCreate reads it back. onCreateView
 * fills the views through setViews, whose helpers each format one part: destination, dates and
 * nights, travellers, and hotel categories. Each button exit sends a Google Analytics event in the
 * GenLead category with the label pop-up. The next button logs clicked and starts the activity
 * with the same criteria, while cancel or a tap outside the panel logs unclicked.
 */
package ru.zalrorio.app.dialogs;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.genlid.activities.GenlidSendActivity;

public class GenlidDialog extends DialogFragment {
    private View mRootView, mDialog;
    private TextView mTvCounryName, mTvResorts, mTvDate, mTvNights, mTvAdults, mTvKids, mTvStars, mTvNext;
    private TourCriteria mCriteria;

    public static GenlidDialog newInstance(TourCriteria criteria) {
        GenlidDialog dialog = new GenlidDialog();
        Bundle args = new Bundle();
        args.putParcelable("TOUR_CRITERIA", criteria);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCriteria = getArguments().getParcelable("TOUR_CRITERIA");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mRootView = inflater.inflate(R.layout.dialog_genlid, container, false);
        initViews();
        setListeners();
        setViews();
        return mRootView;
    }

    private void initViews() {
        mTvCounryName = (TextView) mRootView.findViewById(R.id.tv_country_name);
        mTvResorts = (TextView) mRootView.findViewById(R.id.tv_resorts);
        mTvDate = (TextView) mRootView.findViewById(R.id.tv_date);
        mTvNights = (TextView) mRootView.findViewById(R.id.tv_nights);
        mTvAdults = (TextView) mRootView.findViewById(R.id.tv_adults);
        mTvKids = (TextView) mRootView.findViewById(R.id.tv_kids);
        mTvStars = (TextView) mRootView.findViewById(R.id.tv_hotel_category);
        mTvNext = (TextView) mRootView.findViewById(R.id.btn_next);
        mDialog = mRootView.findViewById(R.id.ll_dialog);
    }

    private void setListeners() {
        // The root view covers the area around the panel, so a tap there counts as declining and
        // logs unclicked.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker tracker = ((ZalrorioApplication)getActivity().getApplication()).getTracker();
                tracker.send(new HitBuilders.EventBuilder().setCategory("GenLead").setAction("unclicked").setLabel("pop-up")
                        .build());
                getDialog().dismiss();
                getDialog().dismiss();
            }
        });
        // The empty listener makes the panel clickable, so taps inside it are consumed and never
        // reach the root listener that closes the dialog.
        mDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker tracker = ((ZalrorioApplication)getActivity().getApplication()).getTracker();
                tracker.send(new HitBuilders.EventBuilder().setCategory("GenLead").setAction("clicked").setLabel("pop-up")
                        .build());
                // The activity receives the same criteria under the TOUR_CRITERIA key before the
                // dialog closes.
                startGenlidSendActivity();
                getDialog().dismiss();
            }
        });
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker tracker = ((ZalrorioApplication)getActivity().getApplication()).getTracker();
                tracker.send(new HitBuilders.EventBuilder().setCategory("GenLead").setAction("unclicked").setLabel("pop-up")
                        .build());
                getDialog().dismiss();
            }
        });
    }

    private void setViews() {
        setCountries();
        setDate();
        setPersons();
        setCategories();
        setFonts();
    }

    private void setCountries() {
        // With no resorts, a fixed all-resorts label is shown, and with one resort its name is
        // shown. With more, the count is shown followed by a word plus the ending from
        // UIManager.getEnding; for example, 3 resorts gives 3, the word, and the ending that
        // getEnding returns for 3.
        mTvCounryName.setText(mCriteria.getCountry().getName());
        ArrayList<Resort> resorts = mCriteria.getResorts();
        if (resorts.size() == 0)
            mTvResorts.setText("Все курорты");
        else if (resorts.size() == 1)
            mTvResorts.setText(resorts.get(0).getName());
        else
            mTvResorts.setText(resorts.size() + " курорт" + UIManager.getEnding(resorts.size()));
    }

    private void setDate() {
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM");
        // A gap of more than one day (INTERVAL_DAY, 86,400,000 ms) between the check-in bounds
        // marks a flexible date. The start is moved forward by the city's days range and shown
        // with a plus-minus suffix. A days range of 3 gets the ±3 suffix and any other value gets
        // ±5; for example, a start on day 10 with range 3 displays day 13 ± 3. Otherwise only the
        // start date is shown.
        if (Math.abs(mCriteria.getCheckinDateRangeFrom().getTime() - mCriteria.getCheckinDateRangeTo().getTime()) > AlarmManager.INTERVAL_DAY) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mCriteria.getCheckinDateRangeFrom().getTime());
            calendar.add(Calendar.DATE, mCriteria.getCity().getDaysRange());
            Date date = new Date();
            date.setTime(calendar.getTimeInMillis());
            if (mCriteria.getCity().getDaysRange() == 3)
                mTvDate.setText(format.format(date) + " ± 3 дня");
            else
                mTvDate.setText(format.format(date) + " ± 5 дней");
        } else
            mTvDate.setText(format.format(mCriteria.getCheckinDateRangeFrom()));

        // Nights are always shown as from-to, even when both bounds are equal, for example 7-7.
        mTvNights.setText(mCriteria.getNightRangeFrom() + "-" + mCriteria.getNightRangeTo() + " ночей");
    }

    private void setPersons() {
        String adults;
        String kids;
        // Only a count of exactly 1 takes the singular adult word; 0, and 2 or more, take the
        // plural.
        switch (mCriteria.getAdultCount()) {
            case 1:
                adults = " взрослый";
                break;
            default:
                adults = " взрослыx";
        }
        // Kids and infants are counted together. A total of 1 picks the child or the infant
        // singular, depending on which one it is. A larger total picks the infant form only when
        // there are no kids (for example 0 kids and 2 infants), and otherwise the children form
        // (for example 1 kid and 1 infant).
        switch (mCriteria.getKidsCount() + mCriteria.getInfantsCount()) {
            case 1:
                if (mCriteria.getKidsCount() == 1)
                    kids = " ребенок";
                else
                    kids = " младенец";
                break;
            default:
                if (mCriteria.getKidsCount() == 0)
                    kids = " младенца";
                else
                    kids = " детей";
        }

        mTvAdults.setText(mCriteria.getAdultCount() + adults);
        mTvKids.setText(mCriteria.getKidsCount() + mCriteria.getInfantsCount() + kids);
        // A total of zero hides the line, so the word chosen for that case is never seen.
        if ((mCriteria.getKidsCount() + mCriteria.getInfantsCount()) == 0)
            mTvKids.setVisibility(View.GONE);
        else
            mTvKids.setVisibility(View.VISIBLE);
    }

    private void setCategories() {
        // An empty category list shows a fixed any-hotel label. Otherwise the values 2, 3, 4 and 7
        // add the labels 1-2, 3, 4 and 5, in that order and separated by commas. Value 7 also
        // supplies the closing word, and without it a different suffix is appended. For example,
        // {3, 4} gives 3, 4 plus that suffix, and {2, 7} gives 1-2, 5 with the word added by 7.
        if (mCriteria.getHotelsCategories().size() == 0)
            mTvStars.setText("Любой отель");
        else {
            String result = "";
            if (mCriteria.getHotelsCategories().contains(new Integer(2)))
                result += "1-2";
            if (mCriteria.getHotelsCategories().contains(new Integer(3))) {
                if (result.length() > 0)
                    result += ", ";
                result += "3";
            }
            if (mCriteria.getHotelsCategories().contains(new Integer(4))) {
                if (result.length() > 0)
                    result += ", ";
                result += "4";
            }
            if (mCriteria.getHotelsCategories().contains(new Integer(7))) {
                if (result.length() > 0)
                    result += ", ";
                result += "5 звезд";
            } else
                result += " звезды";
            mTvStars.setText(result);
        }
    }

    private void setFonts() {
        // Regular is applied to the whole tree first and the medium overrides follow, so reversing
        // the order would undo them.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_REGULAR);
        mTvCounryName.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvDate.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvAdults.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvStars.setTypeface(UIManager.ROBOTO_MEDIUM);
        ((TextView) mRootView.findViewById(R.id.tv_cancel)).setTypeface(UIManager.ROBOTO_MEDIUM);
    }

    private void startGenlidSendActivity() {
        Intent intent = new Intent(getActivity(), GenlidSendActivity.class);
        intent.putExtra("TOUR_CRITERIA", mCriteria);
        startActivity(intent);
    }

}
