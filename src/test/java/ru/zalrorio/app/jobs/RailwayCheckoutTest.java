package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import backend.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.modules.checkout.activities.RailwayCheckoutActivity;

/** J13: the railway checkout shows the trains there and back that the reservation on the server holds. */
@RunWith(RobolectricTestRunner.class)
public class RailwayCheckoutTest {

    @Test
    public void theCheckoutShowsTheReservedTrainsThereAndBack() throws Exception {
        StubServer server = ProgramRun.server();
        Activity checkout = AddOnsTest.bookRailwayTour(server, "legs.user@mail.example");
        JsonObject quote = AddOnsTest.quoteOf(server, "legs.user@mail.example");
        List<String> shown = ProgramRun.texts(checkout);

        // the reserved tour's route (its only one): each train there, then back, with its times and stations
        JsonObject route = quote.getAsJsonObject("tour").getAsJsonArray("routes").get(0).getAsJsonObject();
        int at = 0;
        for (String way : new String[]{"there", "back"}) {
            for (JsonElement e : route.getAsJsonObject(way).getAsJsonArray("legs")) {
                JsonObject leg = e.getAsJsonObject();
                for (String text : new String[]{leg.get("trainName").getAsString() + ", ",
                        leg.get("departureDate").getAsString().substring(11, 16),
                        leg.getAsJsonObject("departureStation").get("name").getAsString(),
                        leg.get("arrivalDate").getAsString().substring(11, 16),
                        leg.getAsJsonObject("arrivalStation").get("name").getAsString()}) {
                    int i = shown.subList(at, shown.size()).indexOf(text);
                    assertTrue(way + ": " + text + " in " + shown, i >= 0);
                    at += i + 1;
                }
            }
        }
    }

    /**
     * The checkout asks the server what the hotel's country requires of passports. For a country the server does not
     * know the answer is refused: the checkout goes on, and tells no passport requirement.
     */
    @Test
    public void aRefusedCountryInfoLeavesTheCheckoutWithoutAPassportRequirement() throws Exception {
        StubServer server = ProgramRun.server();
        Intent intent = AddOnsTest.railwayTourPage(server, 1304, "Anapa Golden Sands", 232, "Анапа");
        Hotel hotel = intent.getParcelableExtra("HOTEL");
        hotel.country = new Country(9876, "Нигде");
        Activity checkout = AddOnsTest.bookRailwayTour(intent.putExtra("HOTEL", hotel), "nowhere.user@mail.example");

        assertTrue(String.valueOf(checkout), checkout instanceof RailwayCheckoutActivity);
        JsonObject leg = AddOnsTest.quoteOf(server, "nowhere.user@mail.example").getAsJsonObject("tour").getAsJsonArray("routes")
                .get(0).getAsJsonObject().getAsJsonObject("there").getAsJsonArray("legs").get(0).getAsJsonObject();
        String shown = String.join("\n", ProgramRun.texts(checkout));
        assertTrue(shown, shown.contains(leg.get("trainName").getAsString()));
        assertFalse(shown, shown.contains("Срок действия паспорта должен быть"));
    }
}
