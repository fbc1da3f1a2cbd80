/*
 * Bundles five unrelated two-argument callbacks into one class, picking the body by kind and
 * combining the captured first and second values with the two call arguments. Kinds 0 and 4 are
 * composable bodies that take a Composer and an int of changed flags. Kind 1 stores a target and a
 * layer on a node, kind 2 stores a paging hint, and kind 3 registers for pushes. Any other kind
 * notifies content capture. Each branch casts its inputs without checking, so arguments of the
 * wrong type throw ClassCastException.
 */
package app.ui.lambda

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.semantics.AppendedSemanticsElement
import com.vk.push.core.base.AsyncCallback
import com.vk.push.core.push.PushProvider
import kotlin.jvm.internal.Lambda

/**
 * The arity 2 passed to Lambda matches invoke; the runtime types of first and second depend on
 * kind.
 */
class MultiActionLambda : Lambda<Unit>, (Any?, Any?) -> Unit {
    // Selects which of the merged lambda bodies runs in invoke.
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(
        kind: Int,
        first: Any?,
        second: Any?,
    ) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        val second = this.second
        val first = this.first
        when (kind) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                // Only when the low two bits of changed equal 2 may the composer skip; e.g.
                // changed=2 gives dirty false, changed=3 gives dirty true and forceBit 1.
                val dirty = (changed and 3) != 2
                val forceBit = changed and 1
                val impl = composer as androidx.compose.runtime.ComposerImpl
                if (impl.shouldExecute(dirty, forceBit)) {
                    // The flag is read from the MutableState held in first's g field on each
                    // executed pass, so the branch taken follows its current value.
                    val active = ((first as U0.F_2).g as androidx.compose.runtime.MutableState).value as Boolean
                    impl.f0(active)
                    // changed compares active with the value stored at this slot in the previous
                    // composition, so it is true on first composition or after a toggle.
                    val groupChanged = impl.changed(active)
                    if (active) {
                        (second as Function2<Any?, Any?, Any?>).invoke(impl, 0)
                    } else {
                        if (impl.l != 0) {
                            l0.r_2.c("No nodes can be emitted before calling dactivateToEndGroup")
                        }
                        // While inserting there is no earlier content for the reader to handle, so
                        // the inactive branch does nothing more.
                        if (!impl.inserting) {
                            if (!groupChanged) {
                                impl.V()
                            } else {
                                // When the flag has just changed, the reader's current group range
                                // start..end is passed to l0.r_2.a together with impl.s, after an
                                // operation is recorded on the change list; then the reader moves
                                // on with t().
                                val reader = impl.G
                                val start = reader.g
                                val end = reader.h
                                val changes = impl.M
                                changes.e(false)
                                val recorder = changes.b
                                val operation = m0.i_2.c
                                recorder.b.X(operation)
                                l0.r_2.a(impl.s, start, end)
                                impl.G.t()
                            }
                        }
                    }
                    // The y_3/z_3 marker pair is cleared, with z_3 set to -1, once the reader's
                    // index reaches z_3.
                    if (impl.y_3 && impl.G.i == impl.z_3) {
                        impl.z_3 = -1
                        impl.y_3 = false
                    }
                    impl.endReplaceGroup()
                } else {
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                val target = p1 as E0.s_2
                val layer = p2 as H0.c_2
                val node = first as W0.k0_2
                // The fields are written only when node.o.J() holds; otherwise H is set to true
                // and target and layer are dropped.
                if (node.o.J()) {
                    node.E = target
                    node.D = layer
                    val snapshotObserver = W0.N_2.a(node.o).snapshotObserver
                    // Runs second under the node's snapshot observer, which is taken from node.o,
                    // with W0.e_2.h as the second argument.
                    snapshotObserver.a(node, W0.e_2.h, second as W0.h0_2)
                    node.H = false
                } else {
                    node.H = true
                }
            }
            2 -> {
                val prependHint = p1 as X3.v_2
                val appendHint = p2 as X3.v_2
                val prepend = X3.E_2.PREPEND
                val loadType = first as X3.E_2
                val hint = second as X3.i1_2?
                if (loadType == prepend) {
                    prependHint.a = hint
                    if (hint != null) {
                        prependHint.b.f(hint)
                    }
                } else {
                    appendHint.a = hint
                    if (hint != null) {
                        appendHint.b.f(hint)
                    }
                }
            }
            3 -> {
                val provider = p1 as PushProvider
                val callback = p2 as AsyncCallback<com.vk.push.core.push.RegisterForPushesResult>
                val registrationValue = (second as jf.e_2).m
                // first is the string argument, the registration value comes from second's m
                // field, and the callback receives the result.
                provider.registerForPushes(first as String, registrationValue, callback)
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val dirty = (changed and 3) != 2
                val forceBit = changed and 1
                val impl = composer as androidx.compose.runtime.ComposerImpl
                if (impl.shouldExecute(dirty, forceBit)) {
                    // rememberedValue returns Composer.Empty on first composition, so this block
                    // is created and stored once and reused after that.
                    var semanticsBlock = impl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (semanticsBlock === empty) {
                        semanticsBlock = x1.c_2.i
                        impl.updateRememberedValue(semanticsBlock)
                    }
                    val element = AppendedSemanticsElement(semanticsBlock as (Any?) -> Unit, false)
                    val popupLayout = first as x1.w_2
                    val layoutChanged = impl.changedInstance(popupLayout)
                    var sizeCallback = impl.rememberedValue()
                    // The size callback is rebuilt whenever a different popupLayout instance
                    // arrives, so it never holds a stale layout.
                    if (layoutChanged || sizeCallback === empty) {
                        sizeCallback = x1.h_2(popupLayout, 1)
                        impl.updateRememberedValue(sizeCallback)
                    }
                    // The second argument is 1.0f only while the popup layout reports
                    // canCalculatePosition, otherwise 0.0f.
                    val modifier = U7.e_2.l(
                        androidx.compose.ui.layout.a_2.f(element, sizeCallback as (Any?) -> Unit),
                        if (popupLayout.canCalculatePosition) 1.0f else 0.0f,
                    )
                    val popupContent = (second as androidx.compose.runtime.MutableState).value as Function2<Any?, Any?, Any?>
                    var measurePolicy = impl.rememberedValue()
                    if (measurePolicy === empty) {
                        measurePolicy = x1.e_2.c
                        impl.updateRememberedValue(measurePolicy)
                    }
                    val policy = measurePolicy as U0.S_2
                    val keyHash = impl.compositeKeyHashCode
                    // Folds the 64-bit key hash into an int by XORing its high half into its low
                    // half; e.g. 0x1_00000002 gives 0x1_00000003, which truncates to 3.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = x0.a_2.c(impl, modifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // The node is created when inserting and reused otherwise; the setters below
                    // must run before the content and before endNode.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    app.tasks2.ComposerUtils.set(policy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, impl)
                    app.tasks2.ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, impl)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The hash is written only when inserting or when it differs from the
                    // remembered value, which avoids a redundant apply.
                    if (impl.inserting || impl.rememberedValue() != hash) {
                        run { impl.updateRememberedValue(hash); impl.apply(hash, setHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, impl)
                    // The content runs while this node is open, so whatever it emits becomes a
                    // child of this node.
                    popupContent.invoke(impl, 0)
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                // The id and node are handed to the manager only when first.b.b(node.g) returns
                // false; after that, Unit is sent through manager.h.
                val virtualId = (p1 as Number).toInt()
                val node = p2 as d1.p_2
                if (!(first as androidx.compose.ui.platform.X0).b.b(node.g)) {
                    val manager = second as AndroidContentCaptureManager
                    manager.m(virtualId, node)
                    manager.h.m(Unit)
                }
            }
        }
    }
}
