/*
 * Wraps the primary editable field in a theme provider inside a Compose restart lambda. Given a
 * Composer and a changed mask, it either skips, or reads the theme state, builds a
 * PrimaryEditableContent from every other captured value, wraps it under a fixed key, and renders
 * it with ThemeColors.LOCAL bound to the current theme.
 */
package app.ui6;

import androidx.compose.runtime.ProvidedValue;

import app.search.ui.SearchApi;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.tasks2.ComposerUtils;
import androidx.compose.runtime.MutableState;
import app.ui.focus.FocusRequester;
import app.ui.support.CharRange;
import app.ui.support.ColorSet;

import androidx.compose.runtime.internal.ComposableLambda;
import composable.ComposableLambdaFactory;

import fields.ContentPadding;
import fields.InteractionSource;
import fields.SessionState;
import fields.ThemeDefaults;

import io.appmetrica.analytics.impl.Ko;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import theme.ColorPair;
import theme.ThemeColors;

public final class ScaffoldContent implements Function2 {
    public final boolean enabled;
    public final boolean readOnly;
    public final int maxLines;
    public final int minLines;
    public final CharRange colors;
    public final ColorSet shape;
    public final ThemeDefaults state;
    public final ContentPadding decorator;
    public final InteractionSource interactionSource;
    public final SessionState keyboardOptions;
    public final MutableState theme;
    public final MutableState textStyle;
    public final MutableState labelStyle;
    public final MutableState placeholderStyle;
    public final MutableState supportingStyle;
    public final Modifier modifier2;
    public final SearchApi modifier;
    public final FocusRequester padding;
    public final String text;
    public final Function1 onValueChange;
    public final Function1 onClick;
    public final Function0 onFocus;
    public final Ko density;

    /**
     * Some parameters are stored under other names. The SearchApi goes into modifier and the real
     * Modifier into modifier2, while colors and shape hold a CharRange and a ColorSet that
     * PrimaryEditableContent stores under the swapped names shape and colors.
     */
    public ScaffoldContent(MutableState theme, SearchApi searchApi, Modifier modifier2, FocusRequester focusRequester, boolean enabled, Function1 onValueChange, String text, Function1 onClick, CharRange colors, ColorSet shape, int minLines, int maxLines, Ko density, MutableState textStyle, MutableState labelStyle, MutableState placeholderStyle, SessionState keyboardOptions, ThemeDefaults state, InteractionSource interactionSource, ContentPadding decorator, boolean readOnly, MutableState supportingStyle, Function0 onFocus) {
        this.theme = theme;
        this.modifier = searchApi;
        this.modifier2 = modifier2;
        this.padding = focusRequester;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.text = text;
        this.onClick = onClick;
        this.colors = colors;
        this.shape = shape;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.density = density;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.placeholderStyle = placeholderStyle;
        this.keyboardOptions = keyboardOptions;
        this.state = state;
        this.interactionSource = interactionSource;
        this.decorator = decorator;
        this.readOnly = readOnly;
        this.supportingStyle = supportingStyle;
        this.onFocus = onFocus;
    }

    
    @Override
    public final Object invoke(Object object, Object object2) {

        Composer composer = (Composer)object;
        int intValue = ((Number)object2).intValue();

        // Bits 0-1 equal 2 when the caller marks the call skippable. For example, a mask of 2
        // yields complete=false and condition=0, so shouldExecute may skip, while 1 yields
        // complete=true and condition=1 and runs the body.
        boolean complete = (intValue & 3) != 2;
        int condition = (intValue & 1);

        ComposerImpl composerImpl = (ComposerImpl)composer;
        if (composerImpl.shouldExecute(complete, condition)) {
            // Provides the current theme colors to the nested field content.
            ProvidedValue provided = ThemeColors.LOCAL.provides((ColorPair) theme.getValue());
            // The locals copy fields in the order PrimaryEditableContent's constructor expects,
            // starting with the SearchApi. theme is left out because the provider consumes it.
            SearchApi searchApi = modifier;
            Modifier modifier2 = this.modifier2;
            FocusRequester focusRequester = padding;
            boolean enabled = this.enabled;
            Function1 onValueChange = this.onValueChange;
            String text = this.text;
            Function1 onClick = this.onClick;
            CharRange colors = this.colors;
            ColorSet shape = this.shape;
            int minLines = this.minLines;
            int maxLines = this.maxLines;
            Ko density = this.density;
            MutableState textStyle = this.textStyle;
            MutableState labelStyle = this.labelStyle;
            MutableState placeholderStyle = this.placeholderStyle;
            SessionState keyboardOptions = this.keyboardOptions;
            ThemeDefaults themeDefaults = state;
            InteractionSource interactionSource = this.interactionSource;
            ContentPadding contentPadding = decorator;
            boolean readOnly = this.readOnly;
            MutableState supportingStyle = this.supportingStyle;
            Function0 onFocus = this.onFocus;
            // A new PrimaryEditableContent is built on every executed pass and handed to
            // ComposableLambdaFactory.rememberLambda under a fixed integer key, so the nested
            // field gets the values from this pass.
            ComposableLambda composableLambda = ComposableLambdaFactory.rememberLambda(1643339893, (Function2) new PrimaryEditableContent(searchApi, modifier2, focusRequester, enabled, onValueChange, text, onClick, colors, shape, minLines, maxLines, density, textStyle, labelStyle, placeholderStyle, keyboardOptions, themeDefaults, interactionSource, contentPadding, readOnly, supportingStyle, onFocus), composerImpl);

            // Only the provided value and the wrapped content are passed. The trailing 56 is the
            // changed mask given to CompositionLocalProvider.
            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(provided, composableLambda, composerImpl, 56);
        } else {
            // Skipping leaves the provider and the nested field as last composed, and none of the
            // stored values are read again.
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
