/*
 * Holds the full color set for the date picker as eighteen read-only properties and gives the
 * class value semantics by hand. equals compares every property in declaration order, hashCode
 * folds the same eighteen hashes with a multiplier of 31, and toString prints each one as
 * name=value. Because the class is not a data class, these three overrides are what make two
 * separately built instances with identical colors compare equal. Adding a property means adding
 * it to all three methods, or equal objects could get different hashes.
 */
package app.calendar2

import androidx.compose.ui.graphics.Color
import designsystem.ButtonColors
import selectfield.BookingState

/**
 * Sixteen plain Color values cover backgrounds, text, titles, dividers and icons. The last two
 * properties carry nested color holders for the select fields and the choose button, and their own
 * equality decides the result of equals here.
 */
class DSDatePickerColors(
    val backgroundColor: Color,
    val dateColor: Color,
    val disabledDateColor: Color,
    val selectedDateColor: Color,
    val anotherMonthDateColor: Color,
    val inSelectionDateColor: Color,
    val dateTextColor: Color,
    val disabledDateTextColor: Color,
    val selectedDateTextColor: Color,
    val anotherMonthDateTextColor: Color,
    val weekdaysTextColor: Color,
    val weekendsTextColor: Color,
    val monthTitleColor: Color,
    val dashDividerColor: Color,
    val refreshIconColor: Color,
    val arrowIconsColor: Color,
    val selectFieldsColors: BookingState,
    val chooseButtonColors: ButtonColors,
) {

    override fun equals(other: Any?): Boolean {
        // The identity check returns early for the same instance. After that, the first differing
        // property ends the comparison with false, so later properties are not read.
        if (this === other) return true
        if (other !is DSDatePickerColors) return false
        if (backgroundColor != other.backgroundColor) return false
        if (dateColor != other.dateColor) return false
        if (disabledDateColor != other.disabledDateColor) return false
        if (selectedDateColor != other.selectedDateColor) return false
        if (anotherMonthDateColor != other.anotherMonthDateColor) return false
        if (inSelectionDateColor != other.inSelectionDateColor) return false
        if (dateTextColor != other.dateTextColor) return false
        if (disabledDateTextColor != other.disabledDateTextColor) return false
        if (selectedDateTextColor != other.selectedDateTextColor) return false
        if (anotherMonthDateTextColor != other.anotherMonthDateTextColor) return false
        if (weekdaysTextColor != other.weekdaysTextColor) return false
        if (weekendsTextColor != other.weekendsTextColor) return false
        if (monthTitleColor != other.monthTitleColor) return false
        if (dashDividerColor != other.dashDividerColor) return false
        if (refreshIconColor != other.refreshIconColor) return false
        if (arrowIconsColor != other.arrowIconsColor) return false
        if (selectFieldsColors != other.selectFieldsColors) return false
        if (chooseButtonColors != other.chooseButtonColors) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next hash, so the order
        // of properties matters. With backgroundColor hashing to 1 and dateColor to 2, the value
        // after the second step is 1 * 31 + 2 = 33. Int arithmetic wraps on overflow without
        // error.
        var result = backgroundColor.hashCode()
        result = result * 31 + dateColor.hashCode()
        result = result * 31 + disabledDateColor.hashCode()
        result = result * 31 + selectedDateColor.hashCode()
        result = result * 31 + anotherMonthDateColor.hashCode()
        result = result * 31 + inSelectionDateColor.hashCode()
        result = result * 31 + dateTextColor.hashCode()
        result = result * 31 + disabledDateTextColor.hashCode()
        result = result * 31 + selectedDateTextColor.hashCode()
        result = result * 31 + anotherMonthDateTextColor.hashCode()
        result = result * 31 + weekdaysTextColor.hashCode()
        result = result * 31 + weekendsTextColor.hashCode()
        result = result * 31 + monthTitleColor.hashCode()
        result = result * 31 + dashDividerColor.hashCode()
        result = result * 31 + refreshIconColor.hashCode()
        result = result * 31 + arrowIconsColor.hashCode()
        result = result * 31 + selectFieldsColors.hashCode()
        return result * 31 + chooseButtonColors.hashCode()
    }

    override fun toString(): String {
        // Builds the text in one StringBuilder. Each value is appended followed by the label of
        // the next property, so every label sits between two values and the string ends with a
        // closing parenthesis.
        val sb = StringBuilder("DSDatePickerColors(backgroundColor=")
        sb.append(backgroundColor.toString()).append(", dateColor=")
        sb.append(dateColor.toString()).append(", disabledDateColor=")
        sb.append(disabledDateColor.toString()).append(", selectedDateColor=")
        sb.append(selectedDateColor.toString()).append(", anotherMonthDateColor=")
        sb.append(anotherMonthDateColor.toString()).append(", inSelectionDateColor=")
        sb.append(inSelectionDateColor.toString()).append(", dateTextColor=")
        sb.append(dateTextColor.toString()).append(", disabledDateTextColor=")
        sb.append(disabledDateTextColor.toString()).append(", selectedDateTextColor=")
        sb.append(selectedDateTextColor.toString()).append(", anotherMonthDateTextColor=")
        sb.append(anotherMonthDateTextColor.toString()).append(", weekdaysTextColor=")
        sb.append(weekdaysTextColor.toString()).append(", weekendsTextColor=")
        sb.append(weekendsTextColor.toString()).append(", monthTitleColor=")
        sb.append(monthTitleColor.toString()).append(", dashDividerColor=")
        sb.append(dashDividerColor.toString()).append(", refreshIconColor=")
        sb.append(refreshIconColor.toString()).append(", arrowIconsColor=")
        sb.append(arrowIconsColor.toString()).append(", selectFieldsColors=")
        // The two nested holders are appended as objects, so their own toString decides how they
        // appear.
        sb.append(selectFieldsColors)
        sb.append(", chooseButtonColors=")
        sb.append(chooseButtonColors)
        sb.append(')')
        return sb.toString()
    }
}
