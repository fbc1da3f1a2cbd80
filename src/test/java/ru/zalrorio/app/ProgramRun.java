/*
 * Runs the app under Robolectric against a local StubServer and gives tests helpers that act at a
 * user's level. server() starts the backend lazily, publishes its base URL in a system property
 * and installs an http handler that lets the JVM send PATCH; start() calls server() before
 * building any activity, so every screen begun through it reads that address. After start, idle()
 * lets the main looper and background threads run, follow() opens the next activity one has asked
 * for, and texts() and click() walk the view tree, including Compose semantics trees, to read or
 * tap what a user would see.
 */
package ru.zalrorio.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import backend.StubServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Starts the program as a user would: the stand-in server on a free loopback port, then the launcher activity. */
public final class ProgramRun {
    /**
     * One server for every test in this class loader; it is read and set only inside the
     * synchronized server().
     */
    private static StubServer server;

    private ProgramRun() {
    }

    /** Starts the stand-in backend once and points the program at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            // Port 0 lets the system pick a free port; baseUrl() then reports the one actually
            // bound.
            server = StubServer.start(0);
            System.setProperty("zalrorio.api.base", server.baseUrl());
            acceptPatch();
        }
        return server;
    }

    /**
     * Host difference: Android's HttpURLConnection sends PATCH, the JVM's refuses it ("Invalid HTTP method"). Once per
     * JVM, http connections hand on to the JDK's and send PATCH as POST with X-HTTP-Method-Override: PATCH (the
     * stand-in server routes by path); every other method goes as it is.
     */
    private static void acceptPatch() {
        try {
            // URL.setURLStreamHandlerFactory may be called only once per JVM; a second call throws
            // an Error, which is caught below.
            URL jdk = new URL("http://localhost/"); // made before the factory, so it keeps the JDK's handler
            // Returning null for other protocols leaves them on the default handlers; only plain
            // http URLs are wrapped.
            URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) {
                    return new PatchAsPost(u, jdk);
                }
            });
        } catch (Error | MalformedURLException alreadySet) {
            // an earlier sandbox of this JVM has set it
        }
    }

    /** Records the request, then opens the JDK's connection at its first use and hands everything on to it. */
    private static final class PatchAsPost extends HttpURLConnection {
        /**
         * Used as the context in new URL(jdk, spec): with the same protocol the new URL takes this
         * URL's handler, so the connection opened is the JDK's own and not another PatchAsPost.
         */
        private final URL jdk;
        /**
         * Stays null until the first call that needs the network; settings made before that are
         * kept in the inherited fields and copied over once.
         */
        private HttpURLConnection real;

        PatchAsPost(URL u, URL jdk) {
            super(u);
            this.jdk = jdk;
        }

        @Override
        public void setRequestMethod(String m) throws ProtocolException {
            // The inherited setRequestMethod rejects PATCH, so the value is put straight into the
            // protected method field.
            if ("PATCH".equals(m)) {
                method = m;
            } else {
                super.setRequestMethod(m);
            }
        }

        private HttpURLConnection real() throws IOException {
            if (real == null) {
                HttpURLConnection c = (HttpURLConnection) new URL(jdk, url.toExternalForm()).openConnection();
                c.setRequestMethod("PATCH".equals(method) ? "POST" : method);
                if ("PATCH".equals(method)) {
                    c.setRequestProperty("X-HTTP-Method-Override", "PATCH");
                }
                // Headers set on this wrapper are copied before connected is set at the end,
                // because getRequestProperties throws IllegalStateException once the connection
                // counts as connected.
                for (Map.Entry<String, List<String>> h : getRequestProperties().entrySet()) {
                    for (String v : h.getValue()) {
                        c.addRequestProperty(h.getKey(), v);
                    }
                }
                c.setDoInput(doInput);
                c.setDoOutput(doOutput);
                c.setUseCaches(useCaches);
                c.setConnectTimeout(getConnectTimeout());
                c.setReadTimeout(getReadTimeout());
                c.setInstanceFollowRedirects(instanceFollowRedirects);
                c.setIfModifiedSince(ifModifiedSince);
                // Both fields are -1 when unset; only one streaming mode is passed on, and a fixed
                // length takes priority over chunking.
                if (fixedContentLengthLong >= 0) {
                    c.setFixedLengthStreamingMode(fixedContentLengthLong);
                } else if (chunkLength > 0) {
                    c.setChunkedStreamingMode(chunkLength);
                }
                real = c;
                // Setting connected makes later setters on this wrapper throw
                // IllegalStateException, as they would on an ordinary connection after its request
                // was sent.
                connected = true;
            }
            return real;
        }

        /**
         * The first of connect, getOutputStream, getInputStream or a response getter opens the
         * real connection and fixes the request from then on.
         */
        @Override public void connect() throws IOException { real().connect(); }
        /**
         * Does nothing if no real connection was ever opened; it never opens one.
         */
        @Override public void disconnect() { if (real != null) real.disconnect(); }
        @Override public boolean usingProxy() { return real != null && real.usingProxy(); }
        @Override public OutputStream getOutputStream() throws IOException { return real().getOutputStream(); }
        @Override public InputStream getInputStream() throws IOException { return real().getInputStream(); }
        @Override public int getResponseCode() throws IOException { return real().getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return real().getResponseMessage(); }

        /**
         * These getters declare no IOException, so a failure to open the real connection is
         * reported as null or, for all headers, as an empty map.
         */
        @Override
        public InputStream getErrorStream() {
            try {
                return real().getErrorStream();
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public String getHeaderField(String name) {
            try {
                return real().getHeaderField(name);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public String getHeaderField(int n) {
            try {
                return real().getHeaderField(n);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public String getHeaderFieldKey(int n) {
            try {
                return real().getHeaderFieldKey(n);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            try {
                return real().getHeaderFields();
            } catch (IOException e) {
                return java.util.Collections.emptyMap();
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        server();
        // A null intent lets Robolectric build its default intent for the class; setup() takes the
        // activity through create, start, resume and visible before idle() runs queued work.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Runs what the main looper and the background threads have queued, for a while. */
    public static void idle() {
        // Twenty rounds, each advancing Robolectric's main looper clock by 200 ms and sleeping 50
        // ms of real time: about 4 s of posted delays run, and background threads get about 1 s to
        // post their results.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The activity the given one started last, built and resumed. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each started intent is followed
        // once; an intent without a component returns null, which ends the loop in Launch.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Going through start() means the next screen is also set up and idled before it is
        // returned.
        return start(type, next);
    }

    /** The texts the screen shows, in order: its text views and the texts of its Compose content. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible skips its whole subtree, including any Compose content
        // beneath it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        // A Compose host reports each string of every node's Text property; it is then still
        // walked as a ViewGroup, so its child views add their texts after those of the nodes.
        if (view instanceof ViewRootForTest) {
            for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), true, true)) {
                SemanticsConfiguration config = node.getConfig();
                if (config.contains(SemanticsProperties.INSTANCE.getText())) {
                    for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                        out.add(text.getText());
                    }
                }
            }
        }
        // Depth first with children in index order, so the texts come out in tree order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Taps what shows the text, as a user would: a clickable Compose node holding it, or a view showing it. */
    public static boolean click(Activity activity, String text) {
        boolean done = click(activity.getWindow().getDecorView(), text);
        idle();
        return done;
    }

    private static boolean click(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Compose nodes are searched before the view's own text and children. The first node that
        // is clickable and shows the exact text decides the result: its onClick action's return
        // value, or false if it has no action, and the search stops there either way.
        if (view instanceof ViewRootForTest) {
            for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), true, true)) {
                SemanticsConfiguration config = node.getConfig();
                if (config.contains(SemanticsActions.INSTANCE.getOnClick()) && config.contains(SemanticsProperties.INSTANCE.getText())) {
                    for (AnnotatedString shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                        if (shown.getText().equals(text)) {
                            kotlin.jvm.functions.Function0<Boolean> action = config.get(SemanticsActions.INSTANCE.getOnClick()).getAction();
                            return action != null && action.invoke();
                        }
                    }
                }
            }
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            // Climbs from the matching text view to the nearest clickable view, itself included;
            // if none is clickable, the search carries on among the remaining views.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The first child subtree that reports a tap ends the walk.
                if (click(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
