package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class MedicalCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns MedicalInsuranceSerializer.INSTANCE, the serializer whose descriptor Medical's
      // constructor reports.
      return MedicalInsuranceSerializer.INSTANCE;
   }
}
