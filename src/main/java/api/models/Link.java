/*
 * Returns the serializer kept in the static field PaylateDataSerializer.INSTANCE, shared by
 * callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class Link {
   @NotNull
   public final KSerializer serializer() {
      return PaylateDataSerializer.INSTANCE;
   }
}
