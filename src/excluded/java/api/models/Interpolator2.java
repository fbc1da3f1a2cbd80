/*
 * Returns the serializer kept in the static field DestinationCountryDTOSerializer.instance, shared
 * by all callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class Interpolator2 {
   @NotNull
   public final KSerializer serializer() {
      return DestinationCountryDTOSerializer.instance;
   }
}
