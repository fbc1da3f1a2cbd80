package api.models;

import kc.h_2;
import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class ClearEvent {
   @NotNull
   public final a_2 serializer() {
      // Reads CustomerDocument.serializerLazy, not a field of this class; the casts must hold.
      return (a_2)((h_2)CustomerDocument.serializerLazy).getValue();
   }
}
