package app.ui.compose3;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import app.base.ResponseObject;
import app.bridge.TaskCompletionListener;
import app.navigation.ActivityReference;
import app.parsing.ResponseParseTask;
import app.ui.behavior.TaskRunnable;
import remoteconfig.RemoteConfig;
import ru.zalrorio.app.activities.SplashActivity;
import ru.zalrorio.app.widgets.CalendarPriceViewNew;

/**
 * A task posted to the main thread; kind picks what it does with owner and target.
 * 1: the splash screen's timer (owner SplashActivity, target RemoteConfig) fetches the remote
 * values and opens the main screen. 21, 22: hands a parsed response (target) to the callback of
 * the ResponseParseTask (owner). 25: marks the cheapest day of a rendered CalendarPriceViewNew.
 * 28: runs the follow-up Runnable (target) once the view is laid out.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final boolean flag;

    public MainThreadTask(int kind, Object owner, Object target, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.flag = flag;
    }

    public MainThreadTask(int kind, Object owner, Object target) {
        this(kind, owner, target, false);
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                SplashActivity splash = (SplashActivity) owner;
                Task fetch = ((RemoteConfig) target).fetch();
                if (fetch != null) {
                    // The fetched values are activated when the fetch ends, whatever the screen.
                    TaskCompletionListener listener = new TaskCompletionListener(this);
                    fetch.addOnSuccessListener(listener);
                    fetch.addOnCompleteListener(listener);
                }
                new TaskRunnable(24, new ActivityReference(splash.activityProvider)).run();
                return;
            }
            case 21: {
                ResponseParseTask task = (ResponseParseTask) owner;
                task.callback.onDestinationChosen((ResponseObject) target, task.url);
                return;
            }
            case 22: {
                ResponseParseTask task = (ResponseParseTask) owner;
                // A parser gives either one object or a list; null when the reply failed.
                if (target instanceof ResponseObject) {
                    task.callback.onDestinationChosen((ResponseObject) target, task.url);
                } else {
                    task.callback.onFiltersUpdated(task.url, (ArrayList) target);
                }
                return;
            }
            case 25:
                CalendarPriceViewNew.highlightMinPrice((CalendarPriceViewNew) owner);
                return;
            case 28:
                ((Runnable) target).run();
                return;
            default:
        }
    }
}
