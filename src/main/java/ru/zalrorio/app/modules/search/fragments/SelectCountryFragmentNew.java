/*
 * Lets the user pick a destination in one of two modes chosen by the host activity's
 * mCurrentToursFragment. When it is 1 (search mode), a sorted local country list is shown, and
 * typing runs a remote term search that can return countries, resorts and hotels. Tapping a
 * country opens resort selection, whose result is relayed back; tapping a resort or hotel finishes
 * at once. In any other mode, typing filters countries locally by name and a tap finishes with
 * that country. Two parallel lists are kept, one with every entry and one visa-free only, and
 * isVisa picks which one the adapter shows.
 */
package ru.zalrorio.app.modules.search.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.comparators.CountriesComparator;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.DataManager;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.search.activities.SelectCountryActivity;
import ru.zalrorio.app.modules.search.activities.SelectResortActivity;
import ru.zalrorio.app.modules.search.adapters.CountriesNewAdapter;

public class SelectCountryFragmentNew extends Fragment implements IRequestDone {
    /**
     * Request code for the resort picker; onActivityResult only forwards results that carry this
     * code.
     */
    public static int SELECT_RESORTS_ACTIVITY = 1;
    private View mRootView;
    private CountriesNewAdapter mListAdapter;
    private ListView mLvCountries;
    private EditText mEtSearch;
    private RelativeLayout mRlEmpty;
    private TextView mTvEmpty;
    private Country mSelectedCountry;
    private SelectCountryActivity mActivity;
    private ArrayList<BaseObject> mCountries;
    private ArrayList<BaseObject> mCountriesWithoutVisa;
    private ArrayList<Country> mPopularList;
    private ArrayList<Country> mOtherList;
    private ArrayList<Country> mPopularListWithoutVisa;
    private ArrayList<Country> mOtherListWithoutVisa;
    /**
     * True shows every entry; false shows only visa-free entries, including headers and items
     * whose country needs no visa.
     */
    private boolean isVisa = true;

    /**
     * The runnable is posted with a delay to debounce typing, and mThread holds the running search
     * request so that a newer one can interrupt it.
     */
    private Runnable mRunnable;
    private Handler mHandler;
    private Thread mThread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cast must happen before initViews and initData, because both read
        // mCurrentToursFragment from mActivity.
        mActivity = (SelectCountryActivity) getActivity();
        mRootView = inflater.inflate(R.layout.fragment_select_country_new, container, false);
        // initData must run before initAdapters, since the adapter is built from the lists that
        // initData fills.
        initViews();
        initData();
        initAdapters();
        setListeners();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                getDestByTerm();
            }
        };
        mHandler = new Handler();
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_BOLD);
        UIManager.setTypaface(mRlEmpty, UIManager.ROBOTO_REGULAR);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        return mRootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so backing out of the resort picker leaves this screen open
        // for another choice.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == SELECT_RESORTS_ACTIVITY) {
                // The picked resorts are returned together with mSelectedCountry, which was stored
                // when the country row was tapped.
                ArrayList<Resort> resorts = data.getExtras().getParcelableArrayList(Constants.RESORTS);
                setResult(resorts);
            }
        }
    }

    private void initViews() {
        mLvCountries = (ListView) mRootView.findViewById(R.id.lv_destination);
        mEtSearch = (EditText) mRootView.findViewById(R.id.et_search);
        mRlEmpty = (RelativeLayout) mRootView.findViewById(R.id.rl_empty);
        mTvEmpty = (TextView) mRootView.findViewById(R.id.tv_empty);
        // Outside search mode, the background, empty panel, search hint and empty message are
        // replaced with the orange variant and its texts.
        if (mActivity.mCurrentToursFragment != 1) {
            mRootView.setBackgroundResource(R.color.zalrorio_orange);
            mRlEmpty.setBackgroundResource(R.color.zalrorio_orange);
            mEtSearch.setHint("Найти страну");
            mTvEmpty.setText("К сожалению, у нас нет таких направлений");
        }
    }

    private void initData() {
        mPopularList = new ArrayList<>();
        mOtherList = new ArrayList<>();
        mPopularListWithoutVisa = new ArrayList<>();
        mOtherListWithoutVisa = new ArrayList<>();
        ArrayList<BaseObject> list;
        if (mActivity.mCurrentToursFragment == 1) {
            list = DataManager.getInstance(getActivity()).getSearchCountries();
        } else {
            list = DataManager.getInstance(getActivity()).getHotDealsCountries();
        }
        if (list != null) {
            // Sorting comes first so that the popular and other sublists both keep the
            // comparator's order.
            Collections.sort(list, new CountriesComparator());
            int popularSize = 0;
            int popularWithoutVisaSize = 0;
            for (int i = 0; i < list.size(); i++) {
                Country country = (Country) list.get(i);
                if (country.isPopular()) {
                    // popularSize always equals the list's current size, so this inserts at the
                    // end, just like a plain add.
                    mPopularList.add(popularSize, country);
                    popularSize++;
                    if (!country.isVisaRequired()) {
                        mPopularListWithoutVisa.add(popularWithoutVisaSize, country);
                        popularWithoutVisaSize++;
                    }
                } else {
                    mOtherList.add(country);
                    if (!country.isVisaRequired()) {
                        mOtherListWithoutVisa.add(country);
                    }
                }
            }
            // The same two header objects are shared by both lists. For example, sorted [A popular
            // needs visa, B other visa-free, C popular visa-free] gives [popular header, A, C,
            // other header, B] and [popular header, C, other header, B]. If the data manager
            // returns null, neither list is rebuilt.
            UniversalObject popular = new UniversalObject();
            popular.setString("Популярные направления");
            UniversalObject other = new UniversalObject();
            other.setString("Остальные");
            mCountries = new ArrayList<>();
            mCountries.add(popular);
            mCountries.addAll(mPopularList);
            mCountries.add(other);
            mCountries.addAll(mOtherList);
            mCountriesWithoutVisa = new ArrayList<>();
            mCountriesWithoutVisa.add(popular);
            mCountriesWithoutVisa.addAll(mPopularListWithoutVisa);
            mCountriesWithoutVisa.add(other);
            mCountriesWithoutVisa.addAll(mOtherListWithoutVisa);
        }
    }

    private void initAdapters() {
        // The selected country is re-read from the launching intent on every call, so tapping a
        // row and then toggling visa mode shows the intent's country again, not the tapped one.
        mSelectedCountry = getActivity().getIntent().getExtras().getParcelable("SELECTED_COUNTRY");
        if (isVisa)
            mListAdapter = new CountriesNewAdapter(getActivity(), mCountries, mSelectedCountry);
        else
            mListAdapter = new CountriesNewAdapter(getActivity(), mCountriesWithoutVisa, mSelectedCountry);
        mLvCountries.setAdapter(mListAdapter);
        // The empty panel is shown only when the adapter reports no rows.
        if (mListAdapter.getCount() == 0) {
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRlEmpty.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        mLvCountries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Header rows are UniversalObject, which matches none of these type checks, so
                // tapping a header does nothing.
                if (((SelectCountryActivity) getActivity()).mCurrentToursFragment == 1) {
                    if (mListAdapter.getItem(i) instanceof Country) {
                        mSelectedCountry = (Country) mListAdapter.getItem(i);
                        startResortsActivity();
                    }
                    // A resort row takes its country from the resort and finishes with a
                    // one-element resort list.
                    if (mListAdapter.getItem(i) instanceof Resort) {
                        mSelectedCountry = ((Resort) mListAdapter.getItem(i)).getCountry();
                        ArrayList<Resort> resorts = new ArrayList<Resort>();
                        resorts.add((Resort) mListAdapter.getItem(i));
                        setResult(resorts);
                    }
                    // A hotel row takes its country from the hotel and finishes through the hotel
                    // variant of setResult.
                    if (mListAdapter.getItem(i) instanceof Hotel) {
                        mSelectedCountry = ((Hotel) mListAdapter.getItem(i)).getCountry();
                        setResult((Hotel) mListAdapter.getItem(i));
                    }
                } else {
                    if (mListAdapter.getItem(i) instanceof Country) {
                        mSelectedCountry = (Country) mListAdapter.getItem(i);
                        setResult(mSelectedCountry);
                    }
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (((SelectCountryActivity) getActivity()).mCurrentToursFragment == 1) {
                    // Clearing the field rebuilds the full local country list before any remote
                    // results are shown.
                    if (mEtSearch.getText().length() == 0) {
                        initData();
                        initAdapters();
                    }
                    // Removing the pending runnable before reposting means a request goes out only
                    // after 200 ms without typing. For example, typing three letters quickly sends
                    // one request for all three, and empty text sends none.
                    mHandler.removeCallbacks(mRunnable);
                    if (mEtSearch.getText().toString().length() > 0) {
                        mHandler.postDelayed(mRunnable, 200);
                    }
                } else {
                    // Outside search mode, filtering is done locally on every text change, with no
                    // delay.
                    updateCountries();
                }
            }
        });
    }

    /**
     * All three setResult variants put the country under Constants.COUNTRY, set RESULT_OK on the
     * host activity and finish it with the same transition.
     */
    public void setResult(Country country) {
        Intent intent = new Intent();
        intent.putExtra(Constants.COUNTRY, country);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    private void setResult(ArrayList<Resort> resorts) {
        Intent intent = new Intent();
        intent.putExtra(Constants.COUNTRY, mSelectedCountry);
        intent.putExtra(Constants.RESORTS, resorts);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    private void setResult(Hotel hotel) {
        Intent intent = new Intent();
        intent.putExtra(Constants.COUNTRY, mSelectedCountry);
        // An empty resort list is sent with a hotel, so the receiver always finds a list under
        // RESORTS.
        intent.putExtra(Constants.RESORTS, new ArrayList<Resort>());
        intent.putExtra(Constants.HOTEL, hotel);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    private void startResortsActivity() {
        Intent intent = new Intent(getActivity(), SelectResortActivity.class);
        intent.putExtra("ACTIVITY_TITLE", getString(R.string.resort_select));
        intent.putExtra(Constants.COUNTRY, mSelectedCountry);
        // The tour criteria from this screen's own intent are passed on unchanged to the resort
        // picker.
        intent.putExtra("TOUR_CRITERIA",
                (Parcelable) getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA"));
        // Starting from the fragment, not the activity, routes the result back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, SELECT_RESORTS_ACTIVITY);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    private boolean isSearchFragment() {
        return mActivity.mCurrentToursFragment == 1;
    }

    /**
     * Переключает режим: все страны или только безвизовые.
     */
    public void changeVisaMode() {
        // initAdapters rebuilds from mCountries and mCountriesWithoutVisa, so after a remote
        // search the toggle switches between the filtered forms of those search results.
        isVisa = !isVisa;
        initAdapters();
    }

    private void getDestByTerm() {
        // The previous search thread is interrupted so that an older request does not compete with
        // the newest term.
        if (mThread != null) mThread.interrupt();
        // The typed term is URL-encoded. The reply flows through actionAfterResponse, then
        // ParseManager.parse, then actionAfterParse.
        mThread = RequestManager.get(getActivity(), this, Urls.INTELIGENT_SEARCH + "key=YOUR_API_KEY&term=" +
                URLEncoder.encode(mEtSearch.getText().toString()), false);
    }

    @Override
    public void actionAfterResponse(String response, String url) {
        ParseManager.parse(this, response, url);
    }

    @Override
    public void actionAfterParse(BaseObject object, String url) {

    }

    @Override
    public void actionAfterParse(ArrayList<BaseObject> objects, String url) {
        // After the first header is inserted, get(0) is a UniversalObject, so at most one of these
        // two leading headers is added; a leading country gets no header.
        if (objects.size() > 0 && objects.get(0) instanceof Resort) {
            UniversalObject resorts = new UniversalObject();
            resorts.setString("Курорты");
            objects.add(0, resorts);
        }
        if (objects.size() > 0 && objects.get(0) instanceof Hotel) {
            UniversalObject resorts = new UniversalObject();
            resorts.setString("Отели");
            objects.add(0, resorts);
        }
        // size() is re-read on each pass, so inserted headers extend the walk. Because a header is
        // never a Country or Resort, the same boundary is not marked twice. For example, [X
        // country, R resort, H hotel] becomes [X, resort header, R, hotels header, H].
        for (int i = 0; i < objects.size() - 1; i++) {
            if (objects.get(i) instanceof Country && !(objects.get(i + 1) instanceof Country)) {
                if (objects.get(i + 1) instanceof Resort) {
                    UniversalObject resorts = new UniversalObject();
                    resorts.setString("Курорты");
                    objects.add(i + 1, resorts);
                }
                if (objects.get(i + 1) instanceof Hotel) {
                    UniversalObject resorts = new UniversalObject();
                    resorts.setString("Отели");
                    objects.add(i + 1, resorts);
                }
            }
            if (objects.get(i) instanceof Resort && objects.get(i + 1) instanceof Hotel) {
                UniversalObject resorts = new UniversalObject();
                resorts.setString("Отели");
                objects.add(i + 1, resorts);
            }
        }
        if (mCountries == null)
            mCountries = new ArrayList<>();
        if (mCountriesWithoutVisa == null)
            mCountriesWithoutVisa = new ArrayList<>();
        // Each list is emptied in place and refilled; the original objects list is not changed by
        // this.
        mCountries.removeAll(mCountries);
        mCountries.addAll(objects);

        mCountriesWithoutVisa.removeAll(mCountriesWithoutVisa);
        // Headers are always kept. Resorts and hotels are kept only when their country is present
        // and visa-free, so an item with a null country is dropped, and a header can remain above
        // an empty section.
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i) instanceof UniversalObject) {
                mCountriesWithoutVisa.add(objects.get(i));
            } else {
                if (objects.get(i) instanceof Country) {
                    if (!((Country) objects.get(i)).isVisaRequired()) {
                        mCountriesWithoutVisa.add(objects.get(i));
                    }
                }
                if (objects.get(i) instanceof Resort) {
                    if (((Resort) objects.get(i)).getCountry() != null) {
                        if (!((Resort) objects.get(i)).getCountry().isVisaRequired()) {
                            mCountriesWithoutVisa.add(objects.get(i));
                        }
                    }
                }
                if (objects.get(i) instanceof Hotel) {
                    if (((Hotel) objects.get(i)).getCountry() != null) {
                        if (!((Hotel) objects.get(i)).getCountry().isVisaRequired()) {
                            mCountriesWithoutVisa.add(objects.get(i));
                        }
                    }
                }
            }
        }
        // In full mode the adapter gets objects directly, which holds the same contents as
        // mCountries.
        if (isVisa)
            mListAdapter = new CountriesNewAdapter(getActivity(), objects, mSelectedCountry);
        else
            mListAdapter = new CountriesNewAdapter(getActivity(), mCountriesWithoutVisa, mSelectedCountry);
        mLvCountries.setAdapter(mListAdapter);
        if (mListAdapter.getCount() == 0) {
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void actionOnFail(int code, String url) {

    }

    /**
     * Rebuilds both lists from the hot-deals countries whose names contain the typed text,
     * ignoring case. Empty text matches every country, and no section headers are added in this
     * mode.
     */
    public void updateCountries() {
        ArrayList<BaseObject> list = DataManager.getInstance(getActivity()).getHotDealsCountries();
        // A null list from the data manager leaves the current lists and adapter untouched.
        if (list != null) {
            if (mCountries == null)
                mCountries = new ArrayList<>();
            if (mCountriesWithoutVisa == null)
                mCountriesWithoutVisa = new ArrayList<>();
            mCountries.removeAll(mCountries);
            mCountriesWithoutVisa.removeAll(mCountriesWithoutVisa);
            for (int i = 0; i < list.size(); i++) {
                Country country = (Country) list.get(i);
                if (country.getName().toLowerCase().contains(mEtSearch.getText().toString().
                        toLowerCase())) {
                    mCountries.add(country);
                    if (!country.isVisaRequired()) {
                        mCountriesWithoutVisa.add(country);
                    }
                }
            }
            if (isVisa)
                mListAdapter = new CountriesNewAdapter(getActivity(), mCountries, mSelectedCountry);
            else
                mListAdapter = new CountriesNewAdapter(getActivity(), mCountriesWithoutVisa, mSelectedCountry);
            mLvCountries.setAdapter(mListAdapter);
            if (mListAdapter.getCount() == 0) {
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mRlEmpty.setVisibility(View.GONE);
            }
        }
    }

}
