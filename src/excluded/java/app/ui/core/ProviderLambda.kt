/*
 * Builds one function object for two unrelated setups. The secondary constructors fix kind and
 * spread their arguments over the generic fields, and invoke casts them back, so a field order
 * changed on only one side raises ClassCastException.
 */
package app.ui.core

import app.ui.documents.ListenerWrapper
import com.google.firebase.messaging.B_2
import app.ui.core.a_2
import j.h_2
import k.b_2
import app.tasks2.G_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import x1.A_2
import x1.w_2

// kind выбирает ветку invoke: 0 — регистрация через реестр, 1 — добавление окна в WindowManager
class ProviderLambda private constructor(
    val kind: Int,
    val target: Any,
    val provider: Any,
    val tag: String,
    val options: Any,
    val extra: Any,
) : (G_2) -> ListenerWrapper {

    constructor(holder: a_2, registry: h_2, key: String, contract: b_2, state: MutableState) :
        this(0, holder, registry, key, contract, state)

    /**
     * onDismissRequest goes into provider, testTag into tag, properties into options and
     * layoutDirection into extra.
     */
    constructor(popup: w_2, onDismissRequest: () -> Unit, properties: A_2, testTag: String, layoutDirection: LayoutDirection) :
        this(1, popup, onDismissRequest, testTag, properties, layoutDirection)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: G_2): ListenerWrapper {
        when (kind) {
            0 -> {
                val changeListener = B_2(4, extra as MutableState)
                val launcher = (provider as h_2).d(tag, options as b_2, changeListener)
                val holder = target as a_2
                // The launcher returned by d is stored on the holder, and the wrapper receives the
                // holder.
                holder.a = launcher
                return ListenerWrapper(7, holder)
            }
            else -> {
                val popup = target as w_2
                // The popup is added through popup.f before the call that passes it the callback,
                // properties, tag and direction.
                popup.f.addView(popup, popup.g)
                popup.g(provider as () -> Unit, options as A_2, tag, extra as LayoutDirection)
                return ListenerWrapper(15, popup)
            }
        }
    }
}
