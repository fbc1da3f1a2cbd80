/*
 * Returns the static KeyboardActionsProvider.INSTANCE as this method's KSerializer, shared by
 * callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ShapeSpecTwo {
   @NotNull
   public final KSerializer serializer() {
      return KeyboardActionsProvider.INSTANCE;
   }
}
