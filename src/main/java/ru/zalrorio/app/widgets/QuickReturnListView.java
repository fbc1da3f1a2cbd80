package ru.zalrorio.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * All state is public and set by callers. getListHeight only returns the stored listHeight and
 * computes nothing.
 */
public class QuickReturnListView extends ListView {
	
	public int[] childHeights;
	
	public boolean returning = false;
	
	public int listHeight;
	
	public int scrollOffset;
	
	public QuickReturnListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	
	public int getListHeight(){
		return listHeight;
	}
}
