/*
 * Returns the serializer kept in the static field StringRangeDtoSerializer.INSTANCE, shared by
 * callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class StringRangeDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return StringRangeDtoSerializer.INSTANCE;
   }
}
