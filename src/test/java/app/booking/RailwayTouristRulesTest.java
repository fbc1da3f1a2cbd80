package app.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import app.checkout2.RailwayCheckoutFragment;
import app.dialogs.VariantsDialogFragment;
import backend.StubServer;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Arrays;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.jobs.AddOnsTest;
import ru.zalrorio.app.modules.checkout.activities.RailwayCheckoutActivity;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * J13: the tourist forms of the railway checkout (a tour within Russia, two adults) as the pay button checks
 * them (TouristFormBase.validateAll): the first bad field stops the check and the dialog names it; a birth
 * certificate in an adult seat needs a child of 12 to 14; the document row's type chooser switches the fields;
 * the nationality row's chooser sets the row's label, which the payment request sends.
 */
@RunWith(RobolectricTestRunner.class)
public class RailwayTouristRulesTest {
    static final String CARD_REFUSED = "Неверно заполнены данные карты";

    RailwayCheckoutFragment screen;

    @Test
    public void russianPassportChecksStopAtTheFirstBadFieldAndNameTheTourist() throws Exception {
        open("rules.passport@mail.example");
        View first = tourist(0), second = tourist(1);
        fillRussianPassport(first);
        fillRussianPassport(second);
        // both tourists right: the tourist check passes and the card check comes next
        assertEquals(CARD_REFUSED, pay());

        text(second, R.id.first_name_russian, "Ivan");
        refused("Неверно заполнено имя");
        text(second, R.id.first_name_russian, "Иван");

        // a middle name is needed unless "no middle name" is ticked
        text(first, R.id.middle_name, "");
        refused("Неверно заполнено отчество");
        first.findViewById(R.id.middle_name_is_absent).performClick();
        assertTrue(((CheckBox) first.findViewById(R.id.middle_name_is_absent)).isChecked());
        assertEquals(CARD_REFUSED, pay());

        // without an order the passport number and its issue date are required
        text(first, R.id.num_passport, "");
        refused("Неверно заполнен номер документа");
        text(first, R.id.num_passport, "4510123456");
        text(second, R.id.pass_date, "");
        refused("Неверно заполнена дата выдачи документа");
    }

    @Test
    public void aBirthCertificateInAnAdultSeatNeedsAChildOfTwelveToFourteen() throws Exception {
        open("rules.certificate@mail.example");
        fillRussianPassport(tourist(0));
        View teen = tourist(1);
        // a saved tourist with a birth certificate in an adult seat gets these fields (as fillTourist does)
        screen.setupBirthCertificateFields(teen);
        text(teen, R.id.first_name_russian, "Олег");
        text(teen, R.id.last_name_russian, "Петров");
        text(teen, R.id.middle_name, "Иванович");
        teen.findViewById(R.id.male).performClick();
        text(teen, R.id.birth_series, "IV");
        text(teen, R.id.birth_series_letters, "АБ");
        text(teen, R.id.birth_number, "123456");
        text(teen, R.id.birth_date_date, "15/06/2020");
        Date departure = screen.controller.tour.getDepartureDate();

        text(teen, R.id.birth_date_russian, yearsBefore(departure, 13, -2));
        assertEquals(CARD_REFUSED, pay());

        text(teen, R.id.birth_series, "IVXLC");
        refused("Неверно заполнен номер свидетельства о рождении");
        text(teen, R.id.birth_series, "IV");

        text(teen, R.id.birth_date_date, "");
        refused("Неверно заполнена дата выдачи свидетельства о рождении");
        text(teen, R.id.birth_date_date, "15/06/2020");

        // 11 at the end of the tour: too young for an adult seat
        text(teen, R.id.birth_date_russian, yearsBefore(departure, 11, 0));
        refused(" Ребёнок не может быть младше 12 лет на момент окончания тура");

        // 15 at departure: a child of that age travels on a Russian passport
        text(teen, R.id.birth_date_russian, yearsBefore(departure, 15, 0));
        refused("У ребёнка должен быть паспорт РФ к началу тура.");
    }

    @Test
    public void theDocumentRowOpensTheTypeChooserAndThePickSwitchesTheFields() throws Exception {
        open("rules.doctype@mail.example");
        View first = tourist(0);
        VariantsDialogFragment chooser = chooseType(first);
        // an adult's chooser: the two passports, the one the row shows preselected
        assertEquals(Arrays.asList("Российский паспорт", "Заграничный паспорт"), chooser.variants);
        assertEquals(0, chooser.position);
        chooser.listView.performItemClick(null, 1, 1);
        ProgramRun.idle();
        assertEquals("Заграничный паспорт", ((android.widget.TextView) first.findViewById(R.id.doc_type)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.international_block).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.domestic_block).getVisibility());
        // opened again, the chooser marks the foreign passport the row now shows
        assertEquals(1, chooseType(first).position);
    }

    @Test
    public void theNationalityRowOpensTheCountryChooserAndThePickReachesTheRowAndThePayment() throws Exception {
        open("rules.nationality@mail.example");
        View first = tourist(0), row = first.findViewById(R.id.foreign_copy);
        // a foreign passport: its tourist is paid for with the nationality
        chooseType(first).listView.performItemClick(null, 1, 1);
        ProgramRun.idle();
        row.performClick();
        ProgramRun.idle();
        VariantsDialogFragment countries = chosen();
        assertEquals("Национальность", countries.title);
        assertEquals(screen.controller.pendingViews, countries.variants);
        int pick = countries.variants.size() - 1;
        String country = countries.variants.get(pick);
        countries.listView.performItemClick(null, pick, pick);
        ProgramRun.idle();
        // the row's label (2131363966) shows the pick and preselects it next time
        assertEquals(country, ((android.widget.TextView) row.findViewById(R.id.edtPatronymic)).getText().toString());
        row.performClick();
        ProgramRun.idle();
        assertEquals(pick, chosen().position);
        chosen().dismiss();
        text(first, R.id.first_name, "IVAN");
        text(first, R.id.last_name, "PETROV");
        text(first, R.id.birth_date, "12/04/1990");
        first.findViewById(R.id.foreign_male).performClick();
        text(first, R.id.num_passport_foreign, "AB1234567");
        fillRussianPassport(tourist(1));
        assertEquals(CARD_REFUSED, pay());
        String query = screen.controller.buildPaymentQuery("");
        assertTrue(query, query.contains("&touristDocuments[0][nationality]=" + URLEncoder.encode(country, "UTF-8")));
    }

    VariantsDialogFragment chosen() {
        return (VariantsDialogFragment) screen.getActivity().getSupportFragmentManager().findFragmentByTag("ChoiseVariant");
    }

    VariantsDialogFragment chooseType(View tourist) {
        tourist.findViewById(R.id.russia_copy).performClick();
        ProgramRun.idle();
        return (VariantsDialogFragment) screen.getActivity().getSupportFragmentManager().findFragmentByTag("ChoiseVariant");
    }

    void open(String email) throws Exception {
        StubServer server = ProgramRun.server();
        // the railway checkout as RailwayTest books it (AddOnsTest.bookRailwayTour: two adults, Anapa)
        screen = ((RailwayCheckoutActivity) AddOnsTest.bookRailwayTour(server, email)).contentFragment;
        assertEquals(2, screen.controller.touristViews.size());
        assertEquals("Российский паспорт", ((android.widget.TextView) tourist(0).findViewById(R.id.doc_type)).getText().toString());
    }

    View tourist(int index) {
        return screen.controller.touristViews.get(index);
    }

    /** Taps the pay button and gives the message of the dialog it shows. */
    String pay() {
        screen.getView().findViewById(R.id.docs_row_view).performClick();
        ProgramRun.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(Shadows.shadowOf(dialog).getMessage());
        dialog.dismiss();
        ShadowAlertDialog.reset();
        return message;
    }

    /** The pay button refuses with the message of that field. */
    void refused(String field) {
        String message = pay();
        assertTrue(message, message.startsWith(field));
    }

    static void fillRussianPassport(View tourist) {
        text(tourist, R.id.first_name_russian, "Иван");
        text(tourist, R.id.last_name_russian, "Петров");
        text(tourist, R.id.middle_name, "Иванович");
        text(tourist, R.id.birth_date_russian, "12/04/1990");
        tourist.findViewById(R.id.male).performClick();
        text(tourist, R.id.num_passport, "4510123456");
        text(tourist, R.id.pass_date, "20/05/2010");
    }

    static void text(View tourist, int field, String value) {
        ((EditTextWithError) tourist.findViewById(field)).setText(value);
        ProgramRun.idle();
    }

    static String yearsBefore(Date date, int years, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, -years);
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }
}
