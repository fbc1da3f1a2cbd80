package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ChipSourceKindCompanion {
   @NotNull
   public final KSerializer serializer() {
      // Reads ChipSourceKind.serializerLazy each call; a value of another type throws
      // ClassCastException.
      return (KSerializer)((Lazy)ChipSourceKind.serializerLazy).getValue();
   }
}
