package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ChipLabelKindCompanion {
   @NotNull
   public final KSerializer serializer() {
      // ChipLabelKind's own serializer, through its companion (the cached delegate is private).
      return ChipLabelKind.Companion.serializer();
   }
}
