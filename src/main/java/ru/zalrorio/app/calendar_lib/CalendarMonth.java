/*
 * Builds one month of the calendar. initMonth walks a working date through the month one day at a
 * time and groups the days into Monday-first CalendarWeek rows. initView then turns those rows
 * into a LinearLayout with seven equal cells per week. Each cell's TextView is kept on its
 * CalendarDay so SimpleAdapter can restyle it later, and taps call back into the parent
 * ListCalendarView to set the first or last selected date.
 */
package ru.zalrorio.app.calendar_lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.R;

public class CalendarMonth {
	private Date mFirstDate;
	private ArrayList<CalendarWeek> mWeeks=new ArrayList<CalendarWeek>();
	private Date mLastDate;
	private Activity mActivity;
	private LinearLayout mView;
	private ListCalendarView mParrent;
	

	public ArrayList<CalendarWeek> getWeeks(){
		return mWeeks;
	}
	public void setWeeks(ArrayList<CalendarWeek> mWeeks){
		this.mWeeks=mWeeks;
	}
	
	/**
	 * firstDate and lastDate bound the selectable range; ListCalendarView passes its overall
	 * minimum and maximum dates, not this month's edges.
	 */
	public CalendarMonth(Activity activity,Date firstDate,Date lastDate,ListCalendarView parent){
		mFirstDate=firstDate;
		mLastDate=lastDate;
		mActivity=activity;
		mParrent=parent;
	}
	/**
	 * The range ends 365 days after firstDate; the end is a separate Date because plusDay changes
	 * the Date it is given.
	 */
	public CalendarMonth(Activity activity,Date firstDate){
		mActivity=activity;
		mFirstDate=firstDate;
		mLastDate=new Date();
		mLastDate.setTime(mFirstDate.getTime());
		plusDay(mLastDate, 365);
	}
	/**
	 * Mutates date: it is first moved to day 1 of its month, and on return it sits on day 1 of the
	 * next month, which generateMonths relies on to step from month to month. Each outer pass
	 * opens a week, and the inner loop fills slots from the current weekday up to Sunday (slot 6)
	 * or until the month ends. Only the first week can start partway through, and its earlier
	 * slots stay null.
	 */
	public void initMonth(Date date){
		int month=getMonth(date);
		setFirstDay(date);
		while(getMonth(date)==month){
			int dayOfWeek=getDayOfWeek(date);
			CalendarWeek week=new CalendarWeek();
			mWeeks.add(week);
			while(dayOfWeek<7&&getMonth(date)==month){
				boolean inRange=false;
				if(date.getTime() >= mFirstDate.getTime()&&date.getTime() <= mLastDate.getTime()){
					inRange=true;
				}
				Date newdate=new Date();
				newdate.setTime(date.getTime());
				CalendarDay day=new CalendarDay(newdate, this, inRange) ;
				week.addDay(day,dayOfWeek);
				dayOfWeek++;
				plusDay(date, 1);
			}
			
			 
		}
		initView();
		
	}
	public LinearLayout getView(){
		return mView;
	} 
	private void initView(){
		mView=(LinearLayout)mActivity.getLayoutInflater().inflate(R.layout.calendar_month,null);
		mView.setBackgroundColor(mParrent.mBackgroundColor);
		for(int i=0;i<mWeeks.size();i++){
			LinearLayout container=new LinearLayout(mActivity);
			container.setGravity(Gravity.NO_GRAVITY);
			LayoutParams paramsMain=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			paramsMain.setMargins(0, (int)(8*this.mActivity.getResources().getDisplayMetrics().density), 0, (int)(8*this.mActivity.getResources().getDisplayMetrics().density));
			container.setLayoutParams(paramsMain);
			CalendarWeek week=mWeeks.get(i);
			for(int j=0;j<7;j++){
				// An empty slot gets an invisible cell with placeholder text, so it still takes up
				// a column and matches the height of the real cells.
				if(week.getDays()[j]==null){
					TextView tv=new TextView(mActivity);
					tv.setText("5");
					tv.setVisibility(View.INVISIBLE);
					LayoutParams params=new LayoutParams((int)LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
					params.weight=1;
					tv.setLayoutParams(params);
					container.addView(tv);
				}else{
					TextView tv=new TextView(mActivity);
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
					tv.setText(""+getDayOfMonth(week.getDays()[j].getDate()));
					final CalendarDay day=week.getDays()[j];
					
					tv.setGravity(Gravity.CENTER);
					tv.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View v) {
							// Taps count only for in-range days and only while the parent allows
							// clicks; the listener is called unchecked, so setListener must have
							// run first.
							if(day.isInRange()&&mParrent.isClicable){
								
								if(mParrent.isLastDate){
								// In last-date mode the tapped day must be at least 24 hours after
								// the stored first date. For example, if day dates and the first
								// date are at midnight on the 10th, tapping the 10th gives 0 and
								// is ignored, while the 11th gives exactly one day and is
								// accepted.
								if(day.getDate().getTime()-mParrent.mSelectedFirstDate.getTime()>=(24*60*60*1000)){
									mParrent.selectLastDate(day.getDate());
									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											// Scrolls 70 pixels down and straight back 200 ms
											// after the tap, so the scroll position ends where it
											// started.
											mParrent.scrollTo(0, mParrent.getScrollY()+70);
											mParrent.scrollTo(0, mParrent.getScrollY()-70);
										}
										
									},200);
									mParrent.mListener.onDaySelected(day.getDate());
								}
									
								}
									else{
									// Otherwise the tap starts a new selection, since
									// selectFirstDate clears every first, last and checked flag.
									mParrent.selectFirstDate(day.getDate());
									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											mParrent.scrollTo(0, mParrent.getScrollY()+70);
											mParrent.scrollTo(0, mParrent.getScrollY()-70);
										}
										
									},200);
									mParrent.mListener.onDaySelected(day.getDate());
								}
								
							}
						}
						
					});
					LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
					params.weight=1;
					tv.setLayoutParams(params);
					day.setTextView(tv);
					// Out-of-range days are dimmed here, and the adapter changes colours only for
					// in-range days, so this colour stays.
					if(!day.isInRange()){
						tv.setTextColor(0x501d1d26);
					}else{
						tv.setTextColor(Color.WHITE);
					}
					container.addView(tv);
				}
				
			}
			mView.addView(container);
		}
		View view=new View(mActivity);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,(int) (1*this.mActivity.getResources().getDisplayMetrics().density)));
		view.setBackgroundColor(0x50ffffff);
		mView.addView(view);
	}
	 private int getMonth(Date date)
	    {
	        Calendar cal = Calendar.getInstance();
	        cal.setTime(date);
	        return cal.get(Calendar.MONTH);
	    }
	 /**
	  * Maps Calendar's Sunday=1 to Saturday=7 onto Monday=0 to Sunday=6: Monday (2) gives 0, and
	  * Sunday (1) becomes 8 and gives 6.
	  */
	 private int getDayOfWeek(Date date)
	    {
	        Calendar c=Calendar.getInstance();
	        c.setTime(date);
	        int day=c.get(Calendar.DAY_OF_WEEK);
	        if(day==1){
	        	day=8;
	        }
	        return day-2;
	    }
	 /**
	  * Adds whole calendar days in place through Calendar.add, so month and year boundaries roll
	  * over; for example, 31 January plus 1 gives 1 February.
	  */
	 private void plusDay(Date date,int daysCount){
	 	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
	 	
	     Calendar c=Calendar.getInstance();
	     c.setTimeInMillis(date.getTime());
	     c.add(Calendar.DATE, daysCount); 
	     date.setTime(c.getTimeInMillis());

	 }
	 /**
	  * Moves date in place to day 1 of its month and keeps the time of day; for example, the 17th
	  * moves back 16 days.
	  */
	 private void setFirstDay(Date date){
		 Calendar cal = Calendar.getInstance();
		 cal.setTime(date);
		 int day=cal.get(Calendar.DAY_OF_MONTH);
		 cal.add(Calendar.DAY_OF_MONTH, 1-day);
		 date.setTime(cal.getTimeInMillis());
	 }
	 private int getDayOfMonth(Date date){
		 Calendar cal = Calendar.getInstance();
		 cal.setTimeInMillis(date.getTime());
		 int day=cal.get(Calendar.DAY_OF_MONTH);
		 return day;
	 }



}
