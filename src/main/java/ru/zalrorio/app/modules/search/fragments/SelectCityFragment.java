/*
 * Shows the departure cities in a list built in code and returns the tapped row to the caller as
 * an activity result. The adapter receives the CITY_POSITION extra to mark the starting city.
 */
package ru.zalrorio.app.modules.search.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import ru.zalrorio.app.modules.search.adapters.CitiesAdapter;

/**
 * The departure cities the search form loaded (DataManager's cities). The city started with
 * (CITY_POSITION, its id) is marked; a tap returns the chosen city's position as
 * CHOISE_CITY_FRAGMENT_CITY.
 */
public class SelectCityFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Activity activity = getActivity();
        // Without an intent or the extra, the adapter receives 0.
        int selectedId = activity.getIntent() != null ? activity.getIntent().getIntExtra("CITY_POSITION", 0) : 0;
        ListView list = new ListView(activity);
        list.setAdapter(new CitiesAdapter(activity, selectedId));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // The result is the row position, not a city id, so the caller must map it back
                // through the same list the adapter shows.
                result.putExtra("CHOISE_CITY_FRAGMENT_CITY", position);
                activity.setResult(Activity.RESULT_OK, result);
                // Finishing right after setResult delivers RESULT_OK and the position to the
                // activity that started this one.
                activity.finish();
            }
        });
        return list;
    }
}
