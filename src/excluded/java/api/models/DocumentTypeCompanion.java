/*
 * Returns DocumentType's serializer from its Lazy holder, built on the first getValue and then
 * cached.
 */
package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DocumentTypeCompanion {
   @NotNull
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)DocumentType.serializerLazy).getValue();
   }
}
