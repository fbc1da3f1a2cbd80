/*
 * Receives the date of a tapped calendar day after its selection has been applied.
 */
package ru.zalrorio.app.calendar_lib;

import java.util.Date;

public interface OnCalendarDaySelectetListener {
	public void onDaySelected(Date date);
}
