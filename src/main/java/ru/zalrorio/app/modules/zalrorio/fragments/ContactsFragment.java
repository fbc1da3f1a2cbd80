/*
 * Lists the company's offices, each as one multi-line text row. onCreateView first uses the
 * offices cached in DataManager and requests them only when that cache is empty. The parsed reply
 * is stored back in the cache before it is shown, so later openings skip the network. The list
 * field is created in onCreateView and must exist before showOffices runs, and a row tap passes
 * the row position to the map screen.
 */
package ru.zalrorio.app.modules.zalrorio.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.Office;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.DataManager;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.zalrorio.activities.ContactsMapActivity;

/**
 * The company's offices: name, address, metro and hours, loaded from Urls.OFFICES_URL and kept in
 * DataManager. A tap shows the office on the map page; the map icon shows all of them.
 */
public class ContactsFragment extends Fragment implements IRequestDone {
    /**
     * Set in onCreateView; showOffices fills it on both the cached path and the network path.
     */
    private ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getActivity());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startMapActivity(position);
            }
        });
        ArrayList<BaseObject> offices = DataManager.getInstance(getActivity()).getOffices();
        // A null or empty cache counts as not loaded.
        if (offices != null && !offices.isEmpty()) {
            showOffices(offices);
        } else if (UIManager.isInternetConnected(getActivity())) {
            // The reply comes back through actionAfterResponse and then actionAfterParse.
            RequestManager.get(getActivity(), this, Urls.OFFICES_URL + "key=YOUR_API_KEY", true);
        } else {
            // When offline with nothing cached, the list stays empty after the error is shown.
            UIManager.showInternetError(getActivity(), false);
        }
        return list;
    }

    private void showOffices(ArrayList<BaseObject> offices) {
        ArrayList<String> rows = new ArrayList<>();
        for (BaseObject item : offices) {
            // Every element is cast to Office, so both the cache and the parsed reply must hold
            // only offices.
            Office office = (Office) item;
            // Each part present adds a line: name, address, metro prefixed with "м. ", hours. An
            // office with only a name and hours gives two lines.
            StringBuilder row = new StringBuilder(office.getName() == null ? "" : office.getName());
            if (office.getAddress() != null) {
                row.append('\n').append(office.getAddress());
            }
            if (office.getMetroStation() != null && !office.getMetroStation().isEmpty()) {
                row.append("\nм. ").append(office.getMetroStation());
            }
            if (office.getTimeTable() != null) {
                row.append('\n').append(office.getTimeTable());
            }
            rows.add(row.toString());
        }
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    /** Opens the map page on the office at position. */
    public void startMapActivity(int position) {
        Intent intent = new Intent(getActivity(), ContactsMapActivity.class);
        // The row index equals the office's index in the list showOffices was given.
        intent.putExtra("POSITION", position);
        startActivity(intent);
    }

    /** The user declined to turn location on: the offices stay in their order, nothing else to do. */
    public void cancelGPSCheck() {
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
        Activity activity = getActivity();
        // The reply can arrive after the fragment has left its activity; in that case nothing is
        // cached or shown.
        if (activity == null || objects == null) {
            return;
        }
        // Caching before showing lets the next onCreateView skip the request.
        DataManager.getInstance(activity).setOffices(objects);
        showOffices(objects);
    }

    @Override
    public void actionOnFail(int errorCode, String url) {
        // Any failed request ends in the server error, and the list stays as it was.
        UIManager.showServerError(getActivity());
    }
}
