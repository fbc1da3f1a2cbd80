package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ChipElevationKindCompanion {
   @NotNull
   public final KSerializer serializer() {
      // ChipElevationKind's own serializer, through its companion (the cached delegate is private).
      return ChipElevationKind.Companion.serializer();
   }
}
