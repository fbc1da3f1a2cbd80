/*
 * Restart callback that redraws an icon button. It keeps the arguments of one
 * WireFormatUtil.IconButton call; when invoked with a Composer, it makes the same call again in
 * that composer and returns Unit.
 */
package designsystem;

import app.util7.WireFormatUtil;
import app.ui.image.ComponentSize;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import dev.icerock.moko.resources.ImageResource;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

public final class ButtonContentLambda implements Function2 {
    public final ImageResource image;
    public final ComponentSize size;
    public final long color;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public ButtonContentLambda(ImageResource image, ComponentSize size, long color, boolean enabled, Function0 onClick, int changedFlags) {
        this.image = image;
        this.size = size;
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // The changed Integer passed in is unboxed and then dropped. Instead, the stored flags,
        // with their lowest bit set, go through updateChangedFlags, so the replayed call sees the
        // flags saved at construction.
        WireFormatUtil.IconButton(this.image, this.size, this.color, this.enabled, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
