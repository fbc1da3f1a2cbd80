package app.executor2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Single-instance executor that posts each task to a Handler on the main looper. Tasks run later
 * on the main thread in the order they were posted, never inline in execute.
 */
public enum MainThreadExecutor implements Executor {
    INSTANCE;
    
    public static final Handler handler = new Handler(Looper.getMainLooper());

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
