/*
 * Returns the static CustomerDTOSerializer.INSTANCE, so all callers share one serializer rather
 * than building one each.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class CustomerDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return CustomerDTOSerializer.INSTANCE;
   }
}
