package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class EventRecord {
   @NotNull
   public final KSerializer serializer() {
      // Reads ChipSizeKind.serializerLazy, not a field here; the casts must hold.
      return (KSerializer)((Lazy)ChipSizeKind.serializerLazy).getValue();
   }
}
