/*
 * Returns TransferDTOSerializer.INSTANCE, typed as a_2 rather than KSerializer.
 */
package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class TransferDtoCompanion {
   @NotNull
   public final a_2 serializer() {
      return TransferDTOSerializer.INSTANCE;
   }
}
