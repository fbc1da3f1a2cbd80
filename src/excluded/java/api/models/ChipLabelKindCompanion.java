package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ChipLabelKindCompanion {
   @NotNull
   public final KSerializer serializer() {
      // Reads ChipLabelKind.serializerLazy each call; a value of another type throws
      // ClassCastException.
      return (KSerializer)((Lazy)ChipLabelKind.serializerLazy).getValue();
   }
}
