/*
 * Shows a horizontally scrolling row of date cells, each with a bar whose height reflects that
 * date's price. buildBars copies the given DatePrice list and reuses or creates the root and
 * container layouts. It then finds the lowest positive and the highest price, inflates one cell
 * per entry, sizes each bar through setBarHeight, and stores the cell on its DatePrice.
 * getSelectedPrice looks up, in the current list, the price for the date given to setSelectedDate.
 */
package ru.zalrorio.app.widgets;

import app.calendar.CalendarListener;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.DatePrice;
import ru.zalrorio.app.managers.UIManager;

import horizontal.refresh.HorizontalPullToRefreshView;

public class SolmeriaPriceView extends HorizontalPullToRefreshView {
	
	public ArrayList<DatePrice> prices;
	
	public Date selectedDate;
	
	public RelativeLayout rootLayout;
	
	/**
	 * Sets the scale of bar heights: a 100 percent bar is 54 dp tall.
	 */
	public int maxBarHeightPercent = 54;
	
	public int minPrice, maxPrice;
	
	public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
	
	public LinearLayout container;
	
	public void setSelectedDate(Date min){
		selectedDate = min;
	}
	
	public void setListener(CalendarListener listener){
		if (prices != null) {
			prices.size();
		}
	}
	
	public void setPrices(ArrayList<DatePrice> prices){
		this.prices = prices;
	}
	
	public ArrayList<DatePrice> getPrices(){
		return prices;
	}
	
	public int getContainerWidth() {
		return container.getWidth();
	}
	
	/**
	 * Dates are compared by their day.month.year text, so different times on the same day match.
	 * The first available entry wins, and 0 means the selected day has no available price.
	 */
	public int getSelectedPrice(){
		for(int i=0;i<prices.size();i++){
			DatePrice price = prices.get(i);
			
			if(dateFormat.format(selectedDate).equals(dateFormat.format(price.date)) && price.available){
				return price.price;
			}
		}
		
		return 0;
	}
	
	/**
	 * Returns the index of the lowest positive price, keeping the first one on ties; returns 0
	 * when no price is positive.
	 */
	private int getMinPriceIndex(){
		int minPrice = 2000000000, index = 0;
		
		for(int i=0;i<prices.size();i++){
			if(prices.get(i).price > 0 && prices.get(i).price < minPrice){
				minPrice = prices.get(i).price;
				index = i;
			}
		}
		
		return index;
	}
	
	/**
	 * Returns the index of the highest positive price, keeping the first one on ties; returns 0
	 * when no price is positive.
	 */
	private int getMaxPriceIndex(){
		int maxPrice = 0, index = 0;
		
		for(int i=0;i<prices.size();i++){
			if(prices.get(i).price > 0 && prices.get(i).price > maxPrice){
				maxPrice = prices.get(i).price;
				index = i;
			}
		}
		
		return index;
	}
	
	public SolmeriaPriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final void buildBars(ArrayList<DatePrice> pricesToRender){
        // The list is copied, so later changes to the caller's list do not alter what the bars
        // were built from.
        prices = new ArrayList<DatePrice>();
        prices.addAll(pricesToRender);
        
        minPrice = 0;
        maxPrice = 0;
    
        if (container != null) {
	        container.removeAllViews();
	    }

		// The root is added to this view only once. Later builds clear it, which also detaches the
		// reused container so that it can be added back without already having a parent.
		if (rootLayout == null) {
			rootLayout = new RelativeLayout(getContext());
			
			addView(rootLayout);
			
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			rootLayout.setLayoutParams(params);
		} else {
			rootLayout.removeAllViews();
		}
		
		final float scale = getResources().getDisplayMetrics().density;
		
		/* Container */
		if (container == null) {
			container = new LinearLayout(getContext());
		} else {
			container.removeAllViews();
		}
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setPadding(0, (int)(8 * scale), 0, 0);
		container.setLayoutParams(params);
		
		rootLayout.addView(container);
		
        minPrice = 100000000;
        maxPrice = -1;
        		
        // maxPrice takes every entry, but minPrice takes only positive ones, so error and empty
        // entries never pull the low end down.
        for(int i=0;i<prices.size();i++){
        	if(prices.get(i).price > maxPrice){
        		maxPrice = prices.get(i).price;
        	}
        	
        	if(prices.get(i).price < minPrice && prices.get(i).price > 0){
        		minPrice = prices.get(i).price;
        	}
        }
        
        int dif = maxPrice - minPrice;
  
        for (int i = 0; i < prices.size(); i++) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// If this view holds no view with that id, the root is null and the new cell comes
			// back unattached, ready for container.addView.
			View view = inflater.inflate(R.layout.quicktour_calendar_cell, (ViewGroup) findViewById(R.id.quicktour_calendar_month_grid));			
			View bar = view.findViewById(R.id.bar);
			final DatePrice price = prices.get(i);
			TextView text = (TextView)view.findViewById(R.id.text);
			text.setTypeface(UIManager.primaryTypeface);
			
			// A price of zero shows a full-height "?" bar with the error style. A negative price
			// shows an empty full-height bar with the none style.
			if(price.price <=0){
	    		if(price.price == 0){
		    		setBarHeight(bar, 100);
		    		((TextView)bar).setTextColor(getResources().getColor(R.color.bar_error_text_color));
		    		((TextView)bar).setText("?");
		    		bar.setBackgroundResource(R.drawable.bar_error_background);
	    		}
	    		else{
		    		setBarHeight(bar, 100);
		    		((TextView)bar).setTextColor(0xFFFFDBDB);
		    		((TextView)bar).setText("");
		    		bar.setBackgroundResource(R.drawable.bar_none_background);
	    		}
	    	}
	    	else{
	    		((TextView)bar).setText("");
	    		if(dif != 0){
	    			// Positive prices map linearly onto 20..100 percent. With min 10000 and max
	    			// 30000, a price of 20000 gives 0.5 × 80 + 20 = 60.
	    			int height = (int)((double)(price.price - minPrice) / (double)dif * (double) 80 + (double)20);
	    			setBarHeight(bar, height);
	    		}
	    		else{
	    			// When all positive prices are equal, every positive bar gets the middle
	    			// height of 50.
	    			setBarHeight(bar, 50);
	    		}
	    		bar.setBackgroundResource(R.drawable.bar_background);
	    	}
			
			text.setText(new SimpleDateFormat("dd.MM").format(price.date));
			
			container.addView(view);
			
			// Each DatePrice keeps its cell, so callers can reach the view for a given date.
			price.cellView = view;
		}
        
        Handler mHandler = new Handler();
                 
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }
    
    
	public final void setBarHeight(View v, int percent) {
		final float scale = getResources().getDisplayMetrics().density;
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // With density 2, a 60 percent bar is 2 × 60 × 54 / 100 = 64.8, truncated to 64 px. The
        // cast requires the bar to sit in a RelativeLayout.
        layoutParams.height = (int) (scale * percent * maxBarHeightPercent / 100.0f);
        v.setLayoutParams(layoutParams);
	}
		

	@Override
	public int getViewWidth() {
		// Before the first build there is no container, so a very large width is reported.
		return container == null ? 1000000 : container.getWidth();
	}
}
