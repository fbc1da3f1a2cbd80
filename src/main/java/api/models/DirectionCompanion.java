package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DirectionCompanion {
   @NotNull
   public final KSerializer serializer() {
      // Direction's own serializer, through its companion (the cached delegate is private).
      return Direction.Companion.serializer();
   }
}
