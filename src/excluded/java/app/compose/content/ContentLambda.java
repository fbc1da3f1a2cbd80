/*
 * Captures up to six values and, when invoked with a Composer and a changed value, renders one of
 * four composables picked by mode. Modes 1 to 3 forward the fields to routeDescriptionRow,
 * showDatePicker or renderSlots with flags built from constants. Mode 0 builds a grid inline and
 * can skip it when the composer allows. A field whose object does not fit the cast in its branch
 * fails only when invoke runs, with a ClassCastException.
 */
package app.compose.content;

import D.O0_2;
import J.h_2;
import androidx.compose.foundation.layout.PaddingValues;
import kotlinx.collections.immutable.ImmutableList;
import android.support.v4.media.session.a_2;
import ancillary.PaymentOption;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import dates.Date2;
import app.compose3.IdentityScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableIntState;
import app.search4.SearchComposables;
import text.theme.DsPaddings;
import text.theme.PaddingTokens;
import app.travel.model.Hotel2;
import app.travel.model.SearchType;
import ui.Label;
import app.ui.compose3.ColorConversion;

/**
 * Each constructor fixes mode to a value from 0 to 3. Field names do not describe what they hold
 * in every mode; for example, onClick holds a b_2 in mode 1 and a androidx.compose.runtime.internal.ComposableLambda in mode 3. Each branch
 * therefore casts by its own layout.
 */
public final class ContentLambda implements Function2 {
   public final int mode;
   public final Object items;
   public final Object header;
   public final Comparable sorter;
   public final Object onClick;
   public final Object state;
   public final Object theme;

   /**
    * Mode 2: the four Date2 values fill header, sorter, state and theme in that order, which is
    * the order showDatePicker receives them.
    */
   public ContentLambda(Modifier.Companion items, Date2 header, Date2 sorter, Date2 state, Date2 theme, Function1 onClick, int changed) {
      this.mode = 2;
      this.items = items;
      this.header = header;
      this.sorter = sorter;
      this.state = state;
      this.theme = theme;
      this.onClick = onClick;
   }

   /**
    * Mode 1: field order differs from argument order. header carries the Modifier, and onClick
    * carries the second ImmutableList, which invoke passes fourth.
    */
   public ContentLambda(Modifier header, SearchType sorter, ImmutableList items, ImmutableList onClick, Hotel2 state, Function0 theme, int changed) {
      this.mode = 1;
      this.header = header;
      this.sorter = sorter;
      this.items = items;
      this.onClick = onClick;
      this.state = state;
      this.theme = theme;
   }

   /**
    * Mode 3: onClick, state and theme hold the three content lambdas passed last to renderSlots.
    */
   public ContentLambda(Modifier items, Label header, Label sorter, androidx.compose.runtime.internal.ComposableLambda onClick, androidx.compose.runtime.internal.ComposableLambda state, androidx.compose.runtime.internal.ComposableLambda theme, int changed) {
      this.mode = 3;
      this.items = items;
      this.header = header;
      this.sorter = sorter;
      this.onClick = onClick;
      this.state = state;
      this.theme = theme;
   }

   /**
    * Mode 0 takes no changed argument; state and theme hold the two MutableIntState values that
    * every grid item captures.
    */
   public ContentLambda(ImmutableList items, O0_2 header, PaymentOption sorter, Function1 onClick, MutableIntState state, MutableIntState theme) {
      this.mode = 0;
      this.items = items;
      this.header = header;
      this.sorter = sorter;
      this.onClick = onClick;
      this.state = state;
      this.theme = theme;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int updated;
      switch(this.mode) {
      case 0:
         // In mode 0 changedArg must be a boxed Integer or this cast fails; the other modes never
         // read it.
         int changed = (Integer)changedArg;
         // The low two bits equal 2 when no argument changed. For example, changed = 2 gives
         // parametersChanged false and dirtyBit 0, so a skipping composer can skip. changed = 3
         // sets both, so the group runs.
         boolean parametersChanged = (changed & 3) != 2;
         int dirtyBit = changed & 1;
         ComposerImpl composerImpl = (ComposerImpl)composer;
         // Renders the item grid unless the composer can skip this group.
         if (composerImpl.shouldExecute(parametersChanged, dirtyBit)) {
            Modifier modifier = androidx.compose.foundation.layout.d_2.c(Modifier.Companion, 1.0F);
            ImmutableList list = (ImmutableList)this.items;
            // The size is read from the list captured at construction, so an empty list passes 0.
            int size = list.size();
            // Padding is derived from screenPadding of the DsPaddings provided through
            // PaddingTokens.cache at this point of the composition.
            PaddingValues padding = androidx.compose.foundation.layout.c_2.a(((DsPaddings)composerImpl.consume(PaddingTokens.cache)).screenPadding, 0.0F, 2);
            h_2 itemSize = new h_2((float)168);
            MutableIntState firstState = (MutableIntState)this.state;
            MutableIntState secondState = (MutableIntState)this.theme;
            PaymentOption option = (PaymentOption)this.sorter;
            Function1 onItemClick = (Function1)this.onClick;
            // The item content captures the list, the option, the click callback and both MutableIntState
            // states from this lambda's fields.
            androidx.compose.runtime.internal.ComposableLambda itemContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -1758668544, true, new BookingFormFragment2(list, option, onItemClick, firstState, secondState));
            a_2.i(modifier, size, itemSize, true, (O0_2)this.header, 0L, null, padding, itemContent, composerImpl, 100666368);
         } else {
            // On this path none of the captured fields is read, and the content already emitted
            // for the group stays in place.
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      // From here on each branch ignores changedArg and passes flags built from a constant.
      case 1:
         updated = RecomposeScopeImplKt.updateChangedFlags(7);
         SearchComposables.routeDescriptionRow((Modifier)this.header, (SearchType)this.sorter, (ImmutableList)this.items, (ImmutableList)this.onClick, (Hotel2)this.state, (Function0)this.theme, composer, updated);
         return Unit.INSTANCE;
      case 2:
         updated = RecomposeScopeImplKt.updateChangedFlags(1);
         // These casts rely on the mode 2 constructor; here items holds the Modifier.Companion,
         // not a list.
         IdentityScreensKt.showDatePicker((Modifier.Companion)this.items, (Date2)this.header, (Date2)this.sorter, (Date2)this.state, (Date2)this.theme, (Function1)this.onClick, composer, updated);
         return Unit.INSTANCE;
      default:
         // Any mode outside 0 to 2 reaches this branch and is read with the mode 3 layout.
         updated = RecomposeScopeImplKt.updateChangedFlags(224689);
         ColorConversion.renderSlots((Modifier)this.items, (Label)this.header, (Label)this.sorter, (androidx.compose.runtime.internal.ComposableLambda)this.onClick, (androidx.compose.runtime.internal.ComposableLambda)this.state, (androidx.compose.runtime.internal.ComposableLambda)this.theme, composer, updated);
         return Unit.INSTANCE;
      }
   }
}
