package checkout;

public abstract class EnumMappings {
   // maps QuoteStatus ordinals to the branch numbers of a when expression
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[QuoteStatus.values().length];
      // Separate try blocks let one missing constant skip its entry, while unset slots stay zero.
      try {
         QuoteStatus status = QuoteStatus.QuoteLoading;
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         QuoteStatus status = QuoteStatus.QuoteLoading;
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
