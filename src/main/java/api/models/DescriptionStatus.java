/*
 * Returns PassportExpirationRestrictionSerializer.INSTANCE; PassportExpirationRestrictionDTO
 * exposes this class as its Companion.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DescriptionStatus {
   @NotNull
   public final KSerializer serializer() {
      return PassportExpirationRestrictionSerializer.INSTANCE;
   }
}
