/*
 * Runs the sign-up and sign-in use cases from Koin against the stub server and checks what each
 * reply becomes. One test carries a fresh e-mail through registration, then registers it again,
 * then signs in with an unknown address. The checks rely on the preferences each step writes, and
 * await turns each suspend call into a blocking Java call.
 */
package app.auth.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import app.request.ApiResponse;
import backend.StubServer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.zalrorio.app.ProgramRun;

/** J14: how the sign-up and sign-in use cases read the service's replies, refusals included. */
@RunWith(RobolectricTestRunner.class)
public class AuthRepliesTest {

    /**
     * A suspend call as Java sees it: it takes the continuation and returns either the result or a
     * suspension marker.
     */
    private interface Call<T> {
        Object invoke(Continuation<? super T> c);
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Call<T> call) throws InterruptedException {
        // runBlocking runs the call on a fresh event loop and blocks until it resumes, so the cast
        // is to whatever the suspend function finishes with.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke((Continuation<? super T>) c));
    }

    @Test
    public void registrationAndSignInRepliesAreMapped() throws Exception {
        StubServer server = ProgramRun.server();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE);
        RegistrationChecker checker = KoinJavaComponent.get(RegistrationChecker.class);
        FinishRegistrationUseCase finish = KoinJavaComponent.get(FinishRegistrationUseCase.class);
        AuthorizeUseCase login = KoinJavaComponent.get(AuthorizeUseCase.class);
        // The server's next id makes the address new on every run, so the first registration
        // counts as unknown.
        String email = "olga" + server.state.nextId() + "@mail.example";

        // A new e-mail: the service did not know it.
        RegistrationResult first = await(c -> checker.registerUser(email, c));
        assertEquals(new RegistrationResult.Success(true), first);
        ApiResponse<?> done = await(c -> finish.finishRegistration(email, "Secret123", "Secret123", c));
        assertTrue(String.valueOf(done.getError()), done.isSuccess());

        // The same e-mail again: "already in use", and the e-mail is kept for the sign-in form.
        prefs.edit().putString("USER_EMAIL", "").commit();
        // USER_EMAIL was emptied just before, so finding the address afterwards shows that this
        // refused registration stored it.
        RegistrationResult again = await(c -> checker.registerUser(email, c));
        assertEquals(RegistrationResult.EmailIsAlreadyInUse.INSTANCE, again);
        assertEquals(email, prefs.getString("USER_EMAIL", ""));

        // An unknown e-mail is told apart from a wrong password.
        prefs.edit().putString("JWT", "").commit();
        // JWT was cleared first, so the empty value checked below shows that a failed sign-in
        // stores no token.
        ApiResponse<?> unknown = await(c -> login.authorize("nobody" + server.state.nextId() + "@mail.example", "Secret123", c));
        assertEquals("Пользователь с данным email адресом не найден. Зарегистрируйтесь", unknown.getError().getMessage());
        assertEquals("", prefs.getString("JWT", ""));
    }
}
