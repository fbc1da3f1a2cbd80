/*
 * Abstract serializable base whose encoding and decoding the annotation hands to ProductSerializer
 * instead of generated code.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

@Serializable(
   with = ProductSerializer.class
)
public abstract class Product {
   @NotNull
   public static final ProductCompanion Companion = new ProductCompanion();
}
