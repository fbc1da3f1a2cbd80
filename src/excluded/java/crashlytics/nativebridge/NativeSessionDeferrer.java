/*
 * Defers native crash-session work behind an atomic reference that starts empty. The three queries
 * pass through to the object held in available, and answer MISSING or false while it is null.
 * openSession logs, then posts an event to the bus instead of acting directly.
 */
package crashlytics.nativebridge;

import android.util.Log;

import com.google.firebase.messaging.B_2;

import annotated.AnnotatedStringPart;

import java.util.concurrent.atomic.AtomicReference;

import editor.EditorActionListener;

import prefs.PaylateLinkResponseHandler;

import urls.UrlBuilder;

public final class NativeSessionDeferrer {

    public final EditorActionListener bus;
    public final AtomicReference available = new AtomicReference<>(null);
    public static final MissingSessionFiles MISSING = new MissingSessionFiles();

    public NativeSessionDeferrer(EditorActionListener bus) {
        this.bus = bus;
        // Queued only after bus is assigned, and it hands the bus this deferrer while the
        // constructor is still running.
        bus.submit(new B_2(21, this));
    }

    public final MissingSessionFiles getSessionFiles(String str) {
        // A single get keeps the null check and the call on the same object, even if another
        // thread swaps the reference between them.
        NativeSessionDeferrer nativeSessionDeferrer = (NativeSessionDeferrer) this.available.get();
        if (nativeSessionDeferrer == null) {
            return MISSING;
        }
        return nativeSessionDeferrer.getSessionFiles(str);
    }

    public final boolean hasCrashData() {
        NativeSessionDeferrer nativeSessionDeferrer = (NativeSessionDeferrer) this.available.get();
        return nativeSessionDeferrer != null && nativeSessionDeferrer.hasCrashData();
    }

    public final boolean hasCrashDataFor(String str) {
        NativeSessionDeferrer nativeSessionDeferrer = (NativeSessionDeferrer) this.available.get();
        return nativeSessionDeferrer != null && nativeSessionDeferrer.hasCrashDataFor(str);
    }

    public final void openSession(String str, long j, PaylateLinkResponseHandler paylateLinkResponseHandler) {
        String message = UrlBuilder.concat("Deferring native open session: ", str);
        // The message is always built, but it is written only when the FirebaseCrashlytics tag
        // allows VERBOSE (2).
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        AnnotatedStringPart event = new AnnotatedStringPart(str, j, paylateLinkResponseHandler);
        this.bus.submit(event);
    }
}
