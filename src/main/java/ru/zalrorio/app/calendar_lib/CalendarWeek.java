/*
 * One row of seven day slots, with Monday at index 0 and Sunday at index 6; any slot that was
 * never filled stays null.
 */
package ru.zalrorio.app.calendar_lib;

public class CalendarWeek {
	private CalendarDay[] mDays=new CalendarDay[7];

	public void addDay(CalendarDay day,int number){
		mDays[number]=day;
	}
	public CalendarDay[] getDays() {
		return mDays;
	}

	public void setDays(CalendarDay[] mDays) {
		this.mDays = mDays;
	}
}
