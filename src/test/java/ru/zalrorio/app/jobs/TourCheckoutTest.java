package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import app.checkout2.CheckoutFragment;
import app.hotel.HotelFragment;
import backend.StubServer;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.modules.checkout.activities.HotelCheckoutActivity;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;
import ru.zalrorio.app.modules.tours.activities.TourDetailsActivity;

/**
 * J08: a found hotel's page (as TourFlightsTest opens it) books one of its tours (HotelFragment.openCheckout); the
 * older checkout makes the tour's quote on the server, the user gives the buyer's contacts, name and card and pays,
 * and the server gets the booking for that quote with the buyer.
 */
@RunWith(RobolectricTestRunner.class)
public class TourCheckoutTest {

    @Test
    public void bookingATourSendsItsBuyer() throws Exception {
        StubServer server = ProgramRun.server();
        Hotel hotel = new Hotel();
        hotel.setId(1001);
        hotel.setName("Aurora Garden Hotel");
        hotel.country = new Country(92, "Турция");
        hotel.resort = new Resort(201, "Анталья");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSearchToursActivity.class)
                .putExtra("HOTEL", hotel).putExtra("TOUR_CRITERIA", HotelCardTest.searchCriteria())
                .putExtra("ACTIVITY_TITLE", hotel.getName());
        HotelSearchToursActivity hotelPage = ProgramRun.start(HotelSearchToursActivity.class, intent);
        HotelFragment page = (HotelFragment) hotelPage.getSupportFragmentManager().getFragments().get(0);
        ListView tours = page.getView().findViewById(R.id.hotel_page_tours);
        Tour tour = (Tour) tours.getAdapter().getItem(0);
        // the price button books a tour with a hotel-only offer (ToursResultCallback); this page's tours have none,
        // and their price opens the tour's page as their row does
        assertTrue(tours.getAdapter().getView(0, null, tours).findViewById(R.id.ll_final_price).performClick());
        assertEquals(TourDetailsActivity.class.getName(), Shadows.shadowOf(hotelPage).getNextStartedActivity().getComponent().getClassName());
        page.openCheckout(tour);
        Activity checkout = ProgramRun.follow(hotelPage);
        assertNotNull("no checkout", checkout);
        assertEquals(HotelCheckoutActivity.class, checkout.getClass());
        List<String> shown = ProgramRun.texts(checkout);

        // the checkout made the tour's quote on the server, and holds its uuid
        CheckoutFragment form = ((HotelCheckoutActivity) checkout).contentFragment;
        JsonObject quote = server.state.quotes.get(form.presenter.tour.operatorName);
        assertNotNull("no quote: " + form.presenter.tour.operatorName, quote);
        assertEquals(tour.getCode(), quote.get("identity").getAsString());
        assertTrue(shown.toString(), shown.contains(hotel.getName()));

        // the buyer fills the form and pays
        form.emailInput.setText("hotel.buyer@mail.example");
        form.phoneInput.setText("+7 900 123-45-67");
        form.lastNameInput.setText("PETROV");
        form.firstNameInput.setText("IVAN");
        form.cardNumberInput.setText("4111 1111 1111 1111");
        form.cardExpiryInput.setText("12/30");
        form.cardExpiryInput.setText("12/30"); // the field adds a second "/" as for a birth date; the user deletes it
        form.cardCvvInput.setText("123");
        form.cardHolderInput.setText("IVAN PETROV");
        form.termsCheckBox.setChecked(true);
        form.personalDataCheckBox.setChecked(true);
        // a quote the server no longer holds: the order is refused, told as a failed payment, and may be sent again
        server.state.quotes.remove(form.presenter.tour.operatorName);
        assertTrue(form.priceBlock.performClick());
        ProgramRun.idle();
        assertNotNull(((HotelCheckoutActivity) checkout).getSupportFragmentManager().findFragmentByTag("ErrorPayement"));
        assertTrue(quote.get("orderUuid") == null || quote.get("orderUuid").isJsonNull());
        server.state.quotes.put(form.presenter.tour.operatorName, quote);
        assertTrue(form.priceBlock.performClick());
        ProgramRun.idle();

        // the server made the order of that quote for the buyer, at the price the checkout showed
        assertTrue("no order: " + ProgramRun.texts(checkout), quote.get("orderUuid").isJsonPrimitive());
        JsonObject order = server.state.orders.get(quote.get("orderUuid").getAsString());
        assertEquals("hotel.buyer@mail.example", order.get("email").getAsString());
        assertEquals("IVAN", order.get("name").getAsString());
        assertEquals(tour.getCode(), order.get("identity").getAsString());
        String price = String.format("%,d", order.get("totalPrice").getAsInt());
        assertTrue(shown.toString(), shown.contains("Оформить заказ за " + price + " ₽"));
    }

    /** A tour gone from the server before its checkout opens: the refused quote is told as an absent product. */
    @Test
    public void aRefusedQuoteIsToldAsAnAbsentProduct() throws Exception {
        Hotel hotel = new Hotel();
        hotel.setId(1001);
        hotel.setName("Aurora Garden Hotel");
        hotel.country = new Country(92, "Турция");
        hotel.resort = new Resort(201, "Анталья");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSearchToursActivity.class)
                .putExtra("HOTEL", hotel).putExtra("TOUR_CRITERIA", HotelCardTest.searchCriteria());
        HotelSearchToursActivity hotelPage = ProgramRun.start(HotelSearchToursActivity.class, intent);
        HotelFragment page = (HotelFragment) hotelPage.getSupportFragmentManager().getFragments().get(0);
        ListView tours = page.getView().findViewById(R.id.hotel_page_tours);
        Tour tour = (Tour) tours.getAdapter().getItem(0);
        tour.code = "gone-" + tour.getCode();
        page.openCheckout(tour);
        Activity checkout = ProgramRun.follow(hotelPage);
        assertEquals(HotelCheckoutActivity.class, checkout.getClass());
        assertNotNull(((HotelCheckoutActivity) checkout).getSupportFragmentManager().findFragmentByTag("ProductIsAbsent"));
        assertTrue(ProgramRun.server().state.quotes.values().stream()
                .noneMatch(q -> q.get("identity").getAsString().equals(tour.getCode())));
    }

    @Test
    public void thePriceOfAHotelOnlyOfferBooksThatOffer() throws Exception {
        StubServer server = ProgramRun.server();
        Hotel hotel = new Hotel();
        hotel.setId(1001);
        hotel.setName("Aurora Garden Hotel");
        // a hotels search (a hotel without flights) opens the hotel page as SerpFragment does: SERP_TYPE 1
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSearchToursActivity.class)
                .putExtra("HOTEL", hotel).putExtra("TOUR_CRITERIA", HotelCardTest.searchCriteria())
                .putExtra("SERP_TYPE", 1).putExtra("ACTIVITY_TITLE", hotel.getName());
        HotelSearchToursActivity hotelPage = ProgramRun.start(HotelSearchToursActivity.class, intent);
        HotelFragment page = (HotelFragment) hotelPage.getSupportFragmentManager().getFragments().get(0);
        ListView tours = page.getView().findViewById(R.id.hotel_page_tours);
        Tour offer = (Tour) tours.getAdapter().getItem(0);
        assertTrue(server.state.tours.get(offer.getCode()).get("isHotelOnly").getAsBoolean());

        // its price books the offer: the older checkout makes the offer's hotel-offer quote on the server
        assertTrue(tours.getAdapter().getView(0, null, tours).findViewById(R.id.ll_final_price).performClick());
        Activity checkout = ProgramRun.follow(hotelPage);
        assertNotNull("no checkout", checkout);
        assertEquals(HotelCheckoutActivity.class, checkout.getClass());
        CheckoutFragment form = ((HotelCheckoutActivity) checkout).contentFragment;
        JsonObject quote = server.state.quotes.get(form.presenter.tour.operatorName);
        assertNotNull("no quote: " + form.presenter.tour.operatorName, quote);
        assertEquals(offer.getCode(), quote.get("identity").getAsString());
        assertTrue(quote.get("hotelOffer").getAsBoolean());
    }
}
