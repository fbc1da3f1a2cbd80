package app.ui.dialogs

import android.widget.Toast
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.Flow

/** A dialog with a title, a text and one or two buttons; an empty [dismissText] leaves the second out. */
@Composable
fun AppAlertDialog(
    title: String,
    text: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onConfirm) { Text(confirmText) } },
        dismissButton = if (dismissText.isEmpty()) null else ({ TextButton(onDismiss) { Text(dismissText) } }),
        title = { Text(title) },
        text = { Text(text) },
    )
}

/** Shows each message of [messages] as a toast while the caller is composed. */
@Composable
fun MessagesEffect(messages: Flow<Any>) {
    val context = LocalContext.current
    LaunchedEffect(messages) {
        messages.collect { Toast.makeText(context, it.toString(), Toast.LENGTH_SHORT).show() }
    }
}
