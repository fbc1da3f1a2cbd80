/*
 * Runs one of four unrelated behaviours picked by the context number, reading its six untyped
 * fields as different types in each branch. Branch 0 places every placeable in a box. Branch 1
 * builds, configures and shows a non-cancelable modal dialog around a ComposeView and returns a
 * DisposeCallback for it. Branch 2 hands its fields to CameraInputButtonKt.b. Any other number
 * maps a pointer position to a text offset and, when the first annotation there carries one of two
 * expected tags, runs the matching callback.
 */
package app.ui2

import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import androidx.activity.ComponentDialog
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import app.bridge2.DisposeCallback
import app.composable.ContentBlock
import app.factories.AnnotatedRange
import app.factories.ParagraphStyle
import app.factories.TextLayoutKey
import app.geometry.PointerPosition
import app.launcher.ResultLauncher
import app.modal.DialogContentLambda
import app.owners.ViewOwnerHelper
import app.tasks2.EffectScope
import androidx.compose.runtime.MutableState
import app.ui.lambda.InputEvent
import app.ui.lambda.Measurable
import app.ui.lambda.MeasureScope
import app.ui.lambda.Placeable
import io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputButtonKt
import io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputType
import java.util.UUID
import kotlin.Unit
import kotlin.jvm.internal.Ref
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner

/**
 * The field names do not describe their contents: each branch casts them to its own types, so
 * values that don't fit the chosen context fail with a ClassCastException only when invoke runs.
 */
public class DialogLambda(
  public val view: Any?,
  public val dialog: Any?,
  public val groupSync: Any?,
  public val focusComposer: Any?,
  public val onCameraReady: Any?,
  public val isMultipleMediaSelectionAllowed: Any?,
  public val context: Int,
) : Function1<Any?, Any?> {
  public override fun invoke(arg: Any?): Any? {
    when (this.context) {
      0 -> {
        arg as InputEvent
        val placeables = view as Array<Placeable?>
        var i = 0
        // The counter i pairs each placeable with the measurable at the same index, so the list
        // needs at least as many entries as the array; a null array entry fails the cast below.
        for (placeable in placeables) {
          BoxKt.placeInBox(
            arg,
            placeable as Placeable,
            (dialog as List<*>).get(i) as Measurable,
            (groupSync as MeasureScope).layoutDirection,
            (focusComposer as Ref.IntRef).element,
            (onCameraReady as Ref.IntRef).element,
            (isMultipleMediaSelectionAllowed as AlignmentHolder).alignment,
          )
          i++
        }
        return Unit
      }
      1 -> {
        arg as EffectScope
        val viewRef = Ref.ObjectRef<Any?>()
        val ctx = view as Context
        val modalDialog = ComponentDialog(ctx, 2132018031)
        val composeView = ComposeView(ctx)
        // The tag is "modal_" followed by the UUID text, so each modal view carries its own tag
        // value.
        composeView.setTag(2131362077, "modal_" + (groupSync as UUID))
        composeView.setParentCompositionContext(focusComposer as CompositionContext)
        val content = isMultipleMediaSelectionAllowed as ContentBlock
        val callback = onCameraReady as Function1<*, *>
        val dialogContent = DialogContentLambda(modalDialog, callback, content, 1)
        composeView.setContent(ContentBlock(dialogContent, true, 1795223865))
        viewRef.element = composeView
        modalDialog.setContentView(composeView)
        val modalView = viewRef.element as View
        val parentView = dialog as View
        // Hand the parent's view-tree owners over to the modal's view.
        modalView.setViewTreeLifecycleOwner(parentView.findViewTreeLifecycleOwner())
        (viewRef.element as View).setViewTreeViewModelStoreOwner(parentView.findViewTreeViewModelStoreOwner())
        // All owners are set before show() attaches the view to the dialog window, where
        // ComposeView needs a lifecycle owner.
        ViewOwnerHelper.setOwner(viewRef.element as View, ViewOwnerHelper.findOwner(parentView))
        // With both flags off, neither the back button nor a tap outside dismisses the dialog.
        modalDialog.setCancelable(false)
        modalDialog.setCanceledOnTouchOutside(false)
        // A missing window throws before show(), so no dialog appears in that case.
        val window: Window = modalDialog.window
          ?: throw IllegalArgumentException("Tried to use a Modal without a window. Is your parent composable attached to an Activity?")
        com.bumptech.glide.d_2.F(window, false)
        if (Build.VERSION.SDK_INT >= 30) {
          window.setSoftInputMode(48)
        } else {
          window.setSoftInputMode(16)
        }
        // A dim amount of zero leaves the content behind the dialog undarkened.
        window.setDimAmount(0.0f)
        window.setWindowAnimations(-1)
        modalDialog.show()
        return DisposeCallback(10, viewRef, modalDialog)
      }
      2 -> {
        val booleanValue = arg as Boolean
        val inputType = view as CameraInputType
        val label = groupSync as String
        val firstState = onCameraReady as MutableState<Boolean>
        val secondState = isMultipleMediaSelectionAllowed as MutableState<Boolean>
        return CameraInputButtonKt.b(inputType, dialog as Context, label, focusComposer as ResultLauncher, firstState, secondState, booleanValue)
      }
      else -> {
        val position = arg as PointerPosition
        // While the state holds no layout, the branch returns Unit without running either
        // callback.
        val layout = (view as MutableState<*>).value as TextLayoutKey?
        if (layout != null) {
          val packed = position.packed
          val offset = layout.paragraphs.offsetAt(packed)
          // Annotations are looked up for the single offset, from offset to offset, and only the
          // first one is considered.
          val range = ((isMultipleMediaSelectionAllowed as MutableState<*>).value as ParagraphStyle).annotationsAt(offset, offset).firstOrNull() as AnnotatedRange?
          val tag: String?
          if (range != null) {
            tag = range.item as String?
          } else {
            tag = null
          }
          // The first expected tag wins: when both expected strings equal the found tag only
          // groupSync runs, and a null tag also matches an expected tag that is null.
          if (tag == dialog as String?) {
            (groupSync as Function0<*>).invoke()
          } else if (tag == focusComposer as String?) {
            (onCameraReady as Function0<*>).invoke()
          }
        }
        return Unit
      }
    }
  }
}
