/*
 * Returns the serializer kept in the static field InsurancePolicyDTOSerializer.instance, shared by
 * every caller.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class InsurancePolicyDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      return InsurancePolicyDTOSerializer.instance;
   }
}
