/*
 * Carries four Compose calls behind one Function2, selected by kind inside invoke; the Object
 * slots target, receiver, key and shape are cast back per kind, and timestamp is forwarded as a
 * long argument in every branch. Two constructors fix kind 1 and kind 2, while the general one
 * leaves kind to the caller and is the only way to reach kind 0 and the default branch.
 */
package bottomsheet;

import app.bridge2.StateProvider;
import app.search.ui.ButtonDefaults;
import app.search.ui.ButtonRowScope;
import app.search.ui.ButtonState;
import app.search.ui.ColumnScope;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import cache.InitializerCache;

import androidx.compose.runtime.internal.ComposableLambda;

import conversation.ConversationPart;

import androidx.compose.ui.Modifier;

import io.intercom.android.sdk.m5.conversation.states.VoiceTranscriptionState;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.MessageComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RenderLambda implements Function2 {
    public final int kind;
    public final Object receiver;
    public final int flags;
    public final Object target;
    /**
     * key and shape change type by kind: both ComposableLambda for kind 0, Long and ButtonState
     * for kind 1, ComposableLambda and StateProvider for kind 2, and two Function0 values in the
     * default branch.
     */
    public final Object key;
    public final long timestamp;
    public final Object shape;

    /**
     * Fixes kind 1; flags here is passed to renderRow as an ordinary int and does not feed the
     * changed mask.
     */
    public RenderLambda(ButtonRowScope buttonRowScope, Long l, int i, ButtonState buttonState, Modifier modifier2, long j, int i2) {
        this.kind = 1;
        this.receiver = buttonRowScope;
        this.key = l;
        this.flags = i;
        this.shape = buttonState;
        this.target = modifier2;
        this.timestamp = j;
    }

    /**
     * Kind comes from the caller. Kind 0 reads target as Modifier, receiver as BottomSheetState,
     * and both caches as ComposableLambda. Any other value reaches the default branch, which casts
     * to different types.
     */
    public RenderLambda(Object obj, Object obj2, long j, InitializerCache initializerCache, InitializerCache initializerCache2, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.receiver = obj2;
        this.timestamp = j;
        this.key = initializerCache;
        this.shape = initializerCache2;
        this.flags = i;
    }

    public RenderLambda(Function0 function0, long j, ColumnScope columnScope, StateProvider stateProvider, ComposableLambda composableLambda, int i) {
        this.kind = 2;
        this.target = function0;
        this.timestamp = j;
        this.receiver = columnScope;
        this.shape = stateProvider;
        this.key = composableLambda;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Kind 0 sets bit 0 on flags before updateChangedFlags; the caller's Integer is
                // unboxed but not used.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.key;
                ComposableLambda composableLambda2 = (ComposableLambda) this.shape;
                BottomSheetComponents.sheetLayout((Modifier) this.target, (BottomSheetState) this.receiver, this.timestamp, composableLambda, composableLambda2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 uses a fixed constant for the mask instead of deriving it from flags, and
                // calls renderRow on the stored ButtonRowScope receiver rather than a static
                // function.
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(199681);
                Modifier modifier2 = (Modifier) this.target;
                long j = this.timestamp;
                ((ButtonRowScope) this.receiver).renderRow((Long) this.key, this.flags, (ButtonState) this.shape, modifier2, j, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                // Kind 2 follows the kind 0 pattern: flags with bit 0 set becomes the mask.
                int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposableLambda composableLambda3 = (ComposableLambda) this.key;
                ButtonDefaults.buttonContent((Function0) this.target, this.timestamp, (ColumnScope) this.receiver, (StateProvider) this.shape, composableLambda3, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 to 2 lands here; flags is forwarded as-is together with
                // the caller's Integer, and the target's result is returned instead of Unit.
                int i2 = this.flags;
                return MessageComposerKt.d((VoiceTranscriptionState) this.target, (ConversationPart) this.receiver, this.timestamp, (Function0) this.key, (Function0) this.shape, i2, composer, intValue);
        }
    }
}
