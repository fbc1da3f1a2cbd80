/*
 * Packs the arguments of one of four composable calls into a single Function2. A kind value is
 * stored together with a modifier, six untyped slots and two int flags. When Compose invokes it
 * with a Composer and an int, kind picks which function runs, and the slots are cast back to the
 * types that function expects. Kind 1 and kind 3 come from their own constructors. Any kind,
 * including 0 and 2, can come from the generic constructor.
 */
package app.tags;

import J.s0_2;
import actions.ActionButtons;
import app.ui.composable.ChatComposables;
import chat.ButtonConfig;
import chat.SearchState;
import io.intercom.android.sdk.m5.conversation.ui.components.row.BottomMetadata;
import io.intercom.android.sdk.m5.conversation.ui.components.row.ClickableMessageRowKt;
import io.intercom.android.sdk.models.Part;
import io.intercom.android.sdk.ui.component.PermissionDeniedDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import resource.ImageResource;

public final class ComposeLambdaWrapper implements Function2
{
    /**
     * Kind 0 and the default branch pass this through updateChangedFlags with the low bit set.
     * Kinds 1 and 2 pass it unchanged.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final Object first;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Selects the branch in invoke. 0 calls ActionButtons.show, 1 calls ClickableMessageRowKt.c, 2
     * calls PermissionDeniedDialogKt.a, and any other value calls ChatComposables.ActionButton.
     */
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 1 and stores the message-row arguments in slot order, so invoke hands them back
     * to ClickableMessageRowKt.c in the same order.
     */
    public ComposeLambdaWrapper(final Part part, final androidx.compose.ui.Modifier modifier, final BottomMetadata bottomMetadata, final x0.d_2 modifierScope, final s0_2 converter, final Function0 function0, final kotlin.jvm.functions.Function5 messageActions, final int changedFlags, final int defaultFlags) {
        this.kind = 1;
        this.first = part;
        this.modifier = modifier;
        this.second = bottomMetadata;
        this.third = modifierScope;
        this.fourth = converter;
        this.fifth = function0;
        this.sixth = messageActions;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
    
    /**
     * Fixes kind 3, which invoke handles in its default branch. pager goes to sixth and state to
     * fourth. That branch passes sixth before fourth, so ActionButton still receives pager, then
     * state, as in this parameter list. The parameter named handler becomes changedFlags, and the
     * one named changedFlags becomes defaultFlags.
     */
    public ComposeLambdaWrapper(androidx.compose.ui.Modifier modifier, String stateIn, SearchState searchState, ButtonConfig ui, ImageResource pager, ImageResource state, Function0 function0, int handler, int changedFlags) {
        this.kind = 3;
        this.modifier = modifier;
        this.first = stateIn;
        this.second = searchState;
        this.third = ui;
        this.sixth = pager;
        this.fourth = state;
        this.fifth = function0;
        this.changedFlags = handler;
        this.defaultFlags = changedFlags;
    }


    /**
     * Takes kind from its last argument, making this the only constructor that reaches kinds 0 and
     * 2. Slots are filled in parameter order. Each branch of invoke casts them to its own types,
     * so a mismatch fails there with ClassCastException.
     */
    public ComposeLambdaWrapper(androidx.compose.ui.Modifier modifier, String stateIn, Object searchState, Object handler,
                                Object actions, Object maxRatings, Object ui, int pager, int defaultFlags, int state) {
        this.kind = state;
        this.modifier = modifier;
        this.first = stateIn;
        this.second = searchState;
        this.third = handler;
        this.fourth = actions;
        this.fifth = maxRatings;
        this.sixth = ui;
        this.changedFlags = pager;
        this.defaultFlags = defaultFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument is always treated as the Composer. The second is read, as an int,
        // only by kinds 1 and 2.
        switch (this.kind) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                // Builds the flags from the stored changedFlags with the low bit set. The incoming
                // int o2 is not used in this branch.
                final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                final EditorActionListener editorActionListener = (EditorActionListener)this.second;
                final DelayedAction2 ui = (DelayedAction2)this.third;
                final Variant variant = (Variant)this.fifth;
                final ImageResource imageResource = (ImageResource)this.sixth;
                final int defaultFlags = this.defaultFlags;
                ActionButtons.show(this.modifier, (String)this.first, editorActionListener, ui, (AuthApi)this.fourth, variant, imageResource, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)o;
                // Unboxes the second argument, so a null here throws NullPointerException.
                final int intValue2 = (int)o2;
                // Returns whatever the dialog function returns rather than Unit. The fourth slot
                // must hold an Integer.
                return PermissionDeniedDialogKt.a(this.modifier, (String)this.first, (String)this.second, (String)this.third, (Integer)this.fourth, (Function0) this.fifth, (Function0) this.sixth, this.changedFlags, this.defaultFlags, composer2, intValue2);
            }
            case 1: {
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)o;
                final int intValue2 = (int)o2;
                return ClickableMessageRowKt.c((Part) this.first, this.modifier, (BottomMetadata) this.second, (x0.d_2) this.third, (s0_2) this.fourth, (Function0) this.fifth, (kotlin.jvm.functions.Function5) this.sixth, this.changedFlags, this.defaultFlags, composer2, intValue2);
            }
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                final ButtonConfig ui = (ButtonConfig)this.third;
                final Function0 function0 = (Function0)this.fifth;
                final int defaultFlags = this.defaultFlags;
                ChatComposables.ActionButton(this.modifier, (String)this.first, (SearchState)this.second, ui, (ImageResource)this.sixth, (ImageResource)this.fourth, function0, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
