/*
 * Returns the serializer kept in the static field CustomerForeignPassportSerializer.instance,
 * shared by all callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class CheckoutAction {
   @NotNull
   public final KSerializer serializer() {
      return CustomerForeignPassportSerializer.instance;
   }
}
