/*
 * Shows a labelled single-line outlined field with an optional error line below it. Length is
 * limited by rejecting edits: an over-long change never reaches onValueChange, so the caller's
 * value stays as it was. A null keyboardActions falls back to the library default.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The app's one-line text field: label above, placeholder inside, the error text below it.
 * maxLength 0 means no limit; a null visualTransformation shows the text as typed.
 */
@Composable
fun AppTextField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    visualTransformation: VisualTransformation?,
    label: String,
    placeholder: String,
    enabled: Boolean,
    maxLength: Int,
    isError: Boolean,
    errorText: String?,
    trailingIcon: (@Composable () -> Unit)?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions?
) {
    // The caller's modifier sizes the whole column, and the field fills its width.
    Column(modifier) {
        // With maxLength 5 and value "abcde", typing "f" gives six characters, so the edit is
        // dropped. A long paste is dropped whole, not cut short. A negative maxLength, like 0,
        // sets no limit.
        OutlinedTextField(
            value = value,
            onValueChange = { if (maxLength <= 0 || it.length <= maxLength) onValueChange(it) },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            label = { Text(label) },
            placeholder = { Text(placeholder) },
            trailingIcon = trailingIcon,
            isError = isError || errorText != null,
            visualTransformation = visualTransformation ?: VisualTransformation.None,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions ?: KeyboardActions.Default,
            singleLine = true
        )
        // A non-null errorText also marks the field as in error, even when isError is false.
        if (errorText != null) {
            Text(errorText, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
    }
}
