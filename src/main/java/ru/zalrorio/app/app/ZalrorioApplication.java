package ru.zalrorio.app.app;

import android.app.Application;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

import java.util.Arrays;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import app.advert.AdvertIdTask;
import app.core.lambdas.Defaults;
import app.destinations2.SearchViewModelModule;
import app.di.AppContainerHolder;
import app.di.factories.UseCaseModule;
import app.dispatch2.InstallSourceListener;
import app.dispatch7.ModuleLambda;
import app.helpers.AndroidUtils;
import app.imagehost.ImageHostModule;
import app.lazy.LazyConstants;
import app.mapping.DeviceIdentityModule;
import app.parsing.PromotionCache;
import app.prefs.AbstractUntypedDecoder;
import app.request.FlowHolder;
import app.search4.SearchScreenModuleKt;
import app.shell.render.AccountModuleDefinitions;
import app.ui.content.SearchDataModule;
import app.ui2.MultiLambda;
import app.ui3.SetupFunction;
import kotlin.jvm.functions.Function1;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.sociomantic.Sociomantic;

/**
 * The application: starts Koin with the program's modules (kept in AppContainerHolder) and, in the
 * main process, the analytics trackers, Intercom, AppsFlyer and the advertising-id lookup.
 */
public class ZalrorioApplication extends Application {
    /** Screen and event tracker. */
    public static Tracker tracker;
    /** Tracker of the checkout and filter events. */
    public static Tracker tagTracker;

    /** The screen tracker, for the screens that take it from their application. */
    public Tracker analyticsTracker;

    /** The PromotionCache that activities share (PromotionCache.obtain). */
    public PromotionCache bridgeRegistry;

    private Sociomantic sociomantic;

    @Override
    public void onCreate() {
        super.onCreate();
        // The connectivity monitors (ServiceRequestRepository) read the application context from here.
        A6.b_2.c = new A6.b_2(this, 0);
        // Every screen's base (PromotionCache.obtain) reads the typefaces from its first onCreate on.
        UIManager.loadFonts(this);
        startKoin();
        if (AndroidUtils.isMainProcess(this)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.global_tracker);
            tagTracker = analytics.newTracker(R.xml.tag_tracker);
            analyticsTracker = tracker;
            Intercom.initialize(this, getString(R.string.intercom_api_key), getString(R.string.intercom_app_id));
            // Conversion data: a failed lookup marks the install as organic (InstallSourceListener).
            AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
            appsFlyer.init(getString(R.string.appsflyer_dev_key), new InstallSourceListener(this), this);
            appsFlyer.start(this);
            new AdvertIdTask(this).execute();
        }
    }

    @SuppressWarnings("unchecked")
    private static Module module(Function1 declaration) {
        return ModuleDSLKt.module(false, declaration);
    }

    private void startKoin() {
        KoinApplication koin = KoinApplication.Companion.init();
        koin.modules(Arrays.asList(
                FlowHolder.flow,
                LazyConstants.defaults,
                Defaults.lazyValue,
                module(new ModuleLambda(8, this)),
                module(new MultiLambda(12)),
                module(new MultiLambda(27)),
                module(new SetupFunction(23)),
                module(new SetupFunction(26)),
                module(new AccountModuleDefinitions()),
                module(new SearchDataModule(4)),
                module(new SearchViewModelModule()),
                DeviceIdentityModule.module,
                UseCaseModule.module,
                ImageHostModule.module,
                SearchScreenModuleKt.getSearchScreenModule()));
        DefaultContextExtKt.startKoin(koin);
        AppContainerHolder.koinApplication = koin;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public synchronized Sociomantic getSociomantic() {
        if (sociomantic == null) {
            sociomantic = new Sociomantic(this, Sociomantic.Region.EU);
        }
        return sociomantic;
    }

    /**
     * Logs the Intercom messenger in as the signed-in user (USER_EMAIL), or as an anonymous
     * visitor when nobody is signed in.
     */
    public void loginIntercomUser() {
        String email = AbstractUntypedDecoder.getStringPref(this, "USER_EMAIL");
        if (TextUtils.isEmpty(email)) {
            Intercom.client().loginUnidentifiedUser();
        } else {
            Intercom.client().loginIdentifiedUser(Registration.create().withEmail(email));
        }
    }
}
