/*
 * Holds a Modifier or a Function0, three ints and a mode, and on invoke runs one of five
 * composables. Mode 0 calls c_2.i, modes 1 to 3 call LoadingScreenKt.c, ArticleCountComponentKt.c
 * and AddFileButtonKt.a, and any other mode calls GifGridKt.g. Modes 1 to 4 pass changedArg
 * through and return the callee's result, while mode 0 builds its own flags and returns Unit.
 */
package app.compose.content;

import com.bumptech.glide.c_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import io.intercom.android.sdk.m5.components.LoadingScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.GifGridKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleCountComponentKt;
import io.intercom.android.sdk.survey.ui.questiontype.files.AddFileButtonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
   public final int mode;
   public final int size;
   public final Object content;
   public final int tint;
   public final int flags;

   /**
    * The only constructor that takes a Function0 as content; it fixes mode to 4, which the default
    * branch handles.
    */
   public IconLambda(int size, Function0 content, int tint, int flags) {
      this.mode = 4;
      this.size = size;
      this.content = content;
      this.tint = tint;
      this.flags = flags;
   }

   public IconLambda(Modifier content, int size, int tint, int flags, int mode) {
      this.mode = mode;
      this.content = content;
      this.size = size;
      this.tint = tint;
      this.flags = flags;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed;
      switch(this.mode) {
      case 0:
         // In mode 0 the tint field supplies the updated flags, and flags goes last, after the
         // composer.
         int updated = RecomposeScopeImplKt.updateChangedFlags(this.tint | 1);
         c_2.i((Modifier)this.content, this.size, updated, composer, this.flags);
         return Unit.INSTANCE;
      case 1:
         // For every mode except 0, changedArg must be a boxed Integer, or the cast fails.
         changed = (Integer)changedArg;
         return LoadingScreenKt.c((Modifier)this.content, this.size, this.tint, this.flags, composer, changed);
      case 2:
         changed = (Integer)changedArg;
         return ArticleCountComponentKt.c((Modifier)this.content, this.size, this.tint, this.flags, composer, changed);
      case 3:
         changed = (Integer)changedArg;
         return AddFileButtonKt.a((Modifier)this.content, this.size, this.tint, this.flags, composer, changed);
      default:
         changed = (Integer)changedArg;
         return GifGridKt.g(this.size, (Function0)this.content, this.tint, this.flags, composer, changed);
      }
   }
}
