package api.models;

import kc.h_2;
import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class PollOwner {
   @NotNull
   public final a_2 serializer() {
      // Reads DestinationType.serializerLazy, not a field here; the casts must hold.
      return (a_2)((h_2)DestinationType.serializerLazy).getValue();
   }
}
