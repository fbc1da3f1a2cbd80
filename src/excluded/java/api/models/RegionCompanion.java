/*
 * Returns the serializer kept in the static field RegionSerializer.INSTANCE, shared by callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class RegionCompanion {
   @NotNull
   public final KSerializer serializer() {
      return RegionSerializer.INSTANCE;
   }
}
