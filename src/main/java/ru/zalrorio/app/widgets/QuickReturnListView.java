package ru.zalrorio.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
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

	/** Measures every row of the adapter at the list's width: childHeights holds each row's top, listHeight their sum. */
	public void computeScrollY(ListAdapter adapter) {
		int count = adapter.getCount();
		childHeights = new int[count];
		listHeight = 0;
		int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
		for (int i = 0; i < count; i++) {
			View row = adapter.getView(i, null, this);
			row.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			childHeights[i] = listHeight;
			listHeight += row.getMeasuredHeight();
		}
	}

	public boolean scrollYIsComputed() {
		return childHeights != null;
	}

	/** How far the list is scrolled: the top of the first visible row less how much of it is out of sight. */
	public int getComputedScrollY(int firstVisiblePosition) {
		View first = getChildAt(0);
		int top = firstVisiblePosition < childHeights.length ? childHeights[firstVisiblePosition] : listHeight;
		return top - (first == null ? 0 : first.getTop());
	}
}
