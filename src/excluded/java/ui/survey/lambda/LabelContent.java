/*
 * Composable lambda that draws a themed text button with a given label and click callback. Both
 * kinds call shouldExecute first and skip the group when the host allows it. Kind 0 always draws
 * the button. Any other kind draws it only for a non-empty label and wraps each outcome in its own
 * replace group.
 */
package ui.survey.lambda;

import app.conversation.ui.ButtonComponents;
import app.factories.TextAppearance;
import androidx.compose.runtime.ComposerImpl;

import ui.text.TextStyles;
import ui.theme.ThemeColors;
import ui.theme.ThemeProviders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
   public final int kind;
   public final String text;
   public final Function0 onClick;

   public LabelContent(int kind, String text, Function0 onClick) {
      this.kind = kind;
      this.text = text;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object result;
      switch(this.kind) {
      case 0: {
         ComposerImpl host = (ComposerImpl)composer;
         int flags = ((Number)changed).intValue();
         // For example, flags 2 yields render false, so the host may skip; flags 3 yields true.
         boolean render = (flags & 3) != 2;

         if (!host.shouldExecute(render, flags & 1)) {
            host.skipToGroupEnd();
         } else {
            // The style is the theme's button text style and the colour is its accent. Both are
            // read from composition locals, so a theme change recomposes this.
            TextAppearance style = ((TextStyles)host.consume(ThemeProviders.localAppShapes)).button;
            long color = ((ThemeColors)host.consume(ThemeProviders.localAppColors)).accent;
            String text = this.text;
            Function0 onClick = this.onClick;
            ButtonComponents.TextButton(null, text, style, onClick, false, null, 0L, color, 0L, 0L, 0L, null, host, 0);
         }

         result = Unit.INSTANCE;
         break;
      }
      default: {
         ComposerImpl host = (ComposerImpl)composer;
         int flags = ((Number)changed).intValue();
         boolean render = (flags & 3) != 2;

         if (!host.shouldExecute(render, flags & 1)) {
            host.skipToGroupEnd();
         } else {
            // text must be non-null, because its length is read without a null check.
            String text = this.text;
            // The button is only shown when there is a label to display
            if (text.length() > 0) {
               // Distinct group keys keep the button branch and the empty branch apart in the slot
               // table, so switching between them replaces the content instead of misreading
               // slots. For example, an empty text opens the second key and closes it with nothing
               // inside.
               host.startReplaceGroup(1584447097);
               TextAppearance style = ((TextStyles)host.consume(ThemeProviders.localAppShapes)).button;
               long color = ((ThemeColors)host.consume(ThemeProviders.localAppColors)).accent;
               Function0 onClick = this.onClick;
               ButtonComponents.TextButton(null, text, style, onClick, false, null, 0L, color, 0L, 0L, 0L, null, host, 0);
            } else {
               host.startReplaceGroup(1582962104);
            }

            // Closes whichever replace group was opened above. Each branch opens exactly one
            // group, so the start and end calls stay balanced.
            host.endReplaceGroup();
         }

         result = Unit.INSTANCE;
      }
      }

      return result;
   }
}
