/*
 * Forwards task callbacks to onTaskFinished on the RemoteConfig held as a MainThreadTask's target.
 * Registered as both listeners on one task, a success calls onTaskFinished twice.
 */
package app.bridge;

import app.ui.compose3.MainThreadTask;

import com.google.android.gms.tasks.Task;

import remoteconfig.RemoteConfig;

import tasks.OnCompleteListener;
import tasks.OnSuccessListener;

public final class TaskCompletionListener implements OnSuccessListener, OnCompleteListener {
    public final MainThreadTask holder;

    public TaskCompletionListener(MainThreadTask mainThreadTask) {
        this.holder = mainThreadTask;
    }

    @Override // tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Completion notifies only when task.isSuccessful() returns true, while onSuccess always notifies.
        if (task.isSuccessful()) {
            ((RemoteConfig) this.holder.target).onTaskFinished();
        }
    }

    @Override // tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        ((RemoteConfig) this.holder.target).onTaskFinished();
    }
}
