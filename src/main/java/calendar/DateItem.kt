/*
 * Pairs a date with a list of tours, and treats two items as equal when UIManager.isSameDate
 * matches their dates.
 */
package calendar

import java.util.Date

import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.managers.UIManager

class DateItem(
    val date: Date
) {
    var items: ArrayList<Tour> = ArrayList()

    override fun equals(other: Any?): Boolean {
        val d1 = (other as DateItem).date
        return UIManager.isSameDate(this.date, d1)
    }
}
