/*
 * Stores the arguments for one of three composable row renderings and replays them when invoked
 * with a composer and flags. Each of the three constructors fixes kind and fills the same loosely
 * typed fields with different types. Kind 0 draws a u3_2.r element, kind 1 a Fin answer row and
 * kind 2 an attribute collector card. invoke casts each field back to the type its constructor
 * stored, so fields must not be swapped between kinds.
 */
package app.search.ui;

import app.search.ui.E_2;
import app.search.ui.u3_2;

import io.intercom.android.sdk.m5.conversation.states.GroupingPosition;
import io.intercom.android.sdk.m5.conversation.ui.components.row.FinAnswerRowKt;
import io.intercom.android.sdk.models.Part;
import io.intercom.android.sdk.views.compose.AttributeCollectorCardKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RowContentRenderer implements Function2 {
    /**
     * 0, 1 or 2, fixed by the constructor that ran. invoke treats anything but 0 and 1 as 2.
     */
    public final int kind;
    /**
     * An E0.V_2 for kind 0, a Part for kind 1 and a List for kind 2.
     */
    public final Object content;
    public final Object position;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * PaddingValues for kind 0 and a String for kinds 1 and 2.
     */
    public final Object label;
    public final kotlin.Function listener;
    public final boolean flag;
    public final Object callback;
    /**
     * Kind 0 sets bit 1 on changed before updating it. Kinds 1 and 2 pass changed and changedFlags
     * unmodified to the target, together with the live composer flags.
     */
    public final int changed;
    public final int changedFlags;

    /**
     * Kind 2 constructor. callback, content and position are all Lists here, in the order
     * AttributeCollectorCardKt.c expects.
     */
    public RowContentRenderer(androidx.compose.ui.Modifier modifier, List callback, List content, List position, String label, boolean flag, Function1 listener, int changed, int changedFlags) {
        this.kind = 2;
        this.modifier = modifier;
        this.callback = callback;
        this.content = content;
        this.position = position;
        this.label = label;
        this.flag = flag;
        this.listener = listener;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming flags are unboxed only to reject null. The stored values go to
                // u3_2.r in its parameter order, which differs from the field order.
                u3_2.r((Function0) this.callback, this.modifier, this.flag, (E0.V_2) this.content, (E_2) this.position, (androidx.compose.foundation.layout.PaddingValues) this.label, (kotlin.jvm.functions.Function3) this.listener, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedFlags);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 returns whatever FinAnswerRowKt.f returns. callback here is the trailing
                // Function0 and listener the Function1.
                return FinAnswerRowKt.f((Part) this.content, (GroupingPosition) this.position, this.modifier, (String) this.label, (Function1) this.listener, this.flag, (Function0) this.callback, this.changed, this.changedFlags, (androidx.compose.runtime.Composer) obj, ((Integer) obj2).intValue());
            default:
                // Every kind other than 0 and 1 lands here, with the three List fields passed in
                // constructor order.
                return AttributeCollectorCardKt.c(this.modifier, (List) this.callback, (List) this.content, (List) this.position, (String) this.label, this.flag, (Function1) this.listener, this.changed, this.changedFlags, (androidx.compose.runtime.Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Sets kind 0. callback is a Function0, and label holds a androidx.compose.foundation.layout.PaddingValues rather than text.
     */
    public RowContentRenderer(Function0 callback, androidx.compose.ui.Modifier modifier, boolean flag, E0.V_2 content, E_2 position, androidx.compose.foundation.layout.PaddingValues label, kotlin.jvm.functions.Function3 listener, int changed, int changedFlags) {
        this.kind = 0;
        this.callback = callback;
        this.modifier = modifier;
        this.flag = flag;
        this.content = content;
        this.position = position;
        this.label = label;
        this.listener = listener;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1 constructor: content holds the Part, position the GroupingPosition and label the
     * text.
     */
    public RowContentRenderer(Part content, GroupingPosition position, androidx.compose.ui.Modifier modifier, String label, Function1 listener, boolean flag, Function0 callback, int changed, int changedFlags) {
        this.kind = 1;
        this.content = content;
        this.position = position;
        this.modifier = modifier;
        this.label = label;
        this.listener = listener;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }
}
