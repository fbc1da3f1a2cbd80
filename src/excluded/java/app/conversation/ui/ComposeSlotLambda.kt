/*
 * Wraps one composable block so it can be called as a three-argument function of receiver,
 * composer and change flags, with the integer mode fixed at construction choosing which layout the
 * block is emitted into. Most modes first use the change flags to decide whether to run or to skip
 * to the end of the current group; modes 2 and 5 always run. Modes that emit a node follow one
 * order: compute the measure policy, key hash, composition locals and materialized modifier, start
 * the node, create or reuse it, push those values into it, run the block, then end the node.
 */
package app.conversation.ui

import animation.VisibilityScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import functions.TriFunction
import lambda.ComposableBlock
import layout.Arrangements
import layout.BoxPolicies
import app.ui2.ButtonScope
import layout.CollapseScope
import layout.ColumnContentScope
import layout.ColumnPolicies
import layout.LayoutFunctions
import layout.PaddingLambda
import layout.Paddings
import modifier.LambdaModifier
import node.NodeSetters
import node.UiNodeType
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Composer
import spacing.SpacingLocals
import spacing.SpacingTokens

/** Places [content] into the layout selected by [mode]. */
class ComposeSlotLambda(val content: ComposableBlock, val mode: Int) : TriFunction {

    /**
     * Each untyped argument is cast to the type the chosen mode expects, so a receiver or composer
     * of the wrong type fails with a ClassCastException; every branch returns Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val empty = androidx.compose.ui.Modifier
        return when (mode) {
            0 -> {
                receiver as ButtonScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // Bits 0 and 4 of changed are tested together, and the result is false only when
                // bit 4 is set and bit 0 is clear: changed = 16 gives 16 and 0x11 = 16, so dirty
                // is false, while changed = 17 or 0 gives dirty true.
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val impl = composer as ComposerImpl
                // When shouldExecute returns false, the whole body is skipped with skipToGroupEnd,
                // so no node is started and the block does not run.
                if (impl.shouldExecute(dirty, force)) {
                    val policy = BoxPolicies.policy(androidx.compose.ui.Alignment.Center, false)
                    val keyHash = impl.compoundKeyHash
                    // Folds the 64-bit compound key hash into an Int by XORing its high half into
                    // its low half; for keyHash 0x0000000500000003, 3 xor 5 gives 6.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = x0.a_2.c(impl, empty)
                    UiNodeType.companion.javaClass
                    val factory = NodeSetters.factory
                    // startNode must come before createNode or useNode, and this path closes the
                    // node with endNode only after the block has run.
                    impl.startNode()
                    // While inserting, a fresh node is built from the factory; on recomposition
                    // the existing node is reused instead.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    app.tasks2.ComposerUtils.set(policy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, impl)
                    app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, impl)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The folded hash is remembered in the slot table, so the key-hash setter is
                    // applied on first insertion and afterwards only when the hash differs from
                    // the remembered one.
                    if (impl.inserting || impl.rememberedValue() != hash) {
                        run { impl.updateRememberedValue(hash); impl.apply(hash, setKeyHash) }
                    }
                    // The modifier is set after the measure policy, locals and key hash, and
                    // before the block runs, so the block's content is emitted inside an already
                    // configured node.
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, impl)
                    // The block gets the composer and a changed value of 0, not the caller's
                    // flags.
                    content.invoke(impl, 0)
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val padding = receiver as Paddings
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // When bits 1 and 2 say nothing about padding, the composer is asked whether
                // padding changed, and 4 is ORed in if it did or 2 if not; changed 0 with an
                // unchanged padding becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).changed(padding)) 4 else 2)
                }
                // Dirty is false only when the masked bits equal 18, meaning bits 1 and 4 are set
                // and bit 0 is clear; changed 18 skips, while changed 20 gives 20 and 0x13 = 16,
                // so it runs.
                val dirty = (changed and 0x13) != 18
                val force = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(dirty, force)) {
                    // The padding feeds both the lambda modifier and the call that receives it,
                    // and the result of LayoutFunctions.insets is what gets materialized for the
                    // node below.
                    val paddingLambda = PaddingLambda(1, padding)
                    val padded = LayoutFunctions.insets(c_2.i(LambdaModifier(paddingLambda), padding))
                    val policy = BoxPolicies.policy(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = impl.compoundKeyHash
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = x0.a_2.c(impl, padded)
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
                    content.invoke(impl, 0)
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // No change-flag check is made here, so this branch emits its column node and runs
                // the block on every call; changedArg is only cast.
                receiver as VisibilityScope
                val composer = composerArg as Composer
                changedArg as Int
                // The column policy is obtained through the composer, with a top arrangement and
                // start alignment.
                val policy = ColumnPolicies.policy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val impl = composer as ComposerImpl
                val keyHash = impl.compoundKeyHash
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val locals = impl.currentCompositionLocalMap
                val materialized = x0.a_2.c(composer, empty)
                UiNodeType.companion.javaClass
                val factory = NodeSetters.factory
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                app.tasks2.ComposerUtils.set(policy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    run { impl.updateRememberedValue(hash); impl.apply(hash, setKeyHash) }
                }
                app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                content.invoke(composer, 0)
                // After the block, and still before endNode closes the column, one more call
                // receives a modifier built from the sectionGap token, which is read from the
                // spacing composition local at composition time.
                val spacingLocal = SpacingLocals.local
                J.g_2.d(composer, d_2.d(empty, ((composer as ComposerImpl).consume(spacingLocal) as SpacingTokens).sectionGap))
                impl.endNode()
                Unit
            }
            3 -> {
                // No node is emitted here: the block runs directly in the caller's current group,
                // guarded by the same bit 0 and bit 4 test as mode 0.
                receiver as Unit
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val dirty = (changed and 0x11) != 16
                val force = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(dirty, force)) {
                    content.invoke(impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val scope = receiver as CollapseScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // The flags are completed as in mode 1, except that the composer is asked whether
                // the collapse scope changed.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                val dirty = (changed and 0x13) != 18
                val force = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(dirty, force)) {
                    // The scope is forwarded with bits 1 to 3 of changed (mask 0xe), so the block
                    // learns whether the scope changed but never receives bit 0.
                    content.invoke(scope, impl, changed and 0xe)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                receiver as VisibilityScope
                val composer = composerArg as Composer
                changedArg as Int
                val fillWidth = d_2.c(empty, 1.0f)
                val defaultArrangement = Arrangements.vertical
                val spacingLocal = SpacingLocals.local
                val impl = composer as ComposerImpl
                // Items are spaced by the itemGap token read from the spacing composition local,
                // so providing different SpacingTokens above this point changes the gap.
                val policy = ColumnPolicies.policy(
                    Arrangements.spaced((impl.consume(spacingLocal) as SpacingTokens).itemGap), androidx.compose.ui.Alignment.Start, composer, 0)
                val keyHash = impl.compoundKeyHash
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val locals = impl.currentCompositionLocalMap
                val materialized = x0.a_2.c(composer, fillWidth)
                UiNodeType.companion.javaClass
                val factory = NodeSetters.factory
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                app.tasks2.ComposerUtils.set(policy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    run { impl.updateRememberedValue(hash); impl.apply(hash, setKeyHash) }
                }
                app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                // The block receives the shared ColumnContentScope instance and a fixed changed
                // value of 6 instead of the caller's flags.
                content.invoke(ColumnContentScope.instance, composer, 6)
                impl.endNode()
                Unit
            }
            else -> {
                // Any mode other than 0 to 5 follows the same steps as mode 1: a padding-driven
                // box aligned top-start.
                val padding = receiver as Paddings
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).changed(padding)) 4 else 2)
                }
                val dirty = (changed and 0x13) != 18
                val force = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(dirty, force)) {
                    val paddingLambda = PaddingLambda(1, padding)
                    val padded = LayoutFunctions.insets(c_2.i(LambdaModifier(paddingLambda), padding))
                    val policy = BoxPolicies.policy(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = impl.compoundKeyHash
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = x0.a_2.c(impl, padded)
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
                    content.invoke(impl, 0)
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
