package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.dialogs.VariantsDialogFragment;
import app.parsing.ResponseParser;
import backend.StubServer;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.modules.tours.activities.TourDetailsActivity;

/**
 * J09: on the railway checkout the user changes the transfer there to the individual one and adds it. The server's
 * quote then holds that transfer at its price, and the pay button shows the server's new total.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferAddOnTest {

    @Test
    public void anAddedTransferIsInTheQuoteAndInThePrice() throws Exception {
        StubServer server = ProgramRun.server();
        // the way RailwayTest reaches the checkout: a hotel's railway tour page, booked
        SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        Date from = new Date(System.currentTimeMillis() + 30L * 86400000);
        Date to = new Date(from.getTime() + 7L * 86400000);
        String reply;
        try (InputStream in = new URL(server.baseUrl() + "/api/v12/getTours/?key=YOUR_API_KEY&hotelId=1304&dateFrom="
                + day.format(from) + "&dateTo=" + day.format(to)
                + "&nightsFrom=7&nightsTo=7&adults=2&kids=0&departureCity=1&serpType=2").openStream()) {
            reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ArrayList<Tour> tours = new ArrayList<>();
        tours.add((Tour) ResponseParser.parseTours(reply).get(0));
        City moscow = new City();
        moscow.setId(1);
        moscow.setName("Москва");
        TourCriteria criteria = new TourCriteria();
        criteria.setCity(moscow);
        criteria.setCountry(new Country(76, "Россия"));
        criteria.setAdultCount(2);
        criteria.setCheckinDateRangeFrom(from);
        criteria.setCheckinDateRangeTo(to);
        criteria.setNightRangeFrom(7);
        criteria.setNightRangeTo(7);
        Hotel hotel = new Hotel();
        hotel.setId(1304);
        hotel.setName("Anapa Golden Sands");
        hotel.country = new Country(76, "Россия");
        hotel.resort = new Resort();
        hotel.resort.resortId = 232;
        hotel.resort.resortName = "Анапа";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourDetailsActivity.class)
                .putExtra("HOTEL", hotel).putExtra("TOUR_CRITERIA", criteria).putExtra("SERP_TYPE", 2)
                .putParcelableArrayListExtra("TOURS", tours);
        TourDetailsActivity page = ProgramRun.start(TourDetailsActivity.class, intent);
        View root = page.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.email_field)).setText("transfer.user@mail.example");
        ((EditText) root.findViewById(R.id.phone_field)).setText("+7 900 123-45-67");
        ((CheckBox) root.findViewById(R.id.terms_check_box)).setChecked(true);
        ((CheckBox) root.findViewById(R.id.personal_data_check_box)).setChecked(true);
        root.findViewById(R.id.book_button_view).performClick();
        ProgramRun.idle();
        JsonObject quote = server.state.quotes.values().stream()
                .filter(q -> "transfer.user@mail.example".equals(q.getAsJsonObject("customer").get("email").getAsString()))
                .findFirst().get();
        Activity checkout = ProgramRun.follow(page);
        View screen = checkout.getWindow().getDecorView();
        TextView pay = screen.findViewById(R.id.service_fee_view);
        int before = Integer.parseInt(pay.getText().toString().replaceAll("[^0-9]", ""));

        // "Изменить" on the transfer there, then the individual transfer in the list
        ViewGroup there = screen.findViewById(R.id.transfer_container_out);
        there.getChildAt(0).findViewById(R.id.transfer_choice_button).performClick();
        ProgramRun.idle();
        VariantsDialogFragment list = (VariantsDialogFragment) ((FragmentActivity) checkout)
                .getSupportFragmentManager().findFragmentByTag("ChoiseVariant");
        int pick = 0;
        while (!list.variants.get(pick).startsWith("Индивидуальный")) {
            pick++;
        }
        int price = Integer.parseInt(list.variants.get(pick).replaceAll("[^0-9]", ""));
        list.listView.performItemClick(null, pick, pick);
        ProgramRun.idle();
        // "Добавить трансфер за ... руб." on the transfer now shown
        there.getChildAt(0).findViewById(R.id.price_view).performClick();
        ProgramRun.idle();

        JsonObject transfer = quote.getAsJsonObject("upsells").getAsJsonObject("TransferProduct");
        assertNotNull(quote.toString(), transfer);
        assertEquals(price, transfer.get("price").getAsInt());
        assertEquals("individual", transfer.getAsJsonObject("there").get("type").getAsString());
        assertTrue(before + " " + pay.getText(), pay.getText().toString().startsWith(String.format("Оплатить %,d", before + price)));
    }
}
