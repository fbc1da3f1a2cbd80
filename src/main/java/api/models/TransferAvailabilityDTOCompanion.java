/*
 * Returns the serializer kept in the static field TransferAvailabilitySerializer.INSTANCE, shared
 * across callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TransferAvailabilityDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      return TransferAvailabilitySerializer.INSTANCE;
   }
}
