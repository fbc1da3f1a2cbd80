/*
 * Returns the serializer held by ChipShapeKind.serializerLazy, which Lazy.getValue creates on
 * first call and then caches.
 */
package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class AnnotationKind {
   @NotNull
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)ChipShapeKind.serializerLazy).getValue();
   }
}
