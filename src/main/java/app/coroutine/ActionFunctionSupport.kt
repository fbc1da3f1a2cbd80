package app.coroutine

import android.content.Context
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates

/** Whether the node is still attached to its layout tree. */
internal fun LayoutCoordinates.isAttached(): Boolean = isAttached

/** Applies the transform from source's coordinates to these, given as the matrix's raw values. */
internal fun LayoutCoordinates.transformFrom(source: LayoutCoordinates, values: FloatArray) =
    transformFrom(source, Matrix(values))

/** The text field's latest layout, or null before its first one. */
internal fun LegacyTextFieldState.current(): TextLayoutResultProxy? = layoutResult

/** The coordinates of the inner text field within the decoration box. */
internal var TextLayoutResultProxy.navigator: LayoutCoordinates?
    get() = innerTextFieldCoordinates
    set(value) {
        innerTextFieldCoordinates = value
    }

/** Hands a new push token to the customer analytics SDK (its updatePushToken). */
internal fun V4.AnalyticsTracker.setPushToken(context: Context, token: String, service: Any) =
    updatePushToken(context, token, service)

/** The instance of the class that the app's Koin container holds. */
internal fun <T : Any> app.core.AbstractEncoder.resolve(type: Class<T>): T = org.koin.java.KoinJavaComponent.get(type)

/** The settings store the device identity keeps its ids in. */
internal val identity.DeviceIdentity.settings: app.request.AppSettings
    get() = sharedSettings
