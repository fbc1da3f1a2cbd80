package ru.zalrorio.app.modules.search.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.dialogs.RateAppDialog;
import ru.zalrorio.app.R;
import ru.zalrorio.app.activities.BaseAppCompatActivity;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dialogs.ReviewThirdDialog;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.search.fragments.SearchFragmentB;

/**
 * The older tour search: the search form (SearchFragmentB) and, kept beside it without a view of
 * its own, the hot tours form it fills in step with it (getHothFragment).
 */
public class MainActivityB extends BaseAppCompatActivity {
    private static final String SEARCH = "search";
    private static final String HOT = "hot";

    private SearchFragmentB searchFragment;
    private HotForm hotFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        UIManager.loadFonts(this);
        if (savedInstanceState == null) {
            searchFragment = new SearchFragmentB();
            hotFragment = new HotForm();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, searchFragment, SEARCH)
                    .add(hotFragment, HOT)
                    .commitNow();
        } else {
            searchFragment = (SearchFragmentB) getSupportFragmentManager().findFragmentByTag(SEARCH);
            hotFragment = (HotForm) getSupportFragmentManager().findFragmentByTag(HOT);
        }
    }

    /** The hot tours form that follows the search form's city, dates and nights. */
    public HotForm getHothFragment() {
        return hotFragment;
    }

    /** Answer of the review prompt: OK goes on to rating the app, Cancel to writing feedback. */
    public void onDialogResult(int requestCode, int resultCode) {
        if (requestCode != 1) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            new RateAppDialog().show(getSupportFragmentManager(), "review");
        } else {
            new ReviewThirdDialog().show(getSupportFragmentManager(), "review");
        }
    }

    /**
     * The hot tours form, kept without a view: its criteria follow the search form's (city,
     * country, persons, dates, nights). Given the departure cities, it takes the first as its city
     * if it has none, and loads the hot countries (DataManager's hot deals countries).
     */
    public static class HotForm extends Fragment implements IRequestDone {
        private TourCriteria criteria;
        private boolean isUserSelectDate;

        public TourCriteria getCriteria() {
            return criteria;
        }

        public void createCriterias() {
            criteria = new TourCriteria();
        }

        public void setSelectDate(boolean isSelect) {
            isUserSelectDate = isSelect;
        }

        public void getCountryList() {
            RequestManager.get(getActivity(), this, Urls.GET_HOT_COUNTRIES + "key=YOUR_API_KEY", false);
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
            if (url.contains(Urls.GET_DEPARTURE_CITIES) && !objects.isEmpty()) {
                if (criteria == null) {
                    createCriterias();
                }
                if (criteria.getCity() == null) {
                    criteria.setCity((City) objects.get(0));
                }
                getCountryList();
            }
        }

        @Override
        public void actionOnFail(int errorCode, String url) {
        }
    }
}
