/*
 * Runs a multi-step tour-request form inside one fragment, in the blocks country and resorts,
 * departure date and nights, travellers, hotel class, and a final check. Each block's "next"
 * handler copies its inputs into the shared TourCriteria, records the block's content height,
 * collapses that content with hide(), and reveals the next block. Tapping a block header calls one
 * of the show* methods, which sets currentView and expands the content back to its recorded
 * height; when the expansion ends, every block after it is hidden again. Country and resort
 * choices are made in child activities started for a result, and onActivityResult merges their
 * answers back into the criteria. The final step passes the criteria to the send activity, and the
 * host activity closes once that activity returns successfully.
 */
package ru.zalrorio.app.modules.genlid.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.managers.DataManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.genlid.activities.GenlidChoiseCountryParamsActivity;
import ru.zalrorio.app.modules.genlid.activities.GenlidChoiseResortsActivity;
import ru.zalrorio.app.modules.genlid.activities.GenlidMainActivity;
import ru.zalrorio.app.modules.genlid.activities.GenlidSendActivity;
import ru.zalrorio.app.modules.genlid.adapters.GenlidCountryAdapter;
import ru.zalrorio.app.modules.genlid.widgets.GenlidCalendarView;

/**
 * Fragment that holds the whole form state in mCriteria and in the fields below, which initViews
 * binds to the inflated layout.
 */
public class GenlidMainFragment extends Fragment{

    /**
     * Request codes passed to startActivityForResult; onActivityResult matches on them to decide
     * how to read the returned extras.
     */
    public static final int CHOISE_RESORTS_ACTIVITY = 0;
    public static final int CHOISE_COUNTRY_PARAMS_ACTIVITY = 1;
    public static final int GENLID_SEND_ACTIVITY = 2;

    // Список стран
    private ListView mLvPopular;
    private ListView mLvOther;
    private View mCountriesHeader;
    private View mCountriesData;

    /**
     * Countries from DataManager, split into popular and non-popular by initCounryListData and
     * handed to the two list adapters.
     */
    private ArrayList<Country> mPopularList;
    private ArrayList<Country> mOtherList;

    private View mRootView;

    // Главная активити
    private GenlidMainActivity mActivity;

    // Адаптеры
    private GenlidCountryAdapter mPopularAdapter;
    private GenlidCountryAdapter mOtherAdapter;

    private TextView mTvCounryName;
    private TextView mTvResorts;

    // Кнопка "Не знаю куда"
    private View mIDontKnow;
    private TextView mTvIDontKnow;

    private View mCounries;

    private View mDate;
    private View mDateHeader;
    private View mDateContent;
    private TextView mTvDate;
    private RangeSeekBar mSbNights;
    private GenlidCalendarView mCalendar;
    private Button mBtnNextDate;
    private TextView mTvNights;

    private View mUsers;
    private View mUsersHeader;
    private View mUsersContent;

    // Блок : Кто едет
    private View mBtnAdultMin;
    private View mBtnAdultPlus;
    private View mBtnKidsMin;
    private View mBtnKidsPlus;
    private View mBtnInfantsMin;
    private View mBtnInfantsPlus;
    private TextView mTvKidsDescription;
    private TextView mTvInfantsDescription;
    private TextView mBtnNextUsers;
    private TextView mTvAdultCount;
    private TextView mTvKidsCount;
    private TextView mTvInfantsCount;
    private TextView mTvHeaderAdult;
    private TextView mTvHeaderKids;

    // Блок - Категории отелей
    private View mHotelCategories;
    private View mHotelCategoriesHeader;
    private View mHotelCategoriesContent;

    private TextView mTvHotelCategories;

    private LinearLayout mLlOneStar;
    private LinearLayout mLlThreeStars;
    private LinearLayout mLlForeStars;
    private LinearLayout mLlFiveStars;

    private ImageView mIvOneStar;
    private ImageView mIvThreeStars;
    private ImageView mIvForeStars;
    private ImageView mIvFiveStars;

    private TextView mTvNextHotelCategories;

    private View mCheck;
    private TextView mTvNextStep;
    private Button mBtnNextCountry;

    /**
     * Content heights captured just before each block is collapsed; show() later animates the
     * block back open to this height, so each one stays 0 until that block has been collapsed
     * once.
     */
    private int mCountriesHeight;
    private int mDateHeight;
    private int mUserHeight;
    private int mHotelHeight;
    private int mCheckHeight;

    

    private boolean isShow = false;

    /**
     * Height in pixels for the animation in progress; show() and hide() both write this field from
     * their timer threads.
     */
    private int currentHeight;

    // Данные, которые собираем
    private TourCriteria mCriteria;

    // Текущий открытый блок
    int currentView = 0;



    /**
     * Builds the form: it reads the incoming criteria, resets the country and resorts, binds the
     * views and listeners, fills the country lists, and sets up the date block.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_genlid_main, container, false);

        // The starting activity must supply a parcelable under "TOUR_CRITERIA"; every later step
        // reads and changes this object.
        mCriteria = getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
        // Replaces any incoming country with a new Country whose id is 2152, and clears the
        // resorts; mBtnNextCountry refuses to continue while the id is still 2152.
        Country country = new Country();
        country.setId(2152);
        mCriteria.setCountry(country);
        mCriteria.setResorts(new ArrayList<Resort>());

        // Cast to the concrete host so the fragment can call setTitle and setThreeDaysVisible on
        // it while moving between steps.
        mActivity = (GenlidMainActivity) getActivity();

        // Order matters: views must be bound before listeners and fonts use them, and the country
        // lists must be filled before initAdapters wraps them.
        initViews();
        setListeners();
        initCounryListData();
        initAdapters();
        setFonts();
        initDateScreen();

        // The root has no height until the first layout pass, so the minimum heights are set 200
        // ms later from the measured root height.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int height = mRootView.getHeight();
                // Each later block subtracts one more 68 dp step (68, 136, 204, 272). For example,
                // a 1920 px root at density 3 gives the date content a minimum of 1920 - 204 =
                // 1716 px and the check block 1920 - 816 = 1104 px.
                mDateContent.setMinimumHeight((int) (height - 68*getResources().getDisplayMetrics().density));
                mUsersContent.setMinimumHeight((int) (height - 136 * getResources().getDisplayMetrics().density));
                mHotelCategoriesContent.setMinimumHeight((int) (height - 204 * getResources().getDisplayMetrics().density));
                mCheck.setMinimumHeight((int) (height - 272*getResources().getDisplayMetrics().density));
            }
        }, 200);

        return mRootView;
    }

    /**
     * Handles results only when resultCode is RESULT_OK; a cancelled child activity leaves the
     * form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity act = getActivity();
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == CHOISE_RESORTS_ACTIVITY) {
                // The resorts activity returns the chosen list under Constants.RESORTS. Zero
                // entries show the "all resorts" text, one shows its name, and more show the count
                // with an ending from UIManager, e.g. "3 курорт" plus the ending for 3.
                ArrayList<Resort> list =  data.getExtras().getParcelableArrayList(Constants.RESORTS);
                mCriteria.setResorts(list);
                mTvCounryName.setText(mCriteria.getCountry().getName());
                if(list.size() == 0)
                    mTvResorts.setText("Все курорты");
                else if(list.size() == 1)
                    mTvResorts.setText(list.get(0).getName());
                else mTvResorts.setText(list.size() + " курорт" + UIManager.getEnding(list.size()));

                // The height must be read before hide() shrinks the content, because showCounries
                // later expands back to mCountriesHeight.
                mCountriesHeight = mCountriesData.getHeight();
                initDateScreen();
                mDate.setVisibility(View.VISIBLE);
                hide(mCountriesData);

                // Moves the form to the date step, turns on the host's three-days control, and
                // rebuilds the adapters so the chosen country shows as selected.
                mActivity.setTitle("Дата вылета");
                mActivity.setThreeDaysVisible(true);
                mBtnNextDate.setVisibility(View.VISIBLE);
                initAdapters();
                mBtnNextCountry.setVisibility(View.GONE);

            }

            if(requestCode == CHOISE_COUNTRY_PARAMS_ACTIVITY) {
                // Replaces the whole criteria object with the one returned by the
                // country-parameter activity, so edits made here before the launch survive only if
                // that activity returned them.
                mCriteria = (TourCriteria) data.getExtras().getParcelable("TOUR_CRITERIA");

                mTvCounryName.setText(mCriteria.getCountry().getName());
                // Reads the first resort with no size check, so the returned criteria must carry
                // at least one resort.
                mTvResorts.setText(mCriteria.getResorts().get(0).getName());

                mCountriesHeight = mCountriesData.getHeight();
                initDateScreen();
                mDate.setVisibility(View.VISIBLE);
                mBtnNextDate.setVisibility(View.VISIBLE);
                hide(mCountriesData);
                mActivity.setTitle("Дата вылета");
                mActivity.setThreeDaysVisible(true);
                initAdapters();
                mBtnNextCountry.setVisibility(View.GONE);
            }

            // The send activity has finished successfully, so the host activity closes and the
            // form ends.
            if(requestCode == GENLID_SEND_ACTIVITY) {
                getActivity().finish();
            }
        }
    }

    /*
    Инизиализация View
     */
    private void initViews() {
        mLvPopular = (ListView) mRootView.findViewById(R.id.lv_popular);
        mLvOther = (ListView) mRootView.findViewById(R.id.lv_other);
        mCountriesHeader = mRootView.findViewById(R.id.rl_countries_header);
        mCountriesData = mRootView.findViewById(R.id.rl_countries_content);
        mTvCounryName = (TextView) mRootView.findViewById(R.id.tv_country_name);
        mTvResorts = (TextView) mRootView.findViewById(R.id.tv_resorts);
        mIDontKnow = mRootView.findViewById(R.id.rl_i_dont_know);
        mTvIDontKnow = (TextView) mRootView.findViewById(R.id.tv_i_dont_know);
        mCounries = mRootView.findViewById(R.id.rl_countries);
        // Блок - Дата вылета на отдых
        mDate = mRootView.findViewById(R.id.rl_date);
        mDateHeader = mRootView.findViewById(R.id.rl_date_header);
        mDateContent = mRootView.findViewById(R.id.rl_date_content);
        mTvDate = (TextView) mRootView.findViewById(R.id.tv_date);
        mTvNights = (TextView) mRootView.findViewById(R.id.tv_nights);
        mCalendar = (GenlidCalendarView) mRootView.findViewById(R.id.calendarView);
        mSbNights = (RangeSeekBar) mRootView.findViewById(R.id.sb_nights);
        mBtnNextDate = (Button) mRootView.findViewById(R.id.btn_next_date);

        // Блок - Туристы
        mUsers = mRootView.findViewById(R.id.rl_users);
        mUsersHeader = mRootView.findViewById(R.id.rl_users_header);
        mUsersContent = mRootView.findViewById(R.id.rl_users_content);
        mBtnAdultMin = mRootView.findViewById(R.id.btn_adult_min);
        mBtnAdultPlus = mRootView.findViewById(R.id.btn_adult_plus);
        mBtnKidsMin = mRootView.findViewById(R.id.btn_child_min);
        mBtnKidsPlus = mRootView.findViewById(R.id.btn_child_plus);
        mBtnInfantsMin = mRootView.findViewById(R.id.btn_infants_min);
        mBtnInfantsPlus = mRootView.findViewById(R.id.btn_infants_plus);
        mTvKidsDescription = (TextView) mRootView.findViewById(R.id.tv_child_description);
        mTvInfantsDescription = (TextView) mRootView.findViewById(R.id.tv_infants_description);
        mBtnNextUsers = (TextView) mRootView.findViewById(R.id.btn_next_users);
        mTvAdultCount = (TextView) mRootView.findViewById(R.id.tv_adult_count);
        mTvKidsCount = (TextView) mRootView.findViewById(R.id.tv_child_count);
        mTvInfantsCount = (TextView) mRootView.findViewById(R.id.tv_infants_count);
        mTvHeaderAdult = (TextView) mRootView.findViewById(R.id.tv_adults);
        mTvHeaderKids = (TextView) mRootView.findViewById(R.id.tv_kids);
        // Блок - Категории отеля
        mHotelCategories = mRootView.findViewById(R.id.rl_hotel_categories);
        mHotelCategoriesHeader = mRootView.findViewById(R.id.rl_hotel_categories_header);
        mHotelCategoriesContent = mRootView.findViewById(R.id.rl_hotel_categories_content);
        mTvHotelCategories = (TextView) mRootView.findViewById(R.id.tv_hotel_categories);
        mLlOneStar = (LinearLayout) mRootView.findViewById(R.id.ll_stars_1);
        mLlThreeStars = (LinearLayout) mRootView.findViewById(R.id.ll_stars_3);
        mLlForeStars = (LinearLayout) mRootView.findViewById(R.id.ll_stars_4);
        mLlFiveStars = (LinearLayout) mRootView.findViewById(R.id.ll_stars_5);
        mIvOneStar = (ImageView) mRootView.findViewById(R.id.iv_stars_one);
        mIvThreeStars = (ImageView) mRootView.findViewById(R.id.iv_stars_three);
        mIvForeStars = (ImageView) mRootView.findViewById(R.id.iv_stars_fore);
        mIvFiveStars = (ImageView) mRootView.findViewById(R.id.iv_stars_five);
        mTvNextHotelCategories = (TextView) mRootView.findViewById(R.id.btn_next_hotel_categories);
        // Блок - Проверка
        mCheck = mRootView.findViewById(R.id.rl_check);
        mTvNextStep = (TextView) mRootView.findViewById(R.id.btn_next_step);

        mBtnNextCountry = (Button) mRootView.findViewById(R.id.btn_next_country);
    }

    /*
    Инициализация слушателей
     */
    private void setListeners() {

        // Выбор страны
        mLvPopular.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting a country also resets the night range to that country's default
                // criteria, overwriting whatever range was set before.
                mCriteria.setCountry((Country) mPopularAdapter.getItem(i));
                mCriteria.setNightRangeFrom(mCriteria.getCountry().getDefaultCriteria().getNightRangeFrom());
                mCriteria.setNightRangeTo(mCriteria.getCountry().getDefaultCriteria().getNightRangeTo());
                mPopularAdapter.notifyDataSetChanged();
                mOtherAdapter.notifyDataSetChanged();
                // Both adapters get the new selection, so a country chosen in one list clears the
                // highlight in the other.
                mPopularAdapter.setSelectedCountry(mCriteria.getCountry());
                mOtherAdapter.setSelectedCountry(mCriteria.getCountry());

                // Resort choice happens in GenlidChoiseResortsActivity; the form only moves on to
                // the date step when it returns in onActivityResult.
                startResortsActivity();
            }
        });

        mLvOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Same flow as the popular list: set the country, reset the nights to its
                // defaults, update both adapters, then pick resorts.
                mCriteria.setCountry((Country) mOtherAdapter.getItem(i));
                mCriteria.setNightRangeFrom(mCriteria.getCountry().getDefaultCriteria().getNightRangeFrom());
                mCriteria.setNightRangeTo(mCriteria.getCountry().getDefaultCriteria().getNightRangeTo());
                mPopularAdapter.setSelectedCountry(mCriteria.getCountry());
                mOtherAdapter.setSelectedCountry(mCriteria.getCountry());
                mPopularAdapter.notifyDataSetChanged();
                mOtherAdapter.notifyDataSetChanged();

                startResortsActivity();

            }
        });

        mBtnNextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each step button logs a Google Analytics event through the application's tracker
                // before acting; the labels number the steps of the long form.
                Tracker tracker = ((ZalrorioApplication) GenlidMainFragment.this.getActivity().getApplication()).getTracker();
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("GenLead")
                        .setAction("date button click")
                        .setLabel("long form step 4")
                        .build());


                // Month names come from the device's default locale, because no Locale is passed
                // to SimpleDateFormat.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM");
                String dateString = sdf.format(mCalendar.getSelectedDate().getDate());
                // With three-days mode off, the check-in range is the single selected date, so
                // from and to are equal.
                if(!mCalendar.isThreeDays()) {
                    mCriteria.setCheckinDateRangeFrom(mCalendar.getSelectedDate().getDate());
                    mCriteria.setCheckinDateRangeTo(mCalendar.getSelectedDate().getDate());
                } else {
                    // The label depends only on whether the city's range exceeds 3, while the
                    // dates below use the exact range value.
                    if(mCriteria.getCity().getDaysRange() > 3) {
                        dateString += " ± 5 дней";
                    }
                    else {
                        dateString += " ± 3 дня";
                    }
                    // Builds a range centred on the selected date: from = selected - range, then
                    // to = from + 2 * range. With the 10th selected and a range of 3, the criteria
                    // get the 7th to the 13th.
                    Date dateBefore = new Date();
                    Calendar now = Calendar.getInstance();
                    now.setTimeInMillis(mCalendar.getSelectedDate().getDate().getTime());
                    now.add(Calendar.DAY_OF_MONTH, -mCriteria.getCity().getDaysRange());
                    dateBefore.setTime(now.getTimeInMillis());
                    mCriteria.setCheckinDateRangeFrom(dateBefore);
                    Date dateFinish = new Date();
                    // The same Calendar moves on from the already shifted start, which is why the
                    // offset is doubled.
                    now.add(Calendar.DAY_OF_MONTH, mCriteria.getCity().getDaysRange()*2);
                    dateFinish.setTime(now.getTimeInMillis());
                    mCriteria.setCheckinDateRangeTo(dateFinish);
                }

                // The seek bar returns Number values; the casts to Integer assume it was
                // configured with integer values, as initDateScreen does with setRangeValues(1,
                // 29).
                mCriteria.setNightRangeFrom((Integer)mSbNights.getSelectedMinValue());
                mCriteria.setNightRangeTo((Integer) mSbNights.getSelectedMaxValue());
                mTvNights.setText(mCriteria.getNightRangeFrom() + "-" + mCriteria.getNightRangeTo() + " ночей");
                mUsers.setVisibility(View.VISIBLE);
                mActivity.setThreeDaysVisible(false);
                mActivity.setTitle("Кто едет");
                // Height is captured before hide() so showDate can reopen the block to the same
                // size.
                mDateHeight = mDateContent.getHeight();
                mTvDate.setText(dateString);
                // Refreshes the traveller counters and the enabled state of their buttons before
                // the travellers block becomes visible.
                setPersons();
                hide(mDateContent);
                mBtnNextDate.setVisibility(View.INVISIBLE);
                mBtnNextUsers.setVisibility(View.VISIBLE);

            }
        });

        mBtnAdultMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No bounds check here; setPersons disables the minus and plus buttons at the
                // limits, which keeps adults between 1 and 4 and the kids and infants together at
                // no more than 3.
                mCriteria.setAdultCount(mCriteria.getAdultCount() - 1);
                setPersons();
            }
        });

        mBtnAdultPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCriteria.setAdultCount(mCriteria.getAdultCount() + 1);
                setPersons();
            }
        });

        mBtnKidsMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCriteria.setKidsCount(mCriteria.getKidsCount() - 1);
                setPersons();
            }
        });

        mBtnKidsPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCriteria.setKidsCount(mCriteria.getKidsCount() + 1);
                setPersons();
            }
        });

        mBtnInfantsMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCriteria.setInfantsCount(mCriteria.getInfantsCount() - 1);
                setPersons();
            }
        });

        mBtnInfantsPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCriteria.setInfantsCount(mCriteria.getInfantsCount() + 1);
                setPersons();
            }
        });

        mBtnNextUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker tracker = ((ZalrorioApplication) GenlidMainFragment.this.getActivity().getApplication()).getTracker();
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("GenLead")
                        .setAction("members button click")
                        .setLabel("long form step 5")
                        .build());

                mHotelCategories.setVisibility(View.VISIBLE);
                mActivity.setTitle("Класс отеля");
                // Captures the travellers content height before collapsing it, for showUsers.
                mUserHeight = mUsersContent.getHeight();
                hide(mUsersContent);

                String adults;
                // An adult count of 1 takes the singular word; every other count takes the plural
                // form.
                switch (mCriteria.getAdultCount()) {
                    case 1: adults = " взрослый"; break;
                    default: adults = " взрослы" + "x"; break;
                }
                String kids;
                // With one child in total, the word depends on whether it is a kid or an infant.
                // For larger totals, only infants gives "младенца" and any kid gives "детей", so 1
                // kid plus 1 infant shows "2 детей".
                switch (mCriteria.getKidsCount() + mCriteria.getInfantsCount()) {
                    case 1:
                        if(mCriteria.getKidsCount() == 1)
                            kids = " ребенок";
                        else kids = " младенец";
                        break;
                    default: if(mCriteria.getKidsCount() == 0) kids = " младенца"; else kids = " детей"; break;
                }

                mTvHeaderAdult.setText(mCriteria.getAdultCount() + adults);
                mTvHeaderKids.setText(mCriteria.getKidsCount() + mCriteria.getInfantsCount() + kids );

                // The children header is hidden when no kids or infants are travelling, leaving
                // only the adults line in the collapsed header.
                if(mCriteria.getKidsCount() + mCriteria.getInfantsCount() == 0)
                    mTvHeaderKids.setVisibility(View.GONE);
                else mTvHeaderKids.setVisibility(View.VISIBLE);
                 mBtnNextUsers.setVisibility(View.INVISIBLE);
                 mTvNextHotelCategories.setVisibility(View.VISIBLE);

            }
        });

        mLlOneStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The one-star row stores two values, 2 and 1, and checks membership through 2
                // alone, so the pair is always added and removed together.
                if (mCriteria.getHotelsCategories().contains(new Integer(2))) {
                    // Passing an Integer object calls List.remove(Object), which removes the
                    // value; a plain int would call remove(int) and delete by index instead.
                    mCriteria.getHotelsCategories().remove(new Integer(2));
                    mCriteria.getHotelsCategories().remove(new Integer(1));
                    mIvOneStar.setImageResource(R.drawable.stars_1);
                } else {
                    // Autoboxing adds the values 2 and 1; getCategoriesString counts on this pair
                    // when it treats a size of 5 as every row selected.
                    mCriteria.getHotelsCategories().add(2);
                    mCriteria.getHotelsCategories().add(1);
                    mIvOneStar.setImageResource(R.drawable.stars_1_selected);
                }
            }
        });

        mLlThreeStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCriteria.getHotelsCategories().contains(new Integer(3))) {
                    mCriteria.getHotelsCategories().remove(new Integer(3));
                    mIvThreeStars.setImageResource(R.drawable.stars_3);
                } else {
                    mCriteria.getHotelsCategories().add(3);
                    mIvThreeStars.setImageResource(R.drawable.stars_3_selected);
                }
            }
        });

        mLlForeStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCriteria.getHotelsCategories().contains(new Integer(4))) {
                    mCriteria.getHotelsCategories().remove(new Integer(4));
                    mIvForeStars.setImageResource(R.drawable.stars_4);
                } else {
                    mCriteria.getHotelsCategories().add(4);
                    mIvForeStars.setImageResource(R.drawable.stars_4_selected);
                }
            }
        });

        mLlFiveStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The five-star row is stored as the value 7, not 5, and getCategoriesString looks
                // for 7 when building the label.
                if (mCriteria.getHotelsCategories().contains(new Integer(7))) {
                    mCriteria.getHotelsCategories().remove(new Integer(7));
                    mIvFiveStars.setImageResource(R.drawable.stars_5);
                } else {
                    mCriteria.getHotelsCategories().add(7);
                    mIvFiveStars.setImageResource(R.drawable.stars_5_selected);
                }
            }
        });



        mTvNextHotelCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker tracker = ((ZalrorioApplication) GenlidMainFragment.this.getActivity().getApplication()).getTracker();
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("GenLead")
                        .setAction("hotel class button click")
                        .setLabel("long form step 6")
                        .build());
                // The summary text is computed from the current category set, then the hotel
                // content is collapsed and the check block revealed.
                mTvHotelCategories.setText(getCategoriesString());
                // Read before hide() runs so showHotelCategories can restore this height.
                mHotelHeight = mHotelCategoriesContent.getHeight();
                mCheck.setVisibility(View.VISIBLE);
                mActivity.setTitle("Проверьте данные");
                hide(mHotelCategoriesContent);
                mTvNextHotelCategories.setVisibility(View.INVISIBLE);
            }
        });

        // Обработка нажатий на заголовки
        mCountriesHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCounries();
            }
        });
        mDateHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDate();
            }
        });
        mUsersHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUsers();
            }
        });
        mHotelCategoriesHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHotelCategories();
            }
        });

        // Заблочим случайные нажатия по данным
        mCountriesData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
        mDateContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
        mUsersContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mHotelCategoriesContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });

        // Нажатие на кнопку "Не знаю куда поехать"
        mIDontKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Passes the current criteria so the country-parameter screen can choose a country
                // and resorts; its result is handled under CHOISE_COUNTRY_PARAMS_ACTIVITY.
                intent = new Intent(getActivity(), GenlidChoiseCountryParamsActivity.class);
                intent.putExtra("TOUR_CRITERIA", mCriteria);
                startActivityForResult(intent, CHOISE_COUNTRY_PARAMS_ACTIVITY);
            }
        });

        // Нажатие на кнопку "Дальше" - Последний этап
        mTvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker tracker = ((ZalrorioApplication) GenlidMainFragment.this.getActivity().getApplication()).getTracker();
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("GenLead")
                        .setAction("check button click")
                        .setLabel("long form step 7")
                        .build());
                Intent intent;
                intent = new Intent(getActivity(), GenlidSendActivity.class);
                // IS_LONG_GENLID tells the send activity which form started it;
                // GENLID_SEND_ACTIVITY lets a successful send close this form.
                intent.putExtra("TOUR_CRITERIA", mCriteria);
                intent.putExtra("IS_LONG_GENLID", true);
                startActivityForResult(intent, GENLID_SEND_ACTIVITY);
            }
        });

        mBtnNextCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continues only once a country other than the id 2152 set in onCreateView has
                // been chosen; otherwise it shows a short toast.
                if(mCriteria.getCountry().getId() != 2152)
                    startResortsActivity();
                else Toast.makeText(getActivity(), "Выберите страну!", Toast.LENGTH_SHORT).show();

                // The analytics event is sent whether or not a country was chosen.
                Tracker tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("GenLead")
                        .setAction("country next")
                        .setLabel("long form step 2.3")
                        .build());
            }
        });

    }

    

    /*
    Открыть блок: Страны
     */
    private void showCounries() {
        // currentView tells show() which later blocks to hide once the expansion finishes; 0 hides
        // all four of them.
        currentView = 0;
        show(mCountriesData, mCountriesHeight);

        mActivity.setThreeDaysVisible(false);
        mActivity.setTitle("Выберите страну");

        mBtnNextCountry.setVisibility(View.VISIBLE);
    }

    /*
    Открыть блок: Дата вылета
     */
    private void showDate() {
        // Reopening an earlier block brings back its "next" button, which its step handler hid
        // when the block was collapsed.
        mBtnNextDate.setVisibility(View.VISIBLE);
        currentView = 1;
        show(mDateContent, mDateHeight);
        mActivity.setThreeDaysVisible(true);
        mActivity.setTitle("Дата вылета");
    }

    /*
    Открыть блок: Кто едет
     */
    private void showUsers() {
        mBtnNextUsers.setVisibility(View.VISIBLE);
        currentView = 2;
        show(mUsersContent, mUserHeight);
        mActivity.setThreeDaysVisible(false);
        mActivity.setTitle("Кто едет");
    }

    /*
    Открыть блок: Категории отеля
     */
    private void showHotelCategories() {
        mTvNextHotelCategories.setVisibility(View.VISIBLE);
        currentView = 3;
        show(mHotelCategoriesContent, mHotelHeight);
        mActivity.setThreeDaysVisible(false);
        mActivity.setTitle("Класс отеля");
    }

    /*
    Инициализация адаптеров
     */
    private void initAdapters() {
        // Adapters are rebuilt with the current country as the selection; onActivityResult calls
        // this again so the highlight matches the newly chosen country.
        mPopularAdapter = new GenlidCountryAdapter(getActivity(), mPopularList, mCriteria.getCountry());
        mOtherAdapter = new GenlidCountryAdapter(getActivity(), mOtherList, mCriteria.getCountry());
        mLvPopular.setAdapter(mPopularAdapter);
        mLvOther.setAdapter(mOtherAdapter);
        // Sizes each ListView from its items via UIManager, so both lists can sit in the page at
        // full length.
        UIManager.setListViewHeightBasedOnChildren(getActivity(), mLvPopular, 50);
        UIManager.setListViewHeightBasedOnChildren(getActivity(), mLvOther, 50);
    }

    /*
    Инициализация календаря
     */
    private void initDateScreen() {
        // The calendar range is 5 only when the city's range is exactly 5; any other value gives
        // 3.
        mCalendar.setDaysRange(mCriteria.getCity().getDaysRange() == 5? 5: 3);
        mCalendar.setBlackColor(getActivity());
        // Dates before the current moment cannot be picked.
        mCalendar.setMinimumDate(new Date());

        mSbNights.setDateScreen();
        mSbNights.setTexts(getString(R.string.tours), getString(R.string.nights_r) + "ей");
        mSbNights.setTextColor(0xFF1F2426);
        mSbNights.setLineColor(getResources().getColor(R.color.zalrorio_blue));
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_progress_blue);
        mSbNights.setThumbImage(thumb);
        mSbNights.DEFAULT_COLOR = Color.argb(0x42, 0, 0, 0);
        // Nights can be picked from 1 to 29; the selected ends come from the criteria, so a
        // country's default range shows up here after a country is chosen.
        mSbNights.setRangeValues(1, 29);
        
        mSbNights.setSelectedMaxValue(mCriteria.getNightRangeTo());
        mSbNights.setSelectedMinValue(mCriteria.getNightRangeFrom());
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

        // Picks the calendar's selected date from the length of the existing check-in range: for 3
        // to 7 days it selects the start plus 3. If UIManager reports 6 days for a range starting
        // on the 1st, the 4th is selected.
        if(UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeFrom(), mCriteria.getCheckinDateRangeTo()) >= 3 &&
                UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeFrom(), mCriteria.getCheckinDateRangeTo()) < 8) {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(mCriteria.getCheckinDateRangeFrom().getTime());
            now.add(Calendar.DAY_OF_MONTH, 3);
            mCalendar.setSelectedDate(now);
            Date dateFinish = new Date();
            dateFinish.setTime(now.getTimeInMillis());
        }

        // For ranges of 8 days or more, the start plus 5 is selected.
        if(UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeFrom(), mCriteria.getCheckinDateRangeTo()) >= 8) {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(mCriteria.getCheckinDateRangeFrom().getTime());
            now.add(Calendar.DAY_OF_MONTH, 5);
            mCalendar.setSelectedDate(now);
            Date dateFinish = new Date();
            dateFinish.setTime(now.getTimeInMillis());
        }

        // For a range under 2 days, the start date itself is selected and three-days mode is
        // turned off; a range of exactly 2 matches none of these branches and leaves the selection
        // as it was.
        if(UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeFrom(), mCriteria.getCheckinDateRangeTo()) < 2) {
            mCalendar.setSelectedDate(mCriteria.getCheckinDateRangeFrom());
            mCalendar.setThreeDays(false);
        }
    }

    /*
    Показать View с анимацией
     */
    private void show(final View v, final int maxHeight) {
        // Grows v from 0 to maxHeight in about 120 steps of maxHeight/120 pixels, one every 2 ms.
        // A 600 px target gives 5 px steps, about 240 ms in total.
        final int step = maxHeight/120;
        // The block starts collapsed at height 0 and is made visible, so the growth starts from
        // nothing.
        currentHeight = 0;
        final Timer timer = new Timer();
        final Handler handler = new Handler();
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, currentHeight);
        v.setLayoutParams(params);
        v.setVisibility(View.VISIBLE);
        // TimerTask runs on the Timer's own thread, so each layout change is posted through a
        // Handler created here on the calling (UI) thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(currentHeight < maxHeight) {
                    currentHeight += step;
                    if(currentHeight > maxHeight)
                        currentHeight = maxHeight;
                    final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    params.height = currentHeight;
                    // Only the posted runnable touches the view; the background task just computes
                    // the next height.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            v.setLayoutParams(params);
                        }
                    });
                } else {
                    // The last tick stops the timer and, on the UI thread, hides every block after
                    // currentView and resets their content to WRAP_CONTENT, so reopening an
                    // earlier step discards the later steps' visible state.
                    isShow = true;
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Case 2 hides the hotel-class and check blocks, and case 3 hides only
                            // the check block.
                            switch (currentView) {
                                case 0:
                                    mDate.setVisibility(View.GONE);
                                    mUsers.setVisibility(View.GONE);
                                    mHotelCategories.setVisibility(View.GONE);
                                    mCheck.setVisibility(View.GONE);
                                    mDateContent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                                    mUsersContent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                                    mHotelCategoriesContent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                                    break;
                                case 1:
                                    mUsers.setVisibility(View.GONE);
                                    mHotelCategories.setVisibility(View.GONE);
                                    mCheck.setVisibility(View.GONE);
                                    mUsersContent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                                    mHotelCategoriesContent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                                    break;
                                case 2:
                                    mHotelCategories.setVisibility(View.GONE);
                                    mCheck.setVisibility(View.GONE);
                                    mHotelCategoriesContent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                                case 3:
                                    mCheck.setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        }, 0, 2);
    }

    /*
    Скрыть блок с анимацией
     */
    private void hide(final View v) {
        // Starts from the view's current height, capped at the root height, and shrinks it to 0 in
        // about 200 steps, one every 1 ms. For 800 px, each step removes 4 px.
        currentHeight = v.getHeight();
        int h = mRootView.getHeight();
        if(currentHeight > h)
            currentHeight = h;
        // Integer division rounds the step down, and the last tick clamps at 0 so the height never
        // goes negative.
        final int step = (int) currentHeight/200;
        final Timer timer = new Timer();
        final Handler handler = new Handler();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The view is left at height 0 with its visibility unchanged; show() restores both
                // the height and VISIBLE.
                if(currentHeight > 0) {
                    currentHeight -= step;
                    if(currentHeight < 0)
                        currentHeight = 0;
                    final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    params.height = currentHeight;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // As in show(), the new params are applied on the UI thread through
                            // the Handler.
                            v.setLayoutParams(params);
                        }
                    });
                } else {
                    isShow = true;
                    timer.cancel();
                }
            }
        }, 0, 1);
    }

    /*
    Инициализация данныз для адаптеров списка стран
     */
    private void initCounryListData() {
        // Splits the search countries into popular and other lists, keeping the source order in
        // each; inserting at indexPopular places each popular country at the end.
        mPopularList = new ArrayList<>();
        mOtherList = new ArrayList<>();
        ArrayList<BaseObject> allList;
        allList = DataManager.getInstance(getActivity()).getSearchCountries();
        int indexPopular = 0;
        // Every item from getSearchCountries is cast to Country, so that list may hold only
        // Country objects.
        for (int i = 0; i < allList.size(); i++) {
            Country country = (Country) allList.get(i);
            if (country.isPopular()) {
                mPopularList.add(indexPopular, country);
                indexPopular++;
            } else {
                mOtherList.add(country);
            }
        }
    }

    /*
    Установка шрифта
     */
    private void setFonts() {
        // Applies fonts through UIManager to whole containers first, then to single TextViews.
        UIManager.setTypaface((ViewGroup) mCountriesData, UIManager.ROBOTO_LIGHT);
        UIManager.setTypaface((ViewGroup) mCountriesHeader, UIManager.ROBOTO_REGULAR);
        UIManager.setTypaface((ViewGroup) mDateHeader, UIManager.ROBOTO_REGULAR);
        UIManager.setTypaface((ViewGroup) mUsers, UIManager.ROBOTO_REGULAR);
        UIManager.setTypaface((ViewGroup) mHotelCategories, UIManager.ROBOTO_REGULAR);
        UIManager.setTypaface((ViewGroup) mCheck, UIManager.ROBOTO_REGULAR);
        mTvKidsDescription.setTypeface(UIManager.ROBOTO_LIGHT);
        mTvInfantsDescription.setTypeface(UIManager.ROBOTO_LIGHT);
        mTvIDontKnow.setTypeface(UIManager.ROBOTO_MEDIUM);
        mBtnNextDate.setTypeface(UIManager.ROBOTO_REGULAR);
        mBtnNextUsers.setTypeface(UIManager.ROBOTO_REGULAR);
    }

    /*
    Старт активити: Курорты
     */
    private void startResortsActivity() {

        // Sends the chosen country both on its own and inside the criteria, with a title string;
        // the reply comes back in onActivityResult as CHOISE_RESORTS_ACTIVITY.
        Intent intent;
        intent = new Intent(getActivity(), GenlidChoiseResortsActivity.class);
        intent.putExtra("ACTIVITY_TITLE", getString(R.string.resort_select));
        intent.putExtra(Constants.COUNTRY, mCriteria.getCountry());
        intent.putExtra("TOUR_CRITERIA", mCriteria);
        startActivityForResult(intent, CHOISE_RESORTS_ACTIVITY);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

    }

    /*
    Помошники
     */

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Converts any Drawable to a Bitmap, reusing the backing bitmap when there is one.
        Bitmap bmp;

        // A BitmapDrawable already holds a Bitmap, so it is returned directly and no drawing takes
        // place.
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Other drawables are drawn onto a new ARGB_8888 bitmap of their intrinsic size;
            // drawables with no intrinsic size report -1, which createBitmap rejects.
            bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bmp;
    }

    /**
     * Public entry point that turns the calendar's three-days mode on or off; the date button
     * reads that mode when building the check-in range.
     */
    public void setThreeDays(boolean threeDays){
        mCalendar.setThreeDays(threeDays);
    }

    /**
     * Re-enables every counter button, then disables those at a limit, and finally writes the
     * three counts. It runs after every change so the buttons match the current counts.
     */
    private void setPersons() {
        mBtnAdultMin.setEnabled(true);
        mBtnAdultPlus.setEnabled(true);
        mBtnKidsPlus.setEnabled(true);
        mBtnKidsMin.setEnabled(true);
        mBtnInfantsMin.setEnabled(true);
        mBtnInfantsPlus.setEnabled(true);

        // Adults stay between 1 and 4: minus is disabled at 1 and plus at 4.
        if(mCriteria.getAdultCount() == 1)
            mBtnAdultMin.setEnabled(false);
        if(mCriteria.getAdultCount() == 4)
            mBtnAdultPlus.setEnabled(false);
        if(mCriteria.getKidsCount() == 0)
            mBtnKidsMin.setEnabled(false);
        if(mCriteria.getInfantsCount() == 0)
            mBtnInfantsMin.setEnabled(false);
        // Kids and infants share a total of 3; reaching it disables both plus buttons, and each
        // minus is disabled at 0.
        if(mCriteria.getKidsCount() + mCriteria.getInfantsCount() == 3) {
            mBtnKidsPlus.setEnabled(false);
            mBtnInfantsPlus.setEnabled(false);
        }

        // Concatenating with "" makes setText receive a String, not an int that would be read as a
        // resource id.
        mTvAdultCount.setText("" + mCriteria.getAdultCount());
        mTvKidsCount.setText("" + mCriteria.getKidsCount());
        mTvInfantsCount.setText("" + mCriteria.getInfantsCount());
    }

    /**
     * An empty selection, or all four choices (5 entries, as 1-2 stores two), shows "Любой отель".
     * Otherwise the parts are joined with commas and the suffix depends on whether 7 is present:
     * {2, 1, 3} gives "1-2, 3 звезды", and {3, 7} gives "3, 5 звезд".
     */
    private String getCategoriesString() {
        String answer;
        // A size of 5 can only come from all four rows being selected, because the one-star row
        // adds two values.
        if(mCriteria.getHotelsCategories().size() == 0 || mCriteria.getHotelsCategories().size() == 5) {
            answer = "Любой отель";
        } else {
            answer = "";
            if (mCriteria.getHotelsCategories().contains(new Integer(2)))
                answer += "1-2";
            if (mCriteria.getHotelsCategories().contains(new Integer(3))) {
                if(answer.length() > 0)
                    answer += ", ";
                answer += "3";
            }
            if (mCriteria.getHotelsCategories().contains(new Integer(4))) {
                if(answer.length() > 0)
                    answer += ", ";
                answer += "4";
            }
            if (mCriteria.getHotelsCategories().contains(new Integer(7))) {
                if(answer.length() > 0)
                    answer += ", ";
                answer += "5 звезд";
            } else answer += " звезды";
        }

        return answer;
    }

}
