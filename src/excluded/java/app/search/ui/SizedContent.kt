/*
 * Emits a box layout node whose modifier is built from width and a minimum-size token, then
 * composes content inside that node. Setup follows the usual node sequence: create or reuse the
 * node, set the measure policy, the composition locals, the key hash and the modifier, and run
 * content before endNode.
 */
package app.search.ui

import app.node.NodeSetters
import app.tasks2.ComposerUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.ui.Alignments
import app.ui.theme.UiTokens

/** Box sized from [width] that hosts [content]. */
class SizedContent(val width: Float, val content: (Composer, Int) -> Unit) : (Composer, Int) -> Unit {
    init {
        UiTokens.minSize
    }

    override fun invoke(composer: Composer, changed: Int) {
        val it = composer as ComposerImpl
        if (it.shouldExecute((changed and 3) != 2, changed and 1)) {
            val base = androidx.compose.ui.Modifier
            val modifier = androidx.compose.foundation.layout.d_2.a(width, UiTokens.minSize, base)
            val measurePolicy = J.q_2.d(Alignments.defaultAlignment, false)
            val hash = it.compoundKeyHash
            val locals = it.currentCompositionLocalMap
            val materialized = x0.a_2.c(it, modifier)
            val factory = NodeSetters.factory
            it.startNode()
            if (it.inserting) {
                it.createNode(factory)
            } else {
                it.useNode()
            }
            ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, it)
            ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, it)
            val setHash = NodeSetters.setHash
            // The compound key hash is written only on insertion, or when the remembered hash no
            // longer matches.
            if (it.inserting || it.rememberedValue() != hash) {
                run { it.updateRememberedValue(hash); it.apply(hash, setHash) }
            }
            ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, it)
            // The content is called with changed flags of 0, so it gets no changed information
            // from this caller and works out its own skipping.
            content.invoke(it, 0)
            it.endNode()
        } else {
            it.skipToGroupEnd()
        }
    }
}
