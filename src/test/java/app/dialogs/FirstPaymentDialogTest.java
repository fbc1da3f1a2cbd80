/*
 * Shows FirstPaymentDialog in a bare FragmentActivity and reads texts and visibilities from its
 * rootView. The tour is fixed at basePrice 100 000, extraDays 5 000 and serviceFee 15 000, while
 * guestCount, tourType, the paylate config and the prepayment definitions vary per call. The
 * remote-config default is replaced on every show, so each dialog sees only the paylate setting
 * given to it. The first test covers the price and the prepayment shares, and the second covers
 * only the paylate block.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import remoteconfig.RemoteConfig;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Tour;

/**
 * The tour page's payment terms (J12): the price to pay (tour price with its route tax and fees, or
 * the larger amount the tour carries), the prepayment shares and what they come to, and whether
 * PayLate instalments are offered (by default up to 250 000, else as the remote config says, and
 * only for a package tour).
 */
@RunWith(RobolectricTestRunner.class)
public class FirstPaymentDialogTest {

    /**
     * The amount is a share of the price, so 0.3 shows as 30% and 0.3 × 120 000 = 36 000.
     */
    private static FirstPayementDefinition part(double amount) {
        FirstPayementDefinition d = new FirstPayementDefinition();
        d.amount = amount;
        return d;
    }

    /**
     * definition is the main share and definitions are the extra options, which may be empty. The
     * value passed as guestCount is the tour's larger amount, and 130 000 wins over the computed
     * 120 000.
     */
    private static View show(int guestCount, int tourType, String paylateConfig, FirstPayementDefinition definition,
                             FirstPayementDefinition... definitions) {
        RemoteConfig.getInstance().setDefaults(Map.of("paylate_config", paylateConfig));
        Tour tour = new Tour();
        tour.basePrice = 100000;
        tour.extraDays = 5000;
        tour.serviceFee = 15000;
        tour.guestCount = guestCount;
        tour.tourType = tourType;
        Bundle args = new Bundle();
        args.putParcelable("TOUR", tour);
        args.putParcelable("DEFINITION", definition);
        // The varargs are copied into an ArrayList because putParcelableArrayList takes one.
        ArrayList<FirstPayementDefinition> list = new ArrayList<>(java.util.Arrays.asList(definitions));
        args.putParcelableArrayList("DEFINITIONS", list);
        FirstPaymentDialog dialog = new FirstPaymentDialog();
        dialog.setArguments(args);
        // setup() drives the activity through create, start and resume so its fragment manager can
        // show the dialog.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), "first_payment");
        // show() commits asynchronously, so the main looper is idled to let the dialog build its
        // view before rootView is read.
        ShadowLooper.idleMainLooper();
        return dialog.rootView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pricePrepaymentsAndPaylateOffer() {
        // 100 000 + route tax 5 000 + fees 15 000 = 120 000; 30% now is 36 000; 0% and 100% are no prepayments
        View root = show(0, 0, "", part(0.3), part(0.5), part(1.0), part(0.0));
        assertEquals(String.format("%,d руб.", 120000), text(root, R.id.first_payment_price));
        assertEquals("Внести 30% предоплаты", text(root, R.id.first_payment_percent));
        assertEquals(String.format("%,d руб.", 36000), text(root, R.id.first_payment_amount));
        ViewGroup options = root.findViewById(R.id.payment_options_container);
        // Of the extra shares 0.5, 1.0 and 0.0, only 0.5 remains as an option: 0.5 × 120 000 = 60
        // 000.
        assertEquals(1, options.getChildCount());
        assertEquals("Внести 50% предоплаты", text(options.getChildAt(0), R.id.payment_option_percent));
        assertEquals(String.format("%,d руб.", 60000), text(options.getChildAt(0), R.id.payment_option_amount));
        // The price of 120 000, tourType 0 and an empty config leave the paylate block shown.
        assertEquals(View.VISIBLE, root.findViewById(R.id.paylate_block).getVisibility());

        // a full-payment "share" is no prepayment; a larger amount on the tour is what is paid
        root = show(130000, 0, "", part(1.0));
        assertEquals(View.GONE, root.findViewById(R.id.first_payment_block).getVisibility());
        assertEquals(String.format("%,d руб.", 130000), text(root, R.id.first_payment_price));
    }

    @Test
    public void paylateOnlyForPackageToursWithinTheConfiguredLimit() {
        // tourType 1 hides the block even with the default config, and no main share is passed
        // here.
        assertEquals(View.GONE, show(0, 1, "", null).findViewById(R.id.paylate_block).getVisibility());
        String upTo100k = "{\"maxPrice\":100000,\"isPaylateActive\":true}";
        // The price of 120 000 is above maxPrice 100 000, so the block is hidden.
        assertEquals(View.GONE, show(0, 0, upTo100k, null).findViewById(R.id.paylate_block).getVisibility());
        String off = "{\"maxPrice\":500000,\"isPaylateActive\":false}";
        assertEquals(View.GONE, show(0, 0, off, null).findViewById(R.id.paylate_block).getVisibility());
        String upTo500k = "{\"maxPrice\":500000,\"isPaylateActive\":true}";
        // The price is within 500 000 and paylate is active, so only this case shows the block.
        assertEquals(View.VISIBLE, show(0, 0, upTo500k, null).findViewById(R.id.paylate_block).getVisibility());
    }
}
