/*
 * Coroutine body that hides the software keyboard through the stored controller when one was
 * given, then returns Unit. invoke makes a fresh copy through create and runs it at once with Unit
 * as the result. The body has no suspension point, so one call runs it to the end, and a failed
 * resumed result is rethrown before the keyboard is touched.
 */
package app.documents.form;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Calls a() on the platform view, if there is one.
public final class ViewDisposeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SoftwareKeyboardController view;

    public ViewDisposeCoroutine(SoftwareKeyboardController view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the stored controller into a new instance bound to the given continuation, so
        // each run has its own state.
        return new ViewDisposeCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ViewDisposeCoroutine) this.create((CoroutineScope) value, (Continuation) continuation))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SoftwareKeyboardController viewValue = this.view;
        // A null controller is allowed; the body then does nothing beyond returning Unit.
        if (viewValue != null) {
            ((SoftwareKeyboardController) viewValue).hide();
        }
        return Unit.INSTANCE;
    }
}
