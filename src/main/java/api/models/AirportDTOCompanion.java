/*
 * Returns the serializer kept in the static field AirportSerializer.INSTANCE, shared across
 * callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class AirportDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      return AirportSerializer.INSTANCE;
   }
}
