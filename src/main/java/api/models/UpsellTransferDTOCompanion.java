/*
 * Returns the serializer kept in the static field UpsellTransferDTOSerializer.INSTANCE, shared by
 * every caller.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class UpsellTransferDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      return UpsellTransferDTOSerializer.INSTANCE;
   }
}
