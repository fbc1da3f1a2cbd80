package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DirectionCompanion {
   @NotNull
   public final KSerializer serializer() {
      // Reads Direction.serializerLazy each call; a value of another type throws
      // ClassCastException.
      return (KSerializer)((Lazy)Direction.serializerLazy).getValue();
   }
}
