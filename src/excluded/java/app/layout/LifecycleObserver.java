/*
 * Wraps a SnapshotObserver for a LifecycleOwner and drives it through the AwaitReadyContinuation
 * callbacks. start does nothing, stop tears the observer down and restart flushes it.
 */
package app.layout;

import android.os.Handler;

import java.util.ArrayList;

import app.observe.Disposable;
import app.tasks2.AwaitReadyContinuation;

import snapshot.SnapshotObserver;

public final class LifecycleObserver implements AwaitReadyContinuation {

    public final LifecycleOwner owner;
    public final SnapshotObserver lifecycle;
    public boolean registered;
    public final ObserverCallback callback;
    public Handler handler;
    public final ArrayList pending;

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // The observer's disposable is disposed only when one is set, and the observer is cleared
        // in either case.
        SnapshotObserver snapshot = this.lifecycle;
        Disposable disposable = snapshot.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        snapshot.clear();
    }


    @Override
    public void restart() {
        this.lifecycle.flush();
    }

    public LifecycleObserver(LifecycleOwner owner) {
        this.owner = owner;
        // The snapshot observer and the callback field each get their own ObserverCallback, built
        // with 0 and 1 respectively.
        SnapshotObserver lifecycle = new SnapshotObserver(new ObserverCallback(this, 0));
        this.lifecycle = lifecycle;
        this.registered = true;
        this.callback = new ObserverCallback(this, 1);
        this.pending = new ArrayList();
    }
}
