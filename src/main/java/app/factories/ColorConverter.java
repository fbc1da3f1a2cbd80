/*
 * A stateless saving function shared through its single instance: it unboxes the color to a packed
 * long with u.unbox and converts it with Q_2.F.
 */
package app.factories;

import E0.Q_2;
import E0.u;

import kotlin.jvm.functions.Function2;

public final class ColorConverter implements Function2 {
   public static final ColorConverter instance = new ColorConverter();

   @Override
   public final Object invoke(Object scope, Object color) {
      long value = u.unbox(color);
      // The packed value 16 is saved as false.
      if (value == 16L) {
         return Boolean.FALSE;
      }
      return Q_2.F(value);
   }
}
