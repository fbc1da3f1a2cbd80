/*
 * Dispatches one Function2 call to one of fourteen bodies chosen by kind. Kind 0 forwards the
 * first argument to callback. Every other kind treats the arguments as a Compose composer and a
 * changed-flags Int and emits UI. Each composable branch first asks the composer whether it must
 * run; if not, it skips to the group end. Values that must outlive a single pass come from the
 * composer's remembered slots, read in a fixed order, and the click or tap wrappers around
 * callback are rebuilt only when callback changes. Kinds 1 to 3 also open a layout node and set
 * its measure policy, locals, key hash and modifier before adding content and closing it with
 * endNode.
 */
package app.chat

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.K_2
import app.actions.ActionLambda
import app.callbacks.CallbackLambda
import app.events.EventLambda
import app.gestures.HintTapHandler
import app.handlers.HandlerLambda
import app.state.StateLambda
import app.factories.P_2
import app.search.ui.y4_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.MutableState
import res.icons.buttonIcon
import text.theme.LocalPalette
import text.theme.Palette
import ui.buttons.AppButton
import ui.controls.ActionControl
import ui.icons.IconAction
import ui.icons.IconSize
import ui.prompts.ActionPrompt
import ui.theme.ColorSet
import ui.theme.LocalColorSet
import ui.theme.LocalShapeSet
import ui.theme.LocalTypeSet
import ui.theme.ShapeSet
import ui.typography.TypeSet

/**
 * Holds the callback that every branch shares and the kind selector fixed at construction, so one
 * instance always runs the same branch. Any kind outside 0 to 12, negative values included, falls
 * into the else branch.
 */
class ChatLambda(
    val callback: Function1<Any?, Any?>,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * For every kind except 0, p1 is cast to ComposerImpl and p2 to Int without checks, so other
     * argument types throw ClassCastException. The composable branches always return Unit. Kind 0
     * returns whatever callback returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Used only on a first composition, while the tag slot is still empty. On later passes it
        // is overwritten with the stored value, which is the same string.
        var tag: Any? = "chat_tag"
        val modifier = androidx.compose.ui.Modifier
        // rememberedValue returns this sentinel for a slot that has never been written. Each "===
        // empty" test below is therefore true on the first pass, and the value computed then is
        // stored for later passes.
        val empty = androidx.compose.runtime.Composer.Empty
        // This local shadows the property. The this.callback read later in the tap branches is the
        // same object.
        val callback = callback
        when (kind) {
            // Plain forwarding: p2 is ignored and no composer is involved.
            0 -> return callback(p1)
            1 -> {
                val composer = p1 as androidx.compose.runtime.ComposerImpl
                val changed = p2 as Int
                // Worked bits: changed = 2 gives 2 and 3 = 2, so render is false and shouldExecute
                // may allow a skip. changed = 0, 1 or 3 makes render true. The low bit, changed
                // and 1, is passed on separately.
                val render = (changed and 3) != 2
                // When this returns false, the branch only calls skipToGroupEnd and returns Unit,
                // leaving the content and remembered values from the previous pass in place.
                if (composer.shouldExecute(render, changed and 1)) {
                    val boxModifier = androidx.compose.foundation.layout.c_2.n(
                        androidx.compose.foundation.layout.d_2.c, 0.0f, 0.0f, 0.0f, 16.0f, 7
                    )
                    val measurePolicy = J.q_2.d(androidx.compose.ui.Alignment.BottomCenter, false)
                    val keyHash = composer.compositeKeyHashCode
                    // Folds the 64-bit hash to an Int by xoring its high half into its low half.
                    // For example, 0x0000000100000002 becomes 0x...03, and toInt gives 3.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = x0.a_2.c(composer, boxModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Create the box node or reuse the existing one, then set its policy, locals and modifier.
                    composer.startReusableNode()
                    // inserting is true when this group is composed for the first time, so a new
                    // node is built from the factory. Otherwise the node already at this position
                    // is reused, and only the setters below change it.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insert or when it differs from the
                    // remembered copy. The comparison and the update share one slot, so removing
                    // this block shifts every later rememberedValue read onto the wrong slot.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        run { composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    val hintBase = (composer.consume(LocalTypeSet) as TypeSet).hintText
                    // Both styles are recomputed from the type and color locals on every run.
                    // However, they reach the text only inside the builder block below, which runs
                    // only while its slot is empty, so values read on later passes do not change
                    // the stored text.
                    val hintStyle = P_2.a(hintBase, (composer.consume(LocalColorSet) as ColorSet).hintText, 0L, null, null, 0L, 0L, null, null, 16777214)
                    val linkStyle = P_2.a((composer.consume(LocalTypeSet) as TypeSet).linkText, (composer.consume(LocalColorSet) as ColorSet).linkText, 0L, null,
                        null, 0L, 0L, null, null, 16777214)
                    // Slots are read in a fixed order: tag, hint text, layout holder, tap callback
                    // and handler, then onLayout. Inserting or reordering reads here would hand
                    // each one another's stored value.
                    val rememberedTag = composer.rememberedValue()
                    if (rememberedTag === empty) {
                        composer.updateRememberedValue("chat_tag")
                    } else {
                        tag = rememberedTag
                    }
                    val chatTag = tag as String
                    var hintHolder = composer.rememberedValue()
                    if (hintHolder === empty) {
                        // Plain hint text followed by a "write to chat" span annotated with the chat tag.
                        val builder = g1.d_2()
                        // The index returned by j is passed back to f in a finally block, so f
                        // runs for that index even if d throws. The second segment uses the same
                        // pairing.
                        val hintStyleIndex = builder.j(hintStyle.a)
                        try {
                            builder.d("\u0415\u0441\u043b\u0438 \u0432\u044b \u043d\u0435 \u0432\u0438\u0434\u0438\u0442\u0435 \u0432\u0430\u0448\u0435 \u043f\u0438\u0441\u044c\u043c\u043e, \u043d\u0435 \u0437\u0430\u0431\u0443\u0434\u044c\u0442\u0435 \u043f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u00ab\u0421\u043f\u0430\u043c\u00bb \u0438\u043b\u0438 ")
                        } finally {
                            builder.f(hintStyleIndex)
                        }
                        // Called with the tag as both arguments between the two segments. The same
                        // chatTag is later given to HintTapHandler together with hintState, which
                        // holds the built text.
                        builder.h(chatTag, chatTag)
                        val linkStyleIndex = builder.j(linkStyle.a)
                        try {
                            builder.d("\u043d\u0430\u043f\u0438\u0448\u0438\u0442\u0435 \u0432 \u0447\u0430\u0442")
                        } finally {
                            builder.f(linkStyleIndex)
                        }
                        // e is called after both segments and before k produces the value that the
                        // state holds. Because the holder is then remembered, this whole block
                        // runs once for the life of the slot.
                        builder.e()
                        hintHolder = androidx.compose.runtime.mutableStateOf(builder.k())
                        composer.updateRememberedValue(hintHolder)
                    }
                    val hintState = hintHolder as MutableState
                    var layoutHolder = composer.rememberedValue()
                    if (layoutHolder === empty) {
                        // Starts as null. HintTapHandler and the StateLambda given to y4_2.c both
                        // receive this holder, so both work with the same state object.
                        layoutHolder = androidx.compose.runtime.mutableStateOf(null)
                        composer.updateRememberedValue(layoutHolder)
                    }
                    val layoutState = layoutHolder as MutableState
                    // Reads the held value each pass. The cast requires it to be a g1.g_2.
                    val text = hintState.value as g1.g_2
                    val textModifier = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.d_2.c(modifier,
                        1.0f), 20.0f, 0.0f, 2)
                    val tapCallback = this.callback
                    // composer.changed also records tapCallback in its own slot. When a different
                    // callback arrives, the handler is rebuilt so it does not keep the previous
                    // one. layoutState, hintState and chatTag come from remembered slots and stay
                    // the same objects.
                    val callbackChanged = composer.changed(tapCallback)
                    var tapHandler = composer.rememberedValue()
                    if (callbackChanged || tapHandler === empty) {
                        // The last argument, 0, is this branch's variant. Kind 3 builds the same
                        // handler with 1.
                        tapHandler = HintTapHandler(layoutState, hintState, chatTag, tapCallback, 0)
                        composer.updateRememberedValue(tapHandler)
                    }
                    val taggedModifier = K_2.L(Q0.A_2.b(textModifier, Unit, tapHandler as PointerInputEventHandler), "dont_see_letter_hint")
                    val textAlign = androidx.compose.ui.text.style.TextAlign(3)
                    var onLayout = composer.rememberedValue()
                    // Not keyed on callback: it is created once and kept while its slot lives,
                    // since it only receives layoutState. Kind 3 uses id 13 here instead of 11.
                    if (onLayout === empty) {
                        onLayout = StateLambda(layoutState, 11)
                        composer.updateRememberedValue(onLayout)
                    }
                    // composer is passed through, so the slots this call uses come after the ones
                    // read above in the same group.
                    y4_2.c(text, taggedModifier, 0L, 0L, null, 0L, textAlign, 0L, 0, false, 0, 0, null, onLayout as Function1<Any?, Unit>, null, composer, 0,
                        12582912, 392188)
                    // Closes the node opened by startReusableNode. Both the inserting and the
                    // reuse paths reach this call.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                // Unit is returned whether the body ran or was skipped.
                return Unit
            }
            // Same node setup as kind 1, with 30 instead of 16 passed to c_2.n. The node holds an
            // AppButton instead of the hint text.
            2 -> {
                val composer = p1 as androidx.compose.runtime.ComposerImpl
                val changed = p2 as Int
                val render = (3 and changed) != 2
                if (composer.shouldExecute(render, changed and 1)) {
                    val boxModifier = androidx.compose.foundation.layout.c_2.n(
                        androidx.compose.foundation.layout.d_2.c, 0.0f, 0.0f, 0.0f, 30.0f, 7
                    )
                    val measurePolicy = J.q_2.d(androidx.compose.ui.Alignment.BottomCenter, false)
                    val keyHash = composer.compositeKeyHashCode
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = x0.a_2.c(composer, boxModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        run { composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    val buttonModifier = K_2.L(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.d_2.c(modifier,
                        1.0f), 32.0f, 0.0f, 2), "to_profile_button")
                    // The shape is read from the shape local on every run and is not remembered.
                    val shape = (composer.consume(LocalShapeSet) as ShapeSet).button
                    // The click wrapper, CallbackLambda with id 14, is rebuilt only when callback
                    // changes. Kind 4 uses the same class with id 29.
                    val callbackChanged = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === empty) {
                        onClick = CallbackLambda(callback, 14)
                        composer.updateRememberedValue(onClick)
                    }
                    AppButton(buttonModifier, onClick as Function0<Unit>, false,
                        "\u041f\u0435\u0440\u0435\u0439\u0442\u0438 \u0432 \u043b\u0438\u0447\u043d\u044b\u0439 \u043a\u0430\u0431\u0438\u043d\u0435\u0442",
                        null, shape, null, null, composer, 3078, 212)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Repeats kind 1 step by step. It differs only in the HintTapHandler variant (1) and
            // the StateLambda id (13), so a change to shared behavior has to be made in both
            // branches.
            3 -> {
                val composer = p1 as androidx.compose.runtime.ComposerImpl
                val changed = p2 as Int
                val render = (changed and 3) != 2
                // Same flag split as kind 1, held in a named value before the call.
                val parametersMask = changed and 1
                if (composer.shouldExecute(render, parametersMask)) {
                    val boxModifier = androidx.compose.foundation.layout.c_2.n(
                        androidx.compose.foundation.layout.d_2.c, 0.0f, 0.0f, 0.0f, 16.0f, 7
                    )
                    val measurePolicy = J.q_2.d(androidx.compose.ui.Alignment.BottomCenter, false)
                    val keyHash = composer.compositeKeyHashCode
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = x0.a_2.c(composer, boxModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        run { composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    val hintBase = (composer.consume(LocalTypeSet) as TypeSet).hintText
                    val hintStyle = P_2.a(hintBase, (composer.consume(LocalColorSet) as ColorSet).hintText, 0L, null, null, 0L, 0L, null, null, 16777214)
                    val linkStyle = P_2.a((composer.consume(LocalTypeSet) as TypeSet).linkText, (composer.consume(LocalColorSet) as ColorSet).linkText, 0L, null,
                        null, 0L, 0L, null, null, 16777214)
                    val rememberedTag = composer.rememberedValue()
                    if (rememberedTag === empty) {
                        composer.updateRememberedValue("chat_tag")
                    } else {
                        tag = rememberedTag
                    }
                    val chatTag = tag as String
                    var hintHolder = composer.rememberedValue()
                    if (hintHolder === empty) {
                        val builder = g1.d_2()
                        val hintStyleIndex = builder.j(hintStyle.a)
                        try {
                            builder.d("\u0415\u0441\u043b\u0438 \u0432\u044b \u043d\u0435 \u0432\u0438\u0434\u0438\u0442\u0435 \u0432\u0430\u0448\u0435 \u043f\u0438\u0441\u044c\u043c\u043e, \u043d\u0435 \u0437\u0430\u0431\u0443\u0434\u044c\u0442\u0435 \u043f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u00ab\u0421\u043f\u0430\u043c\u00bb \u0438\u043b\u0438 ")
                        } finally {
                            builder.f(hintStyleIndex)
                        }
                        builder.h(chatTag, chatTag)
                        val linkStyleIndex = builder.j(linkStyle.a)
                        try {
                            builder.d("\u043d\u0430\u043f\u0438\u0448\u0438\u0442\u0435 \u0432 \u0447\u0430\u0442")
                        } finally {
                            builder.f(linkStyleIndex)
                        }
                        builder.e()
                        hintHolder = androidx.compose.runtime.mutableStateOf(builder.k())
                        composer.updateRememberedValue(hintHolder)
                    }
                    val hintState = hintHolder as MutableState
                    var layoutHolder = composer.rememberedValue()
                    if (layoutHolder === empty) {
                        layoutHolder = androidx.compose.runtime.mutableStateOf(null)
                        composer.updateRememberedValue(layoutHolder)
                    }
                    val layoutState = layoutHolder as MutableState
                    val text = hintState.value as g1.g_2
                    val textModifier = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.d_2.c(modifier,
                        1.0f), 20.0f, 0.0f, 2)
                    val tapCallback = this.callback
                    val callbackChanged = composer.changed(tapCallback)
                    var tapHandler = composer.rememberedValue()
                    if (callbackChanged || tapHandler === empty) {
                        // Variant 1 here, where kind 1 passes 0. The state holders and tag are
                        // this branch's own remembered objects.
                        tapHandler = HintTapHandler(layoutState, hintState, chatTag, tapCallback, 1)
                        composer.updateRememberedValue(tapHandler)
                    }
                    val taggedModifier = K_2.L(Q0.A_2.b(textModifier, Unit, tapHandler as PointerInputEventHandler), "dont_see_letter_hint")
                    val textAlign = androidx.compose.ui.text.style.TextAlign(3)
                    var onLayout = composer.rememberedValue()
                    if (onLayout === empty) {
                        // Created once, like kind 1's, but with id 13.
                        onLayout = StateLambda(layoutState, 13)
                        composer.updateRememberedValue(onLayout)
                    }
                    y4_2.c(text, taggedModifier, 0L, 0L, null, 0L, textAlign, 0L, 0, false, 0, 0, null, onLayout as Function1<Any?, Unit>, null, composer, 0,
                        12582912, 392188)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kinds 4 to 7 share one shape: a remembered click wrapper around callback, rebuilt on
            // change and passed to ActionControl. They differ only in wrapper class and id:
            // CallbackLambda 29, then ActionLambda 3, 7 and 11.
            4 -> {
                val composer = p1 as androidx.compose.runtime.ComposerImpl
                val changed = p2 as Int
                val render = (3 and changed) != 2
                val parametersMask = changed and 1
                if (composer.shouldExecute(render, parametersMask)) {
                    val callbackChanged = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === empty) {
                        onClick = CallbackLambda(callback, 29)
                        composer.updateRememberedValue(onClick)
                    }
                    // The only slots this branch uses are the changed record and the wrapper, in
                    // that order.
                    ActionControl(null, false, onClick as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.ComposerImpl
                val changed = p2 as Int
                val render = (changed and 3) != 2
                val parametersMask = changed and 1
                if (composer.shouldExecute(render, parametersMask)) {
                    val callbackChanged = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === empty) {
                        // Same pattern as kind 4, with ActionLambda id 3.
                        onClick = ActionLambda(callback, 3)
                        composer.updateRememberedValue(onClick)
                    }
                    ActionControl(null, false, onClick as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as androidx.compose.runtime.ComposerImpl
                val changed = p2 as Int
                val render = (3 and changed) != 2
                val parametersMask = changed and 1
                if (composer.shouldExecute(render, parametersMask)) {
                    val callbackChanged = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === empty) {
                        // ActionLambda id 7. The rest matches kinds 4 and 5.
                        onClick = ActionLambda(callback, 7)
                        composer.updateRememberedValue(onClick)
                    }
                    ActionControl(null, false, onClick as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as androidx.compose.runtime.ComposerImpl
                val changed = p2 as Int
                val render = (3 and changed) != 2
                val parametersMask = changed and 1
                if (composer.shouldExecute(render, parametersMask)) {
                    val callbackChanged = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === empty) {
                        // ActionLambda id 11. The rest matches kinds 4 to 6.
                        onClick = ActionLambda(callback, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    ActionControl(null, false, onClick as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kinds 8 to 10 pass callback straight to a_2.u, a_2.a and a_2.b with no remembered
            // wrapper, so nothing in these branches is keyed on composer.changed.
            8 -> {
                val composer = p1 as androidx.compose.runtime.ComposerImpl
                val changed = p2 as Int
                val render = (3 and changed) != 2
                val parametersMask = changed and 1
                if (composer.shouldExecute(render, parametersMask)) {
                    android.support.v4.media.session.a_2.u(null, callback, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as androidx.compose.runtime.ComposerImpl
                val changed = p2 as Int
                val render = (3 and changed) != 2
                val parametersMask = changed and 1
                if (composer.shouldExecute(render, parametersMask)) {
                    android.support.v4.media.session.a_2.a(null, callback, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = p1 as androidx.compose.runtime.ComposerImpl
                val changed = p2 as Int
                val render = (3 and changed) != 2
                val parametersMask = changed and 1
                if (composer.shouldExecute(render, parametersMask)) {
                    android.support.v4.media.session.a_2.b(null, callback, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = p1 as androidx.compose.runtime.ComposerImpl
                val changed = p2 as Int
                val render = (3 and changed) != 2
                val parametersMask = changed and 1
                if (composer.shouldExecute(render, parametersMask)) {
                    // The icon and size are fixed. The tint is read from the palette local on
                    // every run, and only the click wrapper is remembered.
                    val icon = buttonIcon
                    val size = IconSize.M
                    val tint = (composer.consume(LocalPalette) as Palette).iconTint
                    val callbackChanged = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === empty) {
                        // EventLambda id 7 wraps callback and is rebuilt only when callback
                        // changes.
                        onClick = EventLambda(callback, 7)
                        composer.updateRememberedValue(onClick)
                    }
                    IconAction(null, icon, size, tint, true, null, onClick as Function0<Unit>, composer, 24960, 33)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Two wrappers, HandlerLambda 23 and 24, each keyed by its own changed call. Both
            // calls compare the same callback, but each records into a separate slot, so dropping
            // one would misalign the reads after it.
            12 -> {
                val composer = p1 as androidx.compose.runtime.ComposerImpl
                val changed = p2 as Int
                val render = (3 and changed) != 2
                val parametersMask = changed and 1
                if (composer.shouldExecute(render, parametersMask)) {
                    val firstChanged = composer.changed(callback)
                    var firstAction = composer.rememberedValue()
                    if (firstChanged || firstAction === empty) {
                        firstAction = HandlerLambda(callback, 23)
                        composer.updateRememberedValue(firstAction)
                    }
                    val first = firstAction as Function0<Unit>
                    val secondChanged = composer.changed(callback)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === empty) {
                        secondAction = HandlerLambda(callback, 24)
                        composer.updateRememberedValue(secondAction)
                    }
                    // The first and second wrappers go to ActionPrompt in that order.
                    ActionPrompt(null, first, secondAction as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached by every kind not listed above. Same as kind 12 with HandlerLambda ids
                // 25 and 26.
                val composer = p1 as androidx.compose.runtime.ComposerImpl
                val changed = p2 as Int
                val render = (3 and changed) != 2
                val parametersMask = changed and 1
                if (composer.shouldExecute(render, parametersMask)) {
                    val firstChanged = composer.changed(callback)
                    var firstAction = composer.rememberedValue()
                    if (firstChanged || firstAction === empty) {
                        firstAction = HandlerLambda(callback, 25)
                        composer.updateRememberedValue(firstAction)
                    }
                    val first = firstAction as Function0<Unit>
                    val secondChanged = composer.changed(callback)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === empty) {
                        secondAction = HandlerLambda(callback, 26)
                        composer.updateRememberedValue(secondAction)
                    }
                    // The same two-slot order as kind 12 applies here.
                    ActionPrompt(null, first, secondAction as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
