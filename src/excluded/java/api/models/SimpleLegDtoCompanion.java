/*
 * Returns the serializer kept in the static field SimpleLegDtoSerializer.instance, shared across
 * all callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class SimpleLegDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return SimpleLegDtoSerializer.instance;
   }
}
