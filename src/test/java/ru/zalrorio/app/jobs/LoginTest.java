/*
 * Drives the Compose login screen through its semantics tree. It first registers a user over HTTP
 * on the StubServer, then sets text and clicks nodes found by test tag, first with a wrong
 * password and then with the right one. The helpers composeRoot, setText, click and text are
 * package-visible, and PasswordResetTest reuses them. Each action is followed by ProgramRun.idle
 * so the screen's work settles before the next lookup.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import backend.StubServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.screens.autorize.AutorizeActivity;

/** J14: a registered user signs in on the login screen; a wrong password shows the program's error first. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void registeredUserSignsInAndWrongPasswordIsRefused() throws Exception {
        // A device without a password manager: the screen's saved-password lookup answers at once with none.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        // The user must exist on the server before the screen starts; both calls go through the
        // HTTP API, and post fails the test unless each reply reports success.
        StubServer server = ProgramRun.server();
        post(server, "register", "email=anna@mail.example");
        post(server, "finishRegister", "email=anna@mail.example&password=secret77&rePassword=secret77");

        AutorizeActivity activity = ProgramRun.start(AutorizeActivity.class, null);
        // The login UI is Compose, so its semantics owner is found by searching the activity's
        // view tree for a RootForTest.
        RootForTest root = composeRoot(activity.getWindow().getDecorView());
        setText(root, "email_field", "anna@mail.example");
        setText(root, "password_field", "wrong77");
        click(root, "next_button");
        assertEquals("Неверный пароль", text(root, "error_text"));
        assertFalse(activity.isFinishing());

        setText(root, "password_field", "secret77");
        click(root, "next_button");
        // The session token is read from the SHARED_PREF preferences under JWT, with the empty
        // string as the default when nothing was stored; the server's tokens map must tie that
        // token to the user's email.
        String jwt = activity.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE).getString("JWT", "");
        assertEquals("anna@mail.example", server.state.tokens.get(jwt));
        assertTrue(activity.isFinishing());
    }

    private static void post(StubServer server, String method, String form) throws Exception {
        // setDoOutput(true) makes HttpURLConnection send a POST once the body is written; the form
        // is sent URL-encoded in UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v12/" + method + "/").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The raw body is the assertion message, so a refused call shows the server's reply.
        assertTrue(body, body.contains("\"success\":true"));
    }

    /**
     * Depth-first search that returns the first view implementing RootForTest, or null when the
     * tree has none.
     */
    static RootForTest composeRoot(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first node with the test tag, or the first node under it that has the action. */
    private static SemanticsNode node(RootForTest root, String tag, Object action) {
        // false asks for the unmerged tree, so a tagged node and the descendant that carries the
        // action stay separate nodes.
        List<SemanticsNode> nodes = SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), false, true);
        for (SemanticsNode n : nodes) {
            if (tag.equals(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null))) {
                // With an action, the result comes from withAction and is null when neither the
                // tagged node nor any descendant carries it.
                return action == null ? n : withAction(n, action);
            }
        }
        // A tag that matches no node fails the test, and the message names the tag.
        throw new AssertionError("no node " + tag);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static SemanticsNode withAction(SemanticsNode n, Object action) {
        // The action key arrives as Object, so it is cast raw to a SemanticsPropertyKey for the
        // lookup.
        if (n.getConfig().contains((androidx.compose.ui.semantics.SemanticsPropertyKey) action)) {
            return n;
        }
        for (SemanticsNode child : n.getChildren()) {
            SemanticsNode found = withAction(child, action);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static void setText(RootForTest root, String tag, String value) {
        SemanticsNode n = node(root, tag, SemanticsActions.INSTANCE.getSetText());
        AccessibilityAction<Function1<AnnotatedString, Boolean>> a = n.getConfig().get(SemanticsActions.INSTANCE.getSetText());
        // The SetText action takes an AnnotatedString; an empty span list gives plain text.
        a.getAction().invoke(new AnnotatedString(value, java.util.Collections.emptyList()));
        ProgramRun.idle();
    }

    static void click(RootForTest root, String tag) {
        SemanticsNode n = node(root, tag, SemanticsActions.INSTANCE.getOnClick());
        n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        ProgramRun.idle();
    }

    static String text(RootForTest root, String tag) {
        List<AnnotatedString> texts = node(root, tag, null).getConfig()
                .getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        // Only the first entry of the Text list is returned; a node without Text, or with an empty
        // list, yields null.
        return texts == null || texts.isEmpty() ? null : texts.get(0).getText();
    }
}
