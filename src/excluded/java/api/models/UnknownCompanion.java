/*
 * Returns the serializer kept in the static field UnknownSerializer.INSTANCE, shared by all
 * callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class UnknownCompanion {
   @NotNull
   public final KSerializer serializer() {
      return UnknownSerializer.INSTANCE;
   }
}
