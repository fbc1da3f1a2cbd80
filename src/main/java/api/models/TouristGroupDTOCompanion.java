/*
 * Returns the serializer kept in the static field TouristGroupDTOSerializer.INSTANCE, shared by
 * all callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TouristGroupDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      return TouristGroupDTOSerializer.INSTANCE;
   }
}
