package app.tours;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.search3.SearchPresenter;
import app.search4.TourCriteriaFragment;
import app.travel.model.SearchType;
import app.travel.model.TourCriteria2;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;
import ru.zalrorio.app.modules.tours.adapters.SearcHotelsAdapter;

/**
 * The results of a search of the main form (MainActivity opens it with the stored criteria
 * "tour_criteria_id", the screen "search_type": 0 tours, 1 hot tours, 2 hotels, 3 railway tours, and
 * an optional "filter_id"): the criteria in its header, the progress of the search and the hotels
 * found with their lowest prices. SearchPresenter runs the search and hands the hotels here; a hotel
 * opens its tours, the header's button the criteria sheet (TourCriteriaFragment).
 */
public class SerpFragment extends Fragment {

    /** The views of the screen that the presenter and its timer tasks change. */
    public static final class Binding {
        public final View root;
        public final View topPanel;
        public final View controlsPanel;
        public final TextView sortText;
        public final View panelView;
        public final ProgressBar progressBar;
        public final View contentView;
        public final ListView hotelsList;
        public final View emptyView;
        public final View errorLayout;
        public final View noConnectionLayout;
        public final View hintContainer;
        public final View overlayView;
        public final View loadingOverlay;
        /** The box around the progress panel, which the panel's collapse (WorkTaskRunnable kind 2) hides at its end. */
        public final View panelContainer;

        Binding(View root) {
            this.root = root;
            panelContainer = (View) root.findViewById(R.id.serp_progress_panel).getParent();
            topPanel = root.findViewById(R.id.serp_top_panel);
            controlsPanel = root.findViewById(R.id.serp_controls);
            sortText = root.findViewById(R.id.serp_sort_text);
            panelView = root.findViewById(R.id.serp_progress_panel);
            progressBar = root.findViewById(R.id.serp_progress);
            contentView = root.findViewById(R.id.serp_content);
            hotelsList = root.findViewById(R.id.serp_hotels);
            emptyView = root.findViewById(R.id.serp_empty);
            errorLayout = root.findViewById(R.id.serp_error);
            noConnectionLayout = root.findViewById(R.id.serp_no_connection);
            hintContainer = root.findViewById(R.id.serp_hint);
            overlayView = root.findViewById(R.id.serp_overlay);
            loadingOverlay = root.findViewById(R.id.serp_loading);
        }
    }

    /** The header: the title with the criteria and the regions of the searched country. */
    public static final class HeaderBinding {
        public final View titleView;
        public final View regionsLayout;
        public final View regionsButton;

        HeaderBinding(View root) {
            titleView = root.findViewById(R.id.serp_title);
            regionsLayout = root.findViewById(R.id.serp_regions_layout);
            regionsButton = root.findViewById(R.id.serp_regions_button);
        }
    }

    /** The hotels list: the search's hotels, and whether the search has finished adding to them. */
    public static class HotelsAdapter extends SearcHotelsAdapter {
        public boolean isComplete;

        public HotelsAdapter(AppCompatActivity activity, ArrayList<BaseObject> hotels, TourCriteria criteria, Fragment screen) {
            super(activity, hotels, criteria, screen, false);
        }

        /** The list with the price-watch mark on every hotel or not ([isSolmeriaActive]). */
        public HotelsAdapter(AppCompatActivity activity, ArrayList<BaseObject> hotels, TourCriteria criteria, Fragment screen, boolean isSolmeriaActive) {
            super(activity, hotels, criteria, screen, isSolmeriaActive);
        }

        public ArrayList<BaseObject> getItems() {
            return hotels;
        }
    }

    private Binding rootBinding;
    private HeaderBinding headerBinding;

    public HotelsAdapter hotelsAdapter;
    public SearchPresenter presenter;
    /** The stored criteria of the search (new form). */
    public TourCriteria2 searchCriteria;
    public int criteriaId;
    /** The screen kind (search_type): 0 tours, 1 hot tours, 2 hotels, 3 railway tours. */
    public int screenType;
    public Integer filterId;
    public boolean isLoading;
    public boolean filtersChanged;
    public int scrollOffset;
    public boolean useSavedPosition = true;
    public Timer progressTimer;
    public TimerTask progressTask;

    public Binding getRootBinding() {
        return rootBinding;
    }

    public Binding getBinding() {
        return rootBinding;
    }

    public HeaderBinding getHeaderBinding() {
        return headerBinding;
    }

    public SearchPresenter getSearchPresenter() {
        return presenter;
    }

    /** The screen the hotels list reports its rows' actions to (the adapters' screen). */
    public Fragment getCallbacks() {
        return this;
    }

    /** The hotels list's adapter (a price-watch result sets a SolmeriaAdapter here). */
    public HotelsAdapter get_adapter() {
        return hotelsAdapter;
    }

    public void set_adapter(HotelsAdapter adapter) {
        hotelsAdapter = adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            criteriaId = arguments.getInt("tour_criteria_id");
            screenType = arguments.getInt("search_type");
            if (arguments.containsKey("filter_id")) {
                filterId = arguments.getInt("filter_id");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_serp, container, false);
        rootBinding = new Binding(root);
        headerBinding = new HeaderBinding(root);
        rootBinding.hotelsList.setOnItemClickListener((parent, view, position, id) -> {
            if (presenter != null) {
                presenter.openHotel(position);
            }
        });
        root.findViewById(R.id.serp_edit).setOnClickListener(view -> openCriteria());
        root.findViewById(R.id.serp_back).setOnClickListener(view -> requireActivity().onBackPressed());
        startProgress();
        SerpLoading.loadCriteria(this, criteriaId);
        return root;
    }

    @Override
    public void onDestroyView() {
        cancelProgress();
        super.onDestroyView();
    }

    /** The stored criteria were read (null when there are none): their search starts. */
    public void onCriteriaLoaded(TourCriteria2 criteria) {
        if (!isAdded() || rootBinding == null) {
            return;
        }
        if (criteria == null) {
            stopLoading();
            rootBinding.errorLayout.setVisibility(View.VISIBLE);
            rootBinding.hotelsList.setVisibility(View.GONE);
            return;
        }
        searchCriteria = criteria;
        TourCriteria legacy = app.mapping.CriteriaMappingKt.toTourCriteria(criteria);
        presenter = SerpLoading.createPresenter(this, legacy);
        setCriteria(legacy);
        presenter.restartSearch();
    }

    /** The criteria sheet's search button: the results follow the new criteria. */
    public void onViewEvent(TourCriteria2 criteria) {
        searchCriteria = criteria;
        if (presenter == null) {
            onCriteriaLoaded(criteria);
            return;
        }
        presenter.applyCriteria(app.mapping.CriteriaMappingKt.toTourCriteria(criteria), true);
    }

    /** Opens the criteria sheet on this search's criteria. */
    public void openCriteria() {
        TourCriteriaFragment sheet = new TourCriteriaFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("tour_criteria_id", criteriaId);
        sheet.setArguments(arguments);
        sheet.contentHolder = this;
        sheet.show(getChildFragmentManager(), "criteria");
    }

    /** The presenter's criteria changed: the header shows them. */
    public void setCriteria(TourCriteria criteria) {
        updateTitle(criteria);
    }

    public void updateTitle(TourCriteria criteria) {
        if (headerBinding == null || criteria == null) {
            return;
        }
        StringBuilder title = new StringBuilder();
        if (criteria.city != null && criteria.city.name != null) {
            title.append(criteria.city.name);
        }
        if (criteria.countries != null && !criteria.countries.isEmpty()) {
            StringBuilder countries = new StringBuilder();
            for (Object item : criteria.countries) {
                if (countries.length() > 0) {
                    countries.append(", ");
                }
                countries.append(((Country) item).name);
            }
            title.append(title.length() > 0 ? " → " : "").append(countries);
        }
        ((TextView) headerBinding.titleView).setText(title);
    }

    /** More than one country is searched at once. */
    public boolean isMultiCountry() {
        return searchCriteria != null && searchCriteria.getCountries().size() > 1;
    }

    /** The errors shown or hidden: the list shows when neither is. */
    public void updateViews() {
        if (rootBinding == null) {
            return;
        }
        boolean failed = rootBinding.errorLayout.getVisibility() == View.VISIBLE
                || rootBinding.noConnectionLayout.getVisibility() == View.VISIBLE;
        rootBinding.controlsPanel.setVisibility(failed ? View.GONE : View.VISIBLE);
        if (failed) {
            rootBinding.emptyView.setVisibility(View.GONE);
        }
    }

    /** The hotels found so far, in the presenter's order. */
    @SuppressWarnings("unchecked")
    public void showHotels(ArrayList hotels) {
        if (rootBinding == null || getActivity() == null) {
            return;
        }
        ArrayList<BaseObject> items = copyList(hotels);
        if (hotelsAdapter == null) {
            hotelsAdapter = new HotelsAdapter((AppCompatActivity) requireActivity(), items, presenter.getCurrentCriteria(), this);
            rootBinding.hotelsList.setAdapter(hotelsAdapter);
        } else {
            hotelsAdapter.setHotels(items);
        }
        if (!items.isEmpty()) {
            rootBinding.hotelsList.setVisibility(View.VISIBLE);
            rootBinding.emptyView.setVisibility(View.GONE);
        }
    }

    /** The list now shows hotels of [criteria]: the header follows them. */
    public void onHotelsShown(TourCriteria criteria) {
        updateTitle(criteria);
    }

    /** The search has given what it has: the list, or the empty view when it found nothing. */
    public void showSearchResult(boolean detailsRequested) {
        if (rootBinding == null) {
            return;
        }
        rootBinding.loadingOverlay.setVisibility(View.GONE);
        boolean empty = hotelsAdapter == null || hotelsAdapter.getCount() == 0;
        boolean failed = rootBinding.errorLayout.getVisibility() == View.VISIBLE
                || rootBinding.noConnectionLayout.getVisibility() == View.VISIBLE;
        if (empty && !isLoading && !failed) {
            rootBinding.emptyView.setVisibility(View.VISIBLE);
            rootBinding.hotelsList.setVisibility(View.GONE);
        } else if (!empty) {
            rootBinding.emptyView.setVisibility(View.GONE);
            rootBinding.hotelsList.setVisibility(View.VISIBLE);
        }
        if (hotelsAdapter != null) {
            hotelsAdapter.isComplete = !isLoading;
        }
    }

    public ArrayList currentHotels() {
        return hotelsAdapter == null ? new ArrayList<BaseObject>() : hotelsAdapter.getItems();
    }

    public void clearHotels() {
        if (hotelsAdapter != null) {
            hotelsAdapter.setHotels(new ArrayList<BaseObject>());
        }
        if (rootBinding != null) {
            rootBinding.emptyView.setVisibility(View.GONE);
        }
    }

    /** The progress bar runs while the search does (ProgressTickTask moves it). */
    public void startProgress() {
        if (rootBinding == null) {
            return;
        }
        cancelProgress();
        isLoading = true;
        rootBinding.panelView.setVisibility(View.VISIBLE);
        rootBinding.progressBar.setProgress(0);
        progressTimer = new Timer();
        progressTask = new ProgressTickTask(new Handler(Looper.getMainLooper()), this);
        progressTimer.schedule(progressTask, 300L, 300L);
    }

    public void stopLoading() {
        isLoading = false;
        cancelProgress();
        if (rootBinding != null) {
            rootBinding.progressBar.setProgress(100);
            rootBinding.loadingOverlay.setVisibility(View.GONE);
        }
    }

    private void cancelProgress() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    public void hideFilters() {
        if (rootBinding != null) {
            rootBinding.overlayView.setVisibility(View.GONE);
        }
    }

    /** The filters changed: the list is drawn again with them. */
    public void updateFilters() {
        if (hotelsAdapter != null) {
            hotelsAdapter.notifyDataSetChanged();
        }
    }

    /** A step of the search (page shown, hotels counted) for the analytics, with the search's id. */
    public void sendEvent(String event, TourCriteria criteria, String searchUuid) {
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("searchUuid", searchUuid);
        params.put("hotelsCount", hotelsAdapter == null ? 0 : hotelsAdapter.getCount());
        app.analytics3.ParamsEventForwarder.INSTANCE.reportEvent(event, params);
    }

    /** Asks for a date: the criteria sheet opens. */
    public void showIntroHint() {
        if (isAdded()) {
            openCriteria();
        }
    }

    /** The tours of a hotel (HotelFragment), on the criteria of this search. */
    public void openHotel(Hotel hotel, int position, ArrayList operators, int firstPaymentPercent,
                          TourCriteria criteria, String searchUuid, boolean initialSearch) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), HotelSearchToursActivity.class);
        intent.putExtra("HOTEL", hotel);
        intent.putExtra("TOUR_CRITERIA", criteria);
        SearchType type = searchCriteria != null ? searchCriteria.getSearchType() : SearchType.Tours;
        if (type == SearchType.Hotels) {
            intent.putExtra("SERP_TYPE", 1);
        }
        if (type == SearchType.RailwaysTours) {
            intent.putExtra("SERP_TYPE", 2);
        }
        intent.putExtra("ACTIVITY_TITLE", hotel.getName());
        startActivity(intent);
    }

    /** The sort line shows the sort of the presenter's criteria. */
    public void refreshSortState() {
        if (presenter != null && rootBinding != null && getActivity() != null) {
            rootBinding.sortText.setText(UIManager.getSortName(presenter.getCurrentCriteria().sortBy, getActivity()));
        }
    }

    public void scrollToPosition(int position) {
        if (rootBinding != null) {
            rootBinding.hotelsList.setSelection(position);
        }
    }

    /** Criteria changed outside the presenter (a filter screen): the header shows them. */
    public void updateCriteria(TourCriteria criteria) {
        setCriteria(criteria);
    }

    /** A copy of a list of hotels, as the list's adapter keeps it. */
    @SuppressWarnings("unchecked")
    public static ArrayList<BaseObject> copyList(ArrayList list) {
        ArrayList<BaseObject> copy = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                copy.add((BaseObject) item);
            }
        }
        return copy;
    }
}
