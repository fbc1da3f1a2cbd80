/*
 * Builds a static int table indexed by AcquiringType position, with 1-based branch numbers for a
 * switch over that enum.
 */
package app.compose.content;

import app.travel.model.AcquiringType;

public abstract class ModeSwitchMappings {
   public static final int[] $EnumSwitchMapping$0;

   // Branch indices for a when over AcquiringType; a missing constant leaves its slot at 0.
   static {
      // The length follows values(), so the writes to indexes 1 and 2 need at least three
      // constants; a shorter enum throws ArrayIndexOutOfBoundsException, which these catch blocks
      // do not handle.
      int[] mapping = new int[AcquiringType.values().length];
      try {
         AcquiringType type = AcquiringType.SBP;
         mapping[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         AcquiringType type = AcquiringType.SBP;
         mapping[1] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         AcquiringType type = AcquiringType.SBP;
         mapping[2] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
