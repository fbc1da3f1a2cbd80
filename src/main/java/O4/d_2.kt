package O4

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.tasks2.ComposerUtils

/** The design system's composables under the shrunk name the decompiled code calls them by. */
object d_2 {

    /** The scrollbar host: lays [content] (the list with its thumb) out for [state]. */
    @JvmStatic
    fun l(state: Q6.q_2?, content: ComposableLambda, composer: Composer, changed: Int) {
        ComposerUtils.call(composer) {
            Box { content.invoke(currentComposer, 0) }
        }
    }

    /**
     * A confirmation dialog: [title], [message], the confirm button ([confirmText], [onConfirm]) and, when
     * [dismissText] is not empty, a dismiss button ([onDismiss]); closing it otherwise calls [onCancel].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(
        modifier: Modifier?,
        title: String,
        message: String,
        confirmText: String,
        dismissText: String,
        onConfirm: Function0<*>,
        onDismiss: Function0<*>,
        onCancel: Function0<*>,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        ComposerUtils.call(composer) {
            AlertDialog(
                onDismissRequest = { onCancel.invoke() },
                confirmButton = { TextButton(onClick = { onConfirm.invoke() }) { Text(confirmText) } },
                modifier = modifier ?: Modifier,
                dismissButton = if (dismissText.isEmpty()) null else {
                    { TextButton(onClick = { onDismiss.invoke() }) { Text(dismissText) } }
                },
                title = { Text(title) },
                text = { Text(message) }
            )
        }
    }
}
