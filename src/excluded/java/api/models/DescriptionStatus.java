package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class DescriptionStatus {
   @NotNull
   public final a_2 serializer() {
      // Companion of PassportExpirationRestrictionDTO; returns the serializer its constructor
      // reports on failure.
      return PassportExpirationRestrictionSerializer.INSTANCE;
   }
}
