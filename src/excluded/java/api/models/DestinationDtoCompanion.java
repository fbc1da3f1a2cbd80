/*
 * Returns the serializer stored in the static field DestinationSerializer.INSTANCE, shared by
 * every caller.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DestinationDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return DestinationSerializer.INSTANCE;
   }
}
