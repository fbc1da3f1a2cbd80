/*
 * Wraps one of two argument sets as a (Composer, Int) function, so a composition can call it later
 * with only the composer. Each secondary constructor fixes kind and puts its arguments into the
 * shared untyped slots in its own order. invoke reads kind, casts the slots back and hands them on
 * with the composer. A slot order that does not match invoke's casts fails only at run time.
 */
package app.dispatch

import app.bridge2.VisibilityState
import app.content.ContentBlock
import app.runtime.ChangedFlags
import androidx.compose.runtime.Composer
import app.screens.TargetState
import app.ui.ContentAlignment
import app.ui.ModifierHolder
import app.ui.lambda.ComposableContent

/** Composable lambda that forwards its captured arguments to one of two animation composables. */
class ComposableContentWrapper private constructor(
    @JvmField val kind: Int,
    @JvmField val contentHolder: Any?,
    @JvmField val content: Function1<*, *>,
    @JvmField val modifier: ModifierHolder,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: ContentBlock,
    @JvmField val flags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Sets kind 1 and stores enter, exit and body in arg1, arg2 and arg3, the order in which the
     * else branch of invoke casts them back.
     */
    constructor(
        state: VisibilityState,
        content: Function1<*, *>,
        modifier: ModifierHolder,
        enter: EnterEffect,
        exit: ExitEffect,
        body: Function2<*, *, *>,
        block: ContentBlock,
        flags: Int,
    ) : this(1, state, content, modifier, enter, exit, body, block, flags)

    /**
     * Sets kind 0 and stores contentKey in arg1, alignment in arg2 and label in arg3, which is why
     * the kind 0 branch passes arg1 after arg2 and arg3.
     */
    constructor(
        targetState: TargetState,
        modifier: ModifierHolder,
        content: Function1<*, *>,
        alignment: ContentAlignment,
        label: String,
        contentKey: Function1<*, *>,
        block: ComposableContent,
        flags: Int,
    ) : this(0, targetState, content, modifier, contentKey, alignment, label, block, flags)

    override fun invoke(composer: Composer, changed: Int) {
        // Only the stored flags, with their lowest bit set, feed the update; the changed argument
        // given to invoke is not used.
        val updatedFlags = ChangedFlags.update(flags or 1)
        when (kind) {
            0 -> {
                androidx.compose.animation.a_2.b(
                    contentHolder as TargetState,
                    modifier,
                    content,
                    arg2 as ContentAlignment,
                    arg3 as String,
                    arg1 as Function1<*, *>,
                    arg4 as ComposableContent,
                    composer,
                    updatedFlags
                )
            }
            else -> {
                androidx.compose.animation.b_2.a(
                    contentHolder as VisibilityState,
                    content,
                    modifier,
                    arg1 as EnterEffect,
                    arg2 as ExitEffect,
                    arg3 as Function2<*, *, *>,
                    arg4,
                    composer,
                    updatedFlags
                )
            }
        }
    }
}
