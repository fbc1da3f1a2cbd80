/*
 * Coroutine body run once per status value. When the status is a LinkOpened, it passes the stored
 * Context, the link, and an int derived from durationFlag by Q_2.F to e_2.z0; any other status
 * does nothing. invoke first calls create, which builds a fresh instance holding the status in
 * value, then runs that copy's body, so the receiving instance's value is never set.
 */
package app.compose.content;

import E0.Q_2;
import Ed.e_2;
import android.content.Context;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.payment2.LinkOpened;
import payment.SbpStatusV4Continuation;

public final class ToastSuspendLambda extends SuspendLambda implements Function2 {
   public final Context context;
   public final long durationFlag;
   /**
    * Set only by create. On an instance made directly by the constructor it stays null, the cast
    * yields null and the instanceof check fails, so invokeSuspend just returns Unit.
    */
   public Object value;

   public ToastSuspendLambda(Context context, long durationFlag, Continuation continuation) {
      super(2, continuation);
      this.context = context;
      this.durationFlag = durationFlag;
   }

   public final Continuation create(Object value, Continuation continuation) {
      ToastSuspendLambda lambda = new ToastSuspendLambda(this.context, this.durationFlag, continuation);
      lambda.value = value;
      return lambda;
   }

   public final Object invoke(Object status, Object continuation) {
      return ((ToastSuspendLambda)this.create((SbpStatusV4Continuation)status, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      SbpStatusV4Continuation status = (SbpStatusV4Continuation)this.value;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A resume with a failure rethrows here, before the status is examined.
      ResultKt.throwOnFailure(result);
      if (status instanceof LinkOpened) {
         if (!(status instanceof LinkOpened)) {
            throw new NoWhenBranchMatchedException();
         }

         String link = ((LinkOpened)status).link;
         int duration = Q_2.F(this.durationFlag);
         e_2.z0(this.context, link, duration);
      }

      return Unit.INSTANCE;
   }
}
