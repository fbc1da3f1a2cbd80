package app.ui.compose5;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.tasks2.X0;
import app.tasks2.b0_2;

/**
 * Lazy-list item content with two layouts chosen by variant: 0 renders StatusText, any other value
 * renders ActionButton. Both show the item at index and whether it is selected.
 */
public final class SelectableItemsContent implements zc.d_2 {
    public final int variant;
    public final List items;
    public final Kc.b_2 selectedItems;
    public final Function1 onItemClick;

    public SelectableItemsContent(List items, Kc.b_2 selectedItems, Function1 onItemClick, int variant) {
        this.variant = variant;
        this.items = items;
        this.selectedItems = selectedItems;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.variant) {
            case 0: {
                L.c_2 scope = (L.c_2) p1;
                int index = ((Number) p2).intValue();
                l0.m_2 composer = (l0.m_2) p3;
                int changed = ((Number) p4).intValue();
                // Changed flags: bits 1-3 for the scope, bits 4-6 for the index
                int dirty;
                // Mask 6 covers the values 2 and 4. When the caller set neither, the scope flag is
                // computed here as 4 or 2.
                if ((changed & 6) == 0) {
                    dirty = (((l0.q_2) composer).g(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                // Mask 48 covers 16 and 32. The index flag is filled in the same way, only when
                // the caller left it unset.
                if ((changed & 48) == 0) {
                    dirty |= ((l0.q_2) composer).e(index) ? 32 : 16;
                }
                // 147 is 128|16|2|1, so this is false only when dirty & 147 equals 146: bits 2, 16
                // and 128 set and bit 1 clear.
                boolean shouldCompose = (dirty & 147) != 146;
                l0.q_2 composerImpl = (l0.q_2) composer;
                if (composerImpl.T(dirty & 1, shouldCompose)) {
                    // items must hold Numbers. An index outside the list throws
                    // IndexOutOfBoundsException.
                    int item = ((Number) this.items.get(index)).intValue();
                    // This c0 call is closed by q(false) after the item is rendered. Keep the pair
                    // together on this branch.
                    composerImpl.c0(-528626300);
                    boolean changedItem = composerImpl.e(item) | composerImpl.g(this.selectedItems);
                    Object remembered = composerImpl.Q();
                    // The selected flag is rebuilt only when the item or selectedItems changed, or
                    // the slot holds l0.l_2.a. It reflects selectedItems.contains(item) as of that
                    // rebuild.
                    if (changedItem || remembered == l0.l_2.a) {
                        remembered = androidx.compose.runtime.d_2.j(this.selectedItems.contains(item));
                        composerImpl.n0(remembered);
                    }
                    X0 selectedState = (b0_2) remembered;
                    boolean changedCallback = composerImpl.g(this.onItemClick) | composerImpl.e(item);
                    Object callback = composerImpl.Q();
                    // The click lambda is rebuilt only when onItemClick or the item changes. Tag 0
                    // is passed to ConfigLambda.
                    if (changedCallback || callback == l0.l_2.a) {
                        callback = new ConfigLambda(this.onItemClick, item, 0);
                        composerImpl.n0(callback);
                    }
                    CalendarComposablesKt.StatusText(item, 6, (Function0) callback, composerImpl, androidx.compose.foundation.layout.c_2.n(x0.o_2.a, 0.0f, 0.0f, 0.0f, 8, 7), ((Boolean) selectedState.getValue()).booleanValue());
                    composerImpl.q(false);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
            // Same steps as variant 0, with its own c0 key and ConfigLambda tag 1. Change both
            // branches together.
            default: {
                L.c_2 scope = (L.c_2) p1;
                int index = ((Number) p2).intValue();
                l0.m_2 composer = (l0.m_2) p3;
                int changed = ((Number) p4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (((l0.q_2) composer).g(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= ((l0.q_2) composer).e(index) ? 32 : 16;
                }
                boolean shouldCompose = (dirty & 147) != 146;
                l0.q_2 composerImpl = (l0.q_2) composer;
                if (composerImpl.T(dirty & 1, shouldCompose)) {
                    int item = ((Number) this.items.get(index)).intValue();
                    composerImpl.c0(-1539960682);
                    boolean changedItem = composerImpl.e(item) | composerImpl.g(this.selectedItems);
                    Object remembered = composerImpl.Q();
                    if (changedItem || remembered == l0.l_2.a) {
                        remembered = androidx.compose.runtime.d_2.j(this.selectedItems.contains(item));
                        composerImpl.n0(remembered);
                    }
                    X0 selectedState = (b0_2) remembered;
                    boolean changedCallback = composerImpl.g(this.onItemClick) | composerImpl.e(item);
                    Object callback = composerImpl.Q();
                    if (changedCallback || callback == l0.l_2.a) {
                        callback = new ConfigLambda(this.onItemClick, item, 1);
                        composerImpl.n0(callback);
                    }
                    CalendarComposablesKt.ActionButton(item, 6, (Function0) callback, composerImpl, androidx.compose.foundation.layout.c_2.n(x0.o_2.a, 0.0f, 0.0f, 0.0f, 8, 7), ((Boolean) selectedState.getValue()).booleanValue());
                    composerImpl.q(false);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
