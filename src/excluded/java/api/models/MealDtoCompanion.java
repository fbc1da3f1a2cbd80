/*
 * Returns the serializer kept in the static field MealDTOSerializer.INSTANCE, shared by all
 * callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class MealDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return MealDTOSerializer.INSTANCE;
   }
}
