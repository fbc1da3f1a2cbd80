package app.util4;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the player library's audio sink's shared release state (private to it), under the names
 * app.util.WorkTaskRunnable uses: audio tracks are released on one executor shared by all sinks; the last
 * release that finishes shuts it down.
 */
public final class AudioOutput {
    public static final Object releaseLock = new Object();
    public static ExecutorService releaseExecutor;
    public static int pendingReleaseCount;

    private AudioOutput() {}
}
