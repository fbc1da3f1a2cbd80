/*
 * Applies fetched remote config for the main activity, either through onComplete with a successful
 * task or through onSuccess; both paths run the same routine. That routine activates the config
 * held by the DrainTask. It sends a Google Analytics event with the A/B group unless the
 * activity's flag shows one was already sent. It then stores the covid checkout value as a long
 * preference on every run.
 */
package mainactivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.prefs.AbstractUntypedDecoder;
import tasks.DrainTask;

import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.modules.main.activities.MainActivity;

public final class AbTestCompleteListener implements OnSuccessListener, OnCompleteListener {
    public final DrainTask holder;

    public AbTestCompleteListener(DrainTask holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            applyRemoteConfig();
        }
    }

    @Override
    public void onSuccess(Object result) {
        applyRemoteConfig();
    }

    // Reports the A/B test group once and stores the covid checkout flag.
    private void applyRemoteConfig() {
        DrainTask holder = this.holder;
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) holder.config;
        remoteConfig.activate();
        MainActivity activity = (MainActivity) holder.activity;
        // The activity's flag stops repeat events when both callbacks fire or config is applied
        // again. The preference below is written regardless.
        if (!activity.abTestEventSent) {
            Tracker tracker = ZalrorioApplication.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            eventBuilder.set("&ec", "ABTest");
            eventBuilder.set("&ea", "OPEN APPLICATION");
            // Exactly 1 maps to the A label. Zero, any other number, or a missing key (read as 0
            // by remote config) gives the B label.
            String version = remoteConfig.getLong("is_a_version_checkout") == 1L ? "old app A" : "new app B";
            eventBuilder.set("&cd3", version);
            tracker.send(eventBuilder.build());
            activity.abTestEventSent = true;
        }
        AbstractUntypedDecoder.putLongPref(activity, "IS_SHOW_COVID_CHECKOUT", remoteConfig.getLong("is_show_covid_checkout"));
    }
}
