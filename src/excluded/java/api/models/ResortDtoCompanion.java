/*
 * Returns the serializer kept in the static field ResortDTOSerializer.INSTANCE, shared by callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ResortDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return ResortDTOSerializer.INSTANCE;
   }
}
