/*
 * Supplies per-thread initial values chosen by an integer kind, so each thread that first calls
 * get receives its own instance. The kinds cover a date formatter, a false flag, a zero counter, a
 * Looper-bound coroutine context, a fresh D0_2 object and StringBuilders.
 */
package app.net;

import android.os.Looper;
import android.view.Choreographer;

import androidx.compose.ui.platform.D0_2;
import androidx.compose.ui.platform.V_2;

import app.ui.compat.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import time.TimeZones;

public final class ThreadLocalFactory extends ThreadLocal {
    /**
     * Fixed at construction; values 0 to 5 pick a branch and any other value yields an empty
     * StringBuilder.
     */
    public final int kind;

    public ThreadLocalFactory(int i) {
        this.kind = i;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                // SimpleDateFormat is not thread-safe, so per-thread instances avoid sharing one;
                // the US locale gives English day and month names.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Non-lenient parsing rejects out-of-range fields such as day 32 instead of
                // rolling them over.
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(TimeZones.GMT);
                return simpleDateFormat;
            case 1:
                return Boolean.FALSE;
            case 2:
                return 0L;
            case 3:
                Object companion = V_2.m;
                Choreographer choreographer = Choreographer.getInstance();
                Looper looperMyLooper = Looper.myLooper();
                // Only threads with a Looper can obtain this value; others throw
                // IllegalStateException on their first get.
                if (looperMyLooper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                }
                V_2 dispatcher = new V_2(choreographer, UiUtils.createHandler(looperMyLooper));
                return kotlin.coroutines.CoroutineContext.DefaultImpls.plus(dispatcher, dispatcher.l);
            case 4:
                return new D0_2();
            case 5:
                // Each thread's builder starts with the text Picasso- already in it.
                return new StringBuilder("Picasso-");
            default:
                return new StringBuilder();
        }
    }
}
