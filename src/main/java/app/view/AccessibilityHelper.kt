/*
 * Wraps API 34 framework calls in top-level functions, each marked RequiresApi(34), so every
 * caller must guard them with an SDK_INT check of at least 34. They cover accessibility node and
 * event flags, fling velocity limits per input device, axis and source, TextView line height in a
 * chosen unit, predictive back gesture data and per-axis tracker velocity.
 */
package app.view

import android.graphics.Rect
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent
import androidx.annotation.RequiresApi

/**
 * Overloaded with the AccessibilityEvent version below; both forward the flag unchanged.
 */
@RequiresApi(34)
fun setAccessibilityDataSensitive(info: AccessibilityNodeInfo, sensitive:Boolean) { info.setAccessibilityDataSensitive(sensitive) }

@RequiresApi(34)
fun getContainerTitle(info: AccessibilityNodeInfo): CharSequence? = info.containerTitle

/**
 * Writes the node's window-relative bounds into outBounds instead of returning a new Rect.
 */
@RequiresApi(34)
fun getBoundsInWindow(info: AccessibilityNodeInfo, outBounds: Rect) { info.getBoundsInWindow(outBounds) }

@RequiresApi(34)
fun setAccessibilityDataSensitive(event: AccessibilityEvent, sensitive:Boolean) { event.setAccessibilityDataSensitive(sensitive) }

@RequiresApi(34)
fun isAccessibilityDataSensitive(info: AccessibilityNodeInfo):Boolean = info.isAccessibilityDataSensitive

@RequiresApi(34)
fun isRequestFromAccessibilityTool(manager: AccessibilityManager):Boolean= manager.isRequestFromAccessibilityTool

@RequiresApi(34) fun getScaledMinimumFlingVelocity(configuration: ViewConfiguration,
    deviceId: Int, axis: Int, source: Int): Int = configuration.getScaledMinimumFlingVelocity(deviceId, axis, source)

@RequiresApi(34) fun getScaledMaximumFlingVelocity(configuration: ViewConfiguration,
    deviceId: Int, axis: Int, source: Int): Int = configuration.getScaledMaximumFlingVelocity(deviceId, axis, source)

@RequiresApi(34) fun setLineHeight(view: TextView, unit:Int, lineHeight:Float) { view.setLineHeight(unit, lineHeight) }

/**
 * BackEvent progress runs from 0 to 1 as the back gesture advances.
 */
@RequiresApi(34) fun getProgress(backEvent: BackEvent): Float = backEvent.progress

@RequiresApi(34) fun getTouchX(backEvent: BackEvent):Float=backEvent.touchX

@RequiresApi(34) fun getTouchY(backEvent: BackEvent):Float=backEvent.touchY

@RequiresApi(34) fun getSwipeEdge(backEvent: BackEvent): Int =backEvent.swipeEdge

/**
 * Reads the velocity from the tracker's last computeCurrentVelocity call, so that call must run
 * first.
 */
@RequiresApi(34) fun getAxisVelocity(tracker: VelocityTracker, axis: Int): Float =tracker.getAxisVelocity(axis)

@RequiresApi(34) fun actionScrollInDirection(): AccessibilityNodeInfo.AccessibilityAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
