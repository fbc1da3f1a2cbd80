package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class EventRecord {
   @NotNull
   public final KSerializer serializer() {
      // ChipSizeKind's own serializer, through its companion (the cached delegate is private).
      return ChipSizeKind.Companion.serializer();
   }
}
