/*
 * Tests the signed requests of a signed-in user against a local StubServer. Before each test, a
 * fresh user is registered and the current JWT is dropped from the server's token map, so the
 * first request is refused. In the first test, TokenFetcher and then AuthRequestTask, which sends
 * a form, must each get a new JWT that the server maps to the same email, and then deliver a
 * success body. In the second test, the refresh token is dropped as well, and the failure must
 * reach the callback as 401 and clear both stored tokens. One Reply collects the callbacks of all
 * requests in a test.
 */
package app.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.advert.ApiUrls;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.prefs.AbstractUntypedDecoder;
import backend.StubServer;
import com.google.android.gms.internal.measurement.Z1_2;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;

/** The signed requests of a signed-in user: an expired access token is refreshed once and the request sent again. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    private StubServer server;
    private Activity activity;
    private String email;
    private final Reply reply = new Reply();

    @Before
    public void signedInWithAnExpiredToken() throws Exception {
        server = ProgramRun.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        email = signIn(server, activity);
        // The server then no longer knows the stored JWT, which is how an expired token is
        // simulated here.
        server.state.tokens.remove(AbstractUntypedDecoder.getStringPref(activity, "JWT"));
    }

    @Test
    public void getAndPostRefreshTheTokenAndResend() {
        String oldJwt = AbstractUntypedDecoder.getStringPref(activity, "JWT");
        // run() is called directly, so the request and its callbacks finish on the test thread
        // before the assertions.
        new TokenFetcher(ApiUrls.TOURISTS_URL, activity, new Exception[1], "tourists", false, reply).run();
        String jwt = AbstractUntypedDecoder.getStringPref(activity, "JWT");
        assertNotEquals(oldJwt, jwt);
        assertEquals(email, server.state.tokens.get(jwt));
        assertTrue(reply.body, reply.body != null && reply.body.contains("\"success\":true"));

        // Dropping the freshly issued token makes the form request go through the refresh path
        // too, and resetting body keeps the first reply from passing the second check.
        server.state.tokens.remove(jwt);
        reply.body = null;
        new AuthRequestTask(ApiUrls.ORDERS, activity, "limit=5&page=1&type=1", new Exception[1], "orders", false, reply).run();
        jwt = AbstractUntypedDecoder.getStringPref(activity, "JWT");
        assertEquals(email, server.state.tokens.get(jwt));
        assertTrue(reply.body, reply.body != null && reply.body.contains("\"success\":true"));
    }

    @Test
    public void refusedRefreshSignsOutAndReports401() {
        // With the refresh token also unknown to the server, the refresh itself is refused.
        server.state.refreshTokens.remove(AbstractUntypedDecoder.getStringPref(activity, "REFRESH_TOKEN"));
        new TokenFetcher(ApiUrls.TOURISTS_URL, activity, new Exception[1], "tourists", false, reply).run();
        assertEquals(401, reply.code);
        assertEquals("", AbstractUntypedDecoder.getStringPref(activity, "JWT"));
        assertEquals("", AbstractUntypedDecoder.getStringPref(activity, "REFRESH_TOKEN"));
    }

    /** Registers a user on the server and stores the session where the program's sign-in keeps it. */
    public static String signIn(StubServer server, Activity activity) throws Exception {
        // nextId keeps the email unique, so repeated sign-ins against one server never register
        // the same user twice.
        String email = "token" + server.state.nextId() + "@mail.example";
        post(server, "register", "email=" + email);
        // Registration takes two calls; the second call's result object holds the jwt and
        // refreshToken used below.
        JsonObject session = post(server, "finishRegister", "email=" + email + "&password=Secret123&rePassword=Secret123")
                .getAsJsonObject("result");
        Z1_2.V(activity, session.get("jwt").getAsString());
        Z1_2.W(activity, session.get("refreshToken").getAsString());
        AbstractUntypedDecoder.putStringPref(activity, "USER_EMAIL", email);
        return email;
    }

    /** Posts a form to the stand-in server; its whole reply. */
    public static JsonObject post(StubServer server, String method, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v12/" + method + "/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // For codes of 400 and above getInputStream throws, so the error stream is read instead;
        // either body is parsed as a JSON object.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Keeps only the last body from onTourSelected and the last code from onPageLoaded; a code of
     * -1 means no code was reported.
     */
    private static final class Reply implements SearchCallback {
        String body;
        int code = -1;

        @Override public void onTourSelected(String response, String url) { body = response; }
        @Override public void onPageLoaded(int code, String url) { this.code = code; }
        @Override public void onDestinationChosen(ResponseObject item, String query) { }
        @Override public void onFiltersUpdated(String filterType, ArrayList selections) { }
    }
}
