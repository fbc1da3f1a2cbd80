package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class Route2 {
   @NotNull
   public final KSerializer serializer() {
      // Reads ChipSpacingKind.serializerLazy, not a field here; the casts must hold.
      return (KSerializer)((Lazy)ChipSpacingKind.serializerLazy).getValue();
   }
}
