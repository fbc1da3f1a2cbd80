/*
 * Returns the static InsuranceProductSerializer2.INSTANCE, so every caller gets the shared
 * serializer field.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class InsuranceProductCompanion {
   @NotNull
   public final KSerializer serializer() {
      return InsuranceProductSerializer2.INSTANCE;
   }
}
