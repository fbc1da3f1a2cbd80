package api.models;

import kc.h_2;
import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class EventRecord {
   @NotNull
   public final a_2 serializer() {
      // Reads ChipSizeKind.serializerLazy, not a field here; the casts must hold.
      return (a_2)((h_2)ChipSizeKind.serializerLazy).getValue();
   }
}
