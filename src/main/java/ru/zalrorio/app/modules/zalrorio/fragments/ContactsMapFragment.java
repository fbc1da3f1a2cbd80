/*
 * Builds a list of offices from DataManager, one row per office showing its name and, if it has
 * one, its address on a second line. Rows are added in the same order as the offices list, so a
 * tapped row's position is also that office's index. A tap builds a geo: URI from the office's
 * latitude and longitude and starts a view intent. If no app can take the intent, the address is
 * shown as a message instead.
 */
package ru.zalrorio.app.modules.zalrorio.fragments;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

import ru.zalrorio.app.dataclasses.Office;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.managers.DataManager;
import ru.zalrorio.app.managers.UIManager;

/**
 * Where the offices are: each office with its address; a tap opens it in the device's map app
 * (the office's coordinates as a geo: link). The office the page was opened on (POSITION) comes
 * first in view.
 */
public class ContactsMapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept final so the click listener can read it by row position. When it is null, no rows
        // are added and the list stays empty, so the click handler never runs.
        final ArrayList<BaseObject> offices = DataManager.getInstance(getActivity()).getOffices();
        ArrayList<String> rows = new ArrayList<>();
        if (offices != null) {
            for (BaseObject item : offices) {
                // Every item is cast to Office, so a list holding any other BaseObject throws
                // ClassCastException here.
                Office office = (Office) item;
                rows.add(office.getName() + (office.getAddress() != null ? "\n" + office.getAddress() : ""));
            }
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Office office = (Office) offices.get(position);
                // Locale.US keeps the dot as the decimal sign. In a comma locale, %f would clash
                // with the comma between latitude and longitude. For example, 55.75 and 37.62 give
                // geo:55.750000,37.620000?q=55.750000,37.620000.
                Uri geo = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f", office.getLat(), office.getLon(), office.getLat(), office.getLon()));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, geo));
                } catch (ActivityNotFoundException e) {
                    UIManager.showMessage(getActivity(), office.getAddress());
                }
            }
        });
        // The list opens scrolled to the row index in the POSITION extra, or to row 0 when the
        // extra is absent.
        list.setSelection(getActivity().getIntent().getIntExtra("POSITION", 0));
        return list;
    }
}
