/*
 * Abstract base of FlightSpecification and Unknown, serialized through
 * ProductPolymorphicSerializer as the annotation declares.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

@Serializable(
   with = ProductPolymorphicSerializer.class
)
public abstract class FlightSurcharge {
   @NotNull
   public static final FlightSurchargeCompanion Companion = new FlightSurchargeCompanion();
}
