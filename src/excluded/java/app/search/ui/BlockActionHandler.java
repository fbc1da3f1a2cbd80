/*
 * Bundles the arguments for one of two deferred actions into a no-argument callback, with the
 * constructor used deciding which action runs. The first constructor prepares a state update
 * followed by a toggle notification. The second prepares a call into BlockViewKt.d.
 */
package app.search.ui;

import app.search.ui.D1_2;

import io.intercom.android.sdk.blocks.lib.models.Block;
import io.intercom.android.sdk.survey.block.BlockViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BlockActionHandler implements Function0 {
    /**
     * Set only by the constructors: 0 for the MutableState constructor and 1 for the Block
     * constructor; invoke switches on it.
     */
    public final int mode;
    public final Object target;
    public final Object extra;
    public final Function1 onChange;
    public final boolean flag;

    public BlockActionHandler(androidx.compose.runtime.MutableState target, String extra, Function1 onChange, boolean flag) {
        this.mode = 0;
        this.target = target;
        this.extra = extra;
        this.onChange = onChange;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((androidx.compose.runtime.MutableState) this.target).setValue(new D1_2((String) this.extra));
                // Reports the opposite of flag. For example, flag false sends Boolean.TRUE.
                this.onChange.invoke(Boolean.valueOf(!this.flag));
                return Unit.INSTANCE;
            default:
                return BlockViewKt.d(this.flag, this.onChange, (Block) this.target, (Function0) this.extra);
        }
    }

    /**
     * In this mode target must be a Block and extra a Function0, because invoke casts them that
     * way.
     */
    public BlockActionHandler(boolean flag, Function1 onChange, Block target, Function0 extra) {
        this.mode = 1;
        this.flag = flag;
        this.onChange = onChange;
        this.target = target;
        this.extra = extra;
    }
}
