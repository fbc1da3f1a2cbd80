/*
 * Signs a user in by registering on the StubServer over HTTP and handing the session tokens to the
 * app. It then puts an order for that email into the server's state and checks that the orders
 * screen lists it. post and signIn are shared: the cancel, documents and password reset tests call
 * them.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import backend.StubServer;
import com.google.android.gms.internal.measurement.Z1_2;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.screens.orders.list.OrdersActivity;

/** J15: a signed-in user opens "My orders" and sees the order the server holds for them. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** Posts a form to the stand-in server and returns the reply's result object. */
    static JsonObject post(StubServer server, String method, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v12/" + method + "/").openConnection();
        // The method is set explicitly, and no Content-Type header is sent with the form.
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The reply's result member is returned; if the reply has none, getAsJsonObject gives
            // null.
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
        }
    }

    /** Registers a user on the server and stores their session where the program's login keeps it. */
    public static String signIn(StubServer server) throws Exception {
        // nextId makes each email unique, so several sign-ins against one server state never
        // register the same address twice.
        String email = "anna" + server.state.nextId() + "@mail.example";
        post(server, "register", "email=" + email);
        // finishRegister answers with the new session, and its jwt and refreshToken strings are
        // passed on with the application context.
        JsonObject session = post(server, "finishRegister", "email=" + email + "&password=Secret123&rePassword=Secret123");
        Context context = RuntimeEnvironment.getApplication();
        Z1_2.V(context, session.get("jwt").getAsString());
        Z1_2.W(context, session.get("refreshToken").getAsString());
        // Callers use the returned email as the order's email, which ties the order to this user.
        return email;
    }

    @Test
    public void signedInUserSeesTheirOrder() throws Exception {
        StubServer server = ProgramRun.server();
        String email = signIn(server);
        // A check-in 40 days from today keeps the order in the future whenever the test runs.
        String checkIn = LocalDate.now().plusDays(40).toString();
        JsonObject order = JsonParser.parseString("{\"id\":100777,\"uuid\":\"ord-1\",\"number\":\"1100777\",\"email\":\"" + email
                + "\",\"createdAt\":\"2025-01-10T10:00:00+03:00\",\"status\":1,\"paidAmount\":0,\"totalPrice\":154000,\"adults\":2,"
                + "\"upsells\":{},\"invoices\":[],\"payments\":[],\"documents\":[],\"tickets\":[],\"touristDocuments\":[],"
                + "\"tour\":{\"checkInDate\":\"" + checkIn + "\",\"nights\":7,\"hotel\":{\"id\":5,\"name\":\"Sunrise Garden Hotel\",\"category\":4},"
                + "\"country\":{\"id\":1,\"name\":\"Турция\"},\"resort\":{\"id\":2,\"name\":\"Анталья\"}}}").getAsJsonObject();
        // Orders are keyed by uuid in server.state.orders.
        server.state.orders.put("ord-1", order);

        OrdersActivity activity = ProgramRun.start(OrdersActivity.class, null);
        List<String> texts = ProgramRun.texts(activity);

        assertTrue(texts.toString(), texts.contains("Sunrise Garden Hotel"));
        // The heading carries more text after the number, so only its start is matched.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Заказ №1100777")));
    }
}
