/*
 * Splash screen activity. onCreate inflates the layout, attaches an ActivityProvider fragment
 * synchronously, applies the shared UI setup and colors the status bar. Each time the activity
 * resumes, onPostResume builds a map of default remote-config values and hands it to RemoteConfig.
 * It then schedules a MainThreadTask that carries the same config object and runs one second
 * later, and calls PromotionCache. Any exception raised in that block is caught and dropped, so
 * resuming never fails because of it.
 */
package ru.zalrorio.app.activities;

import app.bridge.BaseFragment;

import splash.ActivityProvider;

import app.request.ConfigHolder;

import app.booking.CommonUtils;

import app.parsing.PromotionCache;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import firebase.paylate.KPaylateRemoteConfig;

import options.ConfigOption;

import remoteconfig.RemoteConfig;

import app.ui.compose3.MainThreadTask;

import ru.zalrorio.app.managers.UIManager;

public class SplashActivity extends BaseFragment {
    /**
     * This is the fragment created in onCreate and added to the content container; each run of
     * onCreate replaces it with a new instance.
     */
    public ActivityProvider activityProvider;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558434);
        activityProvider = new ActivityProvider();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
        beginTransaction.add(2131362083, this.activityProvider, null);
        // commitNow applies the add synchronously, so the fragment is already attached when
        // UIManager.setupActivity runs and before onCreate returns.
        beginTransaction.commitNow();
        UIManager.setupActivity(this);
        Window window = getWindow();
        // One window flag is added and another cleared, and only then is the status bar painted
        // with a color resource.
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(getResources().getColor(2131100512));
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // This runs on every resume, not only the first, so the defaults are rebuilt and another
        // delayed task is posted each time the activity comes back to the foreground.
        try {
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            // A raw map with mixed value types: Integer 0/1 values, String payloads and one
            // Boolean under emirates.
            HashMap hashMap = new HashMap();

            // An object delimited by braces, holding escaped text values under the keys type,
            // routeTime, conditions and description, with type set to group-included; it is stored
            // under public_trnasfer_json.
            String publicTransferJson =
                    "{type: \"group-included\", routeTime: \"\u0412\u0440\u0435\u043c\u044f \u0432 \u043f\u0443\u0442\u0438 \u0437\u0430\u0432\u0438\u0441\u0438\u0442 \u043e\u0442 \u0443\u0434\u0430\u043b\u0435\u043d\u043d\u043e\u0441\u0442\u0438 \u043e\u0442\u0435\u043b\u044f \u0438 \u043c\u0430\u0440\u0448\u0440\u0443\u0442\u0430. \u0413\u0440\u0443\u043f\u043f\u043e\u0432\u043e\u0439 \u0442\u0440\u0430\u043d\u0441\u0444\u0435\u0440 \u0440\u0430\u0437\u0432\u043e\u0437\u0438\u0442 \u0433\u0440\u0443\u043f\u043f\u044b \u0442\u0443\u0440\u0438\u0441\u0442\u043e\u0432 \u043a \u0437\u0430\u0431\u0440\u043e\u043d\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u044b\u043c \u043e\u0442\u0435\u043b\u044f\u043c, \u0430 \u0442\u0430\u043a\u0436\u0435 \u0437\u0430\u0431\u0438\u0440\u0430\u0435\u0442 \u0442\u0443\u0440\u0438\u0441\u0442\u043e\u0432 \u0438\u0437 \u043e\u0442\u0435\u043b\u044f \u0432 \u0430\u044d\u0440\u043e\u043f\u043e\u0440\u0442. \u0412\u0430\u0436\u043d\u043e \u043d\u0435 \u043e\u043f\u043e\u0437\u0434\u0430\u0442\u044c \u043d\u0430 \u043e\u0431\u0440\u0430\u0442\u043d\u044b\u0439 \u0442\u0440\u0430\u043d\u0441\u0444\u0435\u0440 \u0438 \u0437\u0430\u0440\u0430\u043d\u0435\u0435 \u043e\u0436\u0438\u0434\u0430\u0442\u044c \u0435\u0433\u043e \u0443 \u043e\u0442\u0435\u043b\u044f.\", conditions: \"\u0413\u0440\u0443\u043f\u043f\u043e\u0432\u043e\u0439 \u0442\u0440\u0430\u043d\u0441\u0444\u0435\u0440 \u0432\u043a\u043b\u044e\u0447\u0435\u043d \u0432 \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0442\u0443\u0440\u0430 \u0438 \u043d\u0435 \u0442\u0440\u0435\u0431\u0443\u0435\u0442 \u0434\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0439 \u043e\u043f\u043b\u0430\u0442\u044b. \u041d\u0430 \u0432\u044b\u0445\u043e\u0434\u0435 \u0438\u0437 \u0430\u044d\u0440\u043e\u043f\u043e\u0440\u0442\u0430 \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u043d\u0430\u0439\u0442\u0438 \u043f\u0440\u0435\u0434\u0441\u0442\u0430\u0432\u0438\u0442\u0435\u043b\u044f \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430 \u0441 \u0442\u0430\u0431\u043b\u0438\u0447\u043a\u043e\u0439 \u0438\u043b\u0438 \u0441\u0442\u043e\u0439\u043a\u0443 \u0441 \u043d\u0430\u0437\u0432\u0430\u043d\u0438\u0435\u043c \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430. \u0412\u0430\u0441 \u043f\u0440\u043e\u0432\u043e\u0434\u044f\u0442 \u043a \u0442\u0440\u0430\u043d\u0441\u0444\u0435\u0440\u0443.\", description: \"\u0421\u0430\u043c\u044b\u0435 \u0440\u0430\u0441\u043f\u0440\u043e\u0441\u0442\u0440\u0430\u043d\u0435\u043d\u043d\u044b\u0435 \u043c\u0430\u0448\u0438\u043d\u044b \u0434\u043b\u044f \u043f\u0435\u0440\u0435\u0432\u043e\u0437\u043a\u0438 - \u043c\u0438\u043d\u0438\u0432\u044d\u043d\u044b, \u043c\u0438\u043a\u0440\u043e\u0430\u0432\u0442\u043e\u0431\u0443\u0441\u044b \u0438 \u0430\u0432\u0442\u043e\u0431\u0443\u0441\u044b. \u0415\u0441\u043b\u0438 \u0432\u044b \u043f\u0440\u0438\u043b\u0435\u0442\u0435\u043b\u0438 \u043d\u0430 \u043e\u0441\u0442\u0440\u043e\u0432, \u0442\u043e \u043f\u0440\u0435\u0434\u043e\u0441\u0442\u0430\u0432\u043b\u044f\u0435\u0442\u0441\u044f \u043a\u0430\u0442\u0435\u0440, \u043d\u0435\u0431\u043e\u043b\u044c\u0448\u043e\u0439 \u0432\u0435\u0440\u0442\u043e\u043b\u0435\u0442 \u0438\u043b\u0438 \u0441\u0430\u043c\u043e\u043b\u0435\u0442.\"}";

            // A JSON object with isPaylateActive true, maxPrice 400000, three label/description
            // pairs, popup_text, and HTML tags such as <br/> and <b> inside checkoutText; it is
            // stored under paylate_config.
            String paylateConfig =
                    "{\"isPaylateActive\": true, \"maxPrice\": 400000, \"checkoutText\": \"\u2022 \u041e\u043f\u043b\u0430\u0442\u0430 \u0442\u0443\u0440\u0430 \u0437\u0430 \u0441\u0447\u0435\u0442 \u0431\u0435\u0441\u043f\u0440\u043e\u0446\u0435\u043d\u0442\u043d\u043e\u0433\u043e \u0437\u0430\u0439\u043c\u0430 PayLate<br/><br/>\u2022 \u041f\u0440\u0438 \u043f\u043e\u043b\u043d\u043e\u0439 \u043e\u043f\u043b\u0430\u0442\u0435 \u0432 \u0442\u0435\u0447\u0435\u043d\u0438\u0435 <b>50</b> \u0434\u043d\u0435\u0439, \u043f\u0440\u043e\u0446\u0435\u043d\u0442\u044b \u043d\u0435 \u043d\u0430\u0447\u0438\u0441\u043b\u044f\u044e\u0442\u0441\u044f<br/><br/>\u2022 \u041d\u0430 \u043e\u043f\u043b\u0430\u0442\u0443 \u0435\u0441\u0442\u044c <b>365</b> \u0434\u043d\u0435\u0439<br/><br/>\u2022 \u041f\u043e\u0441\u043b\u0435 \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u043b\u044c\u0433\u043e\u0442\u043d\u043e\u0433\u043e \u043f\u0435\u0440\u0438\u043e\u0434\u0430 \u043f\u0440\u043e\u0446\u0435\u043d\u0442\u044b \u043d\u0430\u0447\u0438\u0441\u043b\u044f\u044e\u0442\u0441\u044f \u0441\u043e\u0433\u043b\u0430\u0441\u043d\u043e \u0443\u0441\u043b\u043e\u0432\u0438\u044f\u043c \u0434\u043e\u0433\u043e\u0432\u043e\u0440\u0430\",\"label1\":\"0 \u20bd\",\"label2\":\"0 %\",\"label3\":\"365\",\"description1\":\"\u0432\u044b \u043f\u043b\u0430\u0442\u0438\u0442\u0435 \u0441\u0435\u0439\u0447\u0430\u0441\",\"description2\":\"\u043f\u0435\u0440\u0435\u043f\u043b\u0430\u0442\u0430 \u043f\u0440\u0438 \u043e\u043f\u043b\u0430\u0442\u0435 \u0442\u0443\u0440\u0430 \u0432 \u0442\u0435\u0447\u0435\u043d\u0438\u0435 50 \u0434\u043d\u0435\u0439\",\"description3\":\"\u0434\u043d\u0435\u0439 \u043d\u0430 \u043e\u043f\u043b\u0430\u0442\u0443\", \"popup_text\":\"\u0420\u0435\u043a\u043e\u043c\u0435\u043d\u0434\u0443\u0435\u043c \u0432\u0430\u043c \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c\u0441\u044f \u0440\u0430\u0441\u0441\u0440\u043e\u0447\u043a\u043e\u0439, \u0435\u0441\u043b\u0438 \u0443 \u0432\u0430\u0441 \u043d\u0435\u0442 \u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e\u0441\u0442\u0438 \u043a\u0443\u043f\u0438\u0442\u044c \u0442\u0443\u0440 \u0441\u0435\u0439\u0447\u0430\u0441, \u043d\u043e \u0432\u044b \u043f\u043b\u0430\u043d\u0438\u0440\u0443\u0435\u0442\u0435 \u043f\u043e\u0433\u0430\u0441\u0438\u0442\u044c \u0440\u0430\u0441\u0441\u0440\u043e\u0447\u043a\u0443 \u0432 \u0442\u0435\u0447\u0435\u043d\u0438\u0435 50 \u0434\u043d\u0435\u0439. \u0415\u0441\u043b\u0438 \u0432\u044b \u043f\u043e\u0433\u0430\u0441\u0438\u0442\u0435 \u0435\u0435 \u043f\u043e\u0437\u0436\u0435, \u0432\u0430\u043c \u043f\u0440\u0438\u0434\u0435\u0442\u0441\u044f \u0442\u0430\u043a\u0436\u0435 \u043f\u043b\u0430\u0442\u0438\u0442\u044c \u043f\u0440\u043e\u0446\u0435\u043d\u0442\u044b \u0441\u043e\u0433\u043b\u0430\u0441\u043d\u043e \u0443\u0441\u043b\u043e\u0432\u0438\u044f\u043c \u0434\u043e\u0433\u043e\u0432\u043e\u0440\u0430\"}";

            // Every flag here is an Integer: the three version flags and the push banner flag
            // default to 1, while scan and covid insurance default to 0.
            hashMap.put("is_a_version_prepay", 1);
            hashMap.put("is_a_version_backend", 1);
            hashMap.put("is_a_version_checkout", 1);
            hashMap.put("is_show_scan", 0);
            hashMap.put("is_covid_ins", 0);
            hashMap.put("is_show_push_banner", 1);
            hashMap.put("public_trnasfer_json", publicTransferJson);
            hashMap.put("paylate_config", paylateConfig);
            hashMap.put("direct_flights_json", "");
            ConfigOption[] options = ConfigOption.values();
            // The calendar and transfer-page flags all default to 0.
            hashMap.put("not_show_new_calendar_for_tours", 0);
            hashMap.put("show_new_calendar_for_all", 0);
            hashMap.put("show_new_tour_calendar_for_all", 0);
            hashMap.put("not_show_transfer_tourpage", 0);
            hashMap.put("promotion_config", "");
            hashMap.put("emirates", false);
            hashMap.put("country_note", "");

            // Encodes the DEFAULT object of KPaylateRemoteConfig with that class's own companion
            // serializer through ConfigHolder.config, so this default is a string produced from
            // the typed object rather than a hand-written literal like paylate_config.
            hashMap.put("paylate_config_kmp", ConfigHolder.config.encodeToString(KPaylateRemoteConfig.Companion.serializer(), KPaylateRemoteConfig.Companion.getDEFAULT()));

            // The defaults are handed over before the task is posted, so the map is already set
            // when the task later receives remoteConfig.
            remoteConfig.setDefaults(hashMap);
            // new Handler() binds to the looper of the calling thread, which is the main thread in
            // a lifecycle callback; the task runs about 1000 ms later and this call returns at
            // once.
            new Handler().postDelayed(new MainThreadTask(1, this, remoteConfig, false), 1000);
            // This runs right away, ahead of the delayed task, because postDelayed only queues
            // that task.
            PromotionCache.getInstance(this);
        } catch (Exception ignore) {
        }
    }
}
