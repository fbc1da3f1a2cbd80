/*
 * Tests call the document-number, expiry and last-name validators on forms built by
 * BirthDateRulesTest.form through doc. Each call returns one field's status, which is compared
 * with Valid or with a ValidationError reason. Trip dates are taken relative to today, so the
 * expiry cases keep their meaning whenever the tests run.
 */
package validation;

import static org.junit.Assert.assertEquals;
import static validation.BirthDateRulesTest.ddMMyyyy;
import static validation.BirthDateRulesTest.form;

import ancillary.*;
import app.travel.model.*;
import ancillary.PassportForm;
import app.core2.FieldStatus;
import app.core2.Valid;
import app.core2.ValidationError;
import java.time.LocalDate;
import kotlinx.collections.immutable.ExtensionsKt;
import org.junit.Test;

/**
 * The document rules of a tourist's form on the checkout (FormValidator, as the form's updates call it): the number
 * for each document and citizenship, the passport's validity against the trip's dates and the names' alphabet.
 */
public class DocumentRulesTest {

    private final FormValidator validator = new FormValidator();

    private static PassportForm doc(DocumentType type, Nationality nationality, String lastName, String number,
            String issued, String expires) {
        // The adult seat, age 30 and fixed birthday keep the age rules quiet, so only the argument
        // under test can change the result.
        return form(type, PassengerType.Adult, false, nationality, 30, 30, lastName, "12042010", number, issued, expires);
    }

    private FieldStatus number(DocumentType type, String value, Nationality nationality) {
        // The one-element list holds the numbers a ParentForeignPassport entry must match.
        return validator.validateDocumentNumber(doc(type, nationality, "", value, "", ""), false,
                ExtensionsKt.persistentListOf("751234567"), true).getSerialNumber().getStatus();
    }

    private static ValidationError error(Object reason) {
        return new ValidationError(reason);
    }

    @Test
    public void theNumberFollowsTheDocumentAndCitizenship() {
        Nationality ru = Nationality.RUSSIA;
        // A citizenship other than RUSSIA, built from its name.
        Nationality kz = new Nationality("KAZAKHSTAN");
        assertEquals(error(SerialNumberRequired.INSTANCE), number(DocumentType.InternalPassport, "", ru));
        assertEquals(Valid.INSTANCE, number(DocumentType.BirthCertificate, "IVМЮ123456", ru));
        // Ten characters pass for a birth certificate and nine fail.
        assertEquals(error(InvalidBirthCertificateNumber.INSTANCE), number(DocumentType.BirthCertificate, "IVМЮ12345", ru));
        assertEquals(error(InvalidInternalPassportNumber.INSTANCE), number(DocumentType.InternalPassport, "451012345", ru));
        assertEquals(error(InvalidRussianForeignPassportNumber.INSTANCE), number(DocumentType.ForeignPassport, "C1234567", ru));
        // The same shape is refused for a Russian foreign passport but accepted for a Kazakh one,
        // and seven digits fail.
        assertEquals(Valid.INSTANCE, number(DocumentType.ForeignPassport, "N1234567", kz));
        assertEquals(error(InvalidForeignPassportNumber.INSTANCE), number(DocumentType.ForeignPassport, "N123456", kz));
        // a child in a parent's passport gives the number of an adult's foreign passport on the order
        assertEquals(Valid.INSTANCE, number(DocumentType.ParentForeignPassport, "751234567", ru));
        // This number differs from the list's entry only in its last digit.
        assertEquals(error(UnknownParentPassport.INSTANCE), number(DocumentType.ParentForeignPassport, "751234568", ru));
    }

    /**
     * Thirty days ahead, so the trip's start is always in the future.
     */
    private final LocalDate start = LocalDate.now().plusDays(30);
    private final LocalDate end = start.plusDays(7);

    private FieldStatus expiry(String value, DocumentType type, PassportExpirationRestriction rule, boolean skipTrip) {
        return validator.validateExpiryDate(doc(type, Nationality.RUSSIA, "", "", "", value), false, date(start), date(end),
                rule, skipTrip, true).getExpireDate().getStatus();
    }

    private static kotlinx.datetime.LocalDate date(LocalDate d) {
        // Copies year, month and day into the kotlinx date that validateExpiryDate takes.
        return new kotlinx.datetime.LocalDate(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    @Test
    public void aForeignPassportOutlastsTheTripByTheCountrysMargin() {
        // OnLeave counts the six months from the trip's end; OnEnter counts ninety days from its
        // start.
        PassportExpirationRestriction sixMonthsAfterEnd =
                new PassportExpirationRestriction(PassportCheckMoment.OnLeave, PassportExpirationUnit.Months, 6);
        PassportExpirationRestriction ninetyDaysAfterStart =
                new PassportExpirationRestriction(PassportCheckMoment.OnEnter, PassportExpirationUnit.Days, 90);
        DocumentType foreign = DocumentType.ForeignPassport;
        // An internal passport with no expiry date is Valid, so no expiry is required for it.
        assertEquals(Valid.INSTANCE, expiry("", DocumentType.InternalPassport, sixMonthsAfterEnd, false));
        assertEquals(error(DateRequired.INSTANCE), expiry("", foreign, sixMonthsAfterEnd, false));
        // Expiring today already counts as expired.
        assertEquals(error(DocumentExpired.INSTANCE), expiry(ddMMyyyy(LocalDate.now()), foreign, sixMonthsAfterEnd, false));
        assertEquals(error(ExpiresBeforeTripEnd.INSTANCE), expiry(ddMMyyyy(end.minusDays(1)), foreign, sixMonthsAfterEnd, false));
        // Five months past the end falls short of the margin; the error carries the restriction,
        // so the expected value is built from the same one.
        assertEquals(error(new ExpiresTooSoon(sixMonthsAfterEnd)),
                expiry(ddMMyyyy(end.plusMonths(5)), foreign, sixMonthsAfterEnd, false));
        // Exactly six months past the end passes, so the boundary day is accepted.
        assertEquals(Valid.INSTANCE, expiry(ddMMyyyy(end.plusMonths(6)), foreign, sixMonthsAfterEnd, false));
        // counted from the trip's start where the country checks on entry
        assertEquals(error(new ExpiresTooSoon(ninetyDaysAfterStart)),
                expiry(ddMMyyyy(start.plusDays(89)), foreign, ninetyDaysAfterStart, false));
        // Start plus 89 days fails and start plus 90 passes.
        assertEquals(Valid.INSTANCE, expiry(ddMMyyyy(start.plusDays(90)), foreign, ninetyDaysAfterStart, false));
        // a trip that skips the margin needs the passport only until its end
        assertEquals(Valid.INSTANCE, expiry(ddMMyyyy(end), foreign, sixMonthsAfterEnd, true));
    }

    private FieldStatus lastName(DocumentType type, String value) {
        // Only the last-name field is filled; its status decides the result.
        return validator.validateLastName(doc(type, Nationality.RUSSIA, value, "", "", ""), false, true).getLastName().getStatus();
    }

    @Test
    public void namesAreWrittenInTheDocumentsAlphabet() {
        // Whitespace alone counts as no name.
        assertEquals(error(NameRequired.INSTANCE), lastName(DocumentType.InternalPassport, "  "));
        // A hyphenated Cyrillic name is accepted.
        assertEquals(Valid.INSTANCE, lastName(DocumentType.InternalPassport, "Иванова-Петрова"));
        assertEquals(error(CyrillicNameOnly.INSTANCE), lastName(DocumentType.InternalPassport, "Ivanova"));
        assertEquals(Valid.INSTANCE, lastName(DocumentType.ForeignPassport, "IVANOVA"));
        // A parent's foreign passport takes Latin letters, like a foreign passport.
        assertEquals(error(LatinNameOnly.INSTANCE), lastName(DocumentType.ParentForeignPassport, "Иванова"));
        // One Latin letter is valid script but too short.
        assertEquals(error(NameTooShort.INSTANCE), lastName(DocumentType.ForeignPassport, "I"));
    }
}
