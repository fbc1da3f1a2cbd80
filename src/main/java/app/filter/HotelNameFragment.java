/*
 * Full-screen hotel search screen: typing in searchField and tapping rows of hotelList are handled
 * by TextChangeWatcher and ItemClickHandler, and search results reach it through its
 * SearchCallback methods. onFiltersUpdated refills the hotels list and puts a new
 * TouristListAdapter on the list view, while onTourSelected starts
 * TourJsonParser.parseInBackground only for a tour whose name contains the current query.
 * onActivityResult passes an OK result flagged "IS_LK" on to a SerpFragment target and closes the
 * dialog.
 */
package app.filter;

import app.parsing.HideKeyboardOnTouchListener;
import app.parsing.PromotionCache;
import app.parsing.TourJsonParser;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.common.input.LayoutUtils;
import app.booking.tourist.TextChangeWatcher;
import app.dialogs.ItemClickHandler;
import app.checkout2.CheckoutLayoutListener;
import app.tours.SerpFragment;
import app.ui.behavior.BaseFragment;
import app.ui.tourist.TouristListAdapter;

import app.ui.behavior.ScreenTask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.net.URLEncoder;
import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public class HotelNameFragment extends BaseFragment implements SearchCallback {

    // the hotels found and the operators supplied from the caller
    public ArrayList hotels;
    public ArrayList operators;

    // list view for all the hotels
    public ListView hotelList;

    public Handler handler;
    public ScreenTask imageLoader;

    public boolean resultsShown = false;

    // the text input element
    public EditText searchField;
    public TourCriteria criteria;

    public ActivityResultLauncher resultLauncher;

    public View rootView;

    // type
    public int serpType;

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container,
                                       Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.spec_hotelname, container, false);
        setFullScreen(true);

        // initialize list view for all the hotels
        hotelList = (ListView) rootView.findViewById(R.id.spec_hotelname_listview);
        searchField = (EditText) rootView.findViewById(R.id.spec_hotelname_search);

        // set the list view listeners
        hotelList.setOnItemClickListener(new ItemClickHandler(5, this));
        searchField.addTextChangedListener(new TextChangeWatcher(2, this));

        // aim at adding tracking
        z7.d_2 t = ((ZalrorioApplication) getActivity().getApplication()).tracker;

        t.p("HotelName");
        t.j(new z7.b_2(2).c());

        handler = new Handler();
        imageLoader = new ScreenTask(4, this);

        // Runs after inflation so the whole tree exists; every view except EditText gets a
        // HideKeyboardOnTouchListener.
        attachTouchListeners(rootView);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new CheckoutLayoutListener(3, this));

        RelativeLayout.LayoutParams empty_param = ((RelativeLayout.LayoutParams) rootView.findViewById(R.id.spec_tour_operator_empty).getLayoutParams());
        empty_param.height = UIManager.getStatusBarHeight(getActivity());
        rootView.findViewById(R.id.spec_tour_operator_empty).setLayoutParams(empty_param);

        // Registered once per instance; the empty callback ignores whatever result comes back.
        if (resultLauncher == null)
            resultLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> { });

        UIManager.setupViews(rootView, (ViewGroup) rootView);

        return rootView;
    }

    // attaches the touch listener to every view except the text inputs
    public final void attachTouchListeners(View v) {

        // EditText views are skipped so the search field keeps its own touch handling; the
        // recursion goes as deep as the view tree.
        if (!(v instanceof EditText)) {
            v.setOnTouchListener(new HideKeyboardOnTouchListener(2, this));
        }

        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {

                View child = ((ViewGroup) v).getChildAt(i);

                attachTouchListeners(child);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the filter screens, criteria here is the argument object itself, not a copy.
        criteria = (TourCriteria) getArguments().getParcelable("CRITERIA");
        operators = (ArrayList) getArguments().getParcelable("FIRST_PAYEMENT_OPERATORS");
        serpType = getArguments().getInt("SERP_TYPE");
    }

    /**
     * Passes the received result on to the target screen and closes this one.
     */
    @Override
    public final void onActivityResult(int request, int result, Intent data) {
        
        super.onActivityResult(request, result, data);

        FragmentActivity activity = getActivity();

        // Only an OK result with a SerpFragment target is considered. data must then carry extras,
        // and the result is passed on with the same codes and the dialog closed only when "IS_LK"
        // is true.
        if((result == Activity.RESULT_OK) && (getTargetFragment() instanceof SerpFragment)) {
            // notify the serp screen and close itself
            Bundle extras = data.getExtras();

            boolean isLK = extras.getBoolean("IS_LK");

            if (isLK) {
                getTargetFragment().onActivityResult(request,result,data);
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void onPageLoaded(int page, String photoUrl) {

    }

    @Override
    public final void onFiltersUpdated(String hotelName, ArrayList list) {
        // The existing list is emptied in place rather than replaced, so an adapter still holding
        // it also sees it empty. Each entry is cast to Hotel, so any other type in the list throws
        // ClassCastException.
        if (hotels == null)
            hotels = new ArrayList();
        else
            hotels.removeAll(hotels);

        for (int i = 0; i < list.size(); i++) {
            Hotel hotel = (Hotel) list.get(i);
            hotels.add(hotel);
        }

        // repaint the search screen
        hotelList.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        // A new adapter is built on each update and shares the hotels list instead of copying it.
        TouristListAdapter adapter = new TouristListAdapter(4);
        adapter.items = hotels;
        adapter.context = activity;
        PromotionCache.getInstance();
        hotelList.setAdapter(adapter);
    }

    @Override
    public final void onDestinationChosen(ResponseObject destination, String newFieldValue) {

    }

    @Override
    public final void onTourSelected(final String tourKey, final String tourName) {
        // only if needed
        if (LayoutUtils.getTextLength(searchField) > 0) {
            String toString = searchField.getText().toString();
            if (tourName.toLowerCase().contains(URLEncoder.encode(toString).toLowerCase())) {
                TourJsonParser.parseInBackground(this, tourKey, tourName);
            }
        }
    }
}
