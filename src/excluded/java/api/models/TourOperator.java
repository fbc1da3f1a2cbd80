/*
 * Returns the serializer kept in the static field CancellationPositionSerializer2.INSTANCE, shared
 * by every caller.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TourOperator {
   @NotNull
   public final KSerializer serializer() {
      return CancellationPositionSerializer2.INSTANCE;
   }
}
