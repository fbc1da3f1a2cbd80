/*
 * Returns the serializer kept in the static field VisaProductSerializer.INSTANCE, shared by every
 * caller.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class VisaCompanion {
   @NotNull
   public final KSerializer serializer() {
      return VisaProductSerializer.INSTANCE;
   }
}
