package app.checkout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import org.junit.Test;

/**
 * The card form's rules on an order's page (OrderPaymentPresenter.isFormValid, which the pay button asks before
 * anything is sent): the card number's length and checksum, the "MM/YY" expiry, the CVC and the holder.
 */
public class CardFormRulesTest {

    private final OrderPaymentPresenter presenter = new OrderPaymentPresenter();

    private static String expiry(int month, int year) {
        return String.format("%02d/%02d", month, year % 100);
    }

    @Test
    public void theExpiryIsThisMonthOrLater() {
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        int year = now.get(Calendar.YEAR);
        assertTrue(presenter.isValidExpiry(expiry(month, year)));
        // any month of a later year
        assertTrue(presenter.isValidExpiry(expiry(1, year + 1)));
        assertFalse(presenter.isValidExpiry(expiry(month, year - 1)));
        if (month > 1) {
            assertFalse(presenter.isValidExpiry(expiry(month - 1, year)));
        }
        assertFalse(presenter.isValidExpiry(expiry(13, year + 1)));
        assertFalse(presenter.isValidExpiry("1230"));
    }

    @Test
    public void theNumberHasSixteenDigitsOrMoreThatPassTheChecksum() {
        assertTrue(presenter.isValidLuhn("5555 5555 5555 4444"));
        // a valid 15-digit number is still too short for the form
        assertFalse(presenter.isValidLuhn("3782 822463 10005"));
    }

    @Test
    public void theCvcHasThreeDigitsAndTheHolderIsGiven() {
        String card = "4111 1111 1111 1111";
        String valid = expiry(12, Calendar.getInstance().get(Calendar.YEAR) + 1);
        assertFalse(presenter.isFormValid(card, valid, "12", "ANNA IVANOVA"));
        assertFalse(presenter.isFormValid(card, valid, "1 2", "ANNA IVANOVA"));
        assertFalse(presenter.isFormValid(card, "01/20", "123", "ANNA IVANOVA"));
        assertFalse(presenter.isFormValid(card, valid, "123", ""));
    }
}
