package api.models;

import app.dispatch7.g_2;
import org.jetbrains.annotations.NotNull;

@g_2(
   with = ProductSerializer.class
)
public abstract class Product {
   /**
    * Subclasses are handled by ProductSerializer, named in the annotation above, not by per-class
    * serializers.
    */
   @NotNull
   public static final ProductCompanion Companion = new ProductCompanion();
}
