package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ancillary.OptionL;
import ancillary.OptionZ;
import app.core2.NotValidated;
import app.core2.Valid;
import app.core2.ValidationError;
import app.request.AppSettings;
import app.travel.model.Customer2;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The buyer's contacts on the checkout (ContactsViewModel): an e-mail and a mobile number of ten digits after "+7",
 * filled from the signed-in customer, checked as they are typed and when the form is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsRulesTest {

    private final ContactsViewModel vm = new ContactsViewModel(new AppSettings(null));
    private final List<Object> events = new ArrayList<>();
    private boolean collecting;

    /** Hands the form an event as its screen does, keeping what the view model sends back. */
    private CustomerContactsState send(BridgeViewEvent event) {
        if (!collecting) {
            collecting = true;
            FlowKt.launchIn(FlowKt.onEach(vm.getEvents(), (e, c) -> {
                events.add(e);
                return Unit.INSTANCE;
            }), CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate()));
        }
        vm.onViewEvent(event);
        ShadowLooper.idleMainLooper();
        return vm.getState().getValue();
    }

    @Test
    public void theCustomersContactsAreTakenAndSentWithTheCountryCode() {
        CustomerContactsState state = send(new AuthFeatureImpl(new Customer2("anna@mail.example", "+7 (912) 345-67-89")));
        assertEquals("9123456789", state.getPhone().getValue());
        assertEquals(Valid.INSTANCE, state.getPhone().getStatus());
        assertEquals(Valid.INSTANCE, state.getEmail().getStatus());
        SubmitContacts submitted = (SubmitContacts) events.get(events.size() - 1);
        assertEquals("+79123456789", submitted.getPhone());
        assertEquals("anna@mail.example", submitted.getEmail());
    }

    @Test
    public void typedContactsAreChecked() {
        // while checking is held back, a field not checked yet stays unchecked (no error before it is left)
        assertEquals(NotValidated.INSTANCE, send(new EmailChanged("anna", true)).getEmail().getStatus());
        assertEquals(new ValidationError(OptionZ.INSTANCE), send(new PhoneChanged("912 345 67", false)).getPhone().getStatus());
        assertEquals(new ValidationError(OptionL.INSTANCE), send(new PhoneChanged("", false)).getPhone().getStatus());
        assertEquals(new ValidationError(OptionZ.INSTANCE), send(new EmailChanged("anna.mail.example", false)).getEmail().getStatus());
    }

    @Test
    public void sendingTheFormShowsTheErrorsOfBothFields() {
        CustomerContactsState state = send(AnnotationKind.INSTANCE);
        assertEquals(new ValidationError(OptionL.INSTANCE), state.getPhone().getStatus());
        assertEquals(new ValidationError(OptionL.INSTANCE), state.getEmail().getStatus());
        assertTrue(state.getPhone().getStatusVisible() && state.getEmail().getStatusVisible());
        assertEquals(new EventRecord2.Complete(true), events.get(0));
    }
}
