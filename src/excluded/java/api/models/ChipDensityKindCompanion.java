/*
 * Returns ChipDensityKind's serializer by resolving its shared Lazy holder, built on first access
 * and cached afterward.
 */
package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ChipDensityKindCompanion {
   @NotNull
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)ChipDensityKind.serializerLazy).getValue();
   }
}
