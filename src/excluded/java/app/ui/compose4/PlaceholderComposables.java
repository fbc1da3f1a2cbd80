package app.ui.compose4;

import common.AnalyticsHelper;

import composables.ComposableContent;

import kotlin.jvm.functions.Function0;

import app.tasks2.l_2;
import app.tasks2.m_2;
import app.tasks2.n0_2;
import app.tasks2.q_2;

import app.scope.SerializerProvider;

import t0.c_2;

import ui.theme.ErrorStateComposable;

import x0.o_2;
import x0.r_2;

/**
 * Restart-aware composable entry point; the composer is cast to q_2, so any other m_2
 * implementation throws ClassCastException.
 */
public abstract class PlaceholderComposables {
   public static final c_2 placeholderContent = new c_2(new ComposableContent(13), false, -1356219912);

   public static final void Placeholder(r_2 modifier, m_2 composer, int changed, int defaultFlags) {
      q_2 composerImpl = (q_2)composer;
      composerImpl.e0(970022905);
      // Bit 1 of defaultFlags means the caller left modifier out, so it becomes o_2.a below and
      // its change bits are forced to 6 instead of being checked.
      int defaultModifier = defaultFlags & 1;
      int dirty;
      if (defaultModifier != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         // With no change bits from the caller, the modifier bits become 4 or 2 from
         // composerImpl.g(modifier); e.g. changed 0 yields dirty 4 or 2.
         dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if (composerImpl.T(dirty & 1, (dirty & 3) != 2)) {
         if (defaultModifier != 0) {
            modifier = o_2.a;
         }

         r_2 currentModifier = modifier;
         long color = ErrorStateComposable.color;
         // The click handler is remembered so it survives recomposition
         Object onClick = composerImpl.Q();
         if (onClick == l_2.a) {
            onClick = new SerializerProvider(3);
            composerImpl.n0(onClick);
         }

         // Only the modifier's bits of dirty (mask 0xe) are forwarded; the other flags are fixed.
         AnalyticsHelper.ColoredBox(currentModifier, color, null, (Function0)onClick, placeholderContent, composerImpl, dirty & 0xe | 0x6c30, 4);
         modifier = currentModifier;
      } else {
         composerImpl.W();
      }

      n0_2 scope = composerImpl.u();
      if (scope != null) {
         // The restart lambda keeps the caller's original changed and defaultFlags but the
         // modifier as resolved here.
         scope.d = new ComposableInvoker(modifier, changed, defaultFlags, 0);
      }
   }
}
