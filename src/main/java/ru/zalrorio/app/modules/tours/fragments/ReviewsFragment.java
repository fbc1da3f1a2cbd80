/*
 * Shows a hotel's reviews in two tabs: a WebView (mWvTophotels) and a load-more list (mLvReviews),
 * with the Hotel taken from the activity intent. The WebView's HTML comes from an intent extra
 * when present; otherwise it comes from a request. The list starts from reviews already on the
 * Hotel, or from a first page request, and then pages on scroll. Both requests use RequestManager
 * with this fragment as the IRequestDone callback, and the callbacks tell them apart by the URL
 * they match. The Hotel is shared state: each fetched page is appended to its review list, which
 * decides the next page number, and its getReviewsQty() total stops paging.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Review;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.adapters.ReviewsAdapter;
import ru.zalrorio.app.widgets.LoadMoreListView;

/**
 * Shows hotel reviews in two tabs: a WebView fed with HTML from the tophotels request and a paged
 * list of zalrorio reviews. Both requests report back through the same IRequestDone callbacks, so
 * each handler branches on the request URL.
 */
public class ReviewsFragment extends Fragment implements IRequestDone{

    private View mRootView;
    private LinearLayout mLlTabs, mLlTabTophotels, mLlTabZalrorio;
    private TextView mTvTophotels, mTvZalrorio;
    private View mTophotels, mZalrorio;
    private RelativeLayout mRlZalrorio, mRlTophotels, mRlZalrorioEmpty, mRlTophotelsEmpty;
    private LoadMoreListView mLvReviews;
    private WebView mWvTophotels;
    private AVLoadingIndicatorView mProgressZalrorio, mProgressTophotels;
    /**
     * Read from the intent on each onCreateView; the reviews list and the reviewsQty total on it
     * change as pages arrive.
     */
    private Hotel mHotel;
    /**
     * Built by the first initReviews call; later calls add rows to this same adapter.
     */
    private ReviewsAdapter mReviewsAdapter;
    /**
     * From the IS_TOPHOTELS extra; when false, the WebView tab never requests or loads anything
     * and only shows its empty view.
     */
    private boolean isTophotelsValid;
    private TextView mTvDescriptionTophotels, mTvShowTophotels, mTvDescriptionZalrorio, mTvShowZalrorio;
    /**
     * HTML for the WebView, taken from the TOPHOTELS_JS extra or replaced by the parsed request
     * result.
     */
    private String mTophotelsJS;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        mRootView = inflater.inflate(R.layout.fragment_reviews, container, false);
        // All view fields stay null until initViews runs, so it must come before setListeners and
        // every later step that touches views.
        initViews();

        setListeners();

        mHotel = getActivity().getIntent().getExtras().getParcelable(Constants.HOTEL);
        mTophotelsJS = getActivity().getIntent().getExtras().getString("TOPHOTELS_JS");

        // Drops any cached content and back history so earlier pages are not reused for this
        // hotel.
        mWvTophotels.clearCache(true);
        mWvTophotels.clearHistory();

        // Scripts in the loaded HTML only run with JavaScript enabled; the second setting also
        // lets them open windows without a user gesture.
        mWvTophotels.getSettings().setJavaScriptEnabled(true);
        mWvTophotels.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // The WebView tab is always shown first, whichever data turns out to exist.
        setTophotelsScreen();

        isTophotelsValid = getActivity().getIntent().getExtras().getBoolean("IS_TOPHOTELS");
        if (isTophotelsValid) {
            // A null or empty extra counts as missing and triggers a request; the spinner shown
            // here is hidden again in actionAfterResponse or actionOnFail.
            if (mTophotelsJS != null && mTophotelsJS.length() > 0) {
                // Inline HTML is given a base URL so its relative references resolve against that
                // host.
                mWvTophotels.loadDataWithBaseURL("http://partner.tophotels.ru", mTophotelsJS, "text/html", "UTF-8", null);
            } else {
                mProgressTophotels.setVisibility(View.VISIBLE);
                mProgressTophotels.show();
                getReviewsTophotels();
            }

        } else {
            mRlTophotelsEmpty.setVisibility(View.VISIBLE);
        }

        // Reviews already on the hotel are shown at once with no request; otherwise getReviews
        // asks for page 1, because the list is empty.
        if (mHotel.getReviews() != null && mHotel.getReviews().size() > 0) {
            initReviews(getBaseObjects(mHotel.getReviews()));
        } else {
            mProgressZalrorio.setVisibility(View.VISIBLE);
            mProgressZalrorio.show();
            getReviews();
        }

        UIManager.setTypaface(mRlTophotelsEmpty, UIManager.ROBOTO_MEDIUM);
        UIManager.setTypaface(mRlZalrorioEmpty, UIManager.ROBOTO_MEDIUM);
        mTvDescriptionTophotels.setTypeface(UIManager.ROBOTO_LIGHT);
        mTvDescriptionTophotels.setTypeface(UIManager.ROBOTO_MEDIUM);

        return mRootView;
    }

    private void initViews() {
        mWvTophotels = (WebView) mRootView.findViewById(R.id.wv_reviews);
        mLvReviews = (LoadMoreListView) mRootView.findViewById(R.id.lv_reviews_travelara);
        mLlTabs = (LinearLayout) mRootView.findViewById(R.id.ll_tabs);
        mLlTabTophotels = (LinearLayout) mRootView.findViewById(R.id.ll_tab_tophotels);
        mTvTophotels = (TextView) mRootView.findViewById(R.id.tv_tab_tophotels);
        mTophotels = mRootView.findViewById(R.id.tophotels);
        mLlTabZalrorio = (LinearLayout) mRootView.findViewById(R.id.ll_tab_zalrorio);
        mTvZalrorio = (TextView) mRootView.findViewById(R.id.tv_tab_zalrorio);
        mZalrorio = mRootView.findViewById(R.id.zalrorio);
        mRlZalrorio = (RelativeLayout) mRootView.findViewById(R.id.rl_reviews_zalrorio);
        mRlTophotels = (RelativeLayout) mRootView.findViewById(R.id.rl_reviews_tophotels);
        mRlZalrorioEmpty = (RelativeLayout) mRootView.findViewById(R.id.rl_reviews_empty_zalrorio);
        mRlTophotelsEmpty = (RelativeLayout) mRootView.findViewById(R.id.rl_reviews_empty_tophotels);
        mProgressZalrorio = (AVLoadingIndicatorView) mRootView.findViewById(R.id.progress_zalrorio);
        mProgressTophotels = (AVLoadingIndicatorView) mRootView.findViewById(R.id.progress_tophotels);

        mTvDescriptionTophotels = (TextView) mRootView.findViewById(R.id.tv_description_tophotels);
        mTvShowTophotels = (TextView) mRootView.findViewById(R.id.tv_show_tophotels);
        mTvDescriptionZalrorio = (TextView) mRootView.findViewById(R.id.tv_description_zalrorio);
        mTvShowZalrorio = (TextView) mRootView.findViewById(R.id.tv_show_zalrorio);
    }

    /**
     * Shows the WebView container and its tab marker and hides the list's. The marker uses
     * INVISIBLE instead of GONE so it keeps its space.
     */
    private void setTophotelsScreen() {
        mRlTophotels.setVisibility(View.VISIBLE);
        mRlZalrorio.setVisibility(View.GONE);

        mTophotels.setVisibility(View.VISIBLE);
        mZalrorio.setVisibility(View.INVISIBLE);

        mTvTophotels.setTextColor(getResources().getColor(R.color.zalrorio_blue));
        mTvTophotels.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvZalrorio.setTextColor(0x991D1D26);
        mTvZalrorio.setTypeface(UIManager.ROBOTO_REGULAR);
    }

    private void setZalrorioScreen() {
        mRlZalrorio.setVisibility(View.VISIBLE);
        mRlTophotels.setVisibility(View.GONE);

        mZalrorio.setVisibility(View.VISIBLE);
        mTophotels.setVisibility(View.INVISIBLE);

        mTvZalrorio.setTextColor(getResources().getColor(R.color.zalrorio_blue));
        mTvZalrorio.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvTophotels.setTextColor(0x991D1D26);
        mTvTophotels.setTypeface(UIManager.ROBOTO_REGULAR);
    }

    private void setListeners() {
        mLlTabTophotels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTophotelsScreen();
            }
        });

        mLlTabZalrorio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setZalrorioScreen();
            }
        });

        // A new page is fetched only while fewer rows are shown than the stored total. For
        // example, with a total of 23 and 20 rows shown it asks for page 3; with 23 shown it just
        // closes the loading footer.
        mLvReviews.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mHotel.getReviewsQty() > mReviewsAdapter.getCount()) {
                    getReviews();
                } else {
                    mLvReviews.onLoadMoreComplete();
                }
            }
        });

        // Each "show" text switches to the other tab.
        mTvShowTophotels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setZalrorioScreen();
            }
        });
        mTvShowZalrorio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTophotelsScreen();
            }
        });
    }

    @Override
    public void actionAfterResponse(String response, String url) {
        ParseManager.parse(this, response, url);

        // contains() is used because request URLs carry query parameters after the base. The two
        // checks are independent, so a URL matching neither leaves both spinners unchanged.
        if (url.contains(Urls.GET_REVIEWS)) {
            mProgressZalrorio.setVisibility(View.GONE);
            mProgressZalrorio.hide();
        }
        if (url.contains(Urls.TOPHOTELS)) {
            mProgressTophotels.setVisibility(View.GONE);
            mProgressTophotels.hide();
        }
    }

    @Override
    public void actionAfterParse(BaseObject object, String url) {
        // Only the WebView request yields a single object; it is loaded the same way as HTML taken
        // from the intent.
        if (url.contains(Urls.TOPHOTELS)) {
            mTophotelsJS = ((UniversalObject) object).getString();
            mWvTophotels.loadDataWithBaseURL("http://partner.tophotels.ru", mTophotelsJS, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void actionAfterParse(ArrayList<BaseObject> items, String url) {
        // Appending to the hotel first means the next getReviews call counts these rows when it
        // picks the page.
        mHotel.addReviews(items);
        initReviews(items);
        // Resets the footer so the list can call onLoadMore again.
        mLvReviews.onLoadMoreComplete();
        // The total comes from getCount() on the first review of the page. An empty page shows the
        // empty view even when earlier pages are already listed.
        if (items.size() > 0) {
            mHotel.setReviewsQty(((Review) items.get(0)).getCount());
        } else {
            mRlZalrorioEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void actionOnFail(int responseCode, String url) {
        // On failure each tab hides its spinner and shows its empty placeholder instead of
        // waiting.
        if (url.contains(Urls.GET_REVIEWS)) {
            mProgressZalrorio.setVisibility(View.GONE);
            mProgressZalrorio.hide();
            mRlZalrorioEmpty.setVisibility(View.VISIBLE);
        }
        if (url.contains(Urls.TOPHOTELS)) {
            mProgressTophotels.setVisibility(View.GONE);
            mProgressTophotels.hide();
            mRlTophotelsEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first call binds a new adapter holding these objects; later calls append to it and
     * refresh the list.
     */
    private void initReviews(ArrayList<BaseObject> objects) {
        if (mReviewsAdapter == null) {
            mReviewsAdapter = new ReviewsAdapter(getActivity(), objects);
            mReviewsAdapter.setHotel(mHotel);
            mLvReviews.setAdapter(mReviewsAdapter);
        } else {
            mReviewsAdapter.addItems(objects);
            mReviewsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An ArrayList<Review> can't be passed where ArrayList<BaseObject> is expected, because
     * generic lists are invariant, so the items are copied into a new list.
     */
    private ArrayList<BaseObject> getBaseObjects(ArrayList<Review> objects) {
        ArrayList<BaseObject> baseObjects = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            baseObjects.add(objects.get(i));
        }
        return baseObjects;
    }

    private void getReviews() {
        // pages are 1-based, 10 reviews per page
        int page = 0;
        if (mHotel.getReviews() != null && mHotel.getReviews().size() > 0) {
            // Integer division gives the number of full pages loaded. For example, 20 reviews give
            // 2, so page 3 is requested; 25 also give 2, so page 3 is asked for again.
            page = mHotel.getReviews().size() / 10;
        }
        page++;
        String url = Urls.GET_REVIEWS + "hotelId=" + mHotel.getId() + "&key=YOUR_API_KEY&page=" + page;
        RequestManager.get(getActivity(), this, url, false);
    }

    private void getReviewsTophotels() {
        // One request for the hotel's id, with no paging.
        String url = Urls.TOPHOTELS + "key=YOUR_API_KEY&id=" + mHotel.getId();
        RequestManager.get(getActivity(), this, url, false);
    }
}
