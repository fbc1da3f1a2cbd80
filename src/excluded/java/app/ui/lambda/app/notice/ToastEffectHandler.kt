/*
 * Handles UI actions in a suspend function. A toast event becomes a ToastConfig that is added to
 * the ToastQueue. A link-click event opens the link with an ACTION_VIEW intent. Save and copy
 * results become a success or error toast of size S. Each toast's close click gets a QueueCallback
 * on the same queue, and actions that are not UiEvent do nothing.
 */
package app.notice

import android.content.Context
import android.content.Intent
import android.net.Uri
import queue.QueueCallback
import resources.Strings
import state.CopyToast
import app.insurance.LinkClickedEvent
import state.SaveToast
import app.insurance.ToastEvent
import app.insurance.UiAction
import state.UiEvent
import app.ui.ToastConfig
import toast.ToastKinds
import app.ui.ToastQueue
import toast.ToastSizes

/** Handles [UiEvent]s: shows toasts through [handler] and opens clicked links. */
class ToastEffectHandler(
    private val handler: ToastQueue,
    private val context: Context,
) : suspend (UiAction) -> Unit {
    override suspend fun invoke(event: UiAction) {
        if (event is UiEvent) {
            when (event) {
                is ToastEvent -> {
                    val toast = event.toast
                    // The callback is built before the toast type is known, and all four toast
                    // configs share it.
                    val onCloseClick = QueueCallback(handler, 2)
                    val config: ToastConfig? = when (toast) {
                        is SaveToast -> if (toast.succeeded) {
                            // A successful save whose item has no name yields null, so no toast is
                            // queued. A failed save always gets an error toast.
                            ScreenUi.itemName(context, toast.item)?.let { name ->
                                ToastConfig(
                                    S7.a_2.i(kb.f_2.a, Strings.saveSucceeded, name).a(context),
                                    ToastKinds.Success,
                                    ToastSizes.S,
                                    onCloseClick,
                                )
                            }
                        } else {
                            ToastConfig(
                                U7.e_2.g(kb.f_2.a, Strings.saveFailed).a(context),
                                ToastKinds.Error,
                                ToastSizes.S,
                                onCloseClick,
                            )
                        }
                        is CopyToast -> if (toast.succeeded) {
                            // Copy follows the save rule: success needs an item name, and failure
                            // always produces an error toast.
                            ScreenUi.itemName(context, toast.item)?.let { name ->
                                ToastConfig(
                                    S7.a_2.i(kb.f_2.a, Strings.copySucceeded, name).a(context),
                                    ToastKinds.Success,
                                    ToastSizes.S,
                                    onCloseClick,
                                )
                            }
                        } else {
                            ToastConfig(
                                U7.e_2.g(kb.f_2.a, Strings.copyFailed).a(context),
                                ToastKinds.Error,
                                ToastSizes.S,
                                onCloseClick,
                            )
                        }
                    }
                    // config is null only when a success branch finds no item name.
                    if (config != null) {
                        handler.enqueueToast(config)
                    }
                }
                is LinkClickedEvent -> {
                    // The link text is parsed as given and set as the intent's data, so the system
                    // chooses the app that views it.
                    val uri = Uri.parse(event.link)
                    val intent = Intent(Intent.ACTION_VIEW).apply { data = uri }
                    context.startActivity(intent)
                }
            }
        }
    }
}
