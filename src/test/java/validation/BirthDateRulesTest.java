/*
 * Each test builds a PassportForm with only the field under test filled, runs one FormValidator
 * method on it, and compares that field's resulting status with Valid or with a ValidationError
 * wrapping a reason singleton. The form and ddMMyyyy helpers are static so that DocumentRulesTest
 * can reuse them. check fixes the nationality to RUSSIA, and adult and child narrow it further to
 * the seat being tested.
 */
package validation;

import static org.junit.Assert.assertEquals;

import ancillary.*;
import app.travel.model.*;
import ancillary.PassportForm;
import app.core2.FieldStatus;
import app.core2.NotValidated;
import app.core2.Valid;
import app.core2.ValidatableField;
import app.core2.ValidationError;
import java.time.LocalDate;
import java.util.Collections;
import org.junit.Test;

/**
 * The birthday rules of a tourist's document form on the checkout (FormValidator.validateBirthDate, as the form's
 * updates call it, with forceCheck/parentCheck by destination): the date itself, the buyer's age today, and the
 * document's and seat's age limits at the trip's end.
 */
public class BirthDateRulesTest {

    private final FormValidator validator = new FormValidator();

    /**
     * Every field starts NotValidated, so the status the tests read back is the one the validator
     * set.
     */
    static ValidatableField<String> field(String value) {
        return new ValidatableField<>(value, NotValidated.INSTANCE, false);
    }

    /** A form with these fields; the others empty. */
    static PassportForm form(DocumentType type, PassengerType passenger, boolean primary, Nationality nationality,
            Integer age, Integer ageAtEnd, String lastName, String birthday, String number, String issued, String expires) {
        // The last two age arguments both take ageAtEnd, and the number is the empty string for
        // every birthday test.
        return new PassportForm(1, primary, TouristType.Tourist, type, passenger, new ValidatableField<>(null, NotValidated.INSTANCE, false),
                field(lastName), field(""), field(""), false, field(birthday), field(number), field(issued), field(expires),
                nationality, false, Collections.emptyList(), false, false, age, ageAtEnd, ageAtEnd);
    }

    static String ddMMyyyy(LocalDate date) {
        // Produces the day, month and four-digit year zero-padded with no separators, the same
        // shape as the literal birthdays here: 2 March 2024 gives "02032024".
        return String.format("%02d%02d%04d", date.getDayOfMonth(), date.getMonthValue(), date.getYear());
    }

    private FieldStatus check(String birthday, DocumentType type, PassengerType passenger, boolean primary, int age,
            int ageAtEnd, boolean forceCheck, boolean parentCheck) {
        PassportForm form = form(type, passenger, primary, Nationality.RUSSIA, age, ageAtEnd, "", birthday, "", "", "");
        // Only the birthday field's status is returned; any other field the validator touches is
        // ignored.
        return validator.validateBirthDate(form, false, forceCheck, parentCheck, true).getBirthday().getStatus();
    }

    private FieldStatus adult(String birthday, int age) {
        // The age is the same today and at the trip's end, and both extra checks are off, so only
        // the date and the seat's range can fail.
        return check(birthday, DocumentType.ForeignPassport, PassengerType.Adult, false, age, age, false, false);
    }

    private FieldStatus child(DocumentType type, int ageAtEnd, boolean forceCheck, boolean parentCheck) {
        // The birthday is fixed and the age today is one below ageAtEnd, so the document and seat
        // limits are checked against ageAtEnd alone.
        return check("12042015", type, PassengerType.Child, false, ageAtEnd - 1, ageAtEnd, forceCheck, parentCheck);
    }

    private static ValidationError error(Object reason) {
        // assertEquals compares this with the returned status by equals, so the reason singleton
        // must match.
        return new ValidationError(reason);
    }

    @Test
    public void theDateIsAPastDayOfAPlausibleAge() {
        // "31021990" has the shape of a date but no 31 February; 1850 with age 175 is too old;
        // tomorrow's date is refused as a future day.
        assertEquals(Valid.INSTANCE, adult("12041990", 30));
        assertEquals(error(DateRequired.INSTANCE), adult("", 0));
        assertEquals(error(InvalidDate.INSTANCE), adult("31021990", 0));
        assertEquals(error(AgeTooHigh.INSTANCE), adult("01011850", 175));
        assertEquals(error(DateInFuture.INSTANCE), adult(ddMMyyyy(LocalDate.now().plusDays(1)), 0));
    }

    @Test
    public void theBuyerIsOfAgeToday() {
        // For the primary buyer, 17 today fails even though ageAtEnd is 18: the age today decides.
        assertEquals(error(UnderAdultAge.INSTANCE), check("12041990", DocumentType.ForeignPassport, PassengerType.Adult, true, 17, 18, false, false));
        assertEquals(Valid.INSTANCE, check("12041990", DocumentType.ForeignPassport, PassengerType.Adult, true, 18, 18, false, false));
    }

    @Test
    public void documentsAndSeatsHoldTheirAgesAtTheTripsEnd() {
        // an internal passport from 14, a birth certificate below 14
        assertEquals(error(TooYoungForInternalPassport.INSTANCE), child(DocumentType.InternalPassport, 13, false, false));
        // Thirteen at the trip's end is too young for an internal passport, and fourteen is too
        // old for a birth certificate.
        assertEquals(error(TooOldForBirthCertificate.INSTANCE), child(DocumentType.BirthCertificate, 14, false, false));
        // a child in a parent's passport: below 14 where parentCheck applies, below 12 where forceCheck applies
        assertEquals(error(TooOldForParentPassport.INSTANCE), child(DocumentType.ParentForeignPassport, 14, false, true));
        // With forceCheck, twelve is already over the parent-passport limit.
        assertEquals(error(ParentPassportAgeLimit.INSTANCE), child(DocumentType.ParentForeignPassport, 12, true, false));
        // an adult seat from 12, a child's up to 17
        assertEquals(error(TooYoungForAdult.INSTANCE), adult("12042015", 11));
        // An adult seat fails at 11 and passes at 12.
        assertEquals(Valid.INSTANCE, adult("12042013", 12));
        assertEquals(error(TooOldForChild.INSTANCE), child(DocumentType.ForeignPassport, 18, false, false));
        // A child seat fails at 18 and passes at 17.
        assertEquals(Valid.INSTANCE, child(DocumentType.ForeignPassport, 17, false, false));
    }
}
