/*
 * Packs the arguments of one composable call into a Function2 object, so that calling invoke with
 * a Composer and a flag value makes that call. An integer classId, fixed at construction, picks
 * one of thirty branches in invoke. Each branch casts the three Object slots (modifier, block,
 * outerDotGray400) to the types its callee expects and passes them on with the two stored ints.
 * Some constructors set classId themselves; the generic ones take it from the caller, who must
 * pair the id with slot values of the matching types. Branches 0 to 6 compute their own flags and
 * return Unit.INSTANCE, while the others forward the caller's int and return whatever the callee
 * returns.
 */
package app.intercom.composables;

import events.ClearEvent;

import app.ui2.Converter;

import app.ui.documents.CustomerContactsAction;
import app.ui.documents.LazyLayoutItemContent;

import S.e_2;

import app.ui.compose5.CalendarComposablesKt;

import dates.Date2;

import com.google.android.gms.internal.measurement.w1_2;

import com.bumptech.glide.d_2;

import android.support.v4.media.session.a_2;

import app.search.ui.ColorSpec;
import app.search.ui.PendingRequestHolder;
import app.search.ui.SearchConfig;
import app.search.ui.TextStyleProvider;

import app.search.ui.u3_2;

import app.tasks2.ComposerUtils;

import androidx.compose.runtime.Composer;

import items.ItemSpec;

import io.intercom.android.sdk.blocks.lib.models.Block;
import io.intercom.android.sdk.helpcenter.search.ArticleSearchResultRow;
import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.m5.components.ConversationEndedCardKt;
import io.intercom.android.sdk.m5.components.HomeCardScaffoldKt;
import io.intercom.android.sdk.m5.components.TicketHeaderKt;
import io.intercom.android.sdk.m5.components.avatar.AvatarIconKt;
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper;
import io.intercom.android.sdk.m5.conversation.states.ComposerState;
import io.intercom.android.sdk.m5.conversation.states.ConversationUiState;
import io.intercom.android.sdk.m5.conversation.states.ExpandedTeamPresenceState;
import io.intercom.android.sdk.m5.conversation.ui.ConversationErrorScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.components.InlineSourcesSheetContentKt;
import io.intercom.android.sdk.m5.conversation.ui.components.TeammateSheetContentKt;
import io.intercom.android.sdk.m5.conversation.ui.components.UploadSizeLimitDialogKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.EventRowKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.FinStreamingRowKt;
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel;
import io.intercom.android.sdk.m5.helpcenter.states.CollectionDetailsRow;
import io.intercom.android.sdk.m5.helpcenter.states.CollectionRowData;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterScreenKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleResultRowComponentKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleRowComponentKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.CollectionRowComponentKt;
import io.intercom.android.sdk.m5.home.states.HomeUiState;
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderKt;
import io.intercom.android.sdk.m5.notification.ChatFullNotificationKt;
import io.intercom.android.sdk.m5.notification.InAppNotificationCardKt;
import io.intercom.android.sdk.models.Conversation;
import io.intercom.android.sdk.models.FileType;
import io.intercom.android.sdk.models.StreamingPart;
import io.intercom.android.sdk.survey.TopBarState;
import io.intercom.android.sdk.survey.block.CodeBlockKt;
import io.intercom.android.sdk.survey.block.VideoFileBlockKt;
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt;
import io.intercom.android.sdk.tickets.FIleAttachmentListKt;
import io.intercom.android.sdk.tickets.list.data.TicketsScreenUiState;
import io.intercom.android.sdk.tickets.list.ui.TicketsScreenKt;
import io.intercom.android.sdk.ui.component.IntercomCardKt;
import io.intercom.android.sdk.ui.component.IntercomCardStyle;

import java.util.List;

import fonts.FontFamilyTokens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import androidx.compose.runtime.internal.ComposableLambda;

import modifiers.ModifierCompanion;
import androidx.compose.ui.Modifier;

import functions.SuspendFunction3;

/**
 * All six fields are final and set once by a constructor. Repeated invoke calls on one instance
 * therefore make the same call with the same references, and only the Composer and flag value
 * passed in can differ.
 */
public final class ComposableContentLambda implements Function2 {
    /**
     * Its role depends on classId. In branches 0, 1 and 5 it is the base of the flags computed for
     * the callee. In every other branch it is passed through as an ordinary int argument.
     */
    public final int changed;
    /**
     * Counterpart of changed. In branches 2 and 3 it is the base of the computed flags. In
     * branches 0, 1 and 5 it is passed raw as the last argument, after the computed flags.
     * Elsewhere it is an ordinary argument.
     */
    public final int changed1;
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and any other value,
     * negative or above 28, runs the default branch.
     */
    public final int classId;
    /**
     * Middle argument slot whose expected type depends on classId: for example a LongPair in
     * branch 0, a String in branch 8 and a Block in branch 24.
     */
    public final Object block;
    /**
     * Despite its name, this slot holds a Modifier only in some branches. Branch 5 casts it to
     * PendingRequestHolder, branch 23 to String, and branch 2 passes it on uncast as an Object.
     */
    public final Object modifier;
    /**
     * Third argument slot, often a callback such as Function0, Function1 or SuspendFunction3, or a
     * state object. Branch 12 expects a List here and branch 23 a String.
     */
    public final Object outerDotGray400;

    /**
     * Generic form: the caller chooses classId and must supply slot values whose types match that
     * branch's casts. Otherwise invoke throws ClassCastException for a non-null value of the wrong
     * type; a null value passes the cast and reaches the callee as null.
     */
    public ComposableContentLambda(int changed, int changed1, int classId, Object modifier, Object block, Object outerDotGray400) {
        this.classId = classId;
        this.modifier = modifier;
        this.block = block;
        this.outerDotGray400 = outerDotGray400;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Same as above, except modifier comes last. Calls whose sixth argument is statically a
     * Modifier resolve here rather than to the all-Object overload, so that value becomes
     * modifier instead of outerDotGray400.
     */
    public ComposableContentLambda(int changed, int changed1, int classId, Object block, Object outerDotGray400, Modifier modifier) {
        this.classId = classId;
        this.block = block;
        this.outerDotGray400 = outerDotGray400;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Fixes classId at 24, the CodeBlockKt.c branch, whose casts match these parameter types. In
     * that branch both ints reach the callee unchanged as ordinary arguments.
     */
    public ComposableContentLambda(Block block, Modifier modifier, Function1 outerDotGray400, int changed, int changed1) {
        this.classId = 24;
        this.block = block;
        this.modifier = modifier;
        this.outerDotGray400 = outerDotGray400;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Fixes classId at 2. In that branch changed1, not changed, is turned into the computed flags,
     * and changed goes to LazyLayoutItemContent.Item as a plain int right after modifier.
     */
    public ComposableContentLambda(Object modifier, int changed, CustomerContactsAction block, ComposableLambda outerDotGray400, int changed1) {
        this.classId = 2;
        this.modifier = modifier;
        this.changed = changed;
        this.block = block;
        this.outerDotGray400 = outerDotGray400;
        this.changed1 = changed1;
    }

    /**
     * Fixes classId at 4. That branch builds its flags from the constant 1, so changed and
     * changed1 reach the callee only as ordinary arguments.
     */
    public ComposableContentLambda(ModifierCompanion modifier, Date2 block, Date2 outerDotGray400, int changed, int changed1, int flags) {
        this.classId = 4;
        this.modifier = modifier;
        this.block = block;
        this.outerDotGray400 = outerDotGray400;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Fixes classId at 6. That branch uses the fixed value 3079 as the base of its flags and
     * passes changed and changed1 as ordinary arguments, in the same relative positions this
     * constructor takes them.
     */
    public ComposableContentLambda(Modifier modifier, int changed, SearchConfig block, int changed1, ColorSpec outerDotGray400, int flags) {
        this.classId = 6;
        this.modifier = modifier;
        this.changed = changed;
        this.block = block;
        this.changed1 = changed1;
        this.outerDotGray400 = outerDotGray400;
    }

    /**
     * Fixes classId at 3. As in branch 2, that branch derives the flags from changed1 and passes
     * changed as a plain argument between the range and the callback.
     */
    public ComposableContentLambda(Modifier modifier, IntRange block, int changed, Function1 outerDotGray400, int changed1) {
        this.classId = 3;
        this.modifier = modifier;
        this.block = block;
        this.changed = changed;
        this.outerDotGray400 = outerDotGray400;
        this.changed1 = changed1;
    }

    /**
     * The first argument is cast to Composer in every branch, so a non-null value of any other
     * type throws ClassCastException. The second must be a Number in every branch.
     */
    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // Dispatch rests on this switch alone. Each constructor that fixes an id relies on the
        // case with that number casting its slots to the types it stored.
        switch (this.classId) {
            // In branches 0 to 6 the incoming flag value is checked but never used. The cast
            // throws if the value is not a Number, and getClass throws NullPointerException if it
            // is null.
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Number) flagsObject).getClass();
                // ORing with 1 sets the lowest bit before updateChangedFlags adjusts the value. A
                // stored changed of 6 becomes 7 and a stored 7 stays 7, so the stored value never
                // needs that bit already set.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                e_2 shape = (e_2) this.outerDotGray400;
                int changed1 = this.changed1;
                // changed1 goes in raw after the computed flags and is never passed through
                // updateChangedFlags. DrawBackdrop receives the LongPair read from block.
                ColorDefaults.DrawBackdrop((Modifier) this.modifier, (LongPair) this.block, shape, composer, updateChangedFlags, changed1);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Number) flagsObject).getClass();
                // Same handling as branch 0: changed feeds the computed flags, and changed1 is
                // passed unmodified as the final argument.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ItemSpec itemSpec = (ItemSpec) this.block;
                d_2 appHelpers = (d_2) this.outerDotGray400;
                int changed1 = this.changed1;
                w1_2.b((Modifier) this.modifier, itemSpec, appHelpers, composer, updateChangedFlags, changed1);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Number) flagsObject).getClass();
                // The two ints swap roles here. changed1 feeds the flags, so a stored changed1 of
                // 0 becomes updateChangedFlags(1).
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.outerDotGray400;
                // modifier is passed as an Object without a cast, so this branch accepts any value
                // in that slot, matching the Object parameter of the constructor that fixes id 2.
                LazyLayoutItemContent.Item(this.modifier, this.changed, (CustomerContactsAction) this.block, composableLambda, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Number) flagsObject).getClass();
                // Same swap as branch 2. A changed1 of 4 becomes 5 before updateChangedFlags,
                // while changed goes to GroupRowElements as its third argument.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1);
                IntRange intRange = (IntRange) this.block;
                int changed = this.changed;
                Function1 function = (Function1) this.outerDotGray400;
                CalendarComposablesKt.GroupRowElements((Modifier) this.modifier, intRange, changed, function, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                ((Number) flagsObject).getClass();
                // No stored int feeds the flags. updateChangedFlags always receives 1 here,
                // whatever changed and changed1 hold.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                a_2.l((ModifierCompanion) this.modifier, (Date2) this.block, (Date2) this.outerDotGray400, this.changed, this.changed1, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                ((Number) flagsObject).getClass();
                // Like branch 0, changed supplies the flags and changed1 is passed raw as the last
                // argument.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SuspendFunction3 function = (SuspendFunction3) this.outerDotGray400;
                int changed1 = this.changed1;
                // The slots are read against their names here: modifier is cast to
                // PendingRequestHolder and block to ModifierCompanion.
                u3_2.o((PendingRequestHolder) this.modifier, (ModifierCompanion) this.block, function, composer, updateChangedFlags, changed1);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                ((Number) flagsObject).getClass();
                // Because the base is a constant rather than a field, every instance with classId
                // 6 passes the same computed flags.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3079);
                int changed1 = this.changed1;
                ColorSpec colorSpec = (ColorSpec) this.outerDotGray400;
                TextStyleProvider.Render((Modifier) this.modifier, this.changed, (SearchConfig) this.block, changed1, colorSpec, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerObject;
                // From this branch on, each branch unboxes the caller's flag value and passes it
                // to the callee as its last argument. A null value throws NullPointerException at
                // intValue.
                int intValue = ((Number) flagsObject).intValue();
                int changed = this.changed;
                int changed1 = this.changed1;
                // Returns the callee's result directly instead of Unit.INSTANCE. Here, as in every
                // later branch, changed and changed1 come just before the Composer.
                return ConversationEndedCardKt.c((Modifier) this.modifier, (Function0) this.block, (ComposerState.ConversationEnded) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            case 8: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                int changed = this.changed;
                int changed1 = this.changed1;
                // block must be a String here, and outerDotGray400 must be another Function2.
                return HomeCardScaffoldKt.a((Modifier) this.modifier, (String) this.block, (Function2) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            case 9: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                int changed = this.changed;
                int changed1 = this.changed1;
                // The third slot is cast to FontFamilyTokens, not to a callback.
                return TicketHeaderKt.d((Modifier) this.modifier, (String) this.block, (FontFamilyTokens) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            case 10: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                Modifier modifier = (Modifier) this.modifier;
                AvatarWrapper avatarWrapper = (AvatarWrapper) this.block;
                int changed = this.changed;
                int changed1 = this.changed1;
                // The avatar comes from block and the ClearEvent from outerDotGray400. The
                // Modifier is cast before the call, so a wrong type in that slot fails first.
                return AvatarIconKt.m(modifier, avatarWrapper, (ClearEvent) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            case 11: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                Object block = this.block;
                int changed = this.changed;
                int changed1 = this.changed1;
                // Argument order differs from branch 7. The error state from block and the
                // callback come first and the modifier slot goes third, so each slot must still
                // hold the type cast for it here.
                return ConversationErrorScreenKt.b((ConversationUiState.Error) block, (Function0) this.outerDotGray400, (Modifier) this.modifier, changed, changed1, composer, intValue);
            }
            case 12: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                Object modifier = this.modifier;
                Object block = this.block;
                int changed = this.changed;
                int changed1 = this.changed1;
                // Both list slots are cast to the raw List type, so their element types are not
                // checked at this point.
                return InlineSourcesSheetContentKt.b((List) block, (List) this.outerDotGray400, (Modifier) modifier, changed, changed1, composer, intValue);
            }
            case 13: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                Modifier modifier = (Modifier) this.modifier;
                int changed = this.changed;
                int changed1 = this.changed1;
                // modifier is cast on its own line before the call, so a mismatched slot throws
                // there, before block is read.
                return TeammateSheetContentKt.b(modifier, (String) this.block, (ExpandedTeamPresenceState) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            case 14: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                Object modifier = this.modifier;
                Object block = this.block;
                int changed = this.changed;
                int changed1 = this.changed1;
                // Here modifier and block are both Strings, and neither is a Modifier.
                return UploadSizeLimitDialogKt.a((String) modifier, (String) block, (Function0) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            case 15: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                int changed = this.changed;
                int changed1 = this.changed1;
                Object outerDotGray400 = this.outerDotGray400;
                // block is read as a List and outerDotGray400 as an AvatarWrapper, with the
                // modifier slot passed first.
                return EventRowKt.a((Modifier) this.modifier, (List) this.block, (AvatarWrapper) outerDotGray400, changed, changed1, composer, intValue);
            }
            case 16: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                Modifier modifier = (Modifier) this.modifier;
                Object block = this.block;
                int changed = this.changed;
                int changed1 = this.changed1;
                // The modifier cast happens before the list is cast, so a mismatched modifier slot
                // throws before block is examined.
                return FinStreamingRowKt.d((List) block, (StreamingPart) this.outerDotGray400, modifier, changed, changed1, composer, intValue);
            }
            case 17: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                HelpCenterViewModel helpCenterViewModel = (HelpCenterViewModel) this.modifier;
                int changed = this.changed;
                int changed1 = this.changed1;
                // Here modifier carries the view model, and the callee receives no Modifier from
                // this instance.
                return HelpCenterScreenKt.a(helpCenterViewModel, (List) this.block, (Function0) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            case 18: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                int changed = this.changed;
                int changed1 = this.changed1;
                // Slot order here is block, callback, modifier, the same order branches 20 and 26
                // use.
                return ArticleResultRowComponentKt.b((ArticleSearchResultRow.ArticleResultRow) this.block, (Function1) this.outerDotGray400, (Modifier) this.modifier, changed, changed1, composer, intValue);
            }
            case 19: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                int changed = this.changed;
                int changed1 = this.changed1;
                // Unlike branch 18, the modifier comes first and block holds a collection article
                // row.
                return ArticleRowComponentKt.d((Modifier) this.modifier, (CollectionDetailsRow.ArticleRow) this.block, (Function1) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            case 20: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                int changed = this.changed;
                int changed1 = this.changed1;
                // block is cast to CollectionRowData and the callback is a Function1.
                return CollectionRowComponentKt.c((CollectionRowData) this.block, (Function1) this.outerDotGray400, (Modifier) this.modifier, changed, changed1, composer, intValue);
            }
            case 21: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                int changed = this.changed;
                int changed1 = this.changed1;
                // The header error state comes from block, and the callback passed after it is a
                // Function0.
                return HomeHeaderKt.c((Modifier) this.modifier, (HomeUiState.Error.ErrorHeader) this.block, (Function0) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            case 22: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                int changed = this.changed;
                int changed1 = this.changed1;
                // The conversation comes from block and the AppConfig from outerDotGray400, with
                // the modifier slot passed third.
                return ChatFullNotificationKt.f((Conversation) this.block, (AppConfig) this.outerDotGray400, (Modifier) this.modifier, changed, changed1, composer, intValue);
            }
            case 23: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                Object modifier = this.modifier;
                Object block = this.block;
                int changed = this.changed;
                int changed1 = this.changed1;
                // All three slots are cast to String, so the instance holds no Modifier for this
                // callee.
                return InAppNotificationCardKt.d((String) modifier, (String) block, (String) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            case 24: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                int changed = this.changed;
                int changed1 = this.changed1;
                // Matches the dedicated Block constructor, which fixes classId at 24 with the same
                // three slot types.
                return CodeBlockKt.c((Block) this.block, (Modifier) this.modifier, (Function1) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            case 25: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                Modifier modifier = (Modifier) this.modifier;
                int changed = this.changed;
                int changed1 = this.changed1;
                // Both block and outerDotGray400 are cast to String here.
                return VideoFileBlockKt.a(modifier, (String) this.block, (String) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            case 26: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                int changed = this.changed;
                int changed1 = this.changed1;
                // Slot order follows branch 18: state from block, callback, then modifier.
                return SurveyTopBarComponentKt.g((TopBarState) this.block, (Function0) this.outerDotGray400, (Modifier) this.modifier, changed, changed1, composer, intValue);
            }
            case 27: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                Modifier modifier = (Modifier) this.modifier;
                int changed = this.changed;
                int changed1 = this.changed1;
                // The file type comes from outerDotGray400 and the String from block.
                return FIleAttachmentListKt.d(modifier, (String) this.block, (FileType) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            case 28: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                int changed = this.changed;
                int changed1 = this.changed1;
                // Here modifier carries the tickets screen state, and the callee receives no
                // Modifier from this instance.
                return TicketsScreenKt.a((TicketsScreenUiState.Content) this.modifier, (Converter) this.block, (Function1) this.outerDotGray400, changed, changed1, composer, intValue);
            }
            // Catches every classId other than 0 to 28. A wrong id therefore does not fail at the
            // switch; it fails at the casts below, or runs IntercomCardKt.b if the types happen to
            // match.
            default: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                Object modifier = this.modifier;
                int changed = this.changed;
                int changed1 = this.changed1;
                // Like branch 5, the third slot is cast to SuspendFunction3.
                return IntercomCardKt.b((Modifier) modifier, (IntercomCardStyle.Style) this.block, (SuspendFunction3) this.outerDotGray400, changed, changed1, composer, intValue);
            }
        }
    }
}
