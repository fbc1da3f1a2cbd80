package checkout;

import kotlin.jvm.functions.Function0;

/**
 * Every kind wraps the stored value with Koin's parametersOf, so kind never changes the result.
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
            return org.koin.core.parameter.ParametersHolderKt.parametersOf(value);
         case 1:
            return org.koin.core.parameter.ParametersHolderKt.parametersOf(value);
         default:
            return org.koin.core.parameter.ParametersHolderKt.parametersOf(value);
      }
   }
}
