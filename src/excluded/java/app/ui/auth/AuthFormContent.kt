/*
 * Renders one of three pieces of an authentication form, picked by mode. Mode 0 is a column with
 * an e-mail text field, mode 1 is a column with a password text field followed by a hint text, and
 * any other mode is a message built from resource strings with a clickable highlighted part. In
 * the two field modes, name is the field's current text; in the message mode, it is a format
 * argument. onChange is wrapped into either the field's change callback or the highlight's click
 * callback. Each branch reads its remembered slots in a fixed order, so that order must stay the
 * same across compositions.
 */
package app.ui.auth

import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.platform.K_2
import appearance.AppColors
import appearance.AppTypography
import appearance.ColorLocals
import appearance.TypeLocals
import brand.BrandColors
import brand.BrandLocals
import brandtype.BrandTypography
import callbacks.CallbackLambda
import fields.TextFields
import fieldstate.FieldController
import handlers.ClickLambda
import input.KeyboardSettings
import listutil.ListFactory
import node.NodeOperations
import resources.Res
import richtext.HighlightedTexts
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import spacing.SpacingHelpers
import text.StyleSpec
import androidx.compose.ui.Modifier

/**
 * Holds the captured arguments of one composable lambda; mode is fixed at construction, so a given
 * instance renders the same branch every time it is invoked.
 */
class AuthFormContent(
    name: String?, onChange: Function1<*, *>?, mode: Int
) : Function2<Composer, Int, Unit> {
    @JvmField val mode: Int = mode
    @JvmField val name: String? = name
    @JvmField val onChange: Function1<*, *>? = onChange

    /**
     * Every branch first tests the change mask: shouldExecute receives whether its low two bits
     * differ from 2, plus bit 0. When it returns false, skipToGroupEnd keeps what was emitted
     * before and runs none of the branch body.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val modifier = Modifier.instance
        // Sentinel that rememberedValue returns for a slot never written; comparing against it by
        // identity tells the first composition apart from later ones.
        val empty = androidx.compose.runtime.Composer.Empty
        val onChange = this.onChange
        when (mode) {
            0 -> {
                val shouldRender = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldRender, skipBit)) {
                    // Only the e-mail column gets this extra outer modifier, built with 32f; the
                    // password column is materialized from the bare modifier.
                    val columnModifier = androidx.compose.foundation.layout.c_2.l(d_2.c, 32f, 0.0f, 2)
                    // Column node holding the e-mail field
                    val columnPolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composerImpl, 0)
                    val keyHash = composerImpl.compoundKeyHash
                    // Folds the 64-bit compound key into an Int by xoring its high and low halves,
                    // so 0x0000000100000002 gives 3; that Int is what gets remembered and applied
                    // to the node.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composerImpl.currentCompositionLocalMap
                    // Resolves the column modifier against the current composer before it is set
                    // on the node.
                    val materialized = x0.a_2.c(composerImpl, columnModifier)
                    val create = NodeOperations.create
                    // Opens the node that the setters below target: a new one is created only
                    // while inserting, otherwise the existing node is reused; everything emitted
                    // until endNode becomes its content.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(create)
                    } else {
                        composerImpl.useNode()
                    }
                    app.tasks2.ComposerUtils.set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
                    app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when the remembered hash
                    // differs, so an unchanged node is not updated on every recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                        run { composerImpl.updateRememberedValue(hash); composerImpl.apply(hash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
                    // Full-width field modifier from SpacingHelpers.spacedFullWidth with 50f and
                    // 1.0f, tagged with the string email_field through K_2.L.
                    val fieldModifier = K_2.L(
                        SpacingHelpers.spacedFullWidth(modifier, 50f, composerImpl, modifier, 1.0f),
                        "email_field"
                    )
                    // The callback is rebuilt only when onChange differs from the previous
                    // composition or the slot is still empty; otherwise the same instance is
                    // handed to the text field again.
                    val onChangeChanged = composerImpl.changed(onChange)
                    var onValueChange = composerImpl.rememberedValue()
                    if (onChangeChanged || onValueChange === empty) {
                        onValueChange = CallbackLambda(onChange, 5)
                        composerImpl.updateRememberedValue(onValueChange)
                    }
                    val keyboard = KeyboardSettings(6, 0, 121, 0)
                    // The field shows name as its value and routes edits through onValueChange; it
                    // gets null where the password field gets its controller.
                    TextFields.textField(
                        fieldModifier, name, onValueChange as Function1<*, *>, null, "E-mail",
                        "\u0412\u0430\u0448 e-mail", true, 0, false, null, null, keyboard, null, composerImpl,
                        1794054, 24456
                    )
                    // Closes the e-mail column opened by startReusableNode above.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            1 -> {
                val shouldRender = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldRender, skipBit)) {
                    // Column node holding the password field and its hint
                    val columnPolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composerImpl, 0)
                    val keyHash = composerImpl.compoundKeyHash
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composerImpl.currentCompositionLocalMap
                    val materialized = x0.a_2.c(composerImpl, modifier)
                    val create = NodeOperations.create
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(create)
                    } else {
                        composerImpl.useNode()
                    }
                    app.tasks2.ComposerUtils.set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
                    app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                        run { composerImpl.updateRememberedValue(hash); composerImpl.apply(hash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
                    // Field modifier passed with 1.0f and tagged password_field through K_2.L.
                    val fieldModifier = K_2.L(d_2.c(modifier, 1.0f), "password_field")
                    // The controller is remembered with no key, so one instance is made on first
                    // composition and kept as long as this slot lives, even when onChange changes.
                    var rememberedController = composerImpl.rememberedValue()
                    if (rememberedController === empty) {
                        rememberedController = FieldController()
                        composerImpl.updateRememberedValue(rememberedController)
                    }
                    val controller = rememberedController as FieldController
                    val keyboard = KeyboardSettings(7, 0, 121, 0)
                    // Same keyed rebuild as the e-mail callback, but CallbackLambda receives 12
                    // instead of 5.
                    val onChangeChanged = composerImpl.changed(onChange)
                    var onValueChange = composerImpl.rememberedValue()
                    if (onChangeChanged || onValueChange === empty) {
                        onValueChange = CallbackLambda(onChange, 12)
                        composerImpl.updateRememberedValue(onValueChange)
                    }
                    TextFields.textField(
                        fieldModifier, name, onValueChange as Function1<*, *>, controller,
                        "\u041f\u0430\u0440\u043e\u043b\u044c",
                        "\u041f\u0440\u0438\u0434\u0443\u043c\u0430\u0439\u0442\u0435 \u043f\u0430\u0440\u043e\u043b\u044c",
                        true, 0, false, null, null, keyboard, null, composerImpl, 1797126, 24448
                    )
                    // Called with a 24f modifier between the field and the hint text, still inside
                    // the same column node.
                    J.g_2.d(composerImpl, d_2.d(modifier, 24f))
                    // The hint text takes the brand caption typography recoloured with
                    // BrandColors.hint and is tagged password_description.
                    app.search.ui.y4_2.b(
                        "\u041f\u0430\u0440\u043e\u043b\u044c \u0434\u043e\u043b\u0436\u0435\u043d \u0431\u044b\u0442\u044c \u043d\u0435 \u043c\u0435\u043d\u0435\u0435 6 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432,\u0438 \u0434\u043e\u043b\u0436\u0435\u043d \u0441\u043e\u0434\u0435\u0440\u0436\u0430\u0442\u044c \u043b\u0430\u0442\u0438\u043d\u0441\u043a\u0438\u0435 \u0431\u0443\u043a\u0432\u044b \u0438 \u0446\u0438\u0444\u0440\u044b 0-9",
                        K_2.L(modifier, "password_description"), 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
                        0, null,
                        StyleSpec.copy(
                            (composerImpl.consume(BrandLocals.typography) as BrandTypography).caption,
                            BrandColors.hint, 0L, null, null, 0L, 0L, null, null, 16777214
                        ),
                        composerImpl, 48, 0, 131068
                    )
                    // Closes the password column after both the field and the hint were emitted.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                // Unlike the two field branches, this one opens no layout node and so has no
                // endNode; the highlighted text is emitted straight into the caller's layout.
                val shouldRender = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldRender, skipBit)) {
                    // Highlight text comes from Res.emailMessageHighlight as a one-element list;
                    // the message is formatted from Res.emailMessage with name as its only
                    // argument, a null name staying null in that argument array.
                    val highlights = arrayOf(com.bumptech.glide.c_2.B(Res.emailMessageHighlight, composerImpl))
                    val message = com.bumptech.glide.c_2.C(Res.emailMessage, arrayOf<Any?>(name), composerImpl)
                    val highlightList = ListFactory.of(highlights)
                    val typeLocal = TypeLocals.current
                    val baseStyle = (composerImpl.consume(typeLocal) as AppTypography).body.regular.medium
                    val colorLocal = ColorLocals.current
                    // Normal text and highlight share the body.regular.medium base style and
                    // differ only in colour: primary versus accent.
                    val textStyle = StyleSpec.copy(
                        baseStyle, (composerImpl.consume(colorLocal) as AppColors).primary, 0L, null, null, 0L, 0L,
                        null, null, 16777214
                    )
                    val highlightStyle = StyleSpec.copy(
                        (composerImpl.consume(typeLocal) as AppTypography).body.regular.medium,
                        (composerImpl.consume(colorLocal) as AppColors).accent, 0L, null, null, 0L, 0L, null,
                        null, 16777214
                    )
                    // The highlight's click handler follows the same rule as the field callbacks:
                    // rebuilt only when onChange changes or the slot is empty.
                    val onChangeChanged = composerImpl.changed(onChange)
                    var onHighlightClick = composerImpl.rememberedValue()
                    if (onChangeChanged || onHighlightClick === empty) {
                        onHighlightClick = ClickLambda(onChange, 7)
                        composerImpl.updateRememberedValue(onHighlightClick)
                    }
                    // Composes the message with its highlighted part on the bare modifier.
                    HighlightedTexts.highlighted(
                        Modifier.instance, message, highlightList, textStyle, highlightStyle,
                        onHighlightClick as Function1<*, *>, composerImpl, 0, 0
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
