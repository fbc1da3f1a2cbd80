/*
 * Renders the primary editable text field as a Compose restart lambda: given a Composer and a
 * changed mask, it either skips or builds a modifier chain and calls
 * TextFieldComposables.TextField. The chain starts from the captured modifier, tagged through
 * SearchApi, and passes through three a_2 calls, two of which take remembered callbacks. The body
 * slot is a DropdownFieldContent lambda built from the remaining captured values.
 */
package app.ui6;

import androidx.compose.ui.focus.a_2;

import app.factories.ColorValue;
import app.search.ui.SearchApi;
import app.survey.ui.ValueForwarder;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import app.ui.focus.FocusRequester;
import app.ui.support.CharRange;
import app.ui.support.ColorSet;
import app.ui.support.TextFieldComposables;
import app.ui.window.ToggleActionHandler;

import androidx.compose.runtime.internal.ComposableLambda;
import composable.ComposableLambdaFactory;

import fields.ContentPadding;
import fields.InteractionSource;
import fields.SessionState;
import fields.ThemeDefaults;

import graphics.ColorFilterHolder;

import io.appmetrica.analytics.impl.Ko;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PrimaryEditableContent implements Function2 {
    public final boolean enabled;
    public final boolean readOnly;
    public final int minLines;
    public final int maxLines;
    public final CharRange shape;
    public final ColorSet colors;
    public final ThemeDefaults interactionSource;
    public final ContentPadding decorator;
    public final SessionState state;
    public final InteractionSource keyboardOptions;
    public final MutableState textStyle;
    public final MutableState labelStyle;
    public final MutableState placeholderStyle;
    public final MutableState supportingStyle;
    public final Modifier modifier;
    public final SearchApi focusedDirection;
    public final Ko density;
    public final String text;
    public final Function1 onValueChange;
    public final Function1 onClick;
    public final Function0 onFocus;
    public final FocusRequester padding;

    /**
     * Several fields are stored under names that differ from their parameters. For example,
     * interactionSource holds the ThemeDefaults argument and padding holds the FocusRequester, and
     * invoke reads them by field name.
     */
    public PrimaryEditableContent(SearchApi searchApi, Modifier modifier, FocusRequester focusRequester, boolean enabled, Function1 onValueChange, String text, Function1 onClick, CharRange shape, ColorSet colors, int minLines, int maxLines, Ko density, MutableState textStyle, MutableState labelStyle, MutableState placeholderStyle, SessionState state, ThemeDefaults themeDefaults, InteractionSource interactionSource, ContentPadding decorator, boolean readOnly, MutableState supportingStyle, Function0 onFocus) {
        this.focusedDirection = searchApi;
        this.modifier = modifier;
        this.padding = focusRequester;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.text = text;
        this.onClick = onClick;
        this.shape = shape;
        this.colors = colors;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.density = density;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.placeholderStyle = placeholderStyle;
        this.state = state;
        this.interactionSource = themeDefaults;
        this.keyboardOptions = interactionSource;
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
        // gives complete=false and condition=0, so shouldExecute may skip, while 3 gives
        // complete=true and condition=1.
        boolean complete = (intValue & 3) != 2;
        int condition = (intValue & 1);

        ComposerImpl composerImpl = (ComposerImpl)composer;
        // When shouldExecute says to skip, skipToGroupEnd keeps the content composed last time.
        if (composerImpl.shouldExecute(complete, condition)) {
            Modifier tagged = focusedDirection.withTag(modifier, "PrimaryEditable");
            FocusRequester focusRequester = padding;
            Modifier focusable = a_2.b(tagged, focusRequester);

            boolean enabled = this.enabled;
            // Change checks must run before the remembered value is read.
            boolean enabledChanged = composerImpl.changed(enabled) | composerImpl.changed(false);
            Object value = composerImpl.rememberedValue();
            Object companion = androidx.compose.runtime.Composer.Companion.getEmpty();

            // The handler is rebuilt when enabled changes, or on first composition when the slot
            // still holds the Empty marker. Otherwise the stored instance is reused, so the
            // modifier gets the same callback.
            if(enabledChanged || value == companion) {
                value = new ToggleActionHandler(enabled, 4);
                composerImpl.updateRememberedValue(value);
            }

            Modifier focusChanged = a_2.a(focusable, (Function1) value);

            Function1 onValueChange = this.onValueChange;
            // Keyed only on the identity of onValueChange. This second rememberedValue reads the
            // next slot, so the two remember blocks must keep this order on every pass.
            boolean callbackChanged = composerImpl.changedInstance(onValueChange);
            Object propertiesValue = composerImpl.rememberedValue();
            if(callbackChanged || propertiesValue == companion) {
                propertiesValue = new ValueForwarder(8, onValueChange, textStyle);
                composerImpl.updateRememberedValue(propertiesValue);
            }

            Modifier focusProperties = a_2.c(focusChanged, (Function1) propertiesValue);

            // Reading these MutableState values during composition subscribes this scope, so a
            // change to either state recomposes it.
            ColorValue colorValue = (ColorValue) labelStyle.getValue();
            ColorFilterHolder placeholderStyle = (ColorFilterHolder) this.placeholderStyle.getValue();
            String text = this.text;
            ThemeDefaults themeDefaults = this.interactionSource;
            MutableState supportingState = this.supportingStyle;
            Function0 onFocus = this.onFocus;
            SessionState sessionState = this.state;
            InteractionSource interactionSource = this.keyboardOptions;
            ContentPadding contentPadding = this.decorator;
            boolean readOnly = this.readOnly;
            // The body lambda is wrapped through ComposableLambdaFactory under a fixed integer
            // key. It receives the same focusRequester that went into the modifier chain.
            ComposableLambda content = ComposableLambdaFactory.rememberLambda(1494139378, (Function2) new DropdownFieldContent(sessionState, text, themeDefaults, interactionSource, contentPadding, enabled, readOnly, supportingState, onFocus, focusRequester), composerImpl);

            // The second argument is onClick. onValueChange reaches the field only through the
            // remembered forwarder in the modifier chain, and readOnly only through the body
            // lambda.
            TextFieldComposables.TextField(text, onClick, focusProperties, enabled, false, colorValue, shape, colors, false, minLines, maxLines, density, null, null, placeholderStyle, content, composerImpl, 0, 196608, 12544);

        } else {
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
