package mainactivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.prefs.AbstractUntypedDecoder;
import tasks.DrainTask;

import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.modules.main.activities.MainActivity;

/**
 * Both callbacks run the same update, so one task can apply it twice; abTestEventSent keeps the
 * analytics event to one send per activity.
 */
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
        ia.b_2 remoteConfig = (ia.b_2) holder.config;
        remoteConfig.a();
        MainActivity activity = (MainActivity) holder.activity;
        if (!activity.abTestEventSent) {
            z7.d_2 tracker = ZalrorioApplication.tracker;
            M4.g_2 eventBuilder = new z7.b_2(0);
            eventBuilder.f("&ec", "ABTest");
            eventBuilder.f("&ea", "OPEN APPLICATION");
            // Only a remote value of exactly 1 selects A; any other value selects B.
            String version = remoteConfig.f("is_a_version_checkout") == 1L ? "old app A" : "new app B";
            eventBuilder.f(z7.f_2.a(3, "&cd"), version);
            tracker.j(eventBuilder.c());
            activity.abTestEventSent = true;
        }
        // Runs on every call, unlike the event above, so the stored flag follows the latest
        // config.
        AbstractUntypedDecoder.putLongPref(activity, "IS_SHOW_COVID_CHECKOUT", remoteConfig.f("is_show_covid_checkout"));
    }
}
