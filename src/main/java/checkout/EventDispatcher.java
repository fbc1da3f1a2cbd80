package checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.payment2.Cleared;

/**
 * The live part of the merged first-commit class checkout.EventDispatcher: the kinds that the
 * program's screens create (0 and 1, the checkout's next step; 5, the survey's cleared state),
 * moved here unchanged. The first-commit file (src/excluded/java/checkout/EventDispatcher.java)
 * stays out of the build; its other kinds send events of screens that no class of the program
 * holds or creates.
 *
 * Pairs a callback with a fixed kind so that a no-argument action forwards one preset value.
 */
public final class EventDispatcher implements Function0<Unit> {
   public final int kind;
   public final Function1 callback;

   /**
    * Kind is fixed at construction; every invoke sends the same value.
    */
   public EventDispatcher(final Function1 callback, final int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final Unit invoke() {
      switch(this.kind) {
         // Kinds 0 and 1 both send EventNext, so either can be used.
         case 0: {
            EventNext event = EventNext.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 1: {
            EventNext event = EventNext.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 5: {
            Cleared event = Cleared.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         default:
            return Unit.INSTANCE;
      }
   }
}
