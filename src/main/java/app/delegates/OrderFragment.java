/*
 * Shows orders as a paged list under two tabs, leaving requests and paging state to an OrderLoader
 * that the first onCreateView creates and later views reuse. Taps on the two tab labels, the page
 * buttons and the popup button arrive in onClick, which only shows a toast while the loader's
 * loading flag is set and otherwise asks the loader for a page, or falls back to showEmpty when
 * offline. showOrders puts a fresh adapter on the list, the close button finishes the host with a
 * result, and a RESULT_OK in onActivityResult restarts at tab one, page 1.
 */
package app.delegates;

import app.dialogs.EmailConfirmDialog;

import app.chat.ObjectDispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.measurement.Z1_2;

import java.util.ArrayList;

import app.bridge.BaseActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferencesUtils;

import app.booking.CommonUtils;

import ru.zalrorio.app.managers.UIManager;

public class OrderFragment extends Fragment implements android.view.View.OnClickListener {
    /**
     * Created in the first onCreateView and kept when the view is recreated, so paging state
     * survives; the click branches that use it read it without a null check.
     */
    public OrderLoader orderLoader;
    public OrderListAdapter ordersAdapter;
    public View rootView;
    public View pageLoadingView;
    public View errorView;
    public View emptyView;
    public View emptyMessageView;
    public ListView ordersList;
    public View tabOneIndicator;
    public View tabTwoIndicator;
    public View headerView;
    public TextView tabOneText;
    public TextView tabTwoText;
    public View nextPageButton;
    public View prevPageButton;
    public View closeButton;
    /**
     * Inflated from the activity's inflater with no parent, apart from rootView; popupTitle and
     * popupButton are looked up in it, not in rootView.
     */
    public View popupView;
    public TextView popupTitle;
    public View popupButton;
    public boolean initialized = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(2131558629, container, false);
        popupView = getActivity().getLayoutInflater().inflate(2131558804, null);
        headerView = rootView.findViewById(2131362918);
        tabOneText = (TextView) rootView.findViewById(2131363879);
        tabTwoText = (TextView) rootView.findViewById(2131363676);
        tabOneIndicator = rootView.findViewById(2131362320);
        tabTwoIndicator = rootView.findViewById(2131361898);
        errorView = rootView.findViewById(2131362770);
        ordersList = (ListView) rootView.findViewById(2131362985);
        emptyMessageView = rootView.findViewById(2131363393);
        emptyView = rootView.findViewById(2131363326);
        this.pageLoadingView = rootView.findViewById(2131363360);
        nextPageButton = rootView.findViewById(2131364119);
        prevPageButton = rootView.findViewById(2131364118);
        popupTitle = (TextView) popupView.findViewById(2131364006);
        popupButton = popupView.findViewById(2131362814);
        closeButton = rootView.findViewById(2131364146);
        // The fragment is the one listener for all six views and onClick tells them apart by view
        // id, so a new clickable view needs both a listener here and a case there.
        tabOneText.setOnClickListener(this);
        tabTwoText.setOnClickListener(this);
        prevPageButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
        popupButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        Z1_2.K(getActivity());
        // Skipped when the view is recreated for the same fragment instance, so an existing loader
        // keeps its tab, page and launcher.
        if (orderLoader == null) {
            FragmentActivity activity = getActivity();
            OrderLoader loader = new OrderLoader();
            loader.loading = false;
            loader.activity = activity;
            loader.fragment = this;
            // The dispatcher gets the loader as its callback before being stored as apiClient,
            // which both load methods pass to RequestHelper.sendRequest.
            ObjectDispatcher dispatcher = new ObjectDispatcher(4, false);
            dispatcher.callback = loader;
            loader.apiClient = dispatcher;
            // Each step is null-checked, so a missing host, intent or extras bundle just leaves
            // orderId null.
            if (activity != null && activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                loader.orderId = activity.getIntent().getExtras().getString("ORDER_ID");
            }
            // Registered on this fragment, which may be created after its host has started (the
            // orders screen of MainActivity's profile tab). The launcher is registered at most once
            // per loader.
            if (loader.resultLauncher == null) {
                loader.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OrderResultCallback(0, loader));
            }
            orderLoader = loader;
        }
        // Runs on every view creation, even with a kept loader, so the screen always restarts at
        // tab one, page 1; offline it only shows the empty view.
        orderLoader.reload(UIManager.isOnline(getActivity()));
        if (PreferencesUtils.getBoolean(getActivity(), "IS_NEED_SHOW_EMAIL_POPUP")) {
            // The flag is cleared before the check below, so the popup is offered at most once per
            // time the flag is set, even when K returns true and no dialog is added.
            PreferencesUtils.putBoolean(getActivity(), "IS_NEED_SHOW_EMAIL_POPUP", false);
            if (!Z1_2.K(getActivity()) && getChildFragmentManager() != null) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = CommonUtils.beginTransaction(childFragmentManager, childFragmentManager);
                // Container id 0 adds the dialog fragment without placing it in any view, under
                // the tag "dialog"; commitAllowingStateLoss lets the commit through even after the
                // activity has saved its state.
                transaction.add(0, new EmailConfirmDialog(), "dialog");
                transaction.commitAllowingStateLoss();
            }
        }
        // Applied last so every view inflated into rootView above is covered.
        UIManager.applyFonts((ViewGroup) rootView);
        return rootView;
    }

    @Override
    public final void onClick(View v) {
        // Each branch that would start a request first checks loader.loading; while it is true a
        // short toast is shown and nothing else changes.
        switch (v.getId()) {
            case 2131362814:
                {
                    // loads the following page of the current tab
                    OrderLoader loader = orderLoader;
                    if (!loader.loading) {
                        if (UIManager.isOnline(getActivity())) {
                            if (loader.currentTab == 2) {
                                // Example: on tab two at page 3 this asks for page 4; the load
                                // method records the new page itself, so currentPage is not
                                // changed beforehand, and offline it stays as it was.
                                loader.loadSecondTabPage(loader.currentPage + 1);
                                return;
                            }
                            loader.loadFirstTabPage(loader.currentPage + 1);
                            return;
                        }
                        loader.fragment.showEmpty();
                        return;
                    }
                    // Duration 0 is Toast.LENGTH_SHORT; each busy branch below uses the same text
                    // and duration.
                    Toast toast = Toast.makeText(getActivity(),
                            "\u0414\u043e\u0436\u0434\u0438\u0442\u0435\u0441\u044c \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f \u0437\u0430\u043f\u0440\u043e\u0441\u0430",
                            0);
                    if (toast != null) {
                        toast.show();
                    }
                    break;
                }
            case 2131363676:
                {
                    if (!orderLoader.loading) {
                        // The selected tab gets the bold typeface and colour -1, opaque white
                        // 0xFFFFFFFF; the other gets the regular typeface and -2130706433, which
                        // is 0x80FFFFFF, the same white at half alpha.
                        tabOneText.setTypeface(UIManager.regularTypeface);
                        tabOneText.setTextColor(-2130706433);
                        tabTwoText.setTypeface(UIManager.boldTypeface);
                        tabTwoText.setTextColor(-1);
                        // 4 is INVISIBLE, so the hidden indicator keeps its space, and 0 is
                        // VISIBLE.
                        tabOneIndicator.setVisibility(4);
                        tabTwoIndicator.setVisibility(0);
                        OrderLoader loader = orderLoader;
                        boolean isOnline = UIManager.isOnline(getActivity());
                        // Set before the online check, so even offline the loader is left on tab
                        // two, page 1, behind the empty view.
                        loader.currentPage = 1;
                        loader.currentTab = 2;
                        if (isOnline) {
                            // Only the online path clears pendingOrders before asking for page 1
                            // of tab two.
                            loader.pendingOrders = null;
                            loader.loadSecondTabPage(1);
                            return;
                        }
                        loader.fragment.showEmpty();
                        return;
                    }
                    Toast toast = Toast.makeText(getActivity(),
                            "\u0414\u043e\u0436\u0434\u0438\u0442\u0435\u0441\u044c \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f \u0437\u0430\u043f\u0440\u043e\u0441\u0430",
                            0);
                    if (toast != null) {
                        toast.show();
                        return;
                    }
                    break;
                }
            case 2131363879:
                {
                    if (!orderLoader.loading) {
                        tabOneText.setTypeface(UIManager.boldTypeface);
                        tabOneText.setTextColor(-1);
                        tabTwoText.setTypeface(UIManager.regularTypeface);
                        tabTwoText.setTextColor(-2130706433);
                        tabOneIndicator.setVisibility(0);
                        tabTwoIndicator.setVisibility(4);
                        // reload performs the tab-one reset itself: page 1, tab 1, orders cleared
                        // and page 1 requested when online.
                        orderLoader.reload(UIManager.isOnline(getActivity()));
                        return;
                    }
                    Toast toast = Toast.makeText(getActivity(),
                            "\u0414\u043e\u0436\u0434\u0438\u0442\u0435\u0441\u044c \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f \u0437\u0430\u043f\u0440\u043e\u0441\u0430",
                            0);
                    if (toast != null) {
                        toast.show();
                        return;
                    }
                    break;
                }
            case 2131364118:
            case 2131364119:
                {
                    // reloads the current page of the current tab
                    OrderLoader loader = orderLoader;
                    if (!loader.loading) {
                        if (UIManager.isOnline(getActivity())) {
                            if (loader.currentTab == 2) {
                                loader.loadSecondTabPage(loader.currentPage);
                                return;
                            }
                            loader.loadFirstTabPage(loader.currentPage);
                            return;
                        }
                        loader.fragment.showEmpty();
                        return;
                    }
                    Toast toast = Toast.makeText(getActivity(),
                            "\u0414\u043e\u0436\u0434\u0438\u0442\u0435\u0441\u044c \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f \u0437\u0430\u043f\u0440\u043e\u0441\u0430",
                            0);
                    if (toast != null) {
                        toast.show();
                        return;
                    }
                    break;
                }
            case 2131364146:
                {
                    // Runs whatever the loading state: the host gets RESULT_OK (-1) with the extra
                    // CODE set to 2, then finishes.
                    Intent intent = new Intent();
                    intent.putExtra("CODE", 2);
                    Activity activity = getActivity();
                    getActivity();
                    activity.setResult(-1, intent);
                    getActivity().finish();
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Each call builds a fresh adapter that replaces the previous list rather than appending to
     * it. The host must be a AppCompatActivity.
     */
    public final void showOrders(ArrayList orders, boolean isAgent) {
        // 0 makes the list VISIBLE; the empty view is not hidden here, since the load methods hide
        // it when a request starts.
        ordersList.setVisibility(0);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        OrderLoader loader = orderLoader;
        OrderListAdapter adapter = new OrderListAdapter();
        adapter.orders = orders;
        // The same host is cast to BaseActivity as well, so it must extend both types or this
        // throws ClassCastException.
        adapter.context = (BaseActivity) activity;
        adapter.agentMode = isAgent;
        // The adapter is handed the same loader that drives the tabs and pages.
        adapter.navigator = loader;
        ordersAdapter = adapter;
        ordersList.setAdapter(adapter);
    }

    public final void showEmpty() {
        // 8 is GONE, so the list gives up its space; the loading flag and the page spinner are
        // left as they are.
        emptyView.setVisibility(0);
        ordersList.setVisibility(8);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // -1 is Activity.RESULT_OK; any other result, including a cancel, leaves the list
        // untouched.
        if (resultCode == -1) {
            orderLoader.reload(UIManager.isOnline(getActivity()));
        }
    }
}
