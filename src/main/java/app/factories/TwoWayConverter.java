/*
 * Adapts a pair of Kotlin functions to the j_2 interface: f sends the scope and value to the
 * two-argument saver, and a sends the value to the one-argument restore function.
 */
package app.factories;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import u0.j_2;
import u0.l_2;

public final class TwoWayConverter implements j_2 {
   public final Function2 saver;
   public final Function1 restore;

   public TwoWayConverter(Function2 saver, Function1 restore) {
      this.saver = saver;
      this.restore = restore;
   }

   @Override
   public final Object a(Object value) {
      return this.restore.invoke(value);
   }

   @Override
   public final Object f(l_2 scope, Object value) {
      return this.saver.invoke(scope, value);
   }
}
