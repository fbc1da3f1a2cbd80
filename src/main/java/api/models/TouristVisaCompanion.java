/*
 * Returns the serializer kept in the static field TouristVisaDTOSerializer.INSTANCE, shared by
 * every caller.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TouristVisaCompanion {
   @NotNull
   public final KSerializer serializer() {
      return TouristVisaDTOSerializer.INSTANCE;
   }
}
