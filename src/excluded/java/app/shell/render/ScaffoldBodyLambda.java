/*
 * Captures every argument of AppUtils.showTextInputField plus three changed masks, so that call
 * can be replayed later with only a Composer. invoke ignores the Integer it receives, rebuilds the
 * masks from the stored ones and forwards the fields in constructor order. Arguments are matched
 * purely by position, so the constructor, the fields and the call must change together whenever
 * showTextInputField's parameter list changes.
 */
package app.shell.render;

import app.ui.compat.UiUtils;

import androidx.compose.ui.Modifier;

import app.ui.support.CharRange;
import app.ui.support.ColorSet;

import app.functions.SuspendFunction3;

import app.mapping.InputTransform;

import app.state.BookingState;
import app.state.KeyboardActions;
import app.state.ThemeDefaults;
import app.state.TypographyDefaults;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import app.util3.AppUtils;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldBodyLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final Function1 onAction;
    public final UiUtils subtitle;
    public final String description;
    public final String tag;
    public final boolean enabled;
    public final boolean selected;
    public final boolean checked;
    public final int width;
    public final BookingState shape;
    public final KeyboardActions colors;
    public final InputTransform elevation;
    public final CharRange border;
    public final ColorSet textStyle;
    public final Function1 onTap;
    public final ComposableLambda interactionSource;
    public final SuspendFunction3 content;
    public final Function0 onLongPress;
    /**
     * flagA, flagB and flagC hold the raw changed masks from the first call; they are adjusted
     * only when invoke runs.
     */
    public final int flagA;
    public final int flagB;
    public final int flagC;

    /**
     * Stores each argument as given, with no null checks or copies.
     */
    public ScaffoldBodyLambda(Modifier modifier2, String str, Function1 function1, UiUtils uiUtils, String str2, String str3, boolean z, boolean z2, boolean z3, int i, BookingState bookingState, KeyboardActions keyboardActions, InputTransform inputTransform, CharRange charRange, ColorSet colorSet, Function1 function12, ComposableLambda composableLambda, SuspendFunction3 suspendFunction3, Function0 function0, int i2, int i3, int i4) {
        TypographyDefaults typographyDefaults = ThemeDefaults.DEFAULT;
        this.modifier = modifier2;
        this.title = str;
        this.onAction = function1;
        this.subtitle = uiUtils;
        this.description = str2;
        this.tag = str3;
        this.enabled = z;
        this.selected = z2;
        this.checked = z3;
        this.width = i;
        this.shape = bookingState;
        this.colors = keyboardActions;
        this.elevation = inputTransform;
        this.border = charRange;
        this.textStyle = colorSet;
        this.onTap = function12;
        this.interactionSource = composableLambda;
        this.content = suspendFunction3;
        this.onLongPress = function0;
        this.flagA = i2;
        this.flagB = i3;
        this.flagC = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 on the first mask marks the replay as forced, so the body runs instead of
        // skipping; all three masks pass through Compose's updateChangedFlags before reuse.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagA | 1);
        int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagB);
        int changedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagC);
        TypographyDefaults typographyDefaults = ThemeDefaults.DEFAULT;
        // The nineteen stored values come first, then the Composer, then the three adjusted masks.
        // Several neighbours share a type, such as the three booleans or the strings, so swapping
        // two of them would still compile.
        AppUtils.showTextInputField(this.modifier, this.title, this.onAction, this.subtitle, this.description, this.tag, this.enabled, this.selected, this.checked, this.width, this.shape, this.colors, this.elevation, this.border, this.textStyle, this.onTap, this.interactionSource, this.content, this.onLongPress, composer, changedFlags, changedFlags2, changedFlags3);
        return Unit.INSTANCE;
    }
}
