package api.models;

import app.dispatch7.g_2;
import org.jetbrains.annotations.NotNull;

@g_2(
   with = ProductPolymorphicSerializer.class
)
public abstract class FlightSurcharge {
   /**
    * FlightSpecification and Unknown extend this class; ProductPolymorphicSerializer in the
    * annotation covers the hierarchy.
    */
   @NotNull
   public static final FlightSurchargeCompanion Companion = new FlightSurchargeCompanion();
}
