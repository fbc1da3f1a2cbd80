/*
 * Wraps one of three composable calls around a shared content lambda, and the constructor used
 * fixes kind. Each constructor stores its view, root or modifier in first and its handler or
 * measure policy in second. invoke casts these back and forwards them with content and the
 * composer. Kinds 0 and 2 ignore the incoming changed value and pass fixed flags, while kind 1
 * first checks whether the body may be skipped.
 */
package app.ui.lambda

import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.internal.Lambda

/**
 * content is typed and shared by all kinds, while the types of first and second depend on the
 * constructor.
 */
class SwitchableViewLambda : Lambda<Unit>, (Any?, Any?) -> Unit {
    // Selects which of the merged lambda bodies runs in invoke.
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val content: androidx.compose.runtime.internal.ComposableLambda

    /**
     * The changed argument is not stored; invoke derives its own flags.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        root: W0.t0_2,
        handler: androidx.compose.ui.platform.Y_2,
        content: androidx.compose.runtime.internal.ComposableLambda,
        changed: Int,
    ) : super(2) {
        kind = 2
        first = root
        second = handler
        this.content = content
    }

    constructor(
        view: AndroidComposeView,
        handler: androidx.compose.ui.platform.Y_2,
        content: androidx.compose.runtime.internal.ComposableLambda,
    ) : super(2) {
        kind = 1
        first = view
        second = handler
        this.content = content
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(
        modifier: androidx.compose.ui.Modifier,
        content: androidx.compose.runtime.internal.ComposableLambda,
        measurePolicy: U0.S_2,
        changed: Int,
    ) : super(2) {
        kind = 0
        first = modifier
        this.content = content
        second = measurePolicy
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                // p2 is read but unused; the flags come only from the constant passed to
                // updateChangedFlags.
                val flags = androidx.compose.runtime.updateChangedFlags(49)
                val measurePolicy = second as U0.S_2
                U0.n0_2.a(first as androidx.compose.ui.Modifier, content, measurePolicy, composer, flags)
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                // For example, changed=2 allows skipping, while changed=3 forces execution with
                // forceBit 1.
                val dirty = (changed and 3) != 2
                val forceBit = changed and 1
                val impl = composer as androidx.compose.runtime.ComposerImpl
                if (impl.shouldExecute(dirty, forceBit)) {
                    androidx.compose.ui.platform.y0_2.a(
                        first as AndroidComposeView,
                        second as androidx.compose.ui.platform.Y_2,
                        content,
                        impl,
                        0,
                    )
                } else {
                    // Skipping keeps the previous output of this group in place.
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                // As in kind 0, the incoming changed value is discarded and fixed flags are
                // passed.
                val flags = androidx.compose.runtime.updateChangedFlags(1)
                androidx.compose.ui.platform.y0_2.a(
                    first as W0.t0_2,
                    second as androidx.compose.ui.platform.Y_2,
                    content,
                    composer,
                    flags,
                )
            }
        }
    }
}
