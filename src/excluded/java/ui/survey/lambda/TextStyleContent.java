/*
 * Draws a single string as text in one of four typographic treatments, chosen by kind. Each branch
 * asks the composer whether to execute, and returns right after skipToGroupEnd when it should not.
 * Kinds 0 and 1 use the app theme's body and caption styles. Kinds 2 and 3 use the design-system
 * typography with the tertiary text colour: kind 2 goes through UiHelpers.labelText, and kind 3
 * passes the colour directly.
 */
package ui.survey.lambda;

import app.factories.TextAppearance;
import androidx.compose.runtime.ComposerImpl;
import app.tour.search.UiHelpers;

import text.theme.ColorLocals;
import text.theme.DSTypography;
import text.theme.DsColors;
import text.theme.TypographyLocals;

import ui.text.TextStyles;
import ui.theme.ThemeProviders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextStyleContent implements Function2 {
   public final int kind;
   public final String text;

   public TextStyleContent(String text, int kind) {
      this.kind = kind;
      this.text = text;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.kind) {
      case 0: {
         ComposerImpl host = (ComposerImpl)composer;
         int flags = ((Number)changed).intValue();
         // Skipping is possible only when the low two bits equal 2, as with flags 2. Flags 0, 1 or
         // 3 always render.
         boolean render = (flags & 3) != 2;

         if (!host.shouldExecute(render, flags & 1)) {
            host.skipToGroupEnd();
            return Unit.INSTANCE;
         }

         // The style is read from a composition local, so a theme change recomposes this branch.
         TextAppearance style = ((TextStyles)host.consume(ThemeProviders.localAppShapes)).body;
         app.search.ui.y4_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, host, 0, 0, 131070);
         return Unit.INSTANCE;
      }
      case 1: {
         ComposerImpl host = (ComposerImpl)composer;
         int flags = ((Number)changed).intValue();
         boolean render = (flags & 3) != 2;

         if (!host.shouldExecute(render, flags & 1)) {
            host.skipToGroupEnd();
            return Unit.INSTANCE;
         }

         TextAppearance style = ((TextStyles)host.consume(ThemeProviders.localAppShapes)).caption;
         app.search.ui.y4_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, host, 0, 0, 131070);
         return Unit.INSTANCE;
      }
      case 2: {
         ComposerImpl host = (ComposerImpl)composer;
         int flags = ((Number)changed).intValue();
         boolean render = (flags & 3) != 2;

         if (!host.shouldExecute(render, flags & 1)) {
            host.skipToGroupEnd();
            return Unit.INSTANCE;
         }

         // The large body style and the tertiary colour both come from the design-system locals
         // and are handed to labelText.
         TextAppearance style = ((DSTypography)host.consume(TypographyLocals.textProvider)).scale.body.large;
         long color = ((DsColors)host.consume(ColorLocals.cache)).textTertiary;
         UiHelpers.labelText(null, this.text, style, color, host, 0);
         return Unit.INSTANCE;
      }
      default: {
         ComposerImpl host = (ComposerImpl)composer;
         int flags = ((Number)changed).intValue();
         boolean render = (flags & 3) != 2;

         if (!host.shouldExecute(render, flags & 1)) {
            host.skipToGroupEnd();
            return Unit.INSTANCE;
         }

         TextAppearance style = ((DSTypography)host.consume(TypographyLocals.textProvider)).scale.body.medium;
         long color = ((DsColors)host.consume(ColorLocals.cache)).textTertiary;
         // Unlike kinds 0 and 1, the colour is passed explicitly as the third argument, and the
         // last argument changes along with it.
         app.search.ui.y4_2.b(this.text, null, color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, host, 0, 0, 131066);
         return Unit.INSTANCE;
      }
      }
   }
}
