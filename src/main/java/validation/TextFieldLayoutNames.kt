package validation

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import java.util.concurrent.atomic.AtomicReference

/*
 * The members of compose foundation's text field classes under the names ExpirationValidator's
 * kind 1 (a copy of the library's layout callback of a text field) calls them by.
 */

/** A boolean of a text field's state read and written through value. */
class BoolRef(private val read: () -> Boolean, private val write: (Boolean) -> Unit) {
    var value: Boolean
        get() = read()
        set(value) = write(value)
}

/** The field's layout coordinates. */
internal var LegacyTextFieldState.selection: LayoutCoordinates?
    get() = layoutCoordinates
    set(value) {
        layoutCoordinates = value
    }

/** The field's last text layout. */
internal fun LegacyTextFieldState.activeDisposable(): TextLayoutResultProxy? = layoutResult

internal fun LegacyTextFieldState.selectionType(): HandleState = handleState

internal val LegacyTextFieldState.actionFlag: BoolRef
    get() = BoolRef({ showFloatingToolbar }, { showFloatingToolbar = it })

internal val LegacyTextFieldState.startFlag: BoolRef
    get() = BoolRef({ showSelectionHandleStart }, { showSelectionHandleStart = it })

internal val LegacyTextFieldState.endFlag: BoolRef
    get() = BoolRef({ showSelectionHandleEnd }, { showSelectionHandleEnd = it })

internal val LegacyTextFieldState.cursorFlag: BoolRef
    get() = BoolRef({ showCursorHandle }, { showCursorHandle = it })

/** The field's input session while the keyboard is connected. */
internal val LegacyTextFieldState.mapping: TextInputSession?
    get() = inputSession

internal fun LegacyTextFieldState.canDispatch(): Boolean = hasFocus

/** Whether the window has focus. */
internal val WindowInfo.c: BoolRef
    get() = BoolRef({ isWindowFocused }, {})

internal fun TextFieldSelectionManager.activate() = showSelectionToolbar()

internal fun TextFieldSelectionManager.deactivate() = hideSelectionToolbar()

internal val TextFieldValue.selectionRange: TextRange
    get() = selection

/** The inner text field's coordinates. */
internal var TextLayoutResultProxy.selectionValue: LayoutCoordinates?
    get() = innerTextFieldCoordinates
    set(value) {
        innerTextFieldCoordinates = value
    }

/** The decoration box's coordinates. */
internal val TextLayoutResultProxy.cursorValue: LayoutCoordinates?
    get() = decorationBoxCoordinates

internal val TextLayoutResultProxy.paymentDefinition: TextLayoutResult
    get() = value

internal val LayoutCoordinates.isReady: Boolean
    get() = isAttached

/** The bounding box of [other] in these coordinates. */
internal fun LayoutCoordinates.resolve(other: LayoutCoordinates, clipBounds: Boolean): Rect = localBoundingBoxOf(other, clipBounds)

/** The session's service: current holds the session while it is the open one. */
class SessionSource(session: TextInputSession) {
    val current = AtomicReference(if (session.isOpen) session else null)
}

internal val TextInputSession.source: SessionSource
    get() = SessionSource(this)

/** Hands a text layout on to the session's platform input service. */
class SessionDispatcher(private val session: TextInputSession) {
    fun dispatch(
        value: TextFieldValue,
        offsetMapping: OffsetMapping,
        textLayoutResult: TextLayoutResult,
        textFieldToRootTransform: (Any?) -> Any?,
        innerTextFieldBounds: Rect,
        decorationBoxBounds: Rect,
    ) {
        session.updateTextLayoutResult(
            value,
            offsetMapping,
            textLayoutResult,
            { matrix -> textFieldToRootTransform(matrix) },
            innerTextFieldBounds,
            decorationBoxBounds,
        )
    }
}

internal val TextInputSession.dispatcher: SessionDispatcher
    get() = SessionDispatcher(this)
