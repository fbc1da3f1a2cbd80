/*
 * Implements a composable lambda whose invoke draws one of three bodies, chosen by variant, each
 * wiring its action to onNavigate. Variant 0 builds a layout node by hand: a scrollable,
 * background-filled column holding a header image, a title, a message and a DsButtons link button
 * that calls onNavigate. Variant 1 draws linkText with one link in the medium body style. Every
 * other variant does the same in the small body style, so any value besides 0 and 1 lands there.
 * invoke casts its arguments to ComposerImpl and Int and always returns Unit.
 */
package app.ui.lambda2

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.d_2
import buttons.ButtonIcons
import buttons.ButtonStyles
import buttons.ButtonVariant
import callbacks.LinkClickHandler
import collections.Lists
import design.DsButtons
import graphics.Shapes
import images.Images
import layouts.ModifierBlock
import nodes.NodeSetters
import res.Res
import resources.Painters
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import scaling.ContentScales
import style.TextAlign
import text.TextStyle
import theme.AppColors
import theme.ColorLocals
import theme.Spacing
import theme.SpacingLocals
import text.theme.Typography
import theme.TypographyLocals
import ui.ModifierMaterializer
import widgets.Widgets

/**
 * Composable content lambda. [variant] selects which body is drawn; [onNavigate] is the
 * action behind its button or link.
 */
class PageContentLambda(@JvmField val variant: Int, @JvmField val onNavigate: Function0<*>) :
    Function2<Any?, Any?, Any?> {

    /**
     * composerArg must be a ComposerImpl and changedArg an Int; any other type fails the casts.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val empty = androidx.compose.runtime.Composer.Empty
        val onClick = onNavigate
        // Because fallback is false, variants 1 and 2 use the same test as variant 0.
        val fallback = false
        when (variant) {
            0 -> {
                // Scrollable page: image, title, message and a link button.
                val composer = composerArg as Composer?
                val changed = changedArg as Int
                // The low two bits equal to 2 mean the inputs are unchanged. For example, changed
                // = 2 skips unless shouldExecute forces the body, while changed = 0 or 1 composes.
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldCompose, forceFlag)) {
                    val fillSize: FillElement = d_2.c
                    val colorsLocal = ColorLocals.localColors
                    // The scroll state is remembered starting at 0, so the scroll position
                    // survives recomposition.
                    val scrollModifier = Widgets.verticalScroll(
                        androidx.compose.foundation.a_2.b(
                            fillSize,
                            (impl.consume(colorsLocal) as AppColors).background,
                            Shapes.rectangle
                        ),
                        Widgets.rememberScrollState(0, impl, 1), false, true, true
                    )
                    val spacingLocal = SpacingLocals.localSpacing
                    val columnModifier = ModifierMaterializer.composed(
                        androidx.compose.foundation.layout.c_2.j(
                            scrollModifier,
                            (impl.consume(spacingLocal) as Spacing).large
                        ),
                        ModifierBlock(5)
                    )
                    val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    val topArrangement = androidx.compose.foundation.layout.Arrangement.Top
                    // The measure policy takes the large spacing and CenterHorizontally.
                    val measurePolicy = J.z_2.a(
                        J.m_2.g((impl.consume(spacingLocal) as Spacing).large),
                        horizontalAlignment, impl, 48
                    )
                    val keyHash = impl.compoundKeyHash
                    // The Long hash is folded into an Int by XOR-ing its high and low halves. For
                    // example, 0x0000000300000005 gives 5 xor 3 = 6.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = x0.a_2.c(impl, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Children emitted before endNode become children of this node. On first
                    // composition a node is created from ComposeUiNode.Constructor; afterwards the
                    // existing node is reused.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    // The measure policy, local map and modifier are written onto the node through
                    // the ComposeUiNode setters.
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, impl)
                    app.tasks2.ComposerUtils.set(localMap, NodeSetters.setLocalMap, impl)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is reapplied only when the node is new or the remembered hash
                    // differs, which avoids redundant writes.
                    if (impl.inserting || impl.rememberedValue() != compositeKeyHash) {
                        run { impl.updateRememberedValue(compositeKeyHash); impl.apply(compositeKeyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, impl)
                    val painter = Painters.painterResource(Res.headerImage, impl)
                    val modifierCompanion = androidx.compose.ui.Modifier
                    Images.image(
                        painter, null, d_2.c(d_2.d(modifierCompanion, 280f), 1.0f), null, ContentScales.fit,
                        0.0f, null, impl, 25008, 104
                    )
                    val titleModifier = d_2.c(modifierCompanion, 1.0f)
                    val title = com.bumptech.glide.c_2.B(Res.pageTitle, impl)
                    val typographyLocal = TypographyLocals.localTypography
                    val titleStyle = (impl.consume(typographyLocal) as Typography).headings.medium
                    app.search.ui.y4_2.b(
                        title, titleModifier, (impl.consume(colorsLocal) as AppColors).textPrimary, 0L, null, null,
                        null, 0L, TextAlign(3), 0L, 0, false, 0, 0, null, titleStyle, impl, 48, 0, 130040
                    )
                    val messageModifier = d_2.c(modifierCompanion, 1.0f)
                    val message = com.bumptech.glide.c_2.B(Res.pageMessage, impl)
                    val messageStyle = (impl.consume(typographyLocal) as Typography).body.regular.medium
                    app.search.ui.y4_2.b(
                        message, messageModifier, (impl.consume(colorsLocal) as AppColors).textPrimary, 0L, null,
                        null, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, null, messageStyle, impl, 48, 0, 130040
                    )
                    val buttonVariant = ButtonVariant.primary
                    val buttonStyle = ButtonStyles.link
                    val icon = ButtonIcons.DashLink
                    // onNavigate is the button's click action, so a tap on the button runs the
                    // lambda's callback.
                    DsButtons.button(
                        null, com.bumptech.glide.c_2.B(Res.pageButtonLabel, impl), null, icon, buttonVariant,
                        buttonStyle, null, null, false, false, null, null, null, onNavigate, impl, 224256, 0, 32709
                    )
                    // Closes the node opened by startReusableNode.
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Text with one link, in the medium body style.
                val composer = composerArg as Composer?
                val changed = changedArg as Int
                val shouldCompose = if ((3 and changed) != 2) true else fallback
                val forceFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldCompose, forceFlag)) {
                    val text = com.bumptech.glide.c_2.B(Res.linkedText, impl)
                    val links = Lists.immutableListOf(arrayOf(com.bumptech.glide.c_2.B(Res.linkedTextLink, impl)))
                    val typographyLocal = TypographyLocals.localTypography
                    val bodyStyle = (impl.consume(typographyLocal) as Typography).body.regular.medium
                    val colorsLocal = ColorLocals.localColors
                    // The body text takes the secondary text color and the link takes the link
                    // color. Both are copies of the same medium body style.
                    val textStyle = TextStyle.copy(
                        bodyStyle, (impl.consume(colorsLocal) as AppColors).textSecondary, 0L, null, null, 0L, 0L,
                        null, null, 16777214
                    )
                    val linkStyle = TextStyle.copy(
                        (impl.consume(typographyLocal) as Typography).body.regular.medium,
                        (impl.consume(colorsLocal) as AppColors).link, 0L, null, null, 0L, 0L, null, null, 16777214
                    )
                    // changed(onClick) runs on every composition, before the slot is read, so the
                    // slot order stays stable. The handler is rebuilt when onClick changes or the
                    // slot is empty, so it always wraps the current callback.
                    val callbackChanged = impl.changed(onClick)
                    var handler = impl.rememberedValue()
                    if (callbackChanged || handler === empty) {
                        handler = LinkClickHandler(1, onClick)
                        impl.updateRememberedValue(handler)
                    }
                    // Unlike the last variant, this call passes a null modifier and a trailing 1.
                    Widgets.linkText(null, text, links, textStyle, linkStyle, handler as Function1<*, *>, impl, 0, 1)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Text with one link, in the small body style.
                val composer = composerArg as Composer?
                val changed = changedArg as Int
                val shouldCompose = if ((3 and changed) != 2) true else fallback
                val forceFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldCompose, forceFlag)) {
                    val linkTexts = arrayOf(com.bumptech.glide.c_2.B(Res.secondLinkedTextLink, impl))
                    val text = com.bumptech.glide.c_2.B(Res.secondLinkedText, impl)
                    val links = Lists.immutableListOf(linkTexts)
                    val typographyLocal = TypographyLocals.localTypography
                    val bodyStyle = (impl.consume(typographyLocal) as Typography).body.regular.small
                    val colorsLocal = ColorLocals.localColors
                    // Same style construction as variant 1, with the small body style.
                    val textStyle = TextStyle.copy(
                        bodyStyle, (impl.consume(colorsLocal) as AppColors).textSecondary, 0L, null, null, 0L, 0L,
                        null, null, 16777214
                    )
                    val linkStyle = TextStyle.copy(
                        (impl.consume(typographyLocal) as Typography).body.regular.small,
                        (impl.consume(colorsLocal) as AppColors).link, 0L, null, null, 0L, 0L, null, null, 16777214
                    )
                    val callbackChanged = impl.changed(onClick)
                    var handler = impl.rememberedValue()
                    // The handler is rebuilt under the same rule as variant 1, with 5 as its first
                    // argument.
                    if (callbackChanged || handler === empty) {
                        handler = LinkClickHandler(5, onClick)
                        impl.updateRememberedValue(handler)
                    }
                    val onLinkClick = handler as Function1<*, *>
                    // This call passes the Modifier companion explicitly and a trailing 0.
                    Widgets.linkText(
                        androidx.compose.ui.Modifier, text, links, textStyle, linkStyle, onLinkClick, impl, 0, 0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
