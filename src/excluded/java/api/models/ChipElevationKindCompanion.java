package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ChipElevationKindCompanion {
   @NotNull
   public final KSerializer serializer() {
      // Reads ChipElevationKind.serializerLazy each call; a value of another type throws
      // ClassCastException.
      return (KSerializer)((Lazy)ChipElevationKind.serializerLazy).getValue();
   }
}
