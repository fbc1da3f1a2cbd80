/*
 * Draws a placeholder box by calling AnalyticsHelper.ColoredBox with ErrorStateComposable.color, a
 * remembered click handler and the shared placeholderContent lambda, all inside a restart group.
 * After the group ends, it registers a ComposableInvoker with index 0, so a restart calls
 * Placeholder again with its original arguments.
 */
package app.ui.compose4;

import common.AnalyticsHelper;

import composables.ComposableContent;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerImpl;

import app.scope.SerializerProvider;

import androidx.compose.runtime.internal.ComposableLambda;

import ui.theme.ErrorStateComposable;

import androidx.compose.ui.Modifier;

/**
 * Restart-aware composable entry point; the composer is cast to ComposerImpl, so any other Composer
 * implementation throws ClassCastException.
 */
public abstract class PlaceholderComposables {
   /**
    * Built once at class initialization and shared by every Placeholder call.
    */
   public static final ComposableLambda placeholderContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1356219912, false, new ComposableContent(13));

   public static final void Placeholder(Modifier modifier, Composer composer, int changed, int defaultFlags) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startRestartGroup(970022905);
      // Bit 0 of defaultFlags set means the modifier was omitted, and the body then substitutes
      // Modifier.Companion.
      int defaultModifier = defaultFlags & 1;
      int dirty;
      if (defaultModifier != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         // Example: changed 0 and a modifier unequal to the remembered one gives dirty 4, while an
         // equal one gives 2.
         dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // Dirty 2 and dirty 6 both have low bits equal to 2 and skip unless bit 0 forces execution;
      // dirty 4 runs the body.
      if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         if (defaultModifier != 0) {
            modifier = androidx.compose.ui.Modifier.Companion;
         }

         Modifier currentModifier = modifier;
         long color = ErrorStateComposable.color;
         // The click handler is remembered so it survives recomposition
         Object onClick = composerImpl.rememberedValue();
         if (onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            onClick = new SerializerProvider(3);
            composerImpl.updateRememberedValue(onClick);
         }

         // dirty & 0xe keeps bits 1 to 3 of the modifier's state; the constant 0x6c30 and the
         // trailing 4 are passed as given.
         AnalyticsHelper.ColoredBox(currentModifier, color, null, (Function0)onClick, placeholderContent, composerImpl, dirty & 0xe | 0x6c30, 4);
         modifier = currentModifier;
      } else {
         composerImpl.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ComposableInvoker(modifier, changed, defaultFlags, 0));
      }
   }
}
