/*
 * Hands out the shared static BannerDTOSerializer.INSTANCE instead of creating a serializer per
 * call.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class BannerDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return BannerDTOSerializer.INSTANCE;
   }
}
