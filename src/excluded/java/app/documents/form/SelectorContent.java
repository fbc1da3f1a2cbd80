/*
 * Holds the arguments of either a masked document number input or a date picker, and renders one
 * of them when invoked with a composer. Kind 1 replays DatePickerContent.render with the stored
 * values. Kind 0 builds an input field whose visual transformation and keyboard type come from a
 * DigitFormatter, with remembered keyboard and value callbacks and a trailing section built from
 * the document type. Fields are typed Object because the two constructors store different types in
 * the same slots, so each branch casts them back.
 */
package app.documents.form;

import app.compose2.SectionLambda;
import app.composables.ComposableLambdaFactory;
import app.core2.ValidatableField;
import app.calendar2.DatePickerContent;
import app.dates.Date2;
import app.helpers.AndroidUtils;
import app.mapping.InputTransform;
import app.resources.AppResources;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.tasks2.ComposerUtils;
import androidx.compose.runtime.MutableState;
import app.travel.model.DocumentType;
import app.ui.actions.ActionButtons;
import androidx.compose.ui.Modifier;
import app.ui.focus.FocusRequester;
import app.ui.focus.InteractionSource;
import app.ui.support.CharRange;
import app.ui.support.ColorSet;
import app.ui.support.TransformCallback;
import app.ui.theme.BookingState;
import app.ui.theme.ColorScheme;
import app.ui.theme.LabelText;
import app.ui.theme.ThemeDefaults;
import app.ui.window.KeyboardActionHandler;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.masking.DigitFormatter;

// Kind 0 renders a masked document number field, kind 1 forwards to the date picker content.
public final class SelectorContent implements Function2 {
    public final int kind;
    /**
     * In kind 1 these names do not describe the contents: modifier, focusRequester and item hold
     * the three Date2 values, and the later Object fields hold the picker's callbacks.
     */
    public final Object modifier;
    public final Object focusRequester;
    public final Object item;
    public final boolean enabled;
    public final int maxLength;
    public final Function1 onValueChange;
    public final Object visualTransformation;
    public final Object interactionSource;
    public final Object textStyle;
    public final Object header;
    public final Object platformView;

    public SelectorContent(Modifier modifier, FocusRequester focusRequester, ValidatableField item,
                           boolean enabled, DigitFormatter visualTransformation,
                           InteractionSource interactionSource, Function1 onValueChange, int maxLength,
                           MutableState textStyle, DocumentType header, SoftwareKeyboardController platformView) {
        this.kind = 0;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.item = item;
        this.enabled = enabled;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.onValueChange = onValueChange;
        this.maxLength = maxLength;
        this.textStyle = textStyle;
        this.header = header;
        this.platformView = platformView;
    }

    /**
     * Kind 1 constructor. flags is not stored; render always receives a fixed 7 passed through
     * updateChangedFlags.
     */
    public SelectorContent(Date2 modifier, Date2 focusRequester, Date2 item,
                           boolean enabled, int maxLength, Function1 onValueChange,
                           Function1 visualTransformation, Function0 interactionSource,
                           Function0 textStyle, Function0 header, Function0 platformView, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.item = item;
        this.enabled = enabled;
        this.maxLength = maxLength;
        this.onValueChange = onValueChange;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.textStyle = textStyle;
        this.header = header;
        this.platformView = platformView;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                Function0 headerCallback = (Function0) this.header;
                Function0 viewCallback = (Function0) this.platformView;
                // Each value is cast back to the type the kind 1 constructor stored, so this
                // argument order must mirror that constructor.
                DatePickerContent.render(
                        (Date2) this.modifier,
                        (Date2) this.focusRequester,
                        (Date2) this.item,
                        this.enabled,
                        this.maxLength,
                        this.onValueChange,
                        (Function1) this.visualTransformation,
                        (Function0) this.interactionSource,
                        (Function0) this.textStyle,
                        headerCallback,
                        viewCallback,
                        composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Only when the low two bits of changed equal 2, meaning the caller saw no change,
                // may shouldExecute let the field be skipped through skipToGroupEnd.
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                    Modifier fieldModifier = androidx.compose.ui.focus.a_2.b(
                            androidx.compose.foundation.layout.d_2.c((Modifier) this.modifier, 1.0F),
                            (FocusRequester) this.focusRequester);
                    ValidatableField field = (ValidatableField) this.item;
                    // field.value must hold a String, or the cast throws.
                    String value = (String) field.value;
                    LabelText label = new LabelText(
                        com.bumptech.glide.c_2.B(AppResources.documentNumberTitle, composerImpl));
                    ColorScheme colorScheme = ThemeDefaults.DEFAULT_SCHEME;
                    BookingState colors = DocumentFormKt.textFieldColors(composerImpl);
                    boolean enabled = this.enabled;
                    boolean readOnly = !enabled;
                    String errorText = ActionButtons.errorText(field, composerImpl);
                    // The DigitFormatter supplies both the visual transformation and the keyboard
                    // type, so a different formatter changes how the number is shown and what
                    // keyboard is requested.
                    DigitFormatter formatter = (DigitFormatter) this.visualTransformation;
                    InputTransform transformation = formatter.transformation();
                    // The formatter's keyboard type takes the place of the fixed first value that
                    // the fields in PhoneFieldContent pass to CharRange.
                    CharRange keyboardOptions = CharRange.of(formatter.keyboardType(), 6, 118);
                    InteractionSource interactionSource = (InteractionSource) this.interactionSource;
                    boolean interactionChanged = composerImpl.changedInstance(interactionSource);
                    Object rememberedHandler = composerImpl.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    // Remember blocks read slots in order and must keep that order. The handler is
                    // rebuilt only on the first composition, when the slot holds Empty, or when
                    // interactionSource is a different instance.
                    if (interactionChanged || rememberedHandler == empty) {
                        rememberedHandler = new KeyboardActionHandler(interactionSource, 11);
                        composerImpl.updateRememberedValue(rememberedHandler);
                    }
                    Function1 onFocusAction = (Function1) rememberedHandler;
                    ColorSet keyboardActions = new ColorSet(null, onFocusAction, null, 59);
                    // changedInstance compares by identity, so a new but equal formatter still
                    // rebuilds the TransformCallback. The bitwise | runs every check, so each
                    // stored slot is compared.
                    boolean formatterChanged = composerImpl.changedInstance(formatter);
                    Function1 onValueChange = this.onValueChange;
                    boolean callbackChanged = formatterChanged | composerImpl.changed(onValueChange);
                    int maxLength = this.maxLength;
                    callbackChanged = callbackChanged | composerImpl.changed(maxLength);
                    Object rememberedCallback = composerImpl.rememberedValue();
                    // textStyle is captured by both callbacks but is not one of their keys, so a
                    // new MutableState alone does not rebuild them.
                    MutableState textStyle = (MutableState) this.textStyle;
                    if (callbackChanged || rememberedCallback == empty) {
                        rememberedCallback = new TransformCallback(formatter, onValueChange, maxLength, textStyle);
                        composerImpl.updateRememberedValue(rememberedCallback);
                    }
                    Function1 valueCallback = (Function1) rememberedCallback;
                    // Unlike the TransformCallback, the focus callback is also keyed on the field,
                    // so a new item rebuilds only this one.
                    boolean secondChanged = composerImpl.changed(onValueChange) | composerImpl.changed(maxLength)
                            | composerImpl.changed(field);
                    Object rememberedSecond = composerImpl.rememberedValue();
                    if (secondChanged || rememberedSecond == empty) {
                        FocusChangeCallback secondCallback = new FocusChangeCallback(onValueChange, maxLength, field, textStyle, 3);
                        composerImpl.updateRememberedValue(secondCallback);
                        rememberedSecond = secondCallback;
                    }
                    // The trailing content is a SectionLambda over the document type, enabled, the
                    // keyboard controller and onValueChange, wrapped with a constant key. enabled
                    // false also passes readOnly true.
                    AndroidUtils.inputField(
                        fieldModifier, value, valueCallback, colorScheme,
                        label, null, errorText, false, null,
                        enabled, false, readOnly, 0, 0, colors, null,
                        transformation,
                        keyboardOptions, keyboardActions, null, (Function1) rememberedSecond, null, false,
                        ComposableLambdaFactory.composableLambda(436308311, new SectionLambda(
                            (DocumentType) this.header, enabled, (SoftwareKeyboardController) this.platformView, onValueChange, 1
                        ), composerImpl), null,
                        null, composerImpl, 3072, 0, 196608, 497211296
                    );
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
