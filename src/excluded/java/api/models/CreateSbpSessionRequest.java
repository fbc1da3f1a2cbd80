/*
 * Supplies the serializer stored in the static field
 * DestinationCountryContainerDTOSerializer.INSTANCE, shared by all callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class CreateSbpSessionRequest {
   @NotNull
   public final KSerializer serializer() {
      return DestinationCountryContainerDTOSerializer.INSTANCE;
   }
}
