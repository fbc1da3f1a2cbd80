/*
 * Returns the serializer kept in the static field OldLegSerializer.INSTANCE, shared by callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class OldLegCompanion {
   @NotNull
   public final KSerializer serializer() {
      return OldLegSerializer.INSTANCE;
   }
}
