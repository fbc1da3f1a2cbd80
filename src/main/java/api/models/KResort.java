/*
 * Returns the serializer kept in the static field OperatorDTOSerializer.INSTANCE, shared by all
 * callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class KResort {
   @NotNull
   public final KSerializer serializer() {
      return OperatorDTOSerializer.INSTANCE;
   }
}
