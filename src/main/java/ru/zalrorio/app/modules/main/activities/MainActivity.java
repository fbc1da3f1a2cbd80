package ru.zalrorio.app.modules.main.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.inappstory.sdk.InAppStoryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.advert.ApiUrls;
import app.analytics2.TravelNavigator;
import app.bridge.BaseActivity;
import app.compose.effects.LoginFragment;
import app.conversation.state.ForgotPasswordFragment;
import app.coroutine.ActionFunction;
import app.date.SearchResultHandler;
import app.deeplink.IntItem;
import app.deeplink.IntentRouteLambda;
import app.deeplink.StringItem;
import app.delegates.OrderFragment;
import app.dialogs.FeedbackDialog;
import app.dialogs.RateAppDialog;
import app.model.ext.ScreenType;
import app.parsing.RequestHelper;
import app.pipeline.ValueSlots;
import app.prefs.AbstractUntypedDecoder;
import app.search4.TourFragment;
import app.solmeria.Company;
import app.tours.SerpFragment;
import app.ui.click.CategoriesFragment;
import app.ui.menu.ChangePasswordFragment;
import app.ui.menu.NotificationSettingsFragment;
import app.ui.menu.ProfileMenuFragment;
import app.ui.menu.PromoFragment;
import app.ui.menu.SetPasswordFragment;
import app.ui.menu.SupportFragment;
import auth.AuthApi;
import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.StartupParamsCallback;
import mainactivity.AbTestCompleteListener;
import mainactivity.FragmentAttachListener;
import mainactivity.MainActivityTask;
import mainactivity.NavigationClickListener;
import mainactivity.StartupCallback;
import mainactivity.StoryActionCallback;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dialogs.ReviewThirdDialog;
import tasks.DrainTask;

/**
 * The main screen: four tabs along the bottom (search, price watch, support, profile), each showing
 * its own fragments in one container, with a stack of the screens left behind for Back. It routes
 * the intent it is started with (pushes, site links, extras) through IntentRouteLambda.
 *
 * Screen numbers (currentScreen, backStack): 0 search; 1 price watch; 2 support; 3 profile; 4 log in;
 * 5 forgotten password; 6 registration; 7 change password; 8 tours, 9 hot tours, 18 hotels and 19
 * railway tours found; 10 FAQ categories, 11 questions of a category, 12 one question; 15 orders;
 * 16 notification settings.
 */
public class MainActivity extends BaseActivity {
    public static final int TAB_SEARCH = 0;
    public static final int TAB_SOLMERIA = 1;
    public static final int TAB_SUPPORT = 2;
    public static final int TAB_PROFILE = 3;

    // Grey of a tab that is not selected.
    private static final int TAB_COLOR = -6579301;
    private static final long REVIEW_DELAY_MS = 60000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<Integer> backStack = new ArrayList<>();
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();
    public int currentScreen = -1;
    public Fragment currentFragment;

    public TourFragment searchFragment;
    public final ArrayList<SerpFragment> searchStack = new ArrayList<>();
    public Fragment solmeriaFragment;
    public Fragment supportRootFragment;
    public Fragment supportFragment;
    public Fragment supportSubFragment;
    public Fragment extraFragment;
    public ProfileMenuFragment profileFragment;
    public Fragment loginFragment;
    public Fragment ordersFragment;
    public Fragment settingsFragment;

    public View contentContainer;
    public View bottomBar;
    public View loadingView;
    public ImageView searchIcon;
    public TextView searchLabel;
    public ImageView mSolmeRiaIcon;
    public TextView mSolmeRiaLabel;
    public ImageView supportIcon;
    public TextView supportLabel;
    public ImageView profileIcon;
    public TextView profileLabel;

    /** Set-password token of a link; the price-watch tab asks for the new password while set. */
    public String solmeRiaToken;
    /** Value of an order push that waits for the profile screen. */
    public String pendingPromoCode;
    /** Open the orders once the profile home shows (an "open orders" link). */
    public boolean homeForced;
    public boolean openAccountPending;
    public boolean abTestEventSent;
    public String pushToken;

    private Object screenCaptureCallback;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().addFragmentOnAttachListener(new FragmentAttachListener(this));
        contentContainer = findViewById(R.id.content_frame);
        bottomBar = findViewById(R.id.bottomBar);
        loadingView = findViewById(R.id.loadingView);
        searchIcon = findViewById(R.id.searchIcon);
        searchLabel = findViewById(R.id.searchLabel);
        mSolmeRiaIcon = findViewById(R.id.solmeriaIcon);
        mSolmeRiaLabel = findViewById(R.id.solmeriaLabel);
        supportIcon = findViewById(R.id.supportIcon);
        supportLabel = findViewById(R.id.supportLabel);
        profileIcon = findViewById(R.id.profileIcon);
        profileLabel = findViewById(R.id.profileLabel);
        findViewById(R.id.searchTab).setOnClickListener(view -> {
            if (currentScreen != 0) {
                showFirstTab();
            }
        });
        findViewById(R.id.solmeriaTab).setOnClickListener(new NavigationClickListener(this, 1));
        findViewById(R.id.supportTab).setOnClickListener(new NavigationClickListener(this, 2));
        findViewById(R.id.profileTab).setOnClickListener(new NavigationClickListener(this, 3));

        showFirstTab();
        handler.post(new MainActivityTask(this, 1));
        // The launch intent is routed once the first screen is up.
        handler.post(new MainActivityTask(this, 3));
        handler.post(new MainActivityTask(this, 2));
        fetchAbTestConfig();
        requestAppMetricaId(0);
        requestPostback();
        InAppStoryManager stories = InAppStoryManager.getInstance();
        if (stories != null) {
            stories.setCallToActionCallback(new StoryActionCallback(this));
        }
        if (!AbstractUntypedDecoder.getBooleanPref(this, "IS_REVIEW_SENDED")) {
            handler.postDelayed(new MainActivityTask(this, 0), REVIEW_DELAY_MS);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handler.post(new MainActivityTask(this, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (openAccountPending) {
            openAccount();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= 34) {
            Activity.ScreenCaptureCallback callback = () -> new MainActivityTask(this, 4).run();
            try {
                registerScreenCaptureCallback(getMainExecutor(), callback);
                screenCaptureCallback = callback;
            } catch (SecurityException noDetectScreenCapturePermission) {
                screenCaptureCallback = null;
            }
        }
    }

    @Override
    public void onStop() {
        if (Build.VERSION.SDK_INT >= 34 && screenCaptureCallback != null) {
            unregisterScreenCaptureCallback((Activity.ScreenCaptureCallback) screenCaptureCallback);
            screenCaptureCallback = null;
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        navigateBackInStack();
    }

    // ---- routing of the launch intent ----

    /** Routes the current intent (MainActivityTask 3). */
    public void handleDelayedAction() {
        new IntentRouteLambda(new ValueSlots(15), getIntent(), this).route();
    }

    /** Where IntentRouteLambda sends the intent's destination. */
    public void onDestination(Object destination) {
        if (destination instanceof IntItem) {
            // FRAGMENT_TYPE names the screen to show.
            int screen = ((IntItem) destination).value;
            if (screen != currentScreen) {
                backStack.add(currentScreen);
                showScreen(screen);
            }
        } else if (destination instanceof StringItem) {
            // A price-watch push (SOLMERIA_ID).
            if (currentScreen != 1) {
                backStack.add(currentScreen);
            }
            showSolmeRiaFragment();
        } else {
            new SearchResultHandler(this, destination).handle();
        }
    }

    // ---- navigation ----

    /** Back: the screen on top of backStack, or closes the app when there is none. */
    public void navigateBackInStack() {
        if (backStack.isEmpty()) {
            finish();
            return;
        }
        int screen = backStack.remove(backStack.size() - 1);
        showScreen(screen);
    }

    private void showScreen(int screen) {
        switch (screen) {
            case 1:
                showSolmeRiaFragment();
                return;
            case 2:
                showSupportLoginFragment();
                return;
            case 3:
                showHomeFragment();
                return;
            case 4:
                showAccountFragment();
                return;
            case 5:
                openForgotPassword();
                return;
            case 6:
                openRegistration();
                return;
            case 7:
                showProfileFragment();
                return;
            case 8:
            case 9:
            case 18:
            case 19:
                if (!searchStack.isEmpty()) {
                    show(searchStack.get(searchStack.size() - 1), screen, TAB_SEARCH);
                    return;
                }
                showFirstTab();
                return;
            case 10:
            case 11:
                showSupportSubFragment();
                return;
            case 12:
                showSupportChatFragment();
                return;
            case 15:
                showOrdersFragment();
                return;
            case 16:
                showSettingsFragment();
                return;
            default:
                showFirstTab();
        }
    }

    /** Search tab: the search form. */
    public void showFirstTab() {
        if (searchFragment == null) {
            searchFragment = new TourFragment();
        }
        show(searchFragment, 0, TAB_SEARCH);
    }

    /**
     * Price-watch tab: the set-password step of a link token first, then the subscriptions of a
     * signed-in user, else the offer to watch prices or sign in.
     */
    public void showSolmeRiaFragment() {
        Fragment fragment;
        if (!TextUtils.isEmpty(solmeRiaToken)) {
            fragment = new SetPasswordFragment();
        } else if (isLoggedIn()) {
            fragment = new Company();
        } else {
            fragment = new PromoFragment();
        }
        replaceTabFragment(solmeriaFragment, fragment);
        solmeriaFragment = fragment;
        show(fragment, 1, TAB_SOLMERIA);
    }

    /** The subscriptions list of the price-watch tab. */
    public void showHunterProfile() {
        Fragment fragment = new Company();
        replaceTabFragment(solmeriaFragment, fragment);
        solmeriaFragment = fragment;
        show(fragment, 1, TAB_SOLMERIA);
    }

    /** After the set-password step or a sign-in: back where the user came from. */
    public void onSolmeRiaReturn() {
        solmeRiaToken = null;
        navigateBackInStack();
    }

    /** Support tab from its start: the support screen (contacts, FAQ, chat). */
    public void showSupportLoginFragment() {
        if (supportRootFragment == null) {
            supportRootFragment = new SupportFragment();
        }
        showSupportFragment();
    }

    public void showSupportFragment() {
        show(supportRootFragment, 2, TAB_SUPPORT);
    }

    /** The FAQ categories or the questions of one category, whichever was open. */
    public void showSupportSubFragment() {
        show(supportFragment, supportFragment instanceof CategoriesFragment ? 10 : 11, TAB_SUPPORT);
    }

    /** The open FAQ question. */
    public void showSupportChatFragment() {
        show(supportSubFragment, 12, TAB_SUPPORT);
    }

    /** Profile tab: the profile menu of a signed-in user, else the sign-in screen. */
    public void showHomeFragment() {
        showLoginFragment();
        currentScreen = 3;
        selectTab(TAB_PROFILE);
        if (homeForced && isLoggedIn()) {
            homeForced = false;
            backStack.add(3);
            showOrdersFragment();
        }
    }

    /** Puts the profile tab's first screen in place, leaving the tab bar to the caller. */
    public void showLoginFragment() {
        Fragment fragment;
        if (isLoggedIn()) {
            if (profileFragment == null) {
                profileFragment = new ProfileMenuFragment();
                if (pendingPromoCode != null) {
                    profileFragment.pendingEmail = pendingPromoCode;
                    pendingPromoCode = null;
                }
            }
            fragment = profileFragment;
        } else {
            profileFragment = null;
            ordersFragment = null;
            settingsFragment = null;
            if (loginFragment == null) {
                loginFragment = new LoginFragment();
            }
            fragment = loginFragment;
        }
        switchTo(fragment);
        if (fragment == profileFragment) {
            profileFragment.scheduleRefresh();
        }
    }

    /** The sign-in screen, within the profile tab. */
    public void showAccountFragment() {
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
        }
        show(loginFragment, 4, TAB_PROFILE);
    }

    /** Leaves the sign-in screen. */
    public void closeLogin() {
        navigateBackInStack();
    }

    /** Opens the profile tab, now or, while the activity is not resumed, on its next resume. */
    public void openAccount() {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            openAccountPending = true;
            return;
        }
        openAccountPending = false;
        if (currentScreen != 3) {
            backStack.add(currentScreen);
        }
        showHomeFragment();
    }

    public void openForgotPassword() {
        show(new ForgotPasswordFragment(), 5, TAB_PROFILE);
    }

    public void openRegistration() {
        show(new AuthApi(), 6, TAB_PROFILE);
    }

    /** The user's e-mail and password. */
    public void showProfileFragment() {
        show(new ChangePasswordFragment(), 7, TAB_PROFILE);
    }

    public void showProfileSettings() {
        showSettingsFragment();
    }

    public void showOrdersFragment() {
        if (ordersFragment == null) {
            ordersFragment = new OrderFragment();
        }
        show(ordersFragment, 15, TAB_PROFILE);
    }

    public void showSettingsFragment() {
        if (settingsFragment == null) {
            settingsFragment = new NotificationSettingsFragment();
        }
        show(settingsFragment, 16, TAB_PROFILE);
    }

    // ---- search ----

    public void openToursSearch(int criteriaId, Integer filterId) {
        openSearch(criteriaId, 0, filterId, 8);
    }

    public void showHotelsSearch(int criteriaId, Integer filterId) {
        openSearch(criteriaId, 2, filterId, 18);
    }

    public void openRailwaysTours(int criteriaId, Integer filterId) {
        openSearch(criteriaId, 3, filterId, 19);
    }

    public void showHotToursSearch(int criteriaId, Integer filterId) {
        openSearch(criteriaId, 1, filterId, 9);
    }

    /** Results of the stored criteria criteriaId; searchType is SearchType's code: 0 tours, 1 hot tours, 2 hotels, 3 railway tours. */
    private void openSearch(int criteriaId, int searchType, Integer filterId, int screen) {
        SerpFragment serp = new SerpFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("tour_criteria_id", criteriaId);
        arguments.putInt("search_type", searchType);
        if (filterId != null) {
            arguments.putInt("filter_id", filterId);
        }
        serp.setArguments(arguments);
        if (currentScreen >= 0) {
            backStack.add(currentScreen);
        }
        searchStack.add(serp);
        show(serp, screen, TAB_SEARCH);
    }

    /** Drops every result screen, and their places in backStack. */
    public void clearSearchStack() {
        if (!searchStack.isEmpty()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (SerpFragment serp : searchStack) {
                transaction.remove(serp);
                fragmentList.remove(serp);
            }
            transaction.commitAllowingStateLoss();
            searchStack.clear();
        }
        backStack.removeAll(List.of(8, 9, 18, 19));
        if (currentScreen == 8 || currentScreen == 9 || currentScreen == 18 || currentScreen == 19) {
            currentScreen = 0;
        }
    }

    // ---- tabs and fragments ----

    private void show(Fragment fragment, int screen, int tab) {
        switchTo(fragment);
        currentScreen = screen;
        selectTab(tab);
    }

    /** Shows fragment in the content container and hides every other fragment there. */
    private void switchTo(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment other : fragmentList) {
            boolean dialog = other instanceof DialogFragment && ((DialogFragment) other).getShowsDialog();
            if (other != fragment && other.isAdded() && !dialog) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content_frame, fragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
        showContentContainer();
        updateBottomBar();
    }

    private void replaceTabFragment(Fragment old, Fragment replacement) {
        if (old != null && old != replacement && old.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(old).commitAllowingStateLoss();
            fragmentList.remove(old);
        }
    }

    private void selectTab(int tab) {
        resetTabColors();
        int color = getResources().getColor(R.color.tabTextSelectedColor);
        ImageView[] icons = {searchIcon, mSolmeRiaIcon, supportIcon, profileIcon};
        TextView[] labels = {searchLabel, mSolmeRiaLabel, supportLabel, profileLabel};
        labels[tab].setTextColor(color);
        icons[tab].setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        TravelNavigator.openTab(ScreenType.values()[tab]);
    }

    /** Every tab back to the grey of an unselected tab. */
    public void resetTabColors() {
        for (TextView label : new TextView[]{searchLabel, mSolmeRiaLabel, supportLabel, profileLabel}) {
            label.setTextColor(TAB_COLOR);
        }
        for (ImageView icon : new ImageView[]{searchIcon, mSolmeRiaIcon, supportIcon, profileIcon}) {
            icon.setColorFilter(TAB_COLOR, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void showContentContainer() {
        contentContainer.setVisibility(View.VISIBLE);
    }

    public void updateBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    private boolean isLoggedIn() {
        return !TextUtils.isEmpty(AbstractUntypedDecoder.getStringPref(this, "USER_EMAIL"));
    }

    // ---- dialogs ----

    /** Answer of LikeAppDialog: -1 likes the app (rate it in the store), 0 does not (feedback). */
    public void showReviewDialog(int answer) {
        DialogFragment dialog = answer == -1 ? new RateAppDialog() : new FeedbackDialog();
        dialog.show(getSupportFragmentManager(), "review");
    }

    /**
     * Answer of the older review prompt (ReviewFirstDialog, request code 1): OK goes on to rating
     * the app in the store, Cancel to writing feedback by e-mail (ReviewThirdDialog).
     */
    public void onDialogResult(int requestCode, int resultCode) {
        if (requestCode != 1) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            showReviewDialog(-1);
        } else {
            new ReviewThirdDialog().show(getSupportFragmentManager(), "review");
        }
    }

    // ---- A/B test, AppMetrica, push token ----

    private void fetchAbTestConfig() {
        FirebaseRemoteConfig remoteConfig;
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (IllegalStateException noFirebaseApp) {
            return;
        }
        AbTestCompleteListener listener = new AbTestCompleteListener(new DrainTask(remoteConfig, this));
        Task<Void> fetch = remoteConfig.fetch();
        fetch.addOnSuccessListener(listener);
        fetch.addOnCompleteListener(listener);
    }

    /** Asks AppMetrica for its device id hash (StartupCallback stores it, RetryRunnable retries). */
    public void requestAppMetricaId(int attempt) {
        AppMetrica.requestStartupParams(this, new StartupCallback(this, attempt),
                Collections.singletonList(StartupParamsCallback.APPMETRICA_DEVICE_ID_HASH));
    }

    /** Registers the device for pushes without waiting any longer for the AppMetrica id. */
    public void registerPostbackDevice() {
        if (pushToken != null) {
            registerDeviceToken();
        }
    }

    /** Asks Firebase for the push token; ActionFunction 9 stores and registers it. */
    public void requestPostback() {
        FirebaseMessaging messaging;
        try {
            messaging = FirebaseMessaging.getInstance();
        } catch (IllegalStateException noFirebaseApp) {
            return;
        }
        messaging.getToken().addOnSuccessListener(token -> new ActionFunction(9, this).invoke(token));
    }

    /** Registers pushToken with the server. */
    public void registerDeviceToken() {
        String params = "deviceToken=" + pushToken + "&type=android&version=" + getAppVersionCode();
        RequestHelper.startTokenRequest(this, null, ApiUrls.REGISTER_DEVICE_URL, params, false);
    }

    public int getAppVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /** Sends the install's marketing channel (MEDIA_SOURCE, from the AppsFlyer conversion data) to AppMetrica. */
    public void sendMarketingChannel() {
        String mediaSource = AbstractUntypedDecoder.getStringPref(this, "MEDIA_SOURCE");
        if (!TextUtils.isEmpty(mediaSource)) {
            AppMetrica.putAppEnvironmentValue("media_source", mediaSource);
        }
    }
}
