/*
 * Static wrappers around Android and java.util.concurrent calls. They cover job trigger content
 * URIs and delays, a crypto pattern with zero block counts, the display locale, and
 * CompletableFuture creation, completion and handling. shutdownAndAwait carries the only real
 * logic: it shuts an executor down and blocks until it has terminated.
 */
package app.core;

import android.app.job.JobInfo;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class CompatUtils {
    public static void addTriggerContentUri(final JobInfo.Builder builder, final JobInfo.TriggerContentUri triggerContentUri) {
        builder.addTriggerContentUri(triggerContentUri);
    }

    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern() {
        // Both counts are 0, so no blocks are set to be encrypted or skipped.
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(final Uri uri, final int n) {
        return new JobInfo.TriggerContentUri(uri, n);
    }

    public static Locale getDisplayLocale() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }

    public static void handleFuture(final CompletableFuture completableFuture, final Sc.a_2 handler) {
        completableFuture.handle(handler);
    }

    public static CompletableFuture newCompletableFuture() {
        return new CompletableFuture<Object>();
    }

    public static void noOp() {
    }

    public static void setContentMaxDelay(final JobInfo.Builder builder, final long n) {
        builder.setTriggerContentMaxDelay(n);
    }

    public static void setContentUpdateDelay(final JobInfo.Builder builder, final long n) {
        builder.setTriggerContentUpdateDelay(n);
    }

    public static void completeExceptionally(CompletableFuture completableFuture, Throwable throwable)
    {
        completableFuture.completeExceptionally(throwable);
    }

    public static void completeFuture(CompletableFuture completableFuture, Object value)
    {
        completableFuture.complete(value);
    }
    public static void shutdownAndAwait(final ExecutorService executorService) {
        // The common pool is left running on API levels above 23.
        if (Build.VERSION.SDK_INT > 23) {
            if (executorService == ForkJoinPool.commonPool()) {
                return;
            }
        }
        // An executor that has already terminated returns at once and is not shut down again.
        boolean terminated = executorService.isTerminated();
        if (terminated) {
            return;
        }
        executorService.shutdown();
        int interrupted = 0;
        // Waits in one-day slices, and the loop ends only when awaitTermination returns true.
        while (!terminated) {
            try {
                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
            }
            catch (InterruptedException ex) {
                // The first interrupt escalates to shutdownNow and the wait continues. Later
                // interrupts are swallowed so that waiting goes on.
                if (interrupted != 0) {
                    continue;
                }
                executorService.shutdownNow();
                interrupted = 1;
            }
        }
        // The catch consumed the interrupt, so the flag is restored on the current thread for
        // callers to observe.
        if (interrupted != 0) {
            Thread.currentThread().interrupt();
        }
    }
}
