/*
 * Singleton value type whose instances all compare equal, share one fixed hash code and print as
 * AlwaysVisible.
 */
package app.compose.ui;

import app.helpers.AndroidUtils;

public final class AlwaysVisible extends AndroidUtils {
   public static final AlwaysVisible INSTANCE = new AlwaysVisible();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof AlwaysVisible;
      }
   }

   public int hashCode() {
      return -480873181;
   }

   public String toString() {
      return "AlwaysVisible";
   }
}
