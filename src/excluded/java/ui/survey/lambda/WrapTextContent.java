/*
 * Replays one of two composables from one shared set of fields, whose meaning depends on which
 * constructor ran. The text constructor sets kind 1 and stores a string, a colour, a text style
 * and a transform. The surface constructor sets kind 0 and reuses text for the surface style,
 * style for the click callback, and transform for the content block. invoke casts each field back
 * to the type its constructor stored.
 */
package ui.survey.lambda;

import app.factories.TextAppearance;
import app.functions.BaseFunction;
import app.lambdas.ComposableBlock;
import androidx.compose.ui.Modifier;
import app.surface.SurfaceStyle;
import app.tasks2.ComposerUtils;
import androidx.compose.runtime.Composer;
import app.widgets.AnalyticsHelper;

import io.intercom.android.sdk.m5.home.ui.components.WrapReportingTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WrapTextContent implements Function2 {
   public final int kind;
   public final Modifier modifier;
   public final long color;
   /**
    * Holds a String for kind 1 and a SurfaceStyle for kind 0.
    */
   public final Object text;
   /**
    * Holds a TextAppearance for kind 1 and the click callback for kind 0.
    */
   public final Object style;
   public final BaseFunction transform;
   public final int changed;
   public final int changedExtra;

   public WrapTextContent(Modifier modifier, String text, long color, TextAppearance style, Function1 transform, int changed, int changedExtra) {
      this.kind = 1;
      this.modifier = modifier;
      this.text = text;
      this.color = color;
      this.style = style;
      this.transform = transform;
      this.changed = changed;
      this.changedExtra = changedExtra;
   }

   public WrapTextContent(Modifier modifier, long color, SurfaceStyle surfaceStyle, Function0 onClick, ComposableBlock content, int changed, int changedExtra) {
      this.kind = 0;
      this.modifier = modifier;
      this.color = color;
      this.text = surfaceStyle;
      this.style = onClick;
      this.transform = content;
      this.changed = changed;
      this.changedExtra = changedExtra;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch(this.kind) {
      case 0: {
         Composer host = (Composer)composer;
         ((Number)changedFlags).intValue();
         // changed | 1 forces the surface call to run, and changedExtra is passed unchanged as a
         // second flags word.
         int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         ComposableBlock content = (ComposableBlock)this.transform;
         int changedExtra = this.changedExtra;
         AnalyticsHelper.surface(this.modifier, this.color, (SurfaceStyle)this.text, (Function0)this.style, content, host, flags, changedExtra);
         return Unit.INSTANCE;
      }
      default: {
         Composer host = (Composer)composer;
         int flags = ((Number)changedFlags).intValue();
         int changed = this.changed;
         int changedExtra = this.changedExtra;
         // Both stored flag words are passed as ordinary arguments, the caller's composer flags go
         // last, and the callee's return value is returned directly.
         return WrapReportingTextKt.e(this.modifier, (String)this.text, this.color, (TextAppearance)this.style, (Function1)this.transform, changed, changedExtra, host, flags);
      }
      }
   }
}
