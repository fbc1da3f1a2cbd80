/*
 * Returns the serializer kept in the static field OldLegDescriptionSerializer.INSTANCE, shared by
 * callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class OldLegDescriptionCompanion {
   @NotNull
   public final KSerializer serializer() {
      return OldLegDescriptionSerializer.INSTANCE;
   }
}
