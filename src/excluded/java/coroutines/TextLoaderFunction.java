/*
 * Two-argument suspend lambda that reads the text of a Response2's session. Both create and invoke
 * build a fresh copy that carries the same holder and mode, and invoke runs that copy at once by
 * calling invokeSuspend with Unit. Every mode gives the same result: the session's getText value,
 * or an empty string when the session is null.
 */
package coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import vd.Response2;
import vd.SessionViewModel;

public final class TextLoaderFunction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Response2 holder;
   /**
    * Picks a branch in create, invoke and invokeSuspend. Values 0, 1 and 2 are copied as they are,
    * and any other value becomes 3 in the copies.
    */
   public final int mode;

   public TextLoaderFunction(Response2 response2, Continuation continuation, int i) {
      // Arity 2 matches the Function2 interface, and continuation is the completion this lambda
      // resumes when it finishes.
      super(2, continuation);
      this.mode = i;
      this.holder = response2;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      switch (mode) {
         case 0:
            return new TextLoaderFunction(this.holder, continuation, 0);
         case 1:
            return new TextLoaderFunction(this.holder, continuation, 1);
         case 2:
            return new TextLoaderFunction(this.holder, continuation, 2);
         default:
            return new TextLoaderFunction(this.holder, continuation, 3);
   }
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // The first argument is ignored. The second must be a Continuation, or the cast throws
      // ClassCastException before any work is done.
      switch (mode) {
         case 0:
            return new TextLoaderFunction(this.holder, (Continuation) obj2, 0).invokeSuspend(Unit.INSTANCE);
         case 1:
            return new TextLoaderFunction(this.holder, (Continuation) obj2, 1).invokeSuspend(Unit.INSTANCE);
         case 2:
            return new TextLoaderFunction(this.holder, (Continuation) obj2, 2).invokeSuspend(Unit.INSTANCE);
         default:
            return new TextLoaderFunction(this.holder, (Continuation) obj2, 3).invokeSuspend(Unit.INSTANCE);
   }
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      // Default result, kept when no session is attached to the holder.
      java.lang.String string = "";
      Response2 response = holder;
      switch (mode) {
         case 0:
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows the exception if the value the coroutine was started with is a failed
            // Result.
            ResultKt.throwOnFailure(obj);
            SessionViewModel session = response.session;
            // A null session leaves the empty string in place, so a missing session gives ""
            // instead of throwing.
            if (session != null) {
               string = session.getText();
         }
            return string;
         case 1:
            coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            session = response.session;
            if (session != null) {
               string = session.getText();
         }
            return string;
         case 2:
            coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            session = response.session;
            if (session != null) {
               string = session.getText();
         }
            return string;
         default:
            coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            session = response.session;
            if (session != null) {
               string = session.getText();
         }
            return string;
   }
}
}
