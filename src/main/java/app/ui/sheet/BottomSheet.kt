package app.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** What the screen's bottom sheet shows: one content at a time, none while it is hidden. */
class BottomSheetController {
    var content: (@Composable () -> Unit)? by mutableStateOf(null)
        private set

    /** Shows [content] in the sheet, in place of what it showed. */
    fun open(content: @Composable () -> Unit) {
        this.content = content
    }

    fun hide() {
        content = null
    }

    val isVisible: Boolean get() = content != null
}

/**
 * The screen [content] in [modifier] on [backgroundColor], with the sheet of [controller] over it
 * while it has something to show; [sheetShape] null keeps the sheet's own shape.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetHost(
    modifier: Modifier,
    controller: BottomSheetController,
    backgroundColor: Color,
    sheetShape: Shape?,
    scrimColor: Color,
    content: @Composable () -> Unit,
) {
    Box(modifier.background(backgroundColor)) {
        content()
    }
    val sheet = controller.content
    if (sheet != null) {
        if (sheetShape != null) {
            ModalBottomSheet({ controller.hide() }, shape = sheetShape, scrimColor = scrimColor) { sheet() }
        } else {
            ModalBottomSheet({ controller.hide() }, scrimColor = scrimColor) { sheet() }
        }
    }
}
