/*
 * Returns the serializer cached in CustomerDocument.serializerLazy, creating it through
 * Lazy.getValue on first use.
 */
package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ClearEvent {
   @NotNull
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)CustomerDocument.serializerLazy).getValue();
   }
}
