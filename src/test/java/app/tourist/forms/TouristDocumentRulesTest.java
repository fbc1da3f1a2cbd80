package app.tourist.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import backend.StubServer;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.jobs.OrdersTest;
import ru.zalrorio.app.screens.tourists.list.TouristsListActivity;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * J16: what the document form of a saved tourist (TouristDocumentFragment.isFormValid) lets the user save, for
 * each of the three document types; a refused save shows the first bad field and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TouristDocumentRulesTest {
    Activity form;

    @Test
    public void eachDocumentTypeChecksItsOwnFields() throws Exception {
        StubServer server = ProgramRun.server();
        String email = OrdersTest.signIn(server);
        server.state.tourists.put("300777", JsonParser.parseString("{\"id\":\"300777\",\"owner\":\"" + email + "\","
                + "\"firstName\":\"Мария\",\"lastName\":\"Иванова\",\"birthday\":\"1990-04-12\",\"sex\":2,\"documents\":["
                + "{\"id\":300778,\"type\":\"TouristInternalRussianPassport\",\"middleName\":\"Петровна\","
                + "\"serialNumber\":\"4510 123456\",\"issueDate\":\"2010-05-20\"},"
                + "{\"id\":300779,\"type\":\"BirthCertificate\",\"serialNumber\":\"IV-АБ 123456\",\"issueDate\":\"1990-05-20\"},"
                + "{\"id\":300780,\"type\":\"TouristForeignPassport\",\"firstName\":\"Maria\",\"lastName\":\"Ivanova\","
                + "\"serialNumber\":\"751234567\",\"issueExpireDate\":\"2031-05-20\"}]}").getAsJsonObject());

        // Russian passport: Cyrillic names, an optional middle name, a birth date and the document number
        open("Иванова Мария\nПаспорт РФ");
        set(R.id.middle_name, "Petrovna");
        assertEquals("Неверно заполнено отчество ", save());
        set(R.id.middle_name, "");
        set(R.id.birth_date_input, "");
        assertEquals("Неверно заполнен день рождения ", save());
        set(R.id.birth_date_input, "12/04/1990");
        set(R.id.document_number, "4510");
        assertEquals("Неверно заполнен номер документа ", save());

        // birth certificate: the three parts of its number and the issue date, instead of a document number
        open("Иванова Мария\nСвидетельство о рождении");
        assertEquals("IV", text(R.id.roman_number));
        set(R.id.russian_number, "A1");
        assertEquals("Неверно заполнен номер свидетельства о рождении", save());
        set(R.id.russian_number, "АБ");
        set(R.id.birth_cert_date, "");
        assertEquals("Неверно заполнена дата выдачи свидетельства о рождении ", save());
        set(R.id.birth_cert_date, "20/05/1990");
        assertEquals(null, save());

        // foreign passport: Latin names, its number and the expiry date
        open("Ivanova Maria\nЗагранпаспорт");
        set(R.id.passport_number_input, "7512");
        assertEquals("Неверно заполнен номер паспорта ", save());
        set(R.id.passport_number_input, "751234567");
        set(R.id.passport_expire_input, "");
        assertEquals("Неверно заполнено окончание срока действия паспорта ", save());
        set(R.id.passport_expire_input, "20/05/2031");
        assertEquals(null, save());
    }

    /** Opens the saved document whose row starts so, as the tourist list does, and turns on editing. */
    void open(String row) throws Exception {
        TouristsListActivity list = ProgramRun.start(TouristsListActivity.class, null);
        String shown = ProgramRun.texts(list).stream().filter(t -> t.startsWith(row)).findFirst().orElse(null);
        assertTrue(ProgramRun.texts(list).toString(), shown != null && ProgramRun.click(list, shown));
        form = ProgramRun.follow(list);
        assertTrue(ProgramRun.click(form, "Изменить"));
    }

    void set(int field, String value) {
        ((EditTextWithError) form.findViewById(field)).setText(value);
    }

    String text(int field) {
        return ((EditTextWithError) form.findViewById(field)).getText().toString();
    }

    /** Taps save: the message of the error dialog, or null when the form was saved (and closed). */
    String save() {
        ShadowAlertDialog.reset();
        form.findViewById(R.id.save_btn).performClick();
        ProgramRun.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) {
            assertTrue(form.isFinishing());
            return null;
        }
        dialog.dismiss();
        return String.valueOf(Shadows.shadowOf(dialog).getMessage());
    }
}
