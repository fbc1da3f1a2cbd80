/*
 * Shows a dialog listing cities from PromotionCache, using the railway list when IS_RAILWAYS is
 * set, and filters it as the user types. Picking a city marks it, hides the soft keyboard if
 * onGlobalLayout saw it open, passes the id to the target criteria fragment and closes the dialog.
 * onCreate must read the arguments before onCreateView fills the list, because filterCities uses
 * cityId and isRailways.
 */
package app.search6;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.ResponseObject;
import app.filter3.HotelsCriteriaFragment;
import app.filter3.ToursCriteriaFragment;
import app.parsing.PromotionCache;
import app.prefs.AbstractUntypedDecoder;
import androidx.fragment.app.DialogFragment;
import app.ui4.MultiTypeAdapter;

import java.util.ArrayList;

import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.managers.UIManager;

public class CitySearchFragment extends DialogFragment implements TextWatcher, AdapterView.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Replaced on every filter; onItemClick reads its items by position, so positions match the
     * rows currently shown.
     */
    public MultiTypeAdapter adapter;
    /**
     * Holds a city id, and the same id goes into the adapter's selectedIndex.
     */
    public int cityId;
    public ListView cityList;
    public boolean isRailways;
    public View rootView;
    public EditText searchInput;
    /**
     * Receives the picked city id. When null, a pick only closes the dialog.
     */
    public DialogFragment target;
    public boolean keyboardOpen = false;

    /**
     * Builds a new adapter from the cached list. It keeps cities whose name contains the query
     * ignoring case, or every city when the query is empty, and swaps the adapter into cityList.
     * Needs searchInput and cityList, so it can only run once onCreateView has found them.
     */
    public final void filterCities() {
        FragmentActivity activity;
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = null;
        }
        int selectedId = this.cityId;
        String query = this.searchInput.getText().toString();
        boolean railways = this.isRailways;
        MultiTypeAdapter cityAdapter = new MultiTypeAdapter(2);
        ArrayList cities = (ArrayList) PromotionCache.getInstance(activity).cities;
        if (railways) {
            cities = (ArrayList) PromotionCache.getInstance(activity).railwayCities;
        }
        // A missing cached list becomes empty, so the dialog shows no rows instead of failing.
        if (cities == null) {
            cities = new ArrayList<>();
        }
        cityAdapter.activity = activity;
        cityAdapter.selectedIndex = selectedId;
        // items and cityAdapter.items are the same list.
        ArrayList items = cityAdapter.items = new ArrayList<>();
        if (!AbstractUntypedDecoder.isEmpty(query)) {
            // Case-insensitive match on the city name.
            for (int i = 0; i < cities.size(); i++) {
                // Example: query "mos" keeps "Moscow", since "moscow" contains "mos". Every city's
                // name must be non-null.
                if (((City) cities.get(i)).getName().toLowerCase().contains(query.toLowerCase())) {
                    cityAdapter.items.add((ResponseObject) cities.get(i));
                }
            }
        } else {
            items.addAll(cities);
        }
        this.adapter = cityAdapter;
        this.cityList.setAdapter(cityAdapter);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Every edit filters again from the full list, so deleting characters widens the results
        // again.
        filterCities();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments must be present; a missing key yields 0 or false.
        this.cityId = getArguments().getInt("CITY_ID");
        this.isRailways = getArguments().getBoolean("IS_RAILWAYS");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558557, viewGroup, false);
        this.rootView = inflate;
        setFullHeight(true);
        this.cityList = (ListView) inflate.findViewById(2131362980);
        this.searchInput = (EditText) this.rootView.findViewById(2131362235);
        this.searchInput.addTextChangedListener(this);
        this.cityList.setOnItemClickListener(this);
        // Fills the list once, before any typing, from whatever the input holds at start.
        filterCities();
        // The layout params are read, changed and set back so the view takes the new height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rootView.findViewById(2131362745).getLayoutParams();
        layoutParams.height = UIManager.getContentHeight(getActivity());
        this.rootView.findViewById(2131362745).setLayoutParams(layoutParams);
        // Keyboard tracking runs on every layout pass from here on.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        if (this.isRailways) {
            ((TextView) this.rootView.findViewById(2131364209)).setText("Город выезда");
        }
        UIManager.applyStyles((ViewGroup) this.rootView);
        return this.rootView;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(rect);
        // Example: root height 2000 and visible bottom 1600 hide 400, which is above 300, so
        // keyboardOpen becomes true. A bottom of 1900 hides 100, so it becomes false.
        int height = this.rootView.getRootView().getHeight();
        // More than 15% of the screen hidden below the visible frame means the soft keyboard is shown.
        if (height - rect.bottom > ((double) height) * 0.15d) {
            if (!this.keyboardOpen) {
                this.keyboardOpen = true;
            }
        } else if (this.keyboardOpen) {
            this.keyboardOpen = false;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        City city = (City) this.adapter.items.get(position);
        // The toggle runs only when the keyboard was seen open, so it closes the keyboard rather
        // than opening it.
        if (this.keyboardOpen) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.searchInput.getContext().getSystemService("input_method");
            if (inputMethodManager.isActive()) {
                inputMethodManager.toggleSoftInput(0, 2);
            }
        }
        this.cityId = city.id;
        // The mark is set by id: selectedIndex takes the city id, and the rows are redrawn with
        // the new choice.
        this.adapter.selectedIndex = this.cityId;
        this.adapter.notifyDataSetChanged();
        DialogFragment baseFragment = this.target;
        // Both type checks run; a target of neither type receives nothing.
        if (baseFragment != null) {
            if (baseFragment instanceof ToursCriteriaFragment) {
                ((ToursCriteriaFragment) baseFragment).setCity(this.cityId);
            }
            DialogFragment baseFragment2 = this.target;
            if (baseFragment2 instanceof HotelsCriteriaFragment) {
                ((HotelsCriteriaFragment) baseFragment2).setCity(this.cityId);
            }
        }
        // Null when the fragment is not showing as a dialog; then nothing is dismissed.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
