/*
 * Acts as a no-argument factory whose result depends only on the fixed kind: invoke switches on
 * kind and returns the value as Object, so callers cast it to what they expect for that kind.
 * Kinds 0 to 2 all return the result of S7.a_2.M for CheckoutSource.TourCheckout. Other kinds
 * return shared constants, freshly built objects or Unit.
 */
package checkout;

import app.request.CommonError;

import app.search.ui.G3_2;
import app.search.ui.Z2_2;
import app.search.ui.j5_2;
import app.search.ui.n2_2;
import app.search.ui.o1_2;
import app.search.ui.p2_2;
import app.search.ui.r1_2;
import app.search.ui.s1_2;
import app.search.ui.t3_2;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l0.Y0;

import app.analytics3.CheckoutSource;

public final class ProviderFactory implements Function0 {
   /**
    * Selects the branch of invoke; final, so each factory always yields the same kind of value.
    */
   public final int kind;

   public ProviderFactory(final int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return S7.a_2.M(CheckoutSource.TourCheckout);
         case 1:
            return S7.a_2.M(CheckoutSource.TourCheckout);
         case 2:
            return S7.a_2.M(CheckoutSource.TourCheckout);
         case 3: {
            // the read forces the holder class to initialise first
            float size = i0.j_2.a;
            return o1_2.a;
         }
         case 4: {
            androidx.compose.runtime.ProvidableCompositionLocal local = i0.v_2.a;
            return r1_2.a_5;
         }
         case 5: {
            androidx.compose.runtime.ProvidableCompositionLocal local = i0.v_2.a;
            return s1_2.a;
         }
         case 6:
            return i0.c0_2.e(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
         case 7: {
            Y0 local = i0.c0_2.a;
            return Boolean.TRUE;
         }
         case 8:
            // Kinds 8 and 9 build a new Compose mutable state on every call, so two calls never
            // share one state.
            return androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(new app.mapping.A_2(null, 0L, 7));
         case 9:
            return androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(Boolean.FALSE);
         case 10:
            return 0.0F;
         case 11:
            return 1.0F;
         case 12: {
            U0.o_2 value = n2_2.a;
            return Boolean.TRUE;
         }
         case 13:
            // Kinds 13, 19 and 23 each build a new t1.f_2, with 48, 0 and 1000 respectively.
            return new t1.f_2(48);
         case 14: {
            Y0 local = p2_2.a;
            return Boolean.FALSE;
         }
         case 15:
            // Kinds 15 and 20 return shared static values, so every call sees the same object.
            return Z2_2.a;
         case 16:
            // A different random UUID on each call.
            return UUID.randomUUID();
         case 17:
            return new t3_2();
         case 18:
            return new G3_2();
         case 19:
            return new t1.f_2(0);
         case 20:
            return app.ui.theme.Y_2.a;
         case 21:
            // the same fifteen styles fill both halves of the argument list
            return new j5_2(app.ui.theme.X_2.d, app.ui.theme.X_2.e, app.ui.theme.X_2.f, app.ui.theme.X_2.g, app.ui.theme.X_2.h, app.ui.theme.X_2.i, app.ui.theme.X_2.m, app.ui.theme.X_2.n,
                  app.ui.theme.X_2.o, app.ui.theme.X_2.a, app.ui.theme.X_2.b, app.ui.theme.X_2.c, app.ui.theme.X_2.j, app.ui.theme.X_2.k, app.ui.theme.X_2.l,
                  app.ui.theme.X_2.d, app.ui.theme.X_2.e, app.ui.theme.X_2.f, app.ui.theme.X_2.g, app.ui.theme.X_2.h, app.ui.theme.X_2.i, app.ui.theme.X_2.m, app.ui.theme.X_2.n,
                  app.ui.theme.X_2.o, app.ui.theme.X_2.a, app.ui.theme.X_2.b, app.ui.theme.X_2.c, app.ui.theme.X_2.j, app.ui.theme.X_2.k, app.ui.theme.X_2.l);
         case 22:
            return Unit.INSTANCE;
         case 23:
            return new t1.f_2(1000);
         case 24:
            return Unit.INSTANCE;
         case 25:
            return Unit.INSTANCE;
         case 26:
            // Returns the shared CommonError.connectionFailed value; it does not throw it.
            return CommonError.connectionFailed;
         case 27:
            return Unit.INSTANCE;
         case 28:
            return Unit.INSTANCE;
         // Any kind not listed, negative or above 28, returns Unit, as kinds 22, 24, 25, 27 and 28
         // do.
         default:
            return Unit.INSTANCE;
      }
   }
}
