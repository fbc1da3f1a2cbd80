/*
 * Hosts a Compose view's content in a separate full-screen dialog window and turns the platform's
 * dismiss signals into the onDismiss callback. The dialog window shares the host view's lifecycle
 * owner, view-model store owner and view holder. The constructor builds a DialogLayout as the
 * content and applies the properties through updateParameters. It then picks an insets controller
 * by SDK level and registers a back callback. updateParameters can be called again later to swap
 * the callback, properties, colour value and layout direction. cancel does nothing, so the dialog
 * closes only through onDismiss or the back callback.
 */
package app.search.ui

import android.os.Build
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.ui.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import app.bridge2.StateProvider
import app.common.IndexedCallback
import app.ui.outline.ShapeOutlineProvider
import app.utils.AppUtils
import app.booking.MultiTypeWrapper
import app.view.insets.InsetsControllerApi26
import app.view.insets.InsetsControllerApi30
import app.view.insets.InsetsControllerApi35
import app.view.insets.InsetsControllerLegacy
import com.google.android.gms.internal.measurement.E1_2
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner

/**
 * The windowSize Long is read below as a packed Color value, through Color(windowSize.toULong()).
 */
class ComposeDialog(var onDismiss: () -> Unit, var properties: SheetProperties, var windowSize: Long, val composeView: View, layoutDirection: LayoutDirection, density: Density, dialogId: UUID, composition: StateProvider, invokable: CoroutineScope) : ComponentDialog(ContextThemeWrapper(composeView.context, 2132017452), 0) {

    val dialogLayout: DialogLayout

    init {
        // Throws when the dialog has no window, because every setup step below writes to it.
        val window = window ?: error("Dialog has no window")
        window.requestFeature(1)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        com.bumptech.glide.d_2.F(window, false)
        dialogLayout = DialogLayout(
            context,
            window
        ).apply {
            // Set unique id for AbstractComposeView. This allows state restore for the dialog.
            setTag(R.id.compose_view_saveable_id_tag, "Dialog:$dialogId")
            // Enable children to draw their shadow by not clipping them
            clipChildren = false
            // Allocate space for elevation
            elevation = with(density) { 8.dp.toPx() }
            outlineProvider = ShapeOutlineProvider(2)
        }
        setContentView(dialogLayout)
        // Copies the lifecycle and view-model store owners from composeView. dialogLayout sits in
        // another window, so compositions inside it cannot find these owners by walking up the
        // view tree.
        dialogLayout.setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        dialogLayout.setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        AppUtils.setViewHolder(dialogLayout, AppUtils.findViewHolder(composeView))
        // Initial setup
        updateParameters(
            onDismiss = onDismiss,
            properties = properties,
            windowSize = windowSize,
            layoutDirection = layoutDirection
        )
        val keyboardWrapper = MultiTypeWrapper(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // The first matching SDK threshold wins. For example, SDK 33 gets the API 30 controller
        // and SDK 25 gets the legacy one.
        val insetsController: E1_2 = if (sdkInt >= 35) {
            InsetsControllerApi35(window, keyboardWrapper)
        } else if (sdkInt >= 30) {
            InsetsControllerApi30(window, keyboardWrapper)
        } else if (sdkInt >= 26) {
            InsetsControllerApi26(window, keyboardWrapper)
        } else {
            InsetsControllerLegacy(window, keyboardWrapper)
        }
        insetsController.apply {
            // Bar appearance follows whether the given colour is set and dark
            val isDarkStatusBar = Color(windowSize.toULong()) != Color.Unspecified &&
                    Color(windowSize.toULong()).luminance() <= 0.5
            A(isDarkStatusBar)
            z(isDarkStatusBar)
        }
        // The dialog is passed as the lifecycle owner. The callback is therefore active only while
        // the dialog is started, and it is removed when the dialog is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            SheetBackCallback(properties.shouldDismissOnBackPress, invokable, composition, IndexedCallback(15, this))
        )
    }

    /**
     * Replaces the stored callback, properties and colour value, then reapplies the secure flag,
     * layout direction, window size and soft-input mode. init calls it once during construction.
     */
    fun updateParameters(onDismiss: () -> Unit, properties: SheetProperties, windowSize: Long, layoutDirection: LayoutDirection) {
        this.onDismiss = onDismiss
        this.properties = properties
        this.windowSize = windowSize
        val usePlatformDefaultWidth = properties.securePolicy
        // True only when the host window's layout params carry FLAG_SECURE. False when the root
        // view has no window layout params.
        val canBeSecureByFlag = (composeView.rootView.layoutParams as? WindowManager.LayoutParams)
            ?.let { it.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 } ?: false
        // Inherit copies the host window's secure state, so a dialog opened over a secure screen
        // is secure too.
        val secureFlagValue = when (usePlatformDefaultWidth) {
            SecureFlagPolicy.SecureOff -> false
            SecureFlagPolicy.SecureOn -> true
            SecureFlagPolicy.Inherit -> canBeSecureByFlag
        }
        // The mask limits the change to FLAG_SECURE. Passing its inverse as the value clears that
        // bit and leaves every other window flag unchanged.
        window!!.setFlags(
            if (secureFlagValue) {
                WindowManager.LayoutParams.FLAG_SECURE
            } else {
                WindowManager.LayoutParams.FLAG_SECURE.inv()
            }, WindowManager.LayoutParams.FLAG_SECURE
        )
        val layoutDirection = when (layoutDirection) {
            LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
            LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
        }
        dialogLayout.layoutDirection = layoutDirection
        // -1 is the platform's MATCH_PARENT, so the window fills the screen in both directions.
        window?.setLayout(-1, -1)
        // On API 30 and above the window is not resized for the keyboard. Below that, it is
        // resized.
        window?.setSoftInputMode(if (Build.VERSION.SDK_INT >= 30) {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            } else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun cancel() {
        // Prevents the dialog from dismissing itself
        return
    }

    /**
     * Dialog's own handling calls cancel and returns true for a touch that would close the dialog.
     * cancel does nothing here, so onDismiss is the only reaction.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)
        if (result) {
            onDismiss()
        }
        return result
    }
}
