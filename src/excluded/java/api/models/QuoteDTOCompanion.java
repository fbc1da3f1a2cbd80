/*
 * Returns the serializer kept in the static field QuoteDTOSerializer.INSTANCE, shared by callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class QuoteDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      return QuoteDTOSerializer.INSTANCE;
   }
}
