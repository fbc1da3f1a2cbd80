/*
 * Returns the static InsuranceInfoSerializer.INSTANCE; no new serializer is created per call.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class InsuranceInfoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return InsuranceInfoSerializer.INSTANCE;
   }
}
