/*
 * Turns a supplier of Dp values into a supplier of pixel floats by calling the wrapped supplier
 * and converting its Dp with the density.
 */
package app.compose.ui;

import app.compose.unit.Density;
import app.compose.unit.Dp;

import kotlin.jvm.functions.Function0;

public final class DpSupplier implements Function0 {
   public final int kind;
   public final Density density;
   public final Function0 dpProvider;

   public DpSupplier(Density density, Function0 dpProvider, int kind) {
      this.kind = kind;
      this.density = density;
      this.dpProvider = dpProvider;
   }

   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // The provider is called on every invocation, so its current value is what gets
            // converted.
            float value = ((Dp) this.dpProvider.invoke()).value;
            return this.density.toPx(value);
         }
         default: {
            float value = ((Dp) this.dpProvider.invoke()).value;
            return this.density.toPx(value);
         }
      }
   }
}
