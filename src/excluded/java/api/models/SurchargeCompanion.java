/*
 * Returns Surcharge's serializer via Surcharge.serializerLazy, whose factory runs on the first
 * getValue and whose result is cached.
 */
package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class SurchargeCompanion {
   @NotNull
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)Surcharge.serializerLazy).getValue();
   }
}
