/*
 * Members that the click dispatcher's targets offer under other names: the calendar picker's
 * day/year mode (Material keeps it package-private, so it is reached by reflection; 1 = days,
 * 2 = years), the web fragment's back step, and the cancellation sheet's tour callback.
 */
package app.ui.click

import app.base.TourCallback
import app.filter3.CancellationPolicyFragment
import app.hotel.WebViewFragment
import ru.zalrorio.app.dataclasses.Tour
import com.google.android.material.datepicker.MaterialCalendar

private val selectorField by lazy {
    MaterialCalendar::class.java.getDeclaredField("calendarSelector").apply { isAccessible = true }
}

private val setSelectorMethod by lazy {
    MaterialCalendar::class.java.declaredMethods.first { it.name == "setSelector" }.apply { isAccessible = true }
}

/** The picker's mode: 1 while it shows days, 2 while it shows years. */
val MaterialCalendar<*>.e: Int
    get() = ((selectorField.get(this) as Enum<*>?)?.ordinal ?: 0) + 1

/** Switches the picker to days (1) or years (2). */
fun MaterialCalendar<*>.z(mode: Int) {
    val modes = setSelectorMethod.parameterTypes[0].enumConstants
    setSelectorMethod.invoke(this, modes[mode - 1])
}

fun WebViewFragment.goBack() = goBackOrFinish()

val CancellationPolicyFragment.tourSelectionListener: TourCallback? get() = callback

fun TourCallback.handleTourSelection(tour: Tour) = onTourClicked(tour)
