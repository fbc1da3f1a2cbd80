/*
 * Composable callback that calls FlightComponents.renderAirportHeader with the modifier, airport,
 * size and color captured at construction. Only the Composer argument is used; the Integer is cast
 * for its type and its value is ignored.
 */
package app.flight.ui2;

import app.factories.ColorValue;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.travel.model.Airport2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaE implements Function2 {

   public final Modifier modifier;

   public final Airport2 airport;

   public final float size;

   public final ColorValue color;

   /**
    * Flags supplied by the caller; invoke sets their lowest bit before handing them on, so 0
    * becomes 1 and 6 becomes 7.
    */
   public final int changedFlags;

   public ComposableLambdaE(Modifier modifier2, Airport2 airport2, float size, ColorValue colorValue, int changedFlags) {
      this.modifier = modifier2;
      this.airport = airport2;
      this.size = size;
      this.color = colorValue;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer) obj2).getClass();
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      Modifier modifier2 = this.modifier;
      ColorValue colorValue = this.color;
      FlightComponents.renderAirportHeader(modifier2, this.airport, this.size, colorValue, composer, flags);
      return Unit.INSTANCE;
   }
}
