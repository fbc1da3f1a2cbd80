/*
 * Holds every argument of AndroidUtils.TextFieldWrapper so that call can be replayed with only a
 * Composer. invoke discards the Integer it receives and derives three changed masks from the
 * stored flags. It then passes the stored values back in constructor order, followed by the
 * Composer, the masks and one more integer. Because arguments match only by position, any change
 * to TextFieldWrapper's parameters needs the constructor, the fields and this call updated
 * together.
 */
package app.shell.render;

import app.ui.compat.UiUtils;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import app.ui.support.CharRange;
import app.ui.support.ColorSet;

import app.common.input.ItemKey;

import app.functions.SuspendFunction3;

import app.mapping.InputTransform;

import app.state.BookingState;
import app.state.KeyboardActions;
import app.state.ThemeDefaults;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import app.helpers.AndroidUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContentLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final Function1 onAction;
    public final ThemeDefaults icon;
    public final UiUtils bottomBar;
    public final String subtitle;
    public final String description;
    public final boolean enabled;
    public final String tag;
    public final boolean selected;
    public final boolean checked;
    public final boolean expanded;
    public final int width;
    public final int height;
    public final BookingState shape;
    public final KeyboardActions colors;
    public final InputTransform elevation;
    public final CharRange border;
    public final ColorSet content;
    public final ItemKey interactionSource;
    public final Function1 onValueChange;
    public final ComposableLambda textStyle;
    public final boolean singleLine;
    public final SuspendFunction3 pressedState;
    public final ComposableLambda trailingIcon;
    /**
     * Boxed and nullable, and forwarded without unboxing, so a null reaches TextFieldWrapper
     * unchanged.
     */
    public final Integer leadingIcon;
    /**
     * flags, paddingStart and paddingEnd are raw changed masks from the first call; paddingTop is
     * an extra integer that goes last.
     */
    public final int flags;
    public final int paddingStart;
    public final int paddingEnd;
    public final int paddingTop;

    /**
     * Assigns each parameter to its field exactly as given, with no checks or defaults.
     */
    public ScaffoldContentLambda(Modifier modifier2, String str, Function1 function1, ThemeDefaults themeDefaults, UiUtils uiUtils, String str2, String str3, boolean z, String str4, boolean z2, boolean z3, boolean z4, int i, int i2, BookingState bookingState, KeyboardActions keyboardActions, InputTransform inputTransform, CharRange charRange, ColorSet colorSet, ItemKey itemKey, Function1 function12, ComposableLambda composableLambda, boolean z5, SuspendFunction3 suspendFunction3, ComposableLambda composableLambda2, Integer num, int i3, int i4, int i5, int i6) {
        this.modifier = modifier2;
        this.title = str;
        this.onAction = function1;
        this.icon = themeDefaults;
        this.bottomBar = uiUtils;
        this.subtitle = str2;
        this.description = str3;
        this.enabled = z;
        this.tag = str4;
        this.selected = z2;
        this.checked = z3;
        this.expanded = z4;
        this.width = i;
        this.height = i2;
        this.shape = bookingState;
        this.colors = keyboardActions;
        this.elevation = inputTransform;
        this.border = charRange;
        this.content = colorSet;
        this.interactionSource = itemKey;
        this.onValueChange = function12;
        this.textStyle = composableLambda;
        this.singleLine = z5;
        this.pressedState = suspendFunction3;
        this.trailingIcon = composableLambda2;
        this.leadingIcon = num;
        this.flags = i3;
        this.paddingStart = i4;
        this.paddingEnd = i5;
        this.paddingTop = i6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 set on the first mask forces the replayed call to execute; Compose's
        // updateChangedFlags adjusts each of the three masks before reuse.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.paddingStart);
        int changedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.paddingEnd);
        Integer num = this.leadingIcon;
        // paddingTop bypasses updateChangedFlags and is handed over exactly as stored, as the
        // final argument.
        int i = this.paddingTop;
        // Twenty-six stored values come first, then the Composer, the three adjusted masks and
        // paddingTop. Strings and booleans alternate here, for example description, enabled, tag,
        // selected, so a swapped pair of same-typed arguments would still compile.
        AndroidUtils.TextFieldWrapper(this.modifier, this.title, this.onAction, this.icon, this.bottomBar, this.subtitle, this.description, this.enabled, this.tag, this.selected, this.checked, this.expanded, this.width, this.height, this.shape, this.colors, this.elevation, this.border, this.content, this.interactionSource, this.onValueChange, this.textStyle, this.singleLine, this.pressedState, this.trailingIcon, num, composer, changedFlags, changedFlags2, changedFlags3, i);
        return Unit.INSTANCE;
    }
}
