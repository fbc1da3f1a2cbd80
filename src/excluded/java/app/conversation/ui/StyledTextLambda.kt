/*
 * Emits a text composable for a fixed string and style, choosing at construction between a bare
 * text call and text placed inside a box node. The mode field is set only by the constructors and
 * never changes, so each instance always takes the same branch. Both branches skip to the group
 * end when the change flags allow. The box branch sets the policy, key hash, locals and modifier
 * before the text is emitted and closes the box with endNode afterwards.
 */
package app.conversation.ui

import align.TextAlignment
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import layout.BoxPolicies
import node.NodeSetters
import node.UiNodeType
import ui.theme.ThemeColors
import ui.theme.ThemeProviders
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Composer
import text.TextStyleSpec

/**
 * Renders [text] with [style]. Mode 0 draws the text directly, mode 1 places it
 * centered in a padded full-width box, tinted with the theme's text color.
 */
class StyledTextLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 1 from the (style, text) constructor, 0 from the (text, style)
     * constructor.
     */
    val mode: Int
    val style: TextStyleSpec
    val text: String

    /**
     * Argument order alone selects the mode, and passing style first gives the boxed branch.
     */
    constructor(style: TextStyleSpec, text: String) {
        mode = 1
        this.style = style
        this.text = text
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        return when (mode) {
            0 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // Only the two low bits matter, and dirty is false when they read 2 (bit 1 set,
                // bit 0 clear): changed 2 skips, while changed 3 or 0 runs.
                val dirty = (changed and 3) != 2
                val force = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(dirty, force)) {
                    val alignment = androidx.compose.ui.text.style.TextAlign(3)
                    val textStyle = style
                    // The stored style is passed unchanged and no modifier is given, unlike the
                    // boxed branch, which tints the style first.
                    app.search.ui.y4_2.b(text, null, 0L, 0L, null, null, null, 0L, alignment, 0L, 0, false, 0, 0, null, textStyle, impl, 0, 0,
                        130046)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val dirty = (changed and 3) != 2
                val force = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(dirty, force)) {
                    val empty = androidx.compose.ui.Modifier
                    // This outer modifier is the one materialized for the box node, while the text
                    // itself gets a separate inner modifier.
                    val outer = c_2.l(d_2.c(empty, 1.0f), 16f, 0.0f, 2)
                    val policy = BoxPolicies.policy(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = impl.compoundKeyHash
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = x0.a_2.c(impl, outer)
                    UiNodeType.companion.javaClass
                    val factory = NodeSetters.factory
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    app.tasks2.ComposerUtils.set(policy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, impl)
                    app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, impl)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != hash) {
                        run { impl.updateRememberedValue(hash); impl.apply(hash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, impl)
                    val boxScope = a_2.a
                    impl.startReplaceGroup(-1821508326)
                    impl.endReplaceGroup()
                    // The inner modifier is derived from the box scope value and the empty
                    // modifier, and it is passed only to the text call.
                    val inner = c_2.l(boxScope.a(d_2.c(empty, 1.0f), androidx.compose.ui.Alignment.Center), 5f, 0.0f, 2)
                    // The color is read from the theme composition local at composition time, so
                    // the text follows whichever ThemeColors is provided above it.
                    val color = (impl.consume(ThemeProviders.colors) as ThemeColors).textColor
                    // The tinted result of copyStyle, not the stored style field, is what gets
                    // rendered.
                    val tinted = TextStyleSpec.copyStyle(style, color, 0L, null, null, 0L, 0L, null, null, 16777214)
                    val alignment = androidx.compose.ui.text.style.TextAlign(3)
                    app.search.ui.y4_2.b(text, inner, 0L, 0L, null, null, null, 0L, alignment, 0L, 0, false, 0, 0, null, tinted, impl, 0, 0,
                        130044)
                    impl.startReplaceGroup(-1821001414)
                    impl.endReplaceGroup()
                    // Closes the box node opened above, after the text has been emitted inside it.
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * Putting the text first selects the plain text branch, mode 0.
     */
    constructor(text: String, style: TextStyleSpec) {
        mode = 0
        this.text = text
        this.style = style
    }
}
