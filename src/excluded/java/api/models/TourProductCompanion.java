/*
 * Returns the serializer kept in the static field TourProductSerializer.INSTANCE, shared across
 * calls.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TourProductCompanion {
   @NotNull
   public final KSerializer serializer() {
      return TourProductSerializer.INSTANCE;
   }
}
