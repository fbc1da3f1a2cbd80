/*
 * Returns the serializer kept in the static field NationalityDtoSerializer.instance, shared by
 * each caller.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class NationalityDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return NationalityDtoSerializer.instance;
   }
}
