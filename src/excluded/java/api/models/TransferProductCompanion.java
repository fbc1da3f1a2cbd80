/*
 * Returns TransferProductSerializer2.INSTANCE, typed as a_2 rather than KSerializer, shared by
 * callers.
 */
package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class TransferProductCompanion {
   @NotNull
   public final a_2 serializer() {
      return TransferProductSerializer2.INSTANCE;
   }
}
