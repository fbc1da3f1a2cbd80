/*
 * Returns the serializer kept in the static field AirlineDTOSerializer.INSTANCE, shared by
 * callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ResponseParser {
   @NotNull
   public final KSerializer serializer() {
      return AirlineDTOSerializer.INSTANCE;
   }
}
