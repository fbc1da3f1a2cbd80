/*
 * Builds one composable call from captured state. invoke first decides whether to skip, then
 * extends modifierState into a modifier chain keyed by the ItemKey and caches three callbacks in
 * Compose remember slots. It hands everything to EditorActionListener.renderTextField, whose inner
 * content comes from ComposableLambdaFactory wrapping a SurveyComposable that holds most remaining
 * fields. Only leadingIconState is read during invoke, so a new value in it recomposes this scope;
 * textStyle, colorScheme and typography are only passed on.
 */
package app.shell.render;

import kotlinx.coroutines.CoroutineScope;

import app.bridge2.ActionBridge;

import app.common.input.ItemKey;

import app.functions.SuspendFunction3;

import app.graphics.ColorFilterHolder;

import app.factories.ColorValue;

import app.state.ContentPadding;
import app.state.SessionState;
import app.state.ThemeDefaults;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import app.ui.compat.UiUtils;

import androidx.compose.runtime.internal.ComposableLambda;
import app.ui.lambda.ComposableLambdaFactory;

import androidx.compose.ui.Modifier;

import app.ui.support.CharRange;
import app.ui.support.ColorSet;
import app.ui.support.EditorActionListener;

import app.mapping.InputTransform;

import app.ui6.FocusPropertiesBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
    public final Modifier modifierState;
    public final ItemKey focusManager;
    public final boolean enabled;
    public final boolean focused;
    public final Function1 onFocusChange;
    public final CoroutineScope interactionSource;
    public final ContentPadding colors;
    public final String label;
    public final Integer index;
    public final Function1 onSelect;
    public final CharRange shape;
    public final ColorSet elevation;
    public final int minWidth;
    public final int minHeight;
    public final InputTransform contentPadding;
    public final MutableState textStyle;
    public final MutableState leadingIconState;
    public final ComposableLambda titleContent;
    public final SuspendFunction3 descriptionContent;
    public final ComposableLambda trailingContent;
    public final ThemeDefaults scrollState;
    public final UiUtils animationSpec;
    public final String supportingText;
    public final String placeholderText;
    public final String helperText;
    public final boolean isError;
    public final boolean isReadOnly;
    public final MutableState colorScheme;
    public final MutableState typography;
    public final SessionState shapeSet;

    /**
     * Stores each argument as given. Some parameter names differ from their fields, for example
     * position goes to index and coroutineScope to interactionSource, so match them by order when
     * editing.
     */
    public ScaffoldLambda(Modifier modifierState, ItemKey focusManager, boolean z, boolean z2, Function1 function1, CoroutineScope coroutineScope, ContentPadding contentPadding, String str, Integer position, Function1 onSelect, CharRange charRange, ColorSet colorSet, int i, int i2, InputTransform inputTransform, MutableState mutableState2, MutableState mutableState22, ComposableLambda composableLambda, SuspendFunction3 suspendFunction3, ComposableLambda composableLambda2, ThemeDefaults scrollState, UiUtils uiUtils, String str2, String str3, String str4, boolean z3, boolean z4, MutableState mutableState23, MutableState mutableState24, SessionState shapeSet) {
        this.modifierState = modifierState;
        this.focusManager = focusManager;
        this.enabled = z;
        this.focused = z2;
        this.onFocusChange = function1;
        this.interactionSource = coroutineScope;
        this.colors = contentPadding;
        this.label = str;
        this.index = position;
        this.onSelect = onSelect;
        this.shape = charRange;
        this.elevation = colorSet;
        this.minWidth = i;
        this.minHeight = i2;
        this.contentPadding = inputTransform;
        this.textStyle = mutableState2;
        this.leadingIconState = mutableState22;
        this.titleContent = composableLambda;
        this.descriptionContent = suspendFunction3;
        this.trailingContent = composableLambda2;
        this.scrollState = scrollState;
        this.animationSpec = uiUtils;
        this.supportingText = str2;
        this.placeholderText = str3;
        this.helperText = str4;
        this.isError = z3;
        this.isReadOnly = z4;
        this.colorScheme = mutableState23;
        this.typography = mutableState24;
        this.shapeSet = shapeSet;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier2;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // When the low two bits are 2 and the force bit (bit 0) is clear, shouldExecute may skip
        // the whole body and keep the earlier output.
        boolean z = (intValue & 3) != 2;
        int i = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (!composerImpl.shouldExecute(z, i)) {
            composerImpl.skipCurrentGroup();
            return Unit.INSTANCE;
        }
        Modifier modifierState = this.modifierState;
        ItemKey itemKey = this.focusManager;
        // Applies a_2.a to modifierState with the ItemKey; the rest of the modifier chain below is
        // built on top of the result.
        Modifier focusTarget = androidx.compose.foundation.relocation.a_2.a(modifierState, itemKey);
        boolean z2 = this.enabled;
        // The FocusPropertiesBlock is rebuilt only if enabled or focused changed since the last
        // composition, or on the first pass, when the slot still holds the Empty sentinel.
        boolean changed = composerImpl.changed(z2);
        boolean z3 = this.focused;
        changed |= composerImpl.changed(z3);
        // Remember slots are read by position, so the three rememberedValue calls here must stay
        // in this order and unconditional, or a cached value would come back in the wrong slot.
        Object rememberedValue = composerImpl.rememberedValue();
        Object composerState2 = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (changed || rememberedValue == composerState2) {
            Function1 value = new FocusPropertiesBlock(1, z2, z3);
            rememberedValue = value;
            composerImpl.updateRememberedValue(value);
        }
        Modifier focusProperties = androidx.compose.ui.focus.a_2.a(focusTarget, (Function1) rememberedValue);
        Function1 function1 = this.onFocusChange;
        // Recreated when onFocusChange is unequal to before, or when interactionSource or the
        // ItemKey is a different instance. textStyle is captured but is not a key, so a new
        // MutableState object alone keeps the old callback.
        boolean changed2 = composerImpl.changed(function1) | composerImpl.changedInstance(this.interactionSource) | composerImpl.changedInstance(itemKey);
        Object rememberedValue2 = composerImpl.rememberedValue();
        if (changed2 || rememberedValue2 == composerState2) {
            modifier2 = focusProperties;
            ActionBridge value2 = new ActionBridge(function1, this.interactionSource, this.textStyle, itemKey, 15);
            rememberedValue2 = value2;
            composerImpl.updateRememberedValue(value2);
        } else {
            modifier2 = focusProperties;
        }
        // c from a_2 chains the cached ActionBridge onto the modifier; the result becomes
        // renderTextField's third argument.
        Modifier onFocusChanged = androidx.compose.ui.focus.a_2.c(modifier2, (Function1) rememberedValue2);
        // Reading the state here subscribes this scope to it. The cast throws if the state holds a
        // non-null value that is not a ColorValue.
        ColorValue value3 = (ColorValue) this.leadingIconState.getValue();
        ContentPadding contentPadding = this.colors;
        long j = contentPadding.primary;
        // A new ColorFilterHolder wraps the long contentPadding.primary on every execution; it is
        // not remembered.
        ColorFilterHolder colorFilterHolder = new ColorFilterHolder(j);
        // The selection callback is keyed on index and onSelect by equality, and on
        // interactionSource and the ItemKey by identity; index may be null.
        boolean changed3 = composerImpl.changed(this.index);
        Function1 function12 = this.onSelect;
        boolean changed4 = composerImpl.changed(function12) | changed3 | composerImpl.changedInstance(this.interactionSource) | composerImpl.changedInstance(itemKey);
        Object rememberedValue3 = composerImpl.rememberedValue();
        Integer num = this.index;
        if (changed4 || rememberedValue3 == composerState2) {
            ActionBridge value4 = new ActionBridge(num, function12, this.interactionSource, itemKey, 16);
            rememberedValue3 = value4;
            composerImpl.updateRememberedValue(value4);
        }
        Function1 function13 = (Function1) rememberedValue3;
        MutableState mutableState2 = this.colorScheme;
        MutableState mutableState22 = this.typography;
        SessionState sessionState = this.shapeSet;
        ComposableLambda composableLambda = this.titleContent;
        SuspendFunction3 suspendFunction3 = this.descriptionContent;
        String str = this.label;
        ThemeDefaults themeDefaults = this.scrollState;
        UiUtils uiUtils = this.animationSpec;
        String str2 = this.supportingText;
        String str3 = this.placeholderText;
        String str4 = this.helperText;
        boolean z4 = this.isError;
        boolean z5 = this.isReadOnly;
        // SurveyComposable takes focused before enabled, while renderTextField below takes enabled
        // before focused. Keep both orders in mind when editing, since both are booleans.
        ComposableLambda createComposable = ComposableLambdaFactory.createComposable(1802235386, new SurveyComposable(composableLambda, suspendFunction3, this.trailingContent, str, themeDefaults, uiUtils, str2, str3, str4, contentPadding, z3, z2, z4, z5, mutableState2, mutableState22, sessionState), composerImpl);
        // Passes the label, the cached selection callback, the chained modifier, enabled, focused
        // and the ColorValue, then the remaining captured values, the color filter and the
        // composable.
        EditorActionListener.renderTextField(str, function13, onFocusChanged, z2, z3, value3, this.shape, this.elevation, false, this.minWidth, this.minHeight, this.contentPadding, null, null, colorFilterHolder, createComposable, composerImpl, 0, 196608, 12544);
        return Unit.INSTANCE;
    }
}
