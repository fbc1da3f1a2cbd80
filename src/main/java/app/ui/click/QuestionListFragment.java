package app.ui.click;

import app.dialogs.ItemClickHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.ui.tourist.TouristListAdapter;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

/**
 * Shows a titled list of questions taken from the fragment arguments. onCreate reads QUESTIONS and
 * TITLE from the arguments. onCreateView then inflates the layout, applies styles, fills the list
 * through an adapter over the questions, wires item clicks and back clicks to handlers holding
 * this fragment, and sets the title text.
 */
public class QuestionListFragment extends Fragment {

    public View backButton;

    public ArrayList questions;
    public ListView listView;

    public String title;
    public TextView titleView;
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Unlike QuestionFragment, getArguments is not null-checked here, so this fragment must be
        // created with an arguments bundle.
        this.questions = this.getArguments().getParcelableArrayList("QUESTIONS");
        this.title = this.getArguments().getString("TITLE");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        this.rootView = inflater.inflate(R.layout.fragment_question_list, container,
                false);

        this.listView = (ListView) this.rootView.findViewById(R.id.questionList);

        this.backButton = this.rootView.findViewById(R.id.buttonBack);
        this.titleView = (TextView) this.rootView.findViewById(R.id.textView);

        // Styles are applied before the adapter and title are set, which is the reverse of the
        // order in CategoriesFragment.
        UIManager.applyStyles((ViewGroup)this.rootView);

        FragmentActivity activity = this.getActivity();
        ArrayList items = this.questions;
        // The adapter uses a different constructor argument than the one in CategoriesFragment;
        // its context and items are assigned directly after construction.
        TouristListAdapter adapter = new TouristListAdapter(3);
        adapter.context = activity;
        adapter.items = items;

        this.listView.setAdapter(adapter);

        this.listView.setOnItemClickListener(new ItemClickHandler(4, this));

        this.backButton.setOnClickListener(new ClickDispatcher(1, this));

        // A missing TITLE leaves title null, and TextView shows null as empty text.
        this.titleView.setText(this.title);

        return this.rootView;
    }
}
