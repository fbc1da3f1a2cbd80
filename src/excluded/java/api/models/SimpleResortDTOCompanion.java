/*
 * Returns the serializer kept in the static field SimpleResortDTOSerializer.INSTANCE, shared by
 * every caller.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class SimpleResortDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      return SimpleResortDTOSerializer.INSTANCE;
   }
}
