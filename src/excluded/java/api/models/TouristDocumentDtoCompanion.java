/*
 * Returns the serializer kept in the static field TouristDocumentDtoSerializer.instance, shared by
 * all callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TouristDocumentDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return TouristDocumentDtoSerializer.instance;
   }
}
