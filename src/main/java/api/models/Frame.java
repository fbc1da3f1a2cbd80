/*
 * Returns the serializer kept in the static field DepartureCityDTOSerializer.INSTANCE, shared by
 * all callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class Frame {
   @NotNull
   public final KSerializer serializer() {
      return DepartureCityDTOSerializer.INSTANCE;
   }
}
