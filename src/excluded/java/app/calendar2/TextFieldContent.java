/*
 * Holds every argument of DatePickerContent.DateTextField so that composable can be called again
 * later with nothing but a Composer. The constructor copies its twenty parameters into fields of
 * the same order, with no checks or defaults. invoke forwards them as stored, together with the
 * composer and three normalised changed-flag words, then returns Unit. The second invoke argument
 * is ignored.
 */
package app.calendar2;

import T.a0_2;
import T.b0_2;

import app.form.BookingState;
import app.form.KeyboardActions;
import app.form.ThemeDefaults;
import app.form.ThemeStyle;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String label;
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final N2.d_2 textStyle;
    public final String placeholder;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final int maxLines;
    /**
     * colors, shape and keyboardOptions hold the constructor's bookingState, keyboardActions and
     * suspendLambda arguments under other names. invoke passes them by position, so the field
     * names have no effect on what DateTextField receives.
     */
    public final BookingState colors;
    public final KeyboardActions shape;
    public final b0_2 interactionSource;
    public final a0_2 contentPadding;
    public final Function1 onLayout;
    public final kotlin.jvm.functions.Function3 keyboardOptions;
    public final Function0 trailingIcon;
    /**
     * DateTextField takes three changed-flag words, so all three are stored and handed back in the
     * same order.
     */
    public final int changedFlags;
    public final int changed1;
    public final int changed2;

    public TextFieldContent(
            androidx.compose.ui.Modifier modifier,
            String label,
            Function1 onValueChange,
            Function0 onClick,
            N2.d_2 textStyle,
            String placeholder,
            boolean enabled,
            boolean readOnly,
            boolean singleLine,
            int maxLines,
            BookingState bookingState,
            KeyboardActions keyboardActions,
            b0_2 interactionSource,
            a0_2 paddingValues,
            Function1 onLayout,
            kotlin.jvm.functions.Function3 suspendLambda,
            Function0 trailingIcon,
            int changedFlags,
            int changed1,
            int changed2
    ) {
        ThemeStyle defaultStyle = ThemeDefaults.S;
        this.modifier = modifier;
        this.label = label;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.textStyle = textStyle;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.colors = bookingState;
        this.shape = keyboardActions;
        this.interactionSource = interactionSource;
        this.contentPadding = paddingValues;
        this.onLayout = onLayout;
        this.keyboardOptions = suspendLambda;
        this.trailingIcon = trailingIcon;
        this.changedFlags = changedFlags;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Only the first word has its lowest bit set before updateChangedFlags. In Compose's
        // changed-flag convention that bit makes the call run rather than skip, and the other two
        // words are normalised without it.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        ThemeStyle defaultStyle = ThemeDefaults.S;
        // Argument order must match DateTextField's parameter list exactly, because everything
        // here is positional. Neighbours such as enabled, readOnly and singleLine share a type, so
        // a swap would still compile.
        DatePickerContent.DateTextField(
                this.modifier,
                this.label,
                this.onValueChange,
                this.onClick,
                this.textStyle,
                this.placeholder,
                this.enabled,
                this.readOnly,
                this.singleLine,
                this.maxLines,
                this.colors,
                this.shape,
                this.interactionSource,
                this.contentPadding,
                this.onLayout,
                this.keyboardOptions,
                this.trailingIcon,
                composer,
                updateChangedFlags,
                updateChangedFlags2,
                updateChangedFlags3
        );
        return Unit.INSTANCE;
    }
}
