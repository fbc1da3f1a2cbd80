package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class SimpleOrderDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      // Returns the static SimpleOrderDtoSerializer.INSTANCE shared by all callers.
      return SimpleOrderDtoSerializer.INSTANCE;
   }
}
