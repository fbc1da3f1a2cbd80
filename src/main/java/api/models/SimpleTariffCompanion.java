/*
 * Returns the serializer kept in the static field SimpleTariffSerializer.INSTANCE, shared across
 * callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class SimpleTariffCompanion {
   @NotNull
   public final KSerializer serializer() {
      return SimpleTariffSerializer.INSTANCE;
   }
}
