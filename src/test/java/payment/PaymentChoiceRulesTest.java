package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ancillary.CreditOption;
import ancillary.FirstPaymentOption;
import ancillary.FullOption;
import ancillary.PaymentOption;
import app.travel.model.AcquiringType;
import app.travel.model.AcquiringTypeConfig;
import app.travel.model.ChipDisplayMode;
import app.travel.model.FirstPaymentDefinition;
import app.travel.model.PaymentTypeConfig;
import firebase.paylate.KPaylateRemoteConfig;
import java.util.List;
import org.junit.Test;

/**
 * Which payment types and acquiring types the checkout offers for an amount: each type only up to
 * its configured limit, a first payment judged by its own share of the price.
 */
public class PaymentChoiceRulesTest {

    private static final FirstPaymentDefinition PART_30 = definition(1, 0.3);
    private static final FirstPaymentDefinition PART_50 = definition(2, 0.5);

    private static FirstPaymentDefinition definition(int id, double part) {
        return new FirstPaymentDefinition(id, 12, part, null, null, null, null, null);
    }

    private static List<PaymentOption> paymentTypes(int price, int fullMax, int creditMax, int firstMax) {
        return new PaymentTypeBuilder().buildPaymentTypes(
                List.of(new PaymentTypeConfig(ChipDisplayMode.Full, fullMax),
                        new PaymentTypeConfig(ChipDisplayMode.Credit, creditMax),
                        new PaymentTypeConfig(ChipDisplayMode.FirstPayment, firstMax)),
                price, KPaylateRemoteConfig.Companion.getDEFAULT(), List.of(PART_30, PART_50));
    }

    private static void assertFirstPayment(int amount, FirstPaymentDefinition definition, PaymentOption option) {
        assertTrue(option.toString(), option instanceof FirstPaymentOption);
        assertEquals(amount, option.getPrice());
        assertEquals(definition, ((FirstPaymentOption) option).getFirstPaymentDefinition());
    }

    @Test
    public void paymentTypesUpToTheirLimitsFullFirstThenFirstPaymentsThenCredit() {
        // 100 000: all fit; full first, the larger first payment before the smaller, credit last
        List<PaymentOption> all = paymentTypes(100000, 500000, 150000, 60000);
        assertEquals(4, all.size());
        assertEquals(new FullOption(100000), all.get(0));
        assertFirstPayment(50000, PART_50, all.get(1));
        assertFirstPayment(30000, PART_30, all.get(2));
        assertTrue(all.get(3) instanceof CreditOption);

        // 200 000: over the credit limit, and only the 30% first payment (60 000) is within its limit
        List<PaymentOption> some = paymentTypes(200000, 500000, 150000, 60000);
        assertEquals(2, some.size());
        assertEquals(new FullOption(200000), some.get(0));
        assertFirstPayment(60000, PART_30, some.get(1));

        // over the full payment's limit: no full option
        assertTrue(paymentTypes(600000, 500000, 0, 0).stream().noneMatch(o -> o instanceof FullOption));
    }

    @Test
    public void acquiringTypesCoverTheSumChargedNow() {
        List<AcquiringTypeConfig> configs = List.of(
                new AcquiringTypeConfig(AcquiringType.SBP, 1000000),
                new AcquiringTypeConfig(AcquiringType.OnlineCard, 150000));
        AcquiringTypeFilter filter = new AcquiringTypeFilter();

        // full payment of 200 000: the card's limit is too low
        assertEquals(List.of(AcquiringType.SBP),
                filter.filterAcquiringTypes(configs, 200000, null, new FullOption(200000)));
        // a 30% first payment of 200 000 is 60 000: both, card first
        FirstPaymentOption first = new FirstPaymentOption(30.0, 60000, PART_30);
        assertEquals(List.of(AcquiringType.OnlineCard, AcquiringType.SBP),
                filter.filterAcquiringTypes(configs, 200000, null, first));
        // a chosen first-payment amount is judged instead of the share
        assertEquals(List.of(AcquiringType.SBP),
                filter.filterAcquiringTypes(configs, 200000, 160000, first));
        // no option chosen yet: every type
        assertEquals(2, filter.filterAcquiringTypes(configs, 200000, null, null).size());
    }
}
