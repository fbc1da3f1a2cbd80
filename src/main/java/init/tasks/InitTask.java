/*
 * Runnable whose kind selects one small task. Kind 0 acts on MediaHelper.sharedManager, 1 loads
 * EmojiCompat inside a trace section, 2 calls incrementAndGet on I1_2.i, and 4 calls
 * MediaHelper.postEmptyTask. Kind 3 and any other kind do nothing. INCREMENT_TASK is a shared
 * kind-2 instance.
 */
package init.tasks;

import app.loading.MediaHelper;

import app.zenvador.TraceHelper;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.I1_2;

public final class InitTask implements Runnable {
    public static final InitTask INCREMENT_TASK = new InitTask(2);
    public final int kind;

    public InitTask(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Fragment fragment = MediaHelper.sharedManager;
                // z() is called and dismissing is reset only when sharedManager exists and is
                // added; otherwise dismissing keeps its value.
                if (fragment != null && fragment.isAdded()) {
                    MediaHelper.sharedManager.z();
                    MediaHelper.dismissing = false;
                    return;
                }
                return;
            case 1:
                try {
                    int i = TraceHelper.state;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // load() is requested only when EmojiCompat is configured. The finally block
                    // ends the trace section even if load throws, which keeps beginSection and
                    // endSection paired on this thread.
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                    return;
                } finally {
                    int i2 = TraceHelper.state;
                    Trace.endSection();
                }
            case 2:
                I1_2.i.incrementAndGet();
                return;
            case 3:
                return;
            case 4:
                MediaHelper.postEmptyTask();
                return;
            default:
                return;
        }
    }

    private final void clearFragment() {
    }

    private final void cancelCounter() {
    }
}
