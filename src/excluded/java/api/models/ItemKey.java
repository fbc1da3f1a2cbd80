/*
 * Returns the shared static AcquiringTypeConfigDTOSerializer.INSTANCE on each call, creating
 * nothing new.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ItemKey {
   @NotNull
   public final KSerializer serializer() {
      return AcquiringTypeConfigDTOSerializer.INSTANCE;
   }
}
