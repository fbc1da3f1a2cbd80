/*
 * Returns the serializer kept in the static field SimpleRouteDTOSerializer.INSTANCE, shared by
 * each caller.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class SimpleRouteDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      return SimpleRouteDTOSerializer.INSTANCE;
   }
}
