/*
 * Suspend lambda that turns a ConversationEvent into navigation through the handler, cast to
 * TravelNavigator, using the captured context. invoke makes a fresh instance through create, which
 * stores the event, and then runs invokeSuspend at once. The body either returns Unit or throws,
 * so it never suspends. An ItemKey event opens the Intercom home screen and a SearchState event
 * closes the screen.
 */
package app.conversation.state;

import app.analytics2.TravelNavigator;
import app.model.ext.CheckoutNavigator;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowHandlerCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    /**
     * Set only by create. An instance built by the constructor alone has it null, and its
     * invokeSuspend would then fall into the throwing branch.
     */
    public Object event;
    public final CheckoutNavigator handler;
    public final Context context;

    public ShowHandlerCoroutine(final CheckoutNavigator handler, final Context context, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.handler = handler;
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object event, final kotlin.coroutines.Continuation continuation) {
        final ShowHandlerCoroutine showHandlerCoroutine = new ShowHandlerCoroutine(this.handler, this.context, continuation);
        showHandlerCoroutine.event = event;
        return showHandlerCoroutine;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument must be a ConversationEvent, or the cast fails with
        // ClassCastException.
        return ((ShowHandlerCoroutine) this.create((ConversationEvent) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final ConversationEvent conversationEvent = (ConversationEvent) this.event;
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any navigation happens.
        kotlin.ResultKt.throwOnFailure(o);
        if (conversationEvent instanceof ItemKey) {
            ((TravelNavigator) this.handler).openIntercomHome(this.context);
        }
        else {
            // Any other event kind throws NoWhenBranchMatchedException, so a new ConversationEvent
            // subtype needs its own branch here.
            if (!(conversationEvent instanceof SearchState)) {
                throw new NoWhenBranchMatchedException();
            }
            ((TravelNavigator) this.handler).closeScreen(this.context);
        }
        return Unit.INSTANCE;
    }
}
