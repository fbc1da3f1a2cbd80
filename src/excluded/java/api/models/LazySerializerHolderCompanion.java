/*
 * Returns LazySerializerHolder's serializer by calling getValue on its Lazy holder, which runs the
 * factory on first use.
 */
package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class LazySerializerHolderCompanion {
   @NotNull
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)LazySerializerHolder.serializerLazy).getValue();
   }
}
