package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class PolicyDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      // Returns the static PolicyDtoSerializer.INSTANCE shared by all callers.
      return PolicyDtoSerializer.INSTANCE;
   }
}
