package api.models;

import kc.h_2;
import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class DirectionCompanion {
   @NotNull
   public final a_2 serializer() {
      // Reads Direction.serializerLazy each call; a value of another type throws
      // ClassCastException.
      return (a_2)((h_2)Direction.serializerLazy).getValue();
   }
}
