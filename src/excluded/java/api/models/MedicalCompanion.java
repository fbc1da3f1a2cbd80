/*
 * Returns MedicalInsuranceSerializer.INSTANCE, whose descriptor Medical's constructor also uses
 * for missing-field errors.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class MedicalCompanion {
   @NotNull
   public final KSerializer serializer() {
      return MedicalInsuranceSerializer.INSTANCE;
   }
}
