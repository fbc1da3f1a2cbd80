/*
 * Renders a next button as a composable lambda. The button's text colour animates between two
 * palette colours depending on enabled, and a remembered interaction registry and a remembered
 * action built from the keyboard controller and click callback are combined with the modifier.
 * Both branches run the same steps and differ only in the kind, 1 or 2, given to DispatchAction.
 * The composer is asked first whether to execute, and the group is skipped when it declines.
 * Remembered values are read in a fixed order, which the slot table needs to stay the same on
 * every recomposition.
 */
package app.ui.auth;

import app.animation.ColorAnimations;
import app.compose.effects.DispatchAction;
import app.effects.CallbackRegistry;
import app.factories.TextAppearance;
import app.graphics.ColorValue;
import app.interaction.InteractionSources;
import androidx.compose.ui.Modifier;
import app.tasks2.ComposeValue;
import androidx.compose.runtime.ComposerImpl;

import ui.text.TextStyles;
import ui.theme.Palette;
import ui.theme.ThemeProviders;

import androidx.compose.ui.platform.K_2;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NextButtonContent implements Function2 {
   public final boolean enabled;
   public final Function1 onClick;
   public final SoftwareKeyboardController scope;
   public final int kind;

   public NextButtonContent(boolean enabled, SoftwareKeyboardController scope, Function1 onClick, int kind) {
      this.kind = kind;
      this.enabled = enabled;
      this.scope = scope;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.kind) {
      case 0: {
         ComposerImpl host = (ComposerImpl)composer;
         int flags = ((Number)changed).intValue();
         // When the low two bits equal 2, the caller reports nothing changed. For example, flags 2
         // gives render false and lets the host skip, while flags 0 or 3 give render true.
         boolean render = (flags & 3) != 2;

         if (!host.shouldExecute(render, flags & 1)) {
            host.skipToGroupEnd();
         } else {
            boolean enabled = this.enabled;
            // The animation target switches with enabled, and the label string names the
            // animation. The displayed colour is read from the returned value below.
            ComposeValue animatedColor = ColorAnimations.animate(enabled ? Palette.active : Palette.inactive, null, "nextButtonColor", host, 384, 10);
            TextAppearance style = ((TextStyles)host.consume(ThemeProviders.localAppShapes)).button;
            long textColor = ((ColorValue)animatedColor.getValue()).value;
            Modifier modifier = K_2.L(androidx.compose.ui.Modifier.Companion, "next_button");
            Object remembered = host.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // First remembered slot. When it is empty, the registry comes from
            // InteractionSources.create; otherwise the stored registry is reused across
            // recompositions.
            CallbackRegistry interactions = (CallbackRegistry)(remembered == empty ? InteractionSources.create(host) : remembered);
            SoftwareKeyboardController scope = this.scope;
            boolean scopeChanged = host.changed(scope);
            Function1 onClick = this.onClick;
            // This uses | rather than || so that host.changed(onClick) is always called. Each
            // changed call reads and updates its own slot, so skipping one whenever scope changed
            // would shift the slot reads that follow.
            boolean invalid = scopeChanged | host.changed(onClick);
            Object action = host.rememberedValue();
            // The action is rebuilt when either captured value differs from the previous
            // composition, or when nothing is stored yet. This keeps the dispatched action from
            // holding an old controller or callback.
            if (invalid || action == empty) {
               action = new DispatchAction(scope, onClick, 1);
               host.updateRememberedValue(action);
            }

            // The modifier, interactions, enabled flag and remembered action are combined into one
            // modifier argument. The animated colour and the theme's button style are passed
            // alongside the fixed label.
            app.search.ui.y4_2.b("ДАЛЕЕ", androidx.compose.foundation.a_2.c(modifier, interactions, null, enabled, null, (Function0)action, 24), textColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, host, 6, 0, 131064);
         }

         return Unit.INSTANCE;
      }
      default: {
         ComposerImpl host = (ComposerImpl)composer;
         int flags = ((Number)changed).intValue();
         boolean render = (flags & 3) != 2;

         if (!host.shouldExecute(render, flags & 1)) {
            host.skipToGroupEnd();
         } else {
            boolean enabled = this.enabled;
            ComposeValue animatedColor = ColorAnimations.animate(enabled ? Palette.active : Palette.inactive, null, "nextButtonColor", host, 384, 10);
            TextAppearance style = ((TextStyles)host.consume(ThemeProviders.localAppShapes)).button;
            long textColor = ((ColorValue)animatedColor.getValue()).value;
            Modifier modifier = K_2.L(androidx.compose.ui.Modifier.Companion, "next_button");
            Object remembered = host.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            CallbackRegistry interactions = (CallbackRegistry)(remembered == empty ? InteractionSources.create(host) : remembered);
            SoftwareKeyboardController scope = this.scope;
            boolean scopeChanged = host.changed(scope);
            Function1 onClick = this.onClick;
            boolean invalid = scopeChanged | host.changed(onClick);
            Object action = host.rememberedValue();
            if (invalid || action == empty) {
               // Identical to the first branch except that DispatchAction receives 2. This is the
               // only difference between kind 0 and the default.
               action = new DispatchAction(scope, onClick, 2);
               host.updateRememberedValue(action);
            }

            app.search.ui.y4_2.b("ДАЛЕЕ", androidx.compose.foundation.a_2.c(modifier, interactions, null, enabled, null, (Function0)action, 24), textColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, host, 6, 0, 131064);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
