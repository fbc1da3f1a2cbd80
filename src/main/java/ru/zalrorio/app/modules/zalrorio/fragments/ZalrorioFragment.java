/*
 * Shows a plain list of five page titles. A tap opens the activity at the same index in PAGES.
 */
package ru.zalrorio.app.modules.zalrorio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.modules.zalrorio.activities.AboutUsActivity;
import ru.zalrorio.app.modules.zalrorio.activities.AdvantagesActivity;
import ru.zalrorio.app.modules.zalrorio.activities.ContactsActivity;
import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity;
import ru.zalrorio.app.modules.zalrorio.activities.RequizitesActivity;

/** The company pages: about us, advantages, contacts, details and the contract. */
public class ZalrorioFragment extends Fragment {
    /**
     * Must stay in the same order and length as titles in onCreateView, because a row's position
     * indexes this array directly. A title without a matching class throws
     * ArrayIndexOutOfBoundsException when tapped, and a reordered entry opens the wrong page.
     */
    private static final Class<?>[] PAGES = {AboutUsActivity.class, AdvantagesActivity.class,
            ContactsActivity.class, RequizitesActivity.class, OfertActivity.class};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Three titles come from string resources and the last two are literals, so only the first
        // three follow the app's string resources.
        String[] titles = {getString(R.string.about_us), getString(R.string.advantages),
                getString(R.string.contacts), "Реквизиты", "Договор"};
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PAGES[position]);
                // Every page opened from this list gets CURRENT_FRAGMENT set to 1, whichever row
                // was tapped.
                intent.putExtra("CURRENT_FRAGMENT", 1);
                startActivity(intent);
            }
        });
        return list;
    }
}
