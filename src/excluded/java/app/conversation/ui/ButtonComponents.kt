/*
 * Provides Compose button composables that all end in StyledButton. StyledButton remembers an
 * interaction source, a pressed flag and a PressCollector that writes to that flag, then animates
 * the container color between containerColor and pressedContainerColor before calling
 * Buttons.button. TextButton calls StyledButton directly. SecondaryButton and PrimaryButton pick
 * theme or Palette colors and pass the modifier through d_2.f with 48f. SecondaryTextButton and
 * PrimaryTextButton wrap text content and forward to those two. Every function opens a restart
 * group, packs per-parameter change bits, skips when nothing changed, and registers a restart
 * object built from the resolved arguments.
 */
package app.conversation.ui

import animation.ColorAnimations
import borders.Borders
import content.IconTextContent
import graphics.ColorValue
import helpers.ComposeHelpers
import interaction.MutableInteractionSource
import interaction.PressCollector
import lambda.ComposableLambdaImpl
import lambdas.SlotLambda
import layouts.PaddingValues
import app.search.ui.ButtonDefaults
import material.Buttons
import palette.Palette
import ui.theme.ThemeColors
import palette.ThemeLocals
import palette.ThemeShapes
import restart.SecondaryTextButtonRestart
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import shapes.CornerShape
import shapes.RoundedShape
import shapes.RoundedShapes
import strokes.BorderStroke
import text.TextStyle
import typography.ThemeTypography
import androidx.compose.ui.Modifier

/**
 * Button composables built on one styled button whose container color is animated to a
 * pressed color while it is pressed.
 */
abstract class ButtonComponents {

    /**
     * Holds the slot defaults and every composable as static members, so the defaults are built
     * once and shared by all calls that fall back to them.
     */
    companion object {

        /** Default leading slot of [PrimaryTextButton]. */
        @JvmField
        val defaultLeadingContent: ComposableLambdaImpl = ComposableLambdaImpl(SlotLambda(11), false, -257926325)

        /** Default trailing slot of [PrimaryTextButton]. */
        @JvmField
        val defaultTrailingContent: ComposableLambdaImpl = ComposableLambdaImpl(SlotLambda(12), false, -1786838734)

        /**
         * Base button. [pressedContainerColor] replaces [containerColor] while pressed; bit 0x200
         * of [defaultMask] drops [border], bit 0x400 uses zero [contentPadding].
         */
        @JvmStatic
        fun StyledButton(
            modifier: Modifier?,
            onClick: Function0<*>,
            enabled: Boolean,
            shape: CornerShape,
            containerColor: Long,
            contentColor: Long,
            disabledContainerColor: Long,
            disabledContentColor: Long,
            pressedContainerColor: Long,
            border: BorderStroke?,
            contentPadding: PaddingValues?,
            content: ComposableLambdaImpl,
            composer: Composer?,
            changed: Int,
            changed1: Int,
            defaultMask: Int,
        ) {
            // A null composer, or one that is not a ComposerImpl, fails this cast before any group
            // is opened.
            val impl = composer as ComposerImpl
            // Opens the group that endRestartGroup closes further down; every path between the two
            // calls must leave the group balanced.
            impl.startRestartGroup(682919843)
            var dirty: Int
            // changed gives each parameter a 3-bit slot starting at bit 1, in parameter order.
            // When the caller left a slot at 0, the composer is asked, and the slot gets 4 if the
            // value changed or 2 if it is the same. For example, a new modifier makes the modifier
            // slot 4.
            if ((changed and 6) == 0) {
                dirty = (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                // Lambdas are compared with changedInstance, so a new lambda object counts as a
                // change even when it does the same work.
                dirty = dirty or (if (impl.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changed(shape)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // Colors arrive as packed Long values, so a color counts as changed only when its
                // raw Long differs.
                dirty = dirty or (if (impl.changed(containerColor)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (impl.changed(contentColor)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (impl.changed(disabledContainerColor)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (impl.changed(disabledContentColor)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                // pressedContainerColor is the ninth slot, at bits 25–27; border takes bits 28–30.
                // The last two parameters therefore move to changed1.
                dirty = dirty or (if (impl.changed(pressedContainerColor)) 67108864 else 33554432)
            }
            // With bit 0x200 set, both low bits of the border slot are forced on, so border is
            // never queried and is later replaced by null.
            val borderDefault = defaultMask and 0x200
            var resolvedBorder: BorderStroke?
            if (borderDefault != 0) {
                dirty = dirty or 0x30000000
                resolvedBorder = border
            } else {
                resolvedBorder = border
                if ((changed and 0x30000000) == 0) {
                    dirty = dirty or (if (impl.changed(border)) 536870912 else 268435456)
                }
            }
            // Bit 0x400 does the same for contentPadding in changed1's first slot; the padding is
            // later replaced by zero on all four sides.
            val paddingDefault = 0x400 and defaultMask
            var dirty1: Int
            var resolvedPadding: PaddingValues?
            if (paddingDefault != 0) {
                dirty1 = changed1 or 6
                resolvedPadding = contentPadding
            } else {
                resolvedPadding = contentPadding
                if ((changed1 and 6) == 0) {
                    dirty1 = changed1 or (if (impl.changed(contentPadding)) 4 else 2)
                } else {
                    dirty1 = changed1
                }
            }
            // content sits in changed1's second slot, bits 4–5.
            val dirty2 = if ((changed1 and 0x30) == 0) dirty1 or (if (impl.changedInstance(content)) 32 else 16) else dirty1
            // Masking keeps bit 0 and the "same" bit (value 2) of each slot. The body runs unless
            // every slot reports same and bit 0 is clear. For example, a changed modifier leaves
            // bit 1 clear, so the masked value is not 306783378 and the body runs. For changed1,
            // 0x13 checks padding, content and bit 0 the same way against 18.
            if (impl.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty2 and 0x13) != 18, dirty and 1)) {
                // Defaults are applied only inside the executing branch; the skip branch keeps
                // whatever was passed.
                resolvedBorder = if (borderDefault != 0) null else resolvedBorder
                if (paddingDefault != 0) {
                    val zero = 0f
                    resolvedPadding = PaddingValues(zero, zero, zero, zero)
                }
                // The three remembered slots are read in a fixed order: interaction source,
                // pressed state, collector. rememberedValue returns the next slot in sequence, so
                // reordering or skipping one would hand the wrong stored object to each cast.
                val rememberedSource = impl.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                val interactionSource = (
                    if (rememberedSource === empty) ComposeHelpers.rememberInteractionSource(impl) else rememberedSource
                    ) as MutableInteractionSource
                var rememberedPressed = impl.rememberedValue()
                if (rememberedPressed === empty) {
                    // pressed starts false, so the first frame uses containerColor.
                    rememberedPressed = androidx.compose.runtime.mutableStateOf(false)
                    impl.updateRememberedValue(rememberedPressed)
                }
                val pressed = rememberedPressed as MutableState
                var collector = impl.rememberedValue()
                if (collector === empty) {
                    // The collector receives the interaction source and the pressed state. It is
                    // the only object in this code that is given pressed to write to.
                    collector = PressCollector(interactionSource, pressed, null)
                    impl.updateRememberedValue(collector)
                }
                // The interaction source is passed as the key and the remembered collector as the
                // block, so the same collector instance is handed over on every recomposition.
                app.tasks2.ComposerUtils.launchedEffect(interactionSource, collector as Function2<*, *, *>, impl)
                val targetColor: Long
                // Reading the MutableState during composition subscribes this scope, so a press
                // toggles the target color and recomposes.
                if (pressed.getValue() as Boolean) {
                    targetColor = pressedContainerColor
                } else {
                    targetColor = containerColor
                }
                // The color animates toward the target instead of jumping. Releasing the press
                // animates back to containerColor.
                val animatedColor = ColorAnimations.animateColor(targetColor, null, "", impl, 384, 10)
                val defaultPadding = ButtonDefaults.contentPadding
                // Only the container color is animated; the disabled colors pass through
                // unchanged. The change bits are reshuffled for Buttons.button's order, which
                // takes onClick before modifier. (dirty shl 3) and 0x70 moves the modifier slot
                // from bits 1–3 to 4–6, and (dirty shr 3) and 0xe moves onClick from 4–6 to 1–3.
                // (dirty shr 9) and 0x380000 moves border from 28–30 to 19–21, and content moves
                // from changed1 bits 4–6 to bits 22–24.
                Buttons.button(
                    onClick, modifier, enabled, shape,
                    ButtonDefaults.buttonColors(
                        (animatedColor.getValue() as ColorValue).value, contentColor, disabledContainerColor,
                        disabledContentColor, impl, 0
                    ),
                    null, resolvedBorder, resolvedPadding, interactionSource,
                    androidx.compose.runtime.internal.composableLambda(impl, 214489523, true, ButtonContentLambda(content, 0)), impl,
                    ((dirty shr 9) and 0x380000) or
                        (((dirty shr 3) and 0xe) or 0x36030000 or ((dirty shl 3) and 0x70) or (dirty and 0x380) or
                            (dirty and 0x1c00)) or
                        ((dirty2 shl 21) and 0x1c00000),
                    0
                )
            } else {
                // Skipping keeps the previous output of this group without running the body.
                impl.skipToGroupEnd()
            }
            // endRestartGroup returns null when the group has no scope to restart. Otherwise the
            // restart object lets this call be recomposed alone, using the resolved border and
            // padding together with the original flags.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(StyledButtonRestart(
                    modifier, onClick, enabled, shape, containerColor, contentColor, disabledContainerColor,
                    disabledContentColor, pressedContainerColor, resolvedBorder, resolvedPadding, content, changed,
                    changed1, defaultMask
                ))
            }
        }

        /** Text button; unless defaults are skipped, shape, padding and all colors but [contentColor] are defaulted. */
        @JvmStatic
        fun TextButton(
            modifier: Modifier?,
            text: String,
            style: TextStyle?,
            onClick: Function0<*>,
            enabled: Boolean,
            shape: RoundedShape?,
            containerColor: Long,
            contentColor: Long,
            disabledContainerColor: Long,
            disabledContentColor: Long,
            pressedContainerColor: Long,
            contentPadding: PaddingValues?,
            composer: Composer?,
            changed: Int,
        ) {
            // Opens TextButton's restart group, matched by endRestartGroup below.
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1522317968)
            // Only text, style, onClick and contentColor are queried, and this happens regardless
            // of the caller's bits. The constants 6, 0x196000 and 0x36000000 set the "same" bit in
            // every other slot, so the skip test below depends only on those four parameters and
            // bit 0.
            val dirty = changed or 6 or (if (impl.changed(text)) 32 else 16) or (if (impl.changed(style)) 256 else 128) or
                (if (impl.changedInstance(onClick)) 2048 else 1024) or 0x196000 or
                (if (impl.changed(contentColor)) 8388608 else 4194304) or 0x36000000
            // enabled starts true, so a fresh call ignores the enabled argument; only the restart
            // path takes it.
            var resolvedEnabled = true
            var resolvedModifier: Modifier?
            var resolvedShape: RoundedShape?
            var resolvedPadding: PaddingValues?
            var resolvedContainer = containerColor
            var resolvedDisabledContainer = disabledContainerColor
            var resolvedDisabledContent = disabledContentColor
            var resolvedPressed = pressedContainerColor
            if (impl.shouldExecute((0x12492493 and dirty) != 306783378, dirty and 1)) {
                impl.startDefaults()
                val dirtyAfterDefaults: Int
                // Bit 0 of changed with valid defaults means a restart whose defaults were already
                // resolved, so the arguments are used as given.
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                    // Both branches clear bits 16–18, the shape slot.
                    dirtyAfterDefaults = dirty and 0x70000.inv()
                    resolvedModifier = modifier
                    resolvedEnabled = enabled
                    resolvedShape = shape
                    resolvedPadding = contentPadding
                } else {
                    // On a fresh call, modifier, shape, padding and every color except
                    // contentColor are replaced. The container, pressed and disabled container
                    // colors all become Palette.buttonBackground, so a press animates between two
                    // equal colors.
                    resolvedModifier = androidx.compose.ui.Modifier
                    resolvedShape = RoundedShapes.rounded(0)
                    dirtyAfterDefaults = dirty and 0x70000.inv()
                    resolvedDisabledContainer = Palette.buttonBackground
                    resolvedDisabledContent = Palette.disabledContent
                    val zero = 0f
                    resolvedPadding = PaddingValues(zero, zero, zero, zero)
                    resolvedContainer = resolvedDisabledContainer
                    resolvedPressed = resolvedContainer
                }
                impl.endDefaults()
                // The text and style are captured in the content lambda instead of being passed to
                // StyledButton.
                val textContent = androidx.compose.runtime.internal.composableLambda(impl, 945062080, true, ButtonTextLambda(text, style))
                // Shifting by 6 lines slots up with StyledButton's order. onClick moves from bits
                // 10–12 to 4–6, and contentColor moves from 22–24 to 16–18. The constants mark all
                // other slots, and 54 marks both changed1 slots. defaultMask 0 means the explicit
                // null border and zero padding are used.
                val shifted = dirtyAfterDefaults shr 6
                StyledButton(
                    resolvedModifier, onClick, resolvedEnabled, resolvedShape!!, resolvedContainer, contentColor,
                    resolvedDisabledContainer, resolvedDisabledContent, resolvedPressed, null, resolvedPadding,
                    textContent, impl, (shifted and 0x70000) or ((shifted and 0x70) or 0x6186) or 0x36d80000, 54, 0
                )
            } else {
                // The skip path keeps the caller's values so the restart object repeats the same
                // call.
                impl.skipToGroupEnd()
                resolvedModifier = modifier
                resolvedEnabled = enabled
                resolvedShape = shape
                resolvedPadding = contentPadding
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(TextButtonRestart(
                    resolvedModifier, text, style, onClick, resolvedEnabled, resolvedShape, resolvedContainer,
                    contentColor, resolvedDisabledContainer, resolvedDisabledContent, resolvedPressed,
                    resolvedPadding, changed
                ))
            }
        }

        /** Surface-colored button with an outline border and a minimum height of 48. */
        @JvmStatic
        fun SecondaryButton(
            modifier: Modifier?,
            onClick: Function0<*>,
            enabled: Boolean,
            shape: CornerShape?,
            content: ComposableLambdaImpl,
            composer: Composer?,
            changed: Int,
        ) {
            // Opens SecondaryButton's restart group.
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1925356303)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changed(shape)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.changedInstance(content)) 16384 else 8192)
            }
            // 0x2493 checks the "same" bit of all five slots plus bit 0; 9362 is that pattern with
            // bit 0 clear.
            if (impl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                impl.startDefaults()
                // No parameter here has a default, so both paths do the same work apart from
                // skipToGroupEnd.
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                }
                impl.endDefaults()
                val sizedModifier = androidx.compose.foundation.layout.d_2.f(modifier, 48f, 0.0f, 2)
                val colorsLocal = ThemeLocals.localColors
                // The border is a 1f stroke in the theme's outline color, and it is passed
                // explicitly.
                val border = Borders.border((impl.consume(colorsLocal) as ThemeColors).outline, 1f)
                // A null shape throws at !!. Container, disabled container and pressed container
                // are all surface. dirty and 0x1ff0 keeps onClick, enabled and shape in place, and
                // drops the modifier slot because a new modifier is passed. (dirty shr 9) and 0x70
                // moves content from bits 13–15 into changed1 bits 4–6. defaultMask 1024 sets
                // 0x400, which gives zero padding.
                StyledButton(
                    sizedModifier, onClick, enabled, shape!!, (impl.consume(colorsLocal) as ThemeColors).surface,
                    (impl.consume(colorsLocal) as ThemeColors).onSurface,
                    (impl.consume(colorsLocal) as ThemeColors).surface,
                    (impl.consume(colorsLocal) as ThemeColors).onSurfaceDisabled,
                    (impl.consume(colorsLocal) as ThemeColors).surface, border, null, content, impl,
                    dirty and 0x1ff0, (dirty shr 9) and 0x70, 1024
                )
            } else {
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The final argument is 0 here and 1 in PrimaryButton's restart.
                scope.updateScope(ButtonRestart(modifier, onClick, enabled, shape, content, changed, 0))
            }
        }

        /** [SecondaryButton] showing [text]; style and shape default to the theme's button style and medium shape. */
        @JvmStatic
        fun SecondaryTextButton(
            modifier: Modifier?,
            onClick: Function0<*>,
            enabled: Boolean,
            text: String,
            style: TextStyle?,
            shape: CornerShape?,
            composer: Composer?,
            changed: Int,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1647168664)
            // Only onClick and text are queried. The constants mark enabled, style and shape as
            // same, and modifier's slot is taken from changed as passed.
            val dirty = changed or (if (impl.changedInstance(onClick)) 32 else 16) or 0x180 or
                (if (impl.changed(text)) 2048 else 1024) or 0xd92000
            var resolvedEnabled = enabled
            var resolvedShape: CornerShape?
            var resolvedStyle: TextStyle?
            if (impl.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
                impl.startDefaults()
                val dirtyAfterDefaults: Int
                // On the restart path style and shape are kept, and enabled keeps the value
                // passed.
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                    dirtyAfterDefaults = dirty and 0x7e000.inv()
                    resolvedStyle = style
                    resolvedShape = shape
                } else {
                    // On a fresh call, style becomes the theme's button typography, shape becomes
                    // the theme's medium shape, and enabled is forced to true regardless of the
                    // argument.
                    resolvedStyle = (impl.consume(ThemeLocals.localTypography) as ThemeTypography).button
                    val mediumShape = (impl.consume(ThemeLocals.localShapes) as ThemeShapes).medium
                    dirtyAfterDefaults = dirty and 0x7e000.inv()
                    resolvedEnabled = true
                    resolvedShape = mediumShape
                }
                impl.endDefaults()
                // Only onClick's slot is forwarded from dirty; 0x6186 marks modifier, enabled,
                // shape and content as same.
                SecondaryButton(
                    modifier, onClick, resolvedEnabled, resolvedShape,
                    androidx.compose.runtime.internal.composableLambda(impl, 176476163, true, ButtonTextLambda(resolvedStyle, text)),
                    impl, (dirtyAfterDefaults and 0x70) or 0x6186
                )
            } else {
                impl.skipToGroupEnd()
                resolvedShape = shape
                resolvedStyle = style
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(SecondaryTextButtonRestart(
                    modifier, onClick, resolvedEnabled, text, resolvedStyle, resolvedShape, changed
                ))
            }
        }

        /** Primary-colored button with a minimum height of 48. */
        @JvmStatic
        fun PrimaryButton(
            modifier: Modifier?,
            onClick: Function0<*>,
            enabled: Boolean,
            shape: CornerShape?,
            content: ComposableLambdaImpl,
            composer: Composer?,
            changed: Int,
        ) {
            // Opens PrimaryButton's restart group.
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1989396231)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changed(shape)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.changedInstance(content)) 16384 else 8192)
            }
            // The same five-slot skip test as SecondaryButton.
            if (impl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                impl.startDefaults()
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                }
                impl.endDefaults()
                // The modifier goes through d_2.f with 48f, as in SecondaryButton.
                val sizedModifier = androidx.compose.foundation.layout.d_2.f(modifier, 48f, 0.0f, 2)
                val colorsLocal = ThemeLocals.localColors
                // The enabled colors are primary and onPrimary, and onPrimary is also used as the
                // disabled content color. The disabled and pressed containers come from Palette.
                // defaultMask 1536 sets both 0x200 and 0x400, so there is no border and the
                // padding is zero. The modifier slot is dropped, and onClick, enabled and shape
                // keep their positions.
                StyledButton(
                    sizedModifier, onClick, enabled, shape!!, (impl.consume(colorsLocal) as ThemeColors).primary,
                    (impl.consume(colorsLocal) as ThemeColors).onPrimary, Palette.disabledContainer,
                    (impl.consume(colorsLocal) as ThemeColors).onPrimary, Palette.pressedContainer, null, null,
                    content, impl, (dirty and 0x70) or 0x6180000 or (dirty and 0x380) or (dirty and 0x1c00),
                    (dirty shr 9) and 0x70, 1536
                )
            } else {
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ButtonRestart(modifier, onClick, enabled, shape, content, changed, 1))
            }
        }

        /**
         * [PrimaryButton] showing [text] between a leading and a trailing slot; bit 4 of
         * [defaultMask] makes it enabled by default.
         */
        @JvmStatic
        fun PrimaryTextButton(
            modifier: Modifier?,
            onClick: Function0<*>,
            enabled: Boolean,
            text: String,
            style: TextStyle?,
            shape: CornerShape?,
            leadingContent: ComposableLambdaImpl?,
            trailingContent: ComposableLambdaImpl?,
            composer: Composer?,
            changed: Int,
            defaultMask: Int,
        ) {
            // Opens PrimaryTextButton's restart group.
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-208220390)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedInstance(onClick)) 32 else 16)
            }
            // With bit 4 set, the enabled slot is forced to same without a query, and enabled is
            // later left at true.
            val enabledDefault = defaultMask and 4
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changed(text)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // The style slot is marked same without comparing style. 0xd80000 does the same
                // for the leading and trailing slots.
                dirty = dirty or 0x2000
            }
            val dirtyWithShape =
                (if ((0x30000 and changed) == 0) dirty or (if (impl.changed(shape)) 131072 else 65536) else dirty) or
                    0xd80000
            // true here is the value used when bit 4 of defaultMask is set.
            var resolvedEnabled = true
            var resolvedStyle: TextStyle?
            var resolvedLeading: ComposableLambdaImpl?
            var resolvedTrailing: ComposableLambdaImpl?
            if (impl.shouldExecute((0x492493 and dirtyWithShape) != 4793490, dirtyWithShape and 1)) {
                impl.startDefaults()
                val dirtyAfterDefaults: Int
                // On the restart path every argument is taken as passed.
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                    dirtyAfterDefaults = dirtyWithShape and 0xe000.inv()
                    resolvedLeading = leadingContent
                    resolvedTrailing = trailingContent
                    resolvedEnabled = enabled
                    resolvedStyle = style
                } else {
                    // On a fresh call, enabled keeps the argument unless bit 4 is set. For
                    // example, defaultMask 4 with enabled false still yields true. Style comes
                    // from the theme, and leading and trailing always become the companion
                    // defaults, so the caller's slots and style apply only on restart.
                    if (enabledDefault == 0) {
                        resolvedEnabled = enabled
                    }
                    resolvedStyle = (impl.consume(ThemeLocals.localTypography) as ThemeTypography).button
                    dirtyAfterDefaults = dirtyWithShape and 0xe000.inv()
                    resolvedLeading = defaultLeadingContent
                    resolvedTrailing = defaultTrailingContent
                }
                impl.endDefaults()
                // shape is forwarded without !!, so a null shape reaches PrimaryButton's !!.
                // Modifier, onClick and enabled keep their slots. Shape moves from bits 16–18 to
                // 10–12 by shr 6, and 0x6000 marks the new content lambda as same.
                PrimaryButton(
                    modifier, onClick, resolvedEnabled, shape,
                    androidx.compose.runtime.internal.composableLambda(impl, 1212550677, true, IconTextContent(resolvedLeading, resolvedStyle, text, resolvedTrailing, 1)),
                    impl,
                    (dirtyAfterDefaults and 0xe) or 0x6000 or (dirtyAfterDefaults and 0x70) or
                        (dirtyAfterDefaults and 0x380) or ((dirtyAfterDefaults shr 6) and 0x1c00)
                )
            } else {
                // The skip path keeps the arguments so the restart object reproduces this call.
                impl.skipToGroupEnd()
                resolvedLeading = leadingContent
                resolvedTrailing = trailingContent
                resolvedEnabled = enabled
                resolvedStyle = style
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(PrimaryTextButtonRestart(
                    modifier, onClick, resolvedEnabled, text, resolvedStyle, shape, resolvedLeading,
                    resolvedTrailing, changed, defaultMask
                ))
            }
        }
    }
}
