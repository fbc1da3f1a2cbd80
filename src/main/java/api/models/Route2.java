package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class Route2 {
   @NotNull
   public final KSerializer serializer() {
      // ChipSpacingKind's own serializer, through its companion (the cached delegate is private).
      return ChipSpacingKind.Companion.serializer();
   }
}
