/*
 * Renders one input field of the document form through AndroidUtils.inputField. It takes the shown
 * value and the validation error from a ValidatableField. Each kind remembers a keyboard action
 * handler keyed on the interaction source, plus two value callbacks keyed on onValueChange,
 * maxLength and in some cases the field. These survive recomposition and are rebuilt only when
 * their keys change. Both kinds skip all work when the composer allows it. Kind 0 edits the number
 * of a BonusCard value; kind 1 edits a plain String value.
 */
package app.documents.form;

import app.async2.DispatchLambda;
import app.composables.ComposableLambda;
import app.composables.ComposableLambdaFactory;
import app.core2.ValidatableField;
import app.helpers.AndroidUtils;
import app.resources.AppResources;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import app.travel.model.BonusCard;
import app.ui.actions.ActionButtons;
import androidx.compose.ui.Modifier;
import app.ui.focus.FocusRequester;
import app.ui.focus.InteractionSource;
import app.ui.support.CharRange;
import app.ui.support.ColorSet;
import app.ui.theme.BookingState;
import app.ui.theme.ColorScheme;
import app.ui.theme.LabelText;
import app.ui.theme.ThemeDefaults;
import app.ui.window.KeyboardActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Composable content of a text field: kind 0 shows a bonus card, kind 1 a plain string value.
public final class PhoneFieldContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final FocusRequester focusRequester;
    public final ValidatableField item;
    public final InteractionSource interactionSource;
    public final Function1 onValueChange;
    public final int maxLength;
    public final boolean enabled;
    public final MutableState textStyle;

    /**
     * Kind 0 constructor. The two constructors differ only in where enabled sits among the
     * parameters.
     */
    public PhoneFieldContent(Modifier modifier, FocusRequester focusRequester, ValidatableField item, InteractionSource interactionSource, Function1 onValueChange, int maxLength, boolean enabled, MutableState textStyle) {
        this.kind = 0;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.item = item;
        this.interactionSource = interactionSource;
        this.onValueChange = onValueChange;
        this.maxLength = maxLength;
        this.enabled = enabled;
        this.textStyle = textStyle;
    }

    public PhoneFieldContent(Modifier modifier, FocusRequester focusRequester, ValidatableField item, boolean enabled, InteractionSource interactionSource, Function1 onValueChange, int maxLength, MutableState textStyle) {
        this.kind = 1;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.item = item;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.onValueChange = onValueChange;
        this.maxLength = maxLength;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The low two bits of changed equal 2 only when the caller reports that nothing
                // changed. For example, changed 2 gives false, letting shouldExecute allow a skip,
                // while changed 3 gives true with forceFlag 1.
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When shouldExecute returns false the field is not built. skipToGroupEnd then
                // keeps the composer's groups in step with the previous composition.
                if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                    Modifier fieldModifier = androidx.compose.ui.focus.a_2.b(
                            androidx.compose.foundation.layout.d_2.c(this.modifier, 1.0F), this.focusRequester);
                    ValidatableField item = this.item;
                    // In this kind item.value must hold a BonusCard, or the cast throws. Its
                    // number is the text shown and edited.
                    String bonusCardNumber = ((BonusCard) item.value).number;
                    // The label is the text c_2.B returns for AppResources.bonusCardTitle, a
                    // space, then the card name. For a card named Gold it ends in " Gold".
                    LabelText label = new LabelText(com.bumptech.glide.c_2.B(AppResources.bonusCardTitle, composerImpl)
                            + " " + ((BonusCard) item.value).name);
                    ColorScheme colorScheme = ThemeDefaults.DEFAULT_SCHEME;
                    BookingState colors = DocumentFormKt.textFieldColors(composerImpl);
                    String errorText = ActionButtons.errorText(item, composerImpl);
                    CharRange keyboardOptions = new CharRange(3, 6, 114);
                    InteractionSource interactionSource = this.interactionSource;
                    // rememberedValue reads the next remembered slot, so the three remember blocks
                    // below must keep this order on every composition. The handler is rebuilt only
                    // on the first composition, when the slot still holds the Empty marker, or
                    // when interactionSource is a different instance.
                    boolean interactionChanged = composerImpl.changedInstance(interactionSource);
                    Object rememberedHandler = composerImpl.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (interactionChanged || rememberedHandler == empty) {
                        rememberedHandler = new KeyboardActionHandler(interactionSource, 12);
                        composerImpl.updateRememberedValue(rememberedHandler);
                    }
                    Function1 onFocusAction = (Function1) rememberedHandler;
                    ColorSet keyboardActions = new ColorSet(null, onFocusAction, null, 59);
                    Function1 onValueChange = this.onValueChange;
                    boolean callbackChanged = composerImpl.changed(onValueChange);
                    int maxLength = this.maxLength;
                    // The bitwise | runs every changed call. With ||, a true result would skip the
                    // later calls and shift which stored value each call compares against. This
                    // callback is rebuilt when onValueChange, maxLength or the field changes.
                    callbackChanged = callbackChanged | composerImpl.changed(maxLength) | composerImpl.changed(item);
                    Object rememberedCallback = composerImpl.rememberedValue();
                    MutableState textStyle = this.textStyle;
                    if (callbackChanged || rememberedCallback == empty) {
                        rememberedCallback = new FocusChangeCallback(onValueChange, maxLength, item, textStyle, 4);
                        composerImpl.updateRememberedValue(rememberedCallback);
                    }
                    Function1 valueCallback = (Function1) rememberedCallback;
                    // The second callback repeats the same three checks against its own stored
                    // values. It differs from the first only in its last FocusChangeCallback
                    // argument, and it goes to inputField as a separate argument.
                    boolean secondChanged = composerImpl.changed(onValueChange) | composerImpl.changed(maxLength)
                            | composerImpl.changed(item);
                    Object rememberedSecond = composerImpl.rememberedValue();
                    if (secondChanged || rememberedSecond == empty) {
                        FocusChangeCallback secondCallback = new FocusChangeCallback(onValueChange, maxLength, item, textStyle, 5);
                        composerImpl.updateRememberedValue(secondCallback);
                        rememberedSecond = secondCallback;
                    }
                    Function1 focusCallback = (Function1) rememberedSecond;
                    // The trailing content built from the field is wrapped with a constant key,
                    // which must stay the same across compositions for the composer to match the
                    // lambda.
                    ComposableLambda content = ComposableLambdaFactory.composableLambda(-2104248624,
                            new DispatchLambda(8, item), composerImpl);
                    Integer maxLines = 20;
                    // enabled comes from the constructor, while the read-only argument is fixed to
                    // false in this kind, unlike kind 1. maxLines passes a limit of 20, and the
                    // remembered value callback receives the edits.
                    AndroidUtils.inputField(
                        fieldModifier, bonusCardNumber, valueCallback, colorScheme,
                        label, null, errorText, false, null,
                        this.enabled, false, false, 0, 0, colors, null, null,
                        keyboardOptions, keyboardActions, null, focusCallback, content, true, null, null,
                        maxLines, composerImpl, 3072, 805309440, 100690944, 237426592
                    );
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                    Modifier fieldModifier = androidx.compose.ui.focus.a_2.b(
                            androidx.compose.foundation.layout.d_2.c(this.modifier, 1.0F), this.focusRequester);
                    ValidatableField item = this.item;
                    // In this kind item.value must hold a String, or the cast throws.
                    String value = (String) item.value;
                    LabelText label = new LabelText(com.bumptech.glide.c_2.B(AppResources.textFieldTitle, composerImpl));
                    ColorScheme colorScheme = ThemeDefaults.DEFAULT_SCHEME;
                    BookingState colors = DocumentFormKt.textFieldColors(composerImpl);
                    boolean enabled = this.enabled;
                    // Both flags derive from the single enabled value: enabled false gives
                    // readOnly true, so a disabled field is also passed as read-only.
                    boolean readOnly = !enabled;
                    String errorText = ActionButtons.errorText(item, composerImpl);
                    CharRange keyboardOptions = new CharRange(0, 6, 118);
                    InteractionSource interactionSource = this.interactionSource;
                    boolean interactionChanged = composerImpl.changedInstance(interactionSource);
                    Object rememberedHandler = composerImpl.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (interactionChanged || rememberedHandler == empty) {
                        rememberedHandler = new KeyboardActionHandler(interactionSource, 9);
                        composerImpl.updateRememberedValue(rememberedHandler);
                    }
                    Function1 onFocusAction = (Function1) rememberedHandler;
                    ColorSet keyboardActions = new ColorSet(null, onFocusAction, null, 59);
                    Function1 onValueChange = this.onValueChange;
                    boolean callbackChanged = composerImpl.changed(onValueChange);
                    int maxLength = this.maxLength;
                    // Unlike kind 0, this first callback is not keyed on the field.
                    // SelectionCallback captures only maxLength, onValueChange and textStyle, so a
                    // new item alone does not rebuild it.
                    callbackChanged = callbackChanged | composerImpl.changed(maxLength);
                    Object rememberedCallback = composerImpl.rememberedValue();
                    MutableState textStyle = this.textStyle;
                    if (callbackChanged || rememberedCallback == empty) {
                        rememberedCallback = new SelectionCallback(maxLength, 2, onValueChange, textStyle);
                        composerImpl.updateRememberedValue(rememberedCallback);
                    }
                    Function1 valueCallback = (Function1) rememberedCallback;
                    // The focus callback is still keyed on the field, so a new item rebuilds this
                    // one.
                    boolean secondChanged = composerImpl.changed(onValueChange) | composerImpl.changed(maxLength)
                            | composerImpl.changed(item);
                    Object rememberedSecond = composerImpl.rememberedValue();
                    if (secondChanged || rememberedSecond == empty) {
                        FocusChangeCallback secondCallback = new FocusChangeCallback(onValueChange, maxLength, item, textStyle, 1);
                        composerImpl.updateRememberedValue(secondCallback);
                        rememberedSecond = secondCallback;
                    }
                    // This kind passes null for both the trailing content and the line limit,
                    // where kind 0 supplies a content lambda and 20.
                    AndroidUtils.inputField(
                        fieldModifier, value, valueCallback, colorScheme,
                        label, null, errorText, false, null,
                        enabled, false, readOnly, 0, 0, colors, null, null,
                        keyboardOptions, keyboardActions, null, (Function1) rememberedSecond, null, false, null, null,
                        null, composerImpl, 3072, 805306368, 0, 531027872
                    );
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
