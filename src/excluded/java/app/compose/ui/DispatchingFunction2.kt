/*
 * Bundles many small callbacks behind one function object with two captured values, where kind
 * decides how invoke treats its argument and the captures. Most kinds turn an index into an item
 * from a list and pass it to item content. Others handle key events and return whether they
 * consumed them, cancel work, link layout constraints, update state or allocate snapshots. Kind 1
 * also acts as an HTTP Callback: onResponse and onFailure resume the captured continuation, while
 * invoke cancels the captured call, so one object both completes a suspended request and cancels
 * it.
 */
package app.compose.ui

import android.os.CancellationSignal
import androidx.compose.ui.platform.SoftwareKeyboardController
import constraint.ConstrainScope
import constraint.ConstrainedReference
import constraint.DimensionSpec
import constraintlinks.AnchorLinks
import coroutines.CompletionSignal
import coroutines.SuspendedContinuation
import feed.FeedItemContent
import focus.FocusOwner
import grid.GridItemContent
import http.Call
import http.Callback
import http.Response
import httpengine.EngineCall
import indexed.IndexedItemContent
import itemlists.ItemList
import java.io.IOException
import keyinput.KeyEventWrapper
import keyinput.KeyEvents
import keyinput.Keys
import keymap.KeyCodes
import lazylist.LazyItemContent
import lists.ItemContent
import material.InteractionState
import pager.PageContent
import parser.ParsedContainer
import parser.ParsedObject
import rows.RowItemContent
import androidx.compose.runtime.MutableState
import selection.SelectionController
import snapshot.SnapshotIdSet
import snapshot.SnapshotIds
import snapshot.TrackedSnapshot
import text.HandleState
import text.KeyMatchers
import text.TextFieldState
import work.WaiterRegistry

// Single-argument lambda with two captured values; [kind] selects the behaviour.
// Kind 1 also serves as the HTTP callback that resumes a suspended call.
class DispatchingFunction2(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : (Any?) -> Any?, Callback {

    /**
     * Builds the kind 1 instance with the call as primary and the continuation as secondary, the
     * layout that the Callback methods and the cancel branch expect.
     */
    constructor(call: Call, continuation: SuspendedContinuation<Response>) : this(1, call, continuation)

    /**
     * Removes the captured continuation from the registry's waiter list while holding the registry
     * lock, so concurrent changes to the list cannot interleave; the cause is unused, and removing
     * a continuation that is already gone leaves the list unchanged.
     */
    private fun removeCallback(cause: Any?): Any {
        val registry = primary as WaiterRegistry
        val lock = registry.lock
        val continuation = secondary as SuspendedContinuation<*>
        synchronized(lock) {
            (registry.waiters as ArrayList<Any?>).remove(continuation)
        }
        return Unit
    }

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val event = (arg as KeyEventWrapper).nativeEvent
            var consumed = false
            // Only key events of type 2 are considered; any other type returns false without
            // consulting the controller.
            if (KeyEvents.type(event) == 2) {
                val key = KeyCodes.toKey(event.keyCode)
                if (Keys.matches(key, Keys.activateKey) || Keys.matches(key, Keys.activateKeyAlt)) {
                    // canHandle decides both the return value and whether the default action is
                    // dispatched, so a refused action leaves the event unconsumed for other
                    // handlers.
                    consumed = (primary as Controller).settings.canHandle.invoke(ContentAction.Default) as Boolean
                    if (consumed) {
                        (secondary as ContentScope).dispatcher.dispatch(ContentAction.Default)
                    }
                }
            }
            consumed
        }
        1 -> {
            // Every Throwable from cancel is swallowed, so cancelling never propagates an error to
            // the caller; the argument is ignored.
            try {
                (primary as EngineCall).cancel()
            } catch (ignored: Throwable) {
            }
            Unit
        }
        2 -> {
            val event = (arg as KeyEventWrapper).nativeEvent
            var consumed = false
            // Requires the text field to be in its selection handle state; the selection is
            // cleared, and the event reported as consumed, only for events of type 1.
            if ((primary as TextFieldState).currentHandleState() == HandleState.Selection && event.keyCode == 4) { // KEYCODE_BACK
                if (KeyEvents.type(event) == 1) {
                    consumed = true
                    (secondary as SelectionController).updateSelection(null)
                }
            }
            consumed
        }
        3 -> {
            val pressed = (arg as KeyEventWrapper).nativeEvent
            val device = pressed.device
            var consumed = false
            // Each condition must hold in turn: a device is present, it supports D-pad input, it
            // is not virtual, the event type is 2 and the source is not the keyboard; failing any
            // of them returns false.
            if (device != null) {
                if (device.supportsSource(513)) { // SOURCE_DPAD
                    if (!device.isVirtual) {
                        if (KeyEvents.type(pressed) == 2) {
                            if (pressed.source != 257) { // SOURCE_KEYBOARD
                                consumed = when {
                                    KeyMatchers.matches(19, pressed) -> (primary as FocusOwner).moveFocus(5) // DPAD_UP
                                    KeyMatchers.matches(20, pressed) -> (primary as FocusOwner).moveFocus(6) // DPAD_DOWN
                                    KeyMatchers.matches(21, pressed) -> (primary as FocusOwner).moveFocus(3) // DPAD_LEFT
                                    KeyMatchers.matches(22, pressed) -> (primary as FocusOwner).moveFocus(4) // DPAD_RIGHT
                                    // Center always reports the event as consumed, even when there
                                    // is no toolbar to act on.
                                    KeyMatchers.matches(23, pressed) -> { // DPAD_CENTER
                                        val toolbar = (secondary as TextFieldState).toolbar
                                        if (toolbar != null) {
                                            (toolbar as SoftwareKeyboardController).b()
                                        }
                                        true
                                    }
                                    else -> false
                                }
                            }
                        }
                    }
                }
            }
            consumed
        }
        4 -> {
            try {
                (primary as EngineCall).cancel()
            } catch (ignored: Throwable) {
            }
            Unit
        }
        5 -> {
            // Index kinds read the argument as an Int and look up the item; for kinds backed by
            // List, an index outside 0 until size throws IndexOutOfBoundsException.
            val index = (arg as Number).toInt()
            val item = (secondary as List<*>)[index]
            (primary as ItemContent).invoke(item)
        }
        6 -> {
            val index = (arg as Number).toInt()
            val item = (secondary as ItemList).get(index)
            (primary as ItemContent).invoke(item)
        }
        7 -> {
            val index = (arg as Number).toInt()
            val item = (secondary as List<*>)[index]
            (primary as ItemContent).invoke(item)
        }
        8 -> {
            val index = (arg as Number).toInt()
            val item = (secondary as List<*>)[index]
            (primary as ItemContent).invoke(item)
        }
        9 -> {
            val index = (arg as Number).toInt()
            val item = (secondary as List<*>)[index]
            (primary as ItemContent).invoke(item)
        }
        10 -> {
            val index = (arg as Number).toInt()
            val item = (secondary as ItemList).get(index)
            (primary as ItemContent).invoke(item)
        }
        11 -> {
            val index = (arg as Number).toInt()
            val item = (secondary as ItemList).get(index)
            (primary as IndexedItemContent).invoke(index, item)
        }
        12 -> {
            val index = (arg as Number).toInt()
            val item = (secondary as List<*>)[index]
            (primary as ItemContent).invoke(item)
        }
        13 -> {
            val scope = arg as ConstrainScope
            // Pins the scope's top to its parent's top and places it horizontally between the end
            // of primary and the start of secondary, all with zero margin.
            AnchorLinks.linkVertical(scope.top, scope.parent.top, 0.0f, 6)
            val startTarget = primary as ConstrainedReference
            AnchorLinks.linkHorizontal(scope.start, startTarget.end, 0.0f, 6)
            val endTarget = secondary as ConstrainedReference
            AnchorLinks.linkHorizontal(scope.end, endTarget.start, 0.0f, 6)
            // Stores the "spread" width and writes it into the scope's constraint container.
            val dimension = DimensionSpec("spread")
            val property = ConstrainScope.delegatedProperties[0]
            val widthProperty = scope.width
            widthProperty.current = dimension
            val container = (widthProperty.owner as ConstrainScope).container
            val name = property.name
            val min = dimension.min
            val noMin = (min.keyword as String?) == null
            val value = dimension.value
            val max = dimension.max
            // When neither min nor max carries a keyword, the bare value element is written;
            // otherwise an object holds min and max only where set, plus value. For example, with
            // both keywords null only the value element is stored under the width property's name.
            val element = if (noMin && (max.keyword as String?) == null) {
                value.toElement()
            } else {
                val obj: ParsedContainer = ParsedObject(CharArray(0))
                if ((min.keyword as String?) != null) {
                    obj.put("min", min.toElement())
                }
                if ((max.keyword as String?) != null) {
                    obj.put("max", max.toElement())
                }
                obj.put("value", value.toElement())
                obj
            }
            container.put(name, element)
            Unit
        }
        14 -> {
            val signal = primary as CancellationSignal?
            signal?.cancel()
            (secondary as CompletionSignal).complete(null)
            Unit
        }
        15 -> {
            val index = (arg as Number).toInt()
            val item = (secondary as List<*>)[index]
            (primary as GridItemContent).invoke(index, item)
        }
        16 -> {
            // Clears the flag only once the interaction is no longer active; the lambda returns
            // false in every case.
            if (!(primary as InteractionState).isActive()) {
                (secondary as MutableState).value = false
            }
            false
        }
        17 -> {
            val index = (arg as Number).toInt()
            val item = (secondary as ItemList).get(index)
            (primary as PageContent).invoke(item)
        }
        18 -> removeCallback(arg)
        19 -> {
            val index = (arg as Number).toInt()
            val item = (secondary as ItemList).get(index)
            (primary as FeedItemContent).invoke(index, item)
        }
        20 -> {
            val index = (arg as Number).toInt()
            val item = (secondary as ItemList).get(index)
            (primary as LazyItemContent).invoke(item)
        }
        21 -> {
            val index = (arg as Number).toInt()
            val item = (secondary as ItemList).get(index)
            (primary as LazyItemContent).invoke(item)
        }
        22 -> {
            val index = (arg as Number).toInt()
            val item = (secondary as List<*>)[index]
            (primary as RowItemContent).invoke(item)
        }
        else -> {
            val invalid = arg as SnapshotIdSet
            // Reads and increments the shared counter under its lock, so no two snapshots get the
            // same id; with nextId at 7, this snapshot gets 7 and the counter moves to 8.
            val id = synchronized(SnapshotIds.lock) {
                val current = SnapshotIds.nextId
                SnapshotIds.nextId = 1 + current
                current
            }
            // The argument becomes the snapshot's invalid set, and the two captures are passed as
            // its optional callbacks.
            TrackedSnapshot(id, invalid, primary as ((Any?) -> Unit)?, secondary as ((Any?) -> Unit)?)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        when (kind) {
            1 -> {
                // A failure on a canceled call is dropped without resuming the continuation; both
                // branches follow this same path whatever the kind.
                if (!(call as EngineCall).canceled) {
                    @Suppress("UNCHECKED_CAST")
                    (secondary as SuspendedContinuation<Response>).resumeWith(Result.failure(e))
                }
            }
            else -> {
                if (!(call as EngineCall).canceled) {
                    @Suppress("UNCHECKED_CAST")
                    (secondary as SuspendedContinuation<Response>).resumeWith(Result.failure(e))
                }
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // Resumes with the response as a success, without checking whether the call was canceled.
        @Suppress("UNCHECKED_CAST")
        (secondary as SuspendedContinuation<Response>).resumeWith(Result.success(response))
    }
}
