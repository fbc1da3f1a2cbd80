package app.chat;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.advert.ApiUrls;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.delegates.OrderLoader;
import app.misc.CoreHelper;
import app.parsing.TourJsonParser;
import app.tourist.forms.SearchState;
import app.ui.tourist.TouristListFragment;
import ru.zalrorio.app.dataclasses.ErrorObject;

/**
 * Receives the replies of the requests a screen sends through it and hands them on. Raw replies are
 * parsed off the main thread (TourJsonParser) and come back here.
 * <ul>
 * <li>The order list (kind 4, {@link #callback} its OrderLoader): a page of orders goes to the list
 * screen (the second tab shows the archive look); an empty page, a refusal or a failed request to
 * its empty and error views.</li>
 * <li>A saved document form (kind 21, {@link #owner} its CoreHelper): a saved, changed or deleted
 * document closes the form with RESULT_OK and STATE (0 added, 1 changed, 2 deleted); a refusal shows its message.</li>
 * <li>The saved tourists (kind 17, {@link #callback} its TouristListFragment): the list, or what went wrong, goes to
 * the list screen.</li>
 * </ul>
 */
public class ObjectDispatcher implements SearchCallback {
    public final int timeBetweenEmits;
    public final boolean flag;
    public Object callback;
    public Object owner;

    public ObjectDispatcher(int timeBetweenEmits, boolean flag) {
        this.timeBetweenEmits = timeBetweenEmits;
        this.flag = flag;
    }

    @Override
    public void onTourSelected(String response, String url) {
        if (response != null && url != null) {
            TourJsonParser.parseInBackground(this, response, url);
        }
    }

    @Override
    public void onDestinationChosen(ResponseObject item, String url) {
        if (callback instanceof TouristListFragment) {
            if (item instanceof ErrorObject) {
                ((TouristListFragment) callback).showError(((ErrorObject) item).message);
            }
            return;
        }
        if (callback instanceof OrderLoader) {
            OrderLoader loader = (OrderLoader) callback;
            if (item instanceof ErrorObject) {
                loader.loading = false;
                loader.fragment.pageLoadingView.setVisibility(View.GONE);
                loader.fragment.showEmpty();
            }
            return;
        }
        if (!(owner instanceof CoreHelper) || !(((CoreHelper) owner).context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) ((CoreHelper) owner).context;
        if (url == null || url.contains(ApiUrls.DOCUMENT_FORM_DATA)) {
            return;
        }
        if (item instanceof ErrorObject) {
            String message = ((ErrorObject) item).message;
            Toast.makeText(activity, message == null ? "" : message, Toast.LENGTH_LONG).show();
            return;
        }
        if (item != null) {
            android.content.Intent result = new android.content.Intent();
            result.putExtra("STATE", url.contains(SearchState.DELETE_DOCUMENT) ? 2 : url.contains(ApiUrls.EDIT_DOCUMENT) ? 1 : 0);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }

    @Override
    public void onPageLoaded(int itemsCount, String url) {
        if (callback instanceof TouristListFragment) {
            ((TouristListFragment) callback).showError(null);
            return;
        }
        if (callback instanceof OrderLoader) {
            OrderLoader loader = (OrderLoader) callback;
            loader.loading = false;
            loader.fragment.pageLoadingView.setVisibility(View.GONE);
            loader.fragment.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFiltersUpdated(String url, ArrayList list) {
        if (callback instanceof TouristListFragment && url != null && url.contains(ApiUrls.TOURISTS)) {
            ((TouristListFragment) callback).showTourists(list);
            return;
        }
        if (!(callback instanceof OrderLoader) || url == null || !url.contains(ApiUrls.ORDERS)) {
            return;
        }
        OrderLoader loader = (OrderLoader) callback;
        loader.loading = false;
        loader.fragment.pageLoadingView.setVisibility(View.GONE);
        if (loader.currentTab == 2) {
            loader.pendingOrders = list;
        } else {
            loader.orders = list;
        }
        if (list == null || list.isEmpty()) {
            loader.fragment.showEmpty();
        } else {
            loader.fragment.showOrders(list, loader.currentTab == 2);
        }
    }
}
