/*
 * Scrollable date-range calendar. Once setDaysRange, setActivity and setDates have run,
 * generateMonths builds a CalendarMonth for each month from the minimum to the maximum date, hands
 * them to SimpleAdapter and marks the stored selection. selectFirstDate and selectLastDate rewrite
 * the first, last and checked flags on every day and refresh the adapter. CalendarMonth's click
 * handlers call these two methods when cells are tapped.
 */
package ru.zalrorio.app.calendar_lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ListCalendarView extends PinnedSectionListView{
	private Date mMinDate;
	private Date mMaxDate;
	/**
	 * When true, a tap sets the end of the range instead of starting a new one.
	 */
	public boolean isLastDate=false;
	private ArrayList<CalendarMonth> mMonths;
	private Activity mActivity;
	public Date mSelectedFirstDate;
	public Date mSelectedLastDate;
	public int mBackgroundColor;
	public Drawable mCheckedDayDrawable;
	public Drawable mSelectedDayDrawable;
	private boolean isFrom;
	public OnCalendarDaySelectetListener mListener;
	/**
	 * Index of the month holding the selected first date; selectFirstDate sets it.
	 */
	int monthNumber=0;
	public boolean isClicable=true;
	 

	public ListCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListCalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setDaysRange(Date min,Date max){
		this.mMinDate=min;
		this.mMaxDate=max;
	}
	public void setLastDate(boolean is){
		isLastDate=is;
	}
	public void setActivity(Activity activity){
		this.mActivity=activity;
	}
	public void setFrom(boolean is){
		isFrom=is;
	}
	
	public void generateMonths(){
		mMonths=new ArrayList<CalendarMonth>();
		Date date=new Date();
		date.setTime(mMinDate.getTime());
		// initMonth leaves date on the first of the next month, so each pass adds one month; for
		// example, a range from 15 March to 10 May yields March, April and May.
		while(date.getTime()<mMaxDate.getTime()){
			CalendarMonth month=new CalendarMonth(mActivity,mMinDate,mMaxDate, this);
			month.initMonth(date);
			mMonths.add(month);
			setFirstDayNextMonth(date);
		}
		setAdapter(new SimpleAdapter(mActivity, this, mMonths));
		selectFirstDate(mSelectedFirstDate);
		if(isLastDate){
			selectLastDate(mSelectedLastDate);
		}
		// Each month takes two adapter rows, a header and then its grid, so this is row 2k+1, the
		// grid of month k; month 2 gives row 5.
		smoothScrollToPosition((monthNumber+1)*2-1);
	}
	public void setListener(OnCalendarDaySelectetListener listener){
		this.mListener=listener;
	}
	private void setFirstDayNextMonth(Date date){
		 Calendar cal = Calendar.getInstance();
		 cal.setTime(date);
		 int day=cal.get(Calendar.DAY_OF_MONTH);
		 cal.add(Calendar.DAY_OF_MONTH, 1-day);
		 date.setTime(cal.getTimeInMillis());

	}
	private void plusDay(Date date,int daysCount){
	     Calendar c=Calendar.getInstance();
	     c.setTimeInMillis(date.getTime());
	     c.add(Calendar.DATE, daysCount); 
	     date.setTime(c.getTimeInMillis());

	 }
	

	
	/**
	 * The format-and-parse round trip through day.month.year drops the time of day, so 14:30 on 5
	 * March becomes midnight; lastDate may be null.
	 */
	public void setDates(Date firstDate,Date lastDate){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
		mSelectedFirstDate=firstDate;
		mSelectedLastDate=lastDate;
		try {
			mSelectedFirstDate=simpleDateFormat.parse(simpleDateFormat.format(mSelectedFirstDate));
			if(lastDate!=null)
			mSelectedLastDate=simpleDateFormat.parse(simpleDateFormat.format(mSelectedLastDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Clears all three flags on every day, then marks as first the day whose formatted date
	 * matches, so time of day is ignored. generateMonths must have built the months and set the
	 * adapter.
	 */
	public void selectFirstDate(Date date){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
		try {
			date=simpleDateFormat.parse(simpleDateFormat.format(date));
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		mSelectedFirstDate=date;
		for(int k=0;k<this.mMonths.size();k++){
			CalendarMonth month=mMonths.get(k);
			for(int i=0;i<month.getWeeks().size();i++){
				for(int j=0;j<7;j++){
					CalendarDay day=month.getWeeks().get(i).getDays()[j];
					if(day!=null){
						day.setIsFirst(false);
						day.setIsChecked(false);
						day.setIsLast(false);
						if(simpleDateFormat.format(date).equals(simpleDateFormat.format(day.getDate()))){
							day.setIsFirst(true);
							monthNumber=k;
				}
			}
				}
			}
		}
		((SimpleAdapter)getAdapter()).notifyDataSetChanged();
		
	}
	/**
	 * Compares days with the stored first date, so a first date must already be set. The matching
	 * day is marked last, and days strictly between first and last are checked: with all dates at
	 * midnight, a first date on the 10th and a last date on the 13th check only the 11th and 12th.
	 */
	public void selectLastDate(Date date){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
		try {
			date=simpleDateFormat.parse(simpleDateFormat.format(date));
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		mSelectedLastDate=date;
		for(int k=0;k<this.mMonths.size();k++){
		CalendarMonth month=mMonths.get(k);
		for(int i=0;i<month.getWeeks().size();i++){
			for(int j=0;j<7;j++){
				CalendarDay day=month.getWeeks().get(i).getDays()[j];
				if(day!=null){
					
					if(simpleDateFormat.format(date).equals(simpleDateFormat.format(day.getDate()))){
						day.setIsLast(true);
					}else{
						day.setIsLast(false);
					}
					if(day.getDate().getTime()>mSelectedFirstDate.getTime()&&day.getDate().getTime()<mSelectedLastDate.getTime()){
						day.setIsChecked(true);
					}else{
						day.setIsChecked(false);
					}
					
				}
			}
		}
		}
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				((SimpleAdapter)getAdapter()).notifyDataSetChanged();
			}
			
		},200);
	
	}

	

}
