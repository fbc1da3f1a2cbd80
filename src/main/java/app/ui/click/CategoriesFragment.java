package app.ui.click;

import app.dialogs.ItemClickHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.bridge.DialogClickListener;
import app.ui.tourist.TouristListAdapter;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

/**
 * Shows a list of category names taken from the fragment arguments, and wires item clicks and
 * back-button clicks to handlers that hold this fragment. onCreate reads the CATEGORIES and
 * QUESTIONS lists from the arguments. onCreateView, which must run after onCreate, then inflates
 * the layout, attaches both click handlers, fills the list through an adapter over the categories,
 * and applies styles.
 */
public class CategoriesFragment extends Fragment {

    public ArrayList questions;
    public ListView listView;
    public ArrayList categories;
    public View backButton;
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // getArguments is not null-checked, so this fragment must be created with an arguments
        // bundle; a missing CATEGORIES key leaves categories null.
        this.categories = this.getArguments().getStringArrayList("CATEGORIES");
        this.questions = this.getArguments().getParcelableArrayList("QUESTIONS");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        this.rootView = inflater.inflate(R.layout.fragment_category_list, container,
                false);

        this.backButton = this.rootView.findViewById(R.id.buttonBack);
        this.listView = (ListView) this.rootView.findViewById(R.id.listView);

        // The item handler is given this fragment, so it can read the fragment's fields, including
        // questions, when a row is tapped.
        this.listView.setOnItemClickListener(new ItemClickHandler(3, this));

        this.backButton.setOnClickListener(new DialogClickListener(29, this));

        FragmentActivity activity = this.getActivity();
        ArrayList items = this.categories;
        // The adapter's context and items are assigned directly after it is constructed, so items
        // holds the categories list that onCreate read.
        TouristListAdapter adapter = new TouristListAdapter(2);
        adapter.context = activity;
        adapter.items = items;

        this.listView.setAdapter(adapter);
        // Styles are applied last, after every child view has been found and wired.
        UIManager.applyStyles((ViewGroup)this.rootView);

        return this.rootView;
    }
}
