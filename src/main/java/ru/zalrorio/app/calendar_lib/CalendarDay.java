/*
 * Holds the state of one calendar cell: its date, its owning month, whether it falls in the
 * selectable range, and three selection flags. CalendarMonth creates it and attaches its TextView,
 * ListCalendarView sets the flags, and SimpleAdapter reads them to restyle the view.
 */
package ru.zalrorio.app.calendar_lib;

import android.widget.TextView;

import java.util.Date;

public class CalendarDay {
    private Date mDate; //Дата дня
    private CalendarMonth mMonth;
    private boolean isInRange;
    /**
     * Set for days strictly between the selected first and last dates; the adapter gives these
     * days a translucent fill.
     */
    private boolean isChecked;
    private boolean isFirst;
    private boolean isLast;
    /**
     * Assigned in CalendarMonth.initView and dereferenced by the adapter without a check, so a day
     * must be drawn before it is restyled.
     */
    private TextView mTextView;
    
	public boolean isLast() {
		return isLast;
	}
	public void setIsLast(boolean isLast) {
		this.isLast= isLast;
	}
	public TextView getTextView() {
		return mTextView;
	}
	public void setTextView(TextView mTextView) {
		this.mTextView= mTextView;
	}
    
    

	public CalendarDay(Date date,CalendarMonth calendarMonth,boolean isInRange){
    	this.mDate=date;
    	this.mMonth=calendarMonth;
    	this.isInRange=isInRange;
    }
    
	public Date getDate() {
		return mDate;
	}
	public void setDate(Date date) {
		this.mDate = date;
	}
	public CalendarMonth getMonth() {
		return mMonth;
	}
	public void setMonth(CalendarMonth month) {
		this.mMonth = month;
	}
	public boolean isInRange() {
		return isInRange;
	}
	public void setIsInRange(boolean isInRange) {
		this.isInRange = isInRange;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}
	public boolean isFirst() {
		return isFirst;
	}
	public void setIsFirst(Boolean isFirst) {
		this.isFirst= isFirst;
	}
    
    
    

}
