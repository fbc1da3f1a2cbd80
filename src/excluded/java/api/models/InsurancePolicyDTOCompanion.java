package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class InsurancePolicyDTOCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static InsurancePolicyDTOSerializer.instance shared by all callers.
      return InsurancePolicyDTOSerializer.instance;
   }
}
