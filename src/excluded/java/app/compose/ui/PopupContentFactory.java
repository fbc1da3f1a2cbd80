/*
 * Deferred builder of PopupContent. Each invoke wraps the dp offset supplier and the dp offset
 * callback in pixel-based adapters that use the density. It then creates a PopupContent from those
 * adapters plus the captured state, scope, clock, insets, animation and drag callback. Callers
 * thus work in dp, while PopupContent gets and returns pixel floats.
 */
package app.compose.ui;

import kotlinx.coroutines.CoroutineScope;
import app.bridge2.AnimationSpecHolder;
import app.bridge2.KeyedFactory;
import app.collect.SharedListAlias;
import app.compose.unit.Density;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PopupContentFactory implements Function0 {
   public final AnimationSpecHolder animation;
   public final CoroutineScope clock;
   public final Density density;
   public final KeyedFactory insets;
   public final Function1 onDrag;
   public final Function0 offsetProvider;
   public final Function1 onOffsetChange;
   public final SheetStateHolder state;
   public final SharedListAlias scope;

   public PopupContentFactory(SheetStateHolder state, SharedListAlias scope, CoroutineScope clock, KeyedFactory insets, AnimationSpecHolder animation, Function1 onDrag, Density density, Function0 offsetProvider, Function1 onOffsetChange) {
      this.state = state;
      this.scope = scope;
      this.clock = clock;
      this.insets = insets;
      this.animation = animation;
      this.onDrag = onDrag;
      this.density = density;
      this.offsetProvider = offsetProvider;
      this.onOffsetChange = onOffsetChange;
   }

   public final Object invoke() {
      Function0 offsetProvider = this.offsetProvider;
      Density density = this.density;
      // Both adapters use the same density, so offsets convert the same way in both directions.
      DpSupplier offsetSupplier = new DpSupplier(density, offsetProvider, 0);
      Function1 onOffsetChange = this.onOffsetChange;
      DpFloatMapper offsetMapper = new DpFloatMapper(density, onOffsetChange, 0);
      // A new PopupContent is made on every call; nothing is cached.
      return new PopupContent(this.state, this.scope, this.clock, this.insets, offsetSupplier, offsetMapper, this.animation, this.onDrag);
   }
}
