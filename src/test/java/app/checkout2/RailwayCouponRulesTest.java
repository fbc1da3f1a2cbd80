package app.checkout2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import backend.StubServer;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.jobs.AddOnsTest;

/**
 * The railway checkout's coupon rules (TouristFormBase.applyCoupon, RailwayCheckoutFragment's coupon replies): a code
 * of four characters or fewer is not sent; each refusal code of the server gets its own text; a second code
 * replaces the applied one (removed, then applied) and the discount shown is the new one's.
 */
@RunWith(RobolectricTestRunner.class)
public class RailwayCouponRulesTest {

    @Test
    public void shortCodesRefusalsAndAChangedCode() throws Exception {
        StubServer server = ProgramRun.server();
        String email = "coupon.rules@mail.example";
        Activity checkout = AddOnsTest.bookRailwayTour(server, email);
        JsonObject quote = server.state.quotes.values().stream()
                .filter(q -> email.equals(q.getAsJsonObject("customer").get("email").getAsString())).findFirst().get();
        View screen = checkout.getWindow().getDecorView();
        TextView error = screen.findViewById(R.id.card_icon);

        // four characters: nothing goes to the server (which would refuse it as incorrect), the error line shows
        apply(screen, "ABCD");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("", error.getText().toString());
        assertTrue(quote.get("coupon") == null || quote.get("coupon").isJsonNull());

        // an expired code, and a first-order code for a buyer who has paid an order before
        apply(screen, "OLDCODE");
        assertEquals("Срок действия промокода истек", error.getText().toString());
        JsonObject paid = new JsonObject();
        paid.addProperty("uuid", "ord-paid-before");
        paid.addProperty("email", email);
        paid.addProperty("paidAmount", 50000);
        server.state.orders.put("ord-paid-before", paid);
        apply(screen, "WELCOME1000");
        assertEquals("Промокод действует только на первый заказ", error.getText().toString());
        server.state.orders.remove("ord-paid-before");
        assertTrue(quote.get("coupon") == null || quote.get("coupon").isJsonNull());

        // an applied code, then another one: the first is removed on the server and the second applied in its place
        apply(screen, "SUMMER3000");
        assertEquals("SUMMER3000", quote.getAsJsonObject("coupon").get("code").getAsString());
        apply(screen, "SALE5");
        assertEquals("SALE5", quote.getAsJsonObject("coupon").get("code").getAsString());
        int discount = quote.getAsJsonObject("coupon").get("amount").getAsInt();
        String texts = String.join("\n", ProgramRun.texts(checkout));
        assertTrue(texts, texts.contains(String.format("- %,d руб.", discount)));
        assertTrue(texts, !texts.contains(String.format("- %,d руб.", 3000)));
    }

    /** Types the code and taps "Применить". */
    private static void apply(View screen, String code) {
        ((EditText) screen.findViewById(R.id.promo_code_input)).setText(code);
        screen.findViewById(R.id.promo_apply_button).performClick();
        ProgramRun.idle();
    }

}
