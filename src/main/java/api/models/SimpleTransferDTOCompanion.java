/*
 * Returns the serializer kept in the static field SimpleTransferDTOSerializer.INSTANCE, shared by
 * every caller.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class SimpleTransferDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      return SimpleTransferDTOSerializer.INSTANCE;
   }
}
