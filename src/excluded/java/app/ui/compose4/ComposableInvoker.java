/*
 * Serves as the restart callback for several composables. One instance captures a modifier, two
 * flag ints and a switchIndex, and each (composer, flags) call forwards them to the composable
 * that the index selects. Index 0 re-enters PlaceholderComposables.Placeholder, which creates
 * instances with index 0 in its restart scope. Indexes 1 to 13 call static functions of the
 * imported conversation, help-center and ticket composable classes and return their results, and
 * every other index falls to the divider function.
 */
package app.ui.compose4;

import io.intercom.android.sdk.m5.components.ConversationItemKt;
import io.intercom.android.sdk.m5.components.IntercomChevronKt;
import io.intercom.android.sdk.m5.components.avatar.AvatarIconKt;
import io.intercom.android.sdk.m5.conversation.ui.ConversationLoadingScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.BubbleMessageRowKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.NewMessagesRowKt;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterEmptyScreenKt;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterLoadingScreenKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.BrowseAllHelpTopicsComponentKt;
import io.intercom.android.sdk.tickets.TicketDetailContentKt;
import io.intercom.android.sdk.tickets.TicketDetailsLoadingScreenKt;
import io.intercom.android.sdk.tickets.list.ui.TicketsLoadingScreenKt;
import io.intercom.android.sdk.ui.component.IntercomDividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class ComposableInvoker implements Function2 {
   public final Modifier content;
   /**
    * Caller's change bits; case 0 ORs in 1 and passes them through updateChangedFlags, while the
    * other cases pass them unchanged.
    */
   public final int changed;
   /**
    * Default bitmask, forwarded untouched to every target; for Placeholder, bit 0 set means the
    * caller omitted the modifier.
    */
   public final int changedDefault;
   /**
    * Selects the target in invoke; the numbering is positional, so renumbering cases changes what
    * existing instances call.
    */
   public final int switchIndex;

   public ComposableInvoker(Modifier content, int changed, int changedDefault, int switchIndex) {
      this.switchIndex = switchIndex;
      this.content = content;
      this.changed = changed;
      this.changedDefault = changedDefault;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      Composer composer = (Composer)composerObject;
      // Casting a non-Integer second argument throws ClassCastException, even for case 0, which
      // never uses the value.
      Integer flags = (Integer)flagsObject;
      switch (this.switchIndex) {
         case 0:
            // Placeholder returns nothing, so Unit is returned here to satisfy Function2.
            PlaceholderComposables.Placeholder(this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedDefault);
            return Unit.INSTANCE;
         case 1:
            return ConversationItemKt.d(this.content, this.changed, this.changedDefault, composer, flags);
         case 2:
            return IntercomChevronKt.a(this.content, this.changed, this.changedDefault, composer, flags);
         case 3:
            return AvatarIconKt.a(this.content, this.changed, this.changedDefault, composer, flags);
         case 4:
            return ConversationLoadingScreenKt.a(this.content, this.changed, this.changedDefault, composer, flags);
         case 5:
            return BubbleMessageRowKt.e(this.content, this.changed, this.changedDefault, composer, flags);
         case 6:
            return NewMessagesRowKt.a(this.content, this.changed, this.changedDefault, composer, flags);
         case 7:
            return HelpCenterEmptyScreenKt.a(this.content, this.changed, this.changedDefault, composer, flags);
         case 8:
            return HelpCenterLoadingScreenKt.a(this.content, this.changed, this.changedDefault, composer, flags);
         case 9:
            return BrowseAllHelpTopicsComponentKt.a(this.content, this.changed, this.changedDefault, composer, flags);
         case 10:
            return BrowseAllHelpTopicsComponentKt.b(this.content, this.changed, this.changedDefault, composer, flags);
         case 11:
            return TicketDetailContentKt.b(this.content, this.changed, this.changedDefault, composer, flags);
         case 12:
            return TicketDetailsLoadingScreenKt.b(this.content, this.changed, this.changedDefault, composer, flags);
         case 13:
            return TicketsLoadingScreenKt.a(this.content, this.changed, this.changedDefault, composer, flags);
         // Negative or out-of-range indexes, such as 14 or -1, all land here.
         default:
            return IntercomDividerKt.a(this.content, this.changed, this.changedDefault, composer, flags);
      }
   }
}
