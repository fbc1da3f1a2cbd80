package checkout;

import kotlin.jvm.functions.Function0;

/**
 * Every kind wraps the stored value with S7.a_2.M, so kind never changes the result.
 */
public final class ConstantSupplier implements Function0 {
   public final int kind;
   public final Object value;

   public ConstantSupplier(final int kind, final Object value) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      Object value = this.value;
      switch(this.kind) {
         case 0:
            return S7.a_2.M(value);
         case 1:
            return S7.a_2.M(value);
         default:
            return S7.a_2.M(value);
      }
   }
}
