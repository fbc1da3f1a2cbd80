/*
 * Renders one entry of a lazy list. From the item scope and an index, it fetches the ButtonState
 * at that index from the captured list and shows it through ItemViews.ItemCard with ButtonSize.M
 * and a click handler remembered in the composition. Before any work it folds the scope and index
 * into the changed-flag word so the composer can skip the body.
 */
package app.compose3;

import androidx.compose.ui.focus.FocusManager;

import L.LazyItemScope;

import app.payment2.ItemViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import ui.draw.ButtonSize;
import ui.draw.ButtonState;
import ui.draw.ButtonVariant;

public final class ActionButtonContent implements kotlin.jvm.functions.Function4 {
    public final kotlinx.collections.immutable.ImmutableList actions;
    public final FocusManager key;
    public final Function1 onClick;
    public final int contentSlotFlags;

    public ActionButtonContent(kotlinx.collections.immutable.ImmutableList actionsList, FocusManager interactionSource, Function1 onActionClick, int slotFlags) {
        this.actions = actionsList;
        this.key = interactionSource;
        this.onClick = onActionClick;
        this.contentSlotFlags = slotFlags;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        LazyItemScope $this$item = (LazyItemScope) scope;
        int actionIndex = ((Number) index).intValue();
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        // Mark which arguments changed since the last composition
        int dirty;
        // Bits 1-2 describe the scope and bits 4-5 the index. When the caller left them unset,
        // they are filled from composer queries: 4 or 2 for the scope, 32 or 16 for the index.
        if (($changed & 6) == 0) {
            dirty = (((ComposerImpl) $composer).g($this$item) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= ((ComposerImpl) $composer).e(actionIndex) ? 32 : 16;
        }
        // The body counts as unchanged only when bit 0 is clear and every bit of 0x92 is set. For
        // example, dirty 146 gives parametersChanged false, while 148 (scope reported as 4) gives
        // true.
        boolean parametersChanged = (dirty & 0x93) != 146;
        int skipFlag = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
            ButtonState action = (ButtonState) this.actions.get(actionIndex);
            composerImpl.startReplaceGroup(-1419288697);
            ButtonVariant style = ButtonSize.M;
            FocusManager key = this.key;
            boolean keyChanged = composerImpl.changed(key);
            Object value = composerImpl.rememberedValue();
            // The handler is rebuilt only on first composition or when key changes. Otherwise the
            // stored SelectionAction is reused, even if a different action now sits at this index.
            if (keyChanged || value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                SelectionAction selectionAction = new SelectionAction(this.onClick, this.contentSlotFlags, action, key, 0);
                composerImpl.updateRememberedValue(selectionAction);
                value = selectionAction;
            }
            Function0 clickHandler = (Function0) value;
            ItemViews.ItemCard(null, action, style, false, false, IdentityScreensKt.screenLambda, clickHandler, composerImpl, 196992, 89);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
