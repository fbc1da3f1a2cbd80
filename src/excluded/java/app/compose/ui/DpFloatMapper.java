/*
 * Lets a dp-to-dp function work on pixel floats: the pixel input is turned into dp with the
 * density, passed through the wrapped function, and the Dp it returns is turned back into pixels.
 */
package app.compose.ui;

import app.compose.unit.Density;
import app.compose.unit.Dp;

import kotlin.jvm.functions.Function1;

public final class DpFloatMapper implements Function1 {
   public final int kind;
   public final Density density;
   public final Function1 dpMapper;

   public DpFloatMapper(Density density, Function1 dpMapper, int kind) {
      this.kind = kind;
      this.density = density;
      this.dpMapper = dpMapper;
   }

   public final Object invoke(Object value) {
      int kind = this.kind;
      // The input must be a boxed Float in pixels, and the wrapped function must return a Dp; any
      // other type fails its cast.
      float px = (Float) value;
      switch (kind) {
         case 0: {
            Density scale = this.density;
            float dp = scale.toDp(px);
            Object mapped = this.dpMapper.invoke(new Dp(dp));
            return scale.toPx(((Dp) mapped).value);
         }
         default: {
            Density scale = this.density;
            float dp = scale.toDp(px);
            Object mapped = this.dpMapper.invoke(new Dp(dp));
            return scale.toPx(((Dp) mapped).value);
         }
      }
   }
}
