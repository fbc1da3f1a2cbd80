package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ChipSourceKindCompanion {
   @NotNull
   public final KSerializer serializer() {
      // ChipSourceKind's own serializer, through its companion (the cached delegate is private).
      return ChipSourceKind.Companion.serializer();
   }
}
