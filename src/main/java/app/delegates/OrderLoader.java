/*
 * Keeps the paging state of the orders screen and sends each page request. Both load methods show
 * the page spinner, hide the empty, message and error views, record page and tab, and set loading
 * after RequestHelper.sendRequest returns; they differ only in the type parameter and tab number.
 * reload goes back to tab one, page 1.
 */
package app.delegates;

import app.chat.ObjectDispatcher;

import app.parsing.RequestHelper;

import app.advert.ApiUrls;

import app.common.builders.StringUtils;

import androidx.fragment.app.FragmentActivity;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;

public final class OrderLoader {
    public String orderId;
    public OrderFragment fragment;
    public ActivityResultLauncher resultLauncher;
    public int currentPage;
    public int currentTab;
    public boolean loading;
    public ArrayList orders;
    public ArrayList pendingOrders;
    public FragmentActivity activity;
    public ObjectDispatcher apiClient;

    public final void loadSecondTabPage(int page) {
        OrderFragment fragment = this.fragment;
        fragment.pageLoadingView.setVisibility(0);
        fragment.emptyView.setVisibility(8);
        fragment.emptyMessageView.setVisibility(8);
        fragment.errorView.setVisibility(8);
        currentPage = page;
        currentTab = 2;
        ObjectDispatcher apiClient = this.apiClient;
        String url = ApiUrls.ORDERS;
        // Five orders per page; the page number is handed to StringUtils.concat along with the
        // fixed parts, and type 2 marks the second tab.
        String params = StringUtils.concat(page, "limit=5&page=", "&type=2");
        RequestHelper.sendRequest(activity, apiClient, url, params, false);
        loading = true;
    }

    public final void loadFirstTabPage(int page) {
        OrderFragment fragment = this.fragment;
        fragment.pageLoadingView.setVisibility(0);
        fragment.emptyView.setVisibility(8);
        fragment.emptyMessageView.setVisibility(8);
        fragment.errorView.setVisibility(8);
        currentPage = page;
        currentTab = 1;
        ObjectDispatcher apiClient = this.apiClient;
        String url = ApiUrls.ORDERS;
        String params = StringUtils.concat(page, "limit=5&page=", "&type=1");
        RequestHelper.sendRequest(activity, apiClient, url, params, false);
        loading = true;
    }

    public final void reload(boolean isOnline) {
        currentPage = 1;
        currentTab = 1;
        if (isOnline) {
            orders = null;
            loadFirstTabPage(1);
            return;
        }
        // Offline, page and tab are still reset, but orders keeps its value and no request is
        // sent.
        fragment.showEmpty();
    }
}
