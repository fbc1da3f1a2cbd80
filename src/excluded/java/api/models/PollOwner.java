/*
 * Returns DestinationType's serializer by resolving DestinationType.serializerLazy, created on
 * first access and then cached.
 */
package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class PollOwner {
   @NotNull
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)DestinationType.serializerLazy).getValue();
   }
}
