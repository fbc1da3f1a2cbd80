/*
 * Builds a modal sheet that passes its dismiss callback to descendants through a composition
 * local, and creates the saveable state that drives the sheet. ModalSheet wraps the current
 * onDismiss in a Coupon, provides it through SheetLocal, and then composes BoolHolder.
 * SheetContentHost reads that value back and casts it to Coupon, but only once its visible flag is
 * true. rememberSheetState first builds a SheetDragState and then a SheetViewModel around it. Each
 * is kept with rememberSaveable and a list saver.
 */
package app.compose.ui

import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.compose.saver.StateSaveLambda
import app.util2.AppUtils
import text.theme.DefaultValueFactory

// Provides the dismiss callback of the enclosing sheet.
val SheetLocal = staticCompositionLocalOf(DefaultValueFactory(7))

@Composable
fun ModalSheet(state: SheetViewModel, properties: ModalSheetProperties, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // The Coupon is built from the callback value read during this composition.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    CompositionLocalProvider(SheetLocal.provides(Coupon(currentOnDismiss))) {
        BoolHolder(state, properties, content)
    }
}

// The modifier is accepted but not applied.
@Composable
fun ModalBottomSheetScope.SheetContentHost(modifier: Modifier = Modifier, enabled: Boolean, content: @Composable () -> Unit) {
    // Starts false and is handed to BookingFormFragment2 in a one-time effect. While it stays
    // false, the dismiss effect below is not composed.
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        BookingFormFragment2(this@SheetContentHost, visible)
    }
    if (visible.value) {
        // The cast expects an enclosing ModalSheet to have provided a Coupon through SheetLocal.
        val dismiss = SheetLocal.current as Coupon
        val value = this@SheetContentHost.sheetState.isShown.value as Boolean
        // Keyed on the shown flag, so Navigator is relaunched each time that flag changes value.
        LaunchedEffect(value) {
            Navigator(this@SheetContentHost, dismiss)
        }
    }
    // The content is composed whatever the value of visible.
    AppUtils.stateBoundContent(this@SheetContentHost.sheetState, enabled, content)
}

@Composable
fun rememberSheetState(initialDetent: SheetStateHolder, sharedList: SharedListAlias, action: () -> Unit, callback: (Any?) -> Unit, listener: (Any?) -> Unit): SheetViewModel {
    // Both the init lambda and the restore lambda receive the same specs, density and scope. A
    // restored drag state is therefore configured like a freshly created one.
    val snapAnimationSpec = tween<Float>()
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val densityAction = DensityActionLambda(density, action, 1)
    val densityCallback = DensityCallbackLambda(density, callback, 1)
    val dragState: SheetDragState = rememberSaveable(
        saver = listSaver(
            save = StateSaveLambda(29),
            restore = DragStateRestoreLambda(sharedList, coroutineScope, snapAnimationSpec, densityAction, densityCallback, decayAnimationSpec, listener),
        ),
        init = DragStateInitLambda(initialDetent, sharedList, coroutineScope, snapAnimationSpec, decayAnimationSpec, listener, density, action, callback),
    )
    // Created after dragState because both init and restore take that same dragState instance.
    val sheetState: SheetViewModel = rememberSaveable(
        saver = listSaver(
            save = SheetStateSaveLambda(0),
            restore = SheetStateRestoreLambda(sharedList, dragState, 2),
        ),
        init = { SheetViewModel(initialDetent, dragState) },
    )
    return sheetState
}
