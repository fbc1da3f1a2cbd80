/*
 * Shows tour results for one hotel. onCreate reads a Hotel and a TourCriteria from the launching
 * intent's extras, adds a ToursFragment into R.id.container, and replaces the action bar title
 * with a custom inflated layout. That layout's buttons close the screen, share a web link built by
 * getLinkByCriteria from the same hotel and criteria, or open HotelMapActivity for the hotel. The
 * hotel and criteria fields are filled once in onCreate and read later by the click handlers.
 * showSnack displays a styled message that removes itself after four seconds.
 */
package ru.zalrorio.app.modules.tours.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import ru.zalrorio.app.R;
import ru.zalrorio.app.activities.BaseAppCompatActivity;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.fragments.ToursFragment;

/**
 * Activity showing the tours fragment for a hotel.
 */
public class ToursActivity extends BaseAppCompatActivity {

   private ToursFragment mFragment;
    private View mCustomView;
    private Hotel mHotel;
    private TextView mTvTitle;
    private TourCriteria mCriteria;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        UIManager.loadFonts(this);

        // The launching intent must supply both parcelables: the hotel's name is read right away,
        // and both objects are later used by the share and map handlers without null checks.
        mHotel = (Hotel) getIntent().getExtras().getParcelable(Constants.HOTEL);
        mCriteria = (TourCriteria) getIntent().getExtras().getParcelable("TOUR_CRITERIA");
        // initActionBar must run before setActionBarTitle, because initActionBar is what assigns
        // mTvTitle.
        choiseFragment();
        initActionBar();
        setActionBarTitle(mHotel.getName());
    }

    /**
     * Writes into the custom action bar's title view, so it can only be used after initActionBar
     * has run.
     */
    public void setActionBarTitle(String title) {
        mTvTitle.setText(title);
    }

    protected void choiseFragment() {
        mFragment = new ToursFragment();
        getFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The inflated layout takes the place of the default title, which is hidden above, and its
        // back, share and map views each get their own click handler.
        mCustomView = LayoutInflater.from(this).inflate(R.layout.action_bar_tours_white, null);
        mCustomView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCustomView.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the plain URL from getLinkByCriteria, offered through the
                // system chooser.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getLinkByCriteria(mHotel, mCriteria));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Поделиться через:"));
            }
        });
        mCustomView.findViewById(R.id.iv_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ToursActivity.this, HotelMapActivity.class);
                intent.putExtra(Constants.HOTEL, mHotel);
                intent.putExtra("ACTIVITY_TITLE", mHotel.getName());
                intent.putExtra("CURRENT_FRAGMENT", 1);
                startActivity(intent);
            }
        });
        mTvTitle = (TextView) mCustomView.findViewById(R.id.tvTitle);
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);

        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // After setCustomView, the custom view's parent is taken to be the Toolbar. Zeroing its
        // content insets lets the custom layout span the bar's full width instead of starting
        // after the default left inset.
        Toolbar parent = (Toolbar) (mCustomView.getParent());
        parent.setContentInsetsAbsolute(0, 0);
    }

    public void showSnack() {
        // LENGTH_INDEFINITE keeps the bar visible until the Handler below dismisses it, 4000 ms
        // after show.
        final Snackbar mSnackbar = Snackbar.make(findViewById(R.id.root_view), "Только проживание:" + "Путешествие может обойтись вам дешевле, если забронировать отель и добраться до него самостоятельно.", Snackbar.LENGTH_INDEFINITE);
        View snackbarView = mSnackbar.getView();
        snackbarView.setBackgroundColor(Color.WHITE);
        TextView snackTextView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        snackTextView.setTextColor(0xff1d1d26);
        snackTextView.setGravity(Gravity.LEFT);
        snackTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.air_2, 0, 0, 0);
        // The drawable padding is specified in dp and converted to pixels with the screen density:
        // at density 2.0, the 10 dp gap becomes 20 px.
        float dp = getResources().getDisplayMetrics().density;
        snackTextView.setCompoundDrawablePadding((int) (10.0f * dp));
        snackTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        snackTextView.setTypeface(UIManager.ROBOTO_MEDIUM);

        mSnackbar.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                mSnackbar.dismiss();
            }
        }, 4000);
    }

    /**
     * Builds the link by appending query-style parameters after a '#?' fragment marker. Dates are
     * written as dd.MM.yyyy, and numeric criteria are written as their getters return them.
     */
    public String getLinkByCriteria(Hotel hotel, TourCriteria criteria) {
        String link = "http://zalrorio.ru/goto/hotel/" + hotel.getId() + "#?";

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

        link += "fromCity=" + criteria.getCity().getId();
        link += "&dateFrom=" + dateFormat.format(criteria.getCheckinDateRangeFrom());
        link += "&dateTo=" + dateFormat.format(criteria.getCheckinDateRangeTo());
        link += "&nightFrom=" + criteria.getNightRangeFrom();
        link += "&nightTo=" + criteria.getNightRangeTo();
        link += "&priceFrom=" + criteria.getMinPrice();
        link += "&priceTo=" + criteria.getMaxPrice();
        link += "&adults=" + criteria.getAdultCount();

        // Children are encoded as a count plus a dot-separated ages list, in which every kid is
        // written as age 7 and every infant as age 1, and the trailing dot is cut off afterwards.
        // For 2 kids and 1 infant this appends &children=3&ages=7.7.1.
        int kidsKount = criteria.getKidsCount() + criteria.getInfantsCount();

        if (kidsKount > 0) {
            link += "&children=" + kidsKount;
            link += "&ages=";
            for (int i = 0; i < criteria.getKidsCount(); i++) {
                link += 7 + ".";
            }
            for (int i = 0; i < criteria.getInfantsCount(); i++) {
                link += 1 + ".";
            }
            link = link.substring(0, link.length() - 1);
        }

        // Meals are joined the same way, separated by dots with the last dot removed. The
        // parameter is left out when the list is null or empty.
        if (criteria.getMeals() != null && criteria.getMeals().size() > 0) {
            link += "&meal=";
            for (int i = 0; i < criteria.getMeals().size(); i++) {
                link += criteria.getMeals().get(i) + ".";
            }
            link = link.substring(0, link.length() - 1);
        }

        return link;
    }
}
