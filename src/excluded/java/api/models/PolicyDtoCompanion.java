package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class PolicyDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      // Returns the static PolicyDtoSerializer.instance shared by all callers.
      return PolicyDtoSerializer.instance;
   }
}
