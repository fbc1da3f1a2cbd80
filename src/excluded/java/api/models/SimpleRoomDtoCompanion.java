/*
 * Returns the serializer kept in the static field SimpleRoomDtoSerializer.INSTANCE, shared by all
 * callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class SimpleRoomDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return SimpleRoomDtoSerializer.INSTANCE;
   }
}
