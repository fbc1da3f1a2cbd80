/*
 * Returns the serializer kept in the static field DestinationCountryCriteriaSerializer.INSTANCE,
 * shared by every caller.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DestinationCountryCriteriaCompanion {
   @NotNull
   public final KSerializer serializer() {
      return DestinationCountryCriteriaSerializer.INSTANCE;
   }
}
