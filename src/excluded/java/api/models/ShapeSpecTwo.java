package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class ShapeSpecTwo {
   @NotNull
   public final a_2 serializer() {
      // Returns KeyboardActionsProvider.INSTANCE as this class's serializer; callers share that
      // object.
      return KeyboardActionsProvider.INSTANCE;
   }
}
