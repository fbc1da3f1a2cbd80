/*
 * Lists the resorts of one country fetched from the server, lets the user narrow the list by
 * typing and tick several entries, and on confirm writes the ticked resorts into a parent
 * TourFiltersFragment's criteria. onCreate reads the country, preselected resorts and two flags
 * from arguments; onCreateView binds the views and starts a GET request with this fragment as
 * callback. onTourSelected hands response text to TourJsonParser, onFiltersUpdated takes a resort
 * list and rebuilds the view, and onPageLoaded reports a load failure and closes. selectedResorts
 * is one list shared as favorites with each adapter filterResorts builds.
 */
package app.search6;

import androidx.fragment.app.DialogFragment;

import app.parsing.RequestHelper;
import app.parsing.TourJsonParser;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import app.advert.ApiUrls;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.bridge.BaseActivity;
import app.filter.TourFiltersFragment;
import app.loading.MediaHelper;
import app.ordering.SortComparator;
import app.resort.ResortAdapter;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.managers.UIManager;

/**
 * Поиск по курортам
 */
@SuppressWarnings("FieldCanBeLocal")
public class ResortSearchFragment extends app.ui.behavior.BaseFragment implements View.OnClickListener, SearchCallback, TextWatcher, AdapterView.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    public Country country;

    /**
     * selectedResorts comes from the arguments and is edited in place; allResorts stays null until
     * onFiltersUpdated runs.
     */
    public ArrayList<Resort> selectedResorts, allResorts;

    /**
     * Each flag appends its own slug parameter to the request URL; if both are set, both are
     * appended.
     */
    public boolean
        isHotelScreen,
        isRailways
    ;

    /**
     * Assigned by the caller; when null, confirm just closes and the selection is not saved.
     */
    public TourFiltersFragment parentSearchFragment;

    public ListView resortList;
    public ResortAdapter resortAdapter;

    public EditText searchInput;
    public View rootView, confirmButton, closeButton, clearButton;

    public ImageView selectionIcon;

    public TextView countryTitleView;

    public ResortSearchFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.country = getArguments().getParcelable("COUNTRY");
        this.selectedResorts = getArguments().getParcelableArrayList("SELECTED_RESORTS");
        this.isHotelScreen = getArguments().getBoolean("IS_HOTEL_SCREEN");
        this.isRailways = getArguments().getBoolean("IS_RAILWAYS");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.resort_search_form, container, false);

        setFullScreen(true);

        this.resortList = (ListView)this.rootView.findViewById(R.id.fResortList);
        this.confirmButton = this.rootView.findViewById(R.id.fPersonTypeConfirm);
        this.searchInput = (EditText)this.rootView.findViewById(R.id.fResortSearchInput);
        this.closeButton = this.rootView.findViewById(R.id.fResortSearchClose);
        this.clearButton = this.rootView.findViewById(R.id.fResortSearchClear);
        this.countryTitleView = (TextView)this.rootView.findViewById(R.id.fResortSearchCountry);
        this.selectionIcon = (ImageView)this.rootView.findViewById(R.id.fResortSelectionIcon);

        this.confirmButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.searchInput.addTextChangedListener(this);
        this.resortList.setOnItemClickListener(this);

        // append adds the country name after whatever text the layout already gives the view.
        this.countryTitleView.append(this.country.name);


        // The icon and clear button start in the selected look when resorts were preselected.
        if (this.selectedResorts.size() > 0) {
            this.selectionIcon.setImageResource(R.drawable.selected_ico);
            this.clearButton.setBackgroundResource(R.color.select_normal);
        } else {
            resetSelectionIcon();
        }

        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)rootView.findViewById(R.id.fCitySearchContainer).getLayoutParams();
        p.height = UIManager.getScreenHeight(getActivity());
        rootView.findViewById(R.id.fCitySearchContainer).setLayoutParams(p);

        // Without a network no request is made and the dialog closes, yet the layout listener and
        // style below are still applied.
        if (UIManager.isNetworkAvailable(getActivity() != null? (BaseActivity)getActivity(): null)) {
            // Asks for up to 1000 resorts of this country with disabled=0.
            String url = ApiUrls.baseUrl + "key=YOUR_API_KEY&" + "country[0]=" + this.country.countryId + "&limit=1000&disabled=0";
            if (isHotelScreen)
                url = url + "&slug=hoteloffers_search";
            if (isRailways)
                url = url + "&slug=railways_search";

            RequestHelper.startGetRequest(this, getActivity() != null? (BaseActivity)getActivity() : null, url, false);

            MediaHelper.ensureInstance();
        } else {
            UIManager.showToast(getActivity(), "Не удалось загрузить список курортов. Отсутствует соединение с интернетом");
            closeDialog();
        }

        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        UIManager.applyStyle((ViewGroup)this.rootView);

        return this.rootView;
    }

    /**
     * Puts the icon and clear button in the no-selection look; it is called each time
     * selectedResorts becomes empty.
     */
    public final void resetSelectionIcon() {
        this.selectionIcon.setImageResource(R.drawable.unselected_ico);
        this.clearButton.setBackgroundResource(R.drawable.select_disabled);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.fPersonTypeConfirm:
                // Stores the selection in the parent's criteria, refreshes its filter views and
                // apply panel, and marks that a new search is due.
                if (this.parentSearchFragment != null) {
                    this.parentSearchFragment.criteria.setResorts(this.selectedResorts);
                    this.parentSearchFragment.updateFilterViews();
                    this.parentSearchFragment.showApplyPanel();
                    this.parentSearchFragment.updateApplyButton();
                    this.parentSearchFragment.isNewSearch = true;
                }
                if (dialog != null)
                    dialog.dismiss();
                return;
            case R.id.fResortSearchClear:
                // Cleared in place rather than replaced, so the adapter's favorites still point at
                // this list and a redraw is enough.
                this.selectedResorts.clear();
                if (this.resortAdapter != null) {
                    this.resortAdapter.favorites = this.selectedResorts;
                    this.resortAdapter.notifyDataSetChanged();
                }
                resetSelectionIcon();
                return;
            case R.id.fResortSearchClose:
                if (dialog != null)
                    dialog.dismiss();
                return;
            default:
        }
    }

    @Override
    public final void onPageLoaded(int tour_id, String url) {
        // Any exception from closeDialog is caught and ignored, so this callback always returns
        // normally.
        UIManager.showToast(getActivity(), "Не удалось загрузить список курортов. Проверьте интернет соединение или повторите позже");
        try {
            closeDialog();
        } catch (Exception e) {

        }
    }

    @Override
    public final void onTourSelected(String data, String url) {
        TourJsonParser.parseInBackground(this, data, url);
    }

    @Override
    public final void onFiltersUpdated(String key, ArrayList data) {
        // The incoming list is kept as is and sorted in place.
        this.allResorts = data;
        Collections.sort(this.allResorts, new SortComparator(21));

        // Drops preselected resorts missing from the loaded list, matched by contains and so by
        // equals; i-- makes the loop look at index i again, which now holds the next entry. For
        // [A, B, C] with B missing, B is removed at i = 1, i drops to 0, and the next pass checks
        // C at index 1.
        for (int i = 0; i < this.selectedResorts.size(); i++) {
            if (!this.allResorts.contains(this.selectedResorts.get(i))) {
                this.selectedResorts.remove(i);
                i--;
            }
        }

        if (this.selectedResorts.size() == 0) {
            resetSelectionIcon();
        }

        filterResorts();

        // Swaps each selected entry for the loaded object with the same resortId, so selection and
        // list hold identical objects; the adapter just built shares selectedResorts and sees the
        // swap.
        if (this.selectedResorts != null) {
            for (int i = 0; i < this.selectedResorts.size(); i++) {
                for (int j = 0; j < this.allResorts.size(); j++) {
                    if (this.selectedResorts.get(i).resortId == this.allResorts.get(j).resortId) {
                        this.selectedResorts.set(i, this.allResorts.get(j));
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onDestinationChosen(ResponseObject d, String url) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Each edit rebuilds the adapter from allResorts using the current text.
        filterResorts();
    }

    /**
     * Builds a new ResortAdapter on each call instead of editing the old one; an empty query shows
     * every resort, and before onFiltersUpdated has run nothing is shown.
     */
    public final void filterResorts() {
        BaseActivity activity = this.getActivity() != null? (BaseActivity)this.getActivity() : null;
        String query = this.searchInput.getText().toString();

        ResortAdapter adapter = new ResortAdapter();
        adapter.context = activity;
        adapter.favorites = this.selectedResorts;
        adapter.resorts = new ArrayList<>();
        // only resorts whose name contains the query, case-insensitively
        if (this.allResorts != null) {
            if (!TextUtils.isEmpty(query)) {
                for (int i = 0; i < this.allResorts.size(); i++) {
                    if (this.allResorts.get(i).getName().toLowerCase().contains(query.toLowerCase())) {
                        adapter.resorts.add(this.allResorts.get(i));
                    }
                }
            } else {
                adapter.resorts.addAll(this.allResorts);
            }
        }
        this.resortAdapter = adapter;

        this.resortList.setAdapter(this.resortAdapter);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // keyboardVisible is maintained by onGlobalLayout; the soft input is toggled only when
        // that flag says the keyboard is open.
        if (this.keyboardVisible) {
            InputMethodManager imm = (InputMethodManager)this.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.toggleSoftInput(0, 2);
            }
        }

        // position indexes the adapter's filtered list, not allResorts; a tap removes the resort
        // if already selected and adds it otherwise.
        if (this.selectedResorts.contains(this.resortAdapter.resorts.get(position))) {
            this.selectedResorts.remove(this.resortAdapter.resorts.get(position));
            if (this.selectedResorts.size() == 0) {
                resetSelectionIcon();
            }
        } else {
            this.selectedResorts.add((Resort) this.resortAdapter.resorts.get(position));
            this.selectionIcon.setImageResource(R.drawable.selected_ico);
            this.clearButton.setBackgroundResource(R.color.select_normal);
        }

        this.resortAdapter.favorites = this.selectedResorts;
        this.resortAdapter.notifyDataSetChanged();
    }


    /**
     * Written only by onGlobalLayout and read by onItemClick.
     */
    public boolean keyboardVisible = false;
    @Override
    public final void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        this.rootView.getWindowVisibleDisplayFrame(r);

        // heightDiff is how far the visible frame's bottom sits above the root's bottom: a
        // 2000-pixel root with a visible bottom at 1400 gives 600, above the 300 threshold, so
        // keyboardVisible becomes true.
        int heightDiff = this.rootView.getRootView().getHeight() - r.bottom;

        if (heightDiff > this.rootView.getRootView().getHeight() * 0.15) {
            // if more than 15% of the screen, its probably a keyboard...
            if (!this.keyboardVisible) {
                this.keyboardVisible = true;
            }
        } else if (this.keyboardVisible) {
            this.keyboardVisible = false;
        }
    }
}
