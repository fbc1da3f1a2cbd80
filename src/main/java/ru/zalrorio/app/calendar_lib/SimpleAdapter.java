/*
 * Feeds ListCalendarView two rows per month: even positions hold a pinned header with the month's
 * name, and odd positions hold the month's prebuilt grid. Before a grid is returned, getView
 * restyles each day's TextView from the flags that selectFirstDate and selectLastDate set.
 */
package ru.zalrorio.app.calendar_lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class SimpleAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
	private Activity mContext;
	private ArrayList<CalendarMonth> mMonths;
	private ListCalendarView mParrent;
	final int SECTION = 0;

	public SimpleAdapter(Activity contex, ListCalendarView parrent,
			ArrayList<CalendarMonth> months) {
		this.mContext = contex;
		this.mMonths = months;
		this.mParrent = parrent;
	}

	@Override
	public int getCount() {
		// With two months, rows 0 and 2 are headers and rows 1 and 3 are grids.
		return this.mMonths.size() * 2;

	}

	@Override
	public Object getItem(int i) {
		return this.mMonths.get(i / 2);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		final CalendarMonth month = mMonths.get(position / 2);
		View v;

		// Odd rows return the month's own view, so convertView is not used and the same layout is
		// restyled in place.
		if (position % 2 == 1) {

			for (int i = 0; i < month.getWeeks().size(); i++) {
				for (int j = 0; j < 7; j++) {
					final CalendarDay day = month.getWeeks().get(i).getDays()[j];
					if (day != null) {
						// Width divided by seven makes each cell square.
						day.getTextView().setHeight(
								(mParrent.getWidth() / 7));

					}
					if (day != null) {
						if (day.isInRange()) {
							// The first day's shape depends on its right neighbour in the same
							// week: a checked neighbour gives circle_white, anything else gives
							// the to drawable. The j != 6 test keeps the index inside the row.
							if (day != null && day.isFirst()) {
								if (Build.VERSION.SDK_INT >= 21) {
									day.getTextView()
											.setElevation(
													30 * mContext.getResources()
															.getDisplayMetrics().density);
								}
								if (j != 6
										&& month.getWeeks().get(i).getDays()[j + 1] != null
										&& month.getWeeks().get(i).getDays()[j + 1]
												.isChecked()) {
									day.getTextView().setBackgroundResource(
											R.drawable.circle_white);
									day.getTextView().setTextColor(
											mParrent.mBackgroundColor);
								} else {
									day.getTextView().setBackgroundResource(
											R.drawable.to);
									day.getTextView().setTextColor(
											mParrent.mBackgroundColor);
								}
							} else if (day != null && day.isLast()) {
								if (Build.VERSION.SDK_INT >= 21) {
									day.getTextView()
											.setElevation(
													30 * mContext.getResources()
															.getDisplayMetrics().density);
								}

								// The last day uses arrow_left when its left neighbour exists and
								// is not the first day, and back otherwise; j != 0 keeps the index
								// inside the row.
								if (j != 0
										&& month.getWeeks().get(i).getDays()[j - 1] != null
										&& !month.getWeeks().get(i).getDays()[j - 1]
												.isFirst()) {
									day.getTextView().setBackgroundResource(
											R.drawable.arrow_left);
									day.getTextView().setTextColor(
											mParrent.mBackgroundColor);
								} else {
									day.getTextView().setBackgroundResource(
											R.drawable.back);
									day.getTextView().setTextColor(
											mParrent.mBackgroundColor);
								}
							} else {
								// Other in-range days lose their elevation, then get a translucent
								// white fill if checked and no background if not.
								if (Build.VERSION.SDK_INT >= 21) {
									day.getTextView().setElevation(0);
								}
								if (day != null && day.isChecked()) {
									day.getTextView().setBackgroundColor(
											0x33ffffff);
									day.getTextView().setTextColor(Color.WHITE);
								} else {
									day.getTextView()
											.setBackgroundDrawable(null);
									day.getTextView().setTextColor(Color.WHITE);
								}
							}
						}
					}
					if (day != null)
						if (day.getTextView() != null) {
							day.getTextView().setTypeface(
									UIManager.ROBOTO_BOLD);
						}
				}
			}
			v = month.getView();
		} else {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.calendar_row_section, null);
			UIManager.setTypaface((ViewGroup) v, UIManager.ROBOTO_REGULAR);
			// The month name comes from the Monday slot of the second week, which always holds a
			// day of this month because the first week ends on a Sunday. Date.getMonth is
			// zero-based, like getMonthName.
			v.setBackgroundColor(mParrent.mBackgroundColor);
			((TextView) v.findViewById(R.id.tv_month))
					.setTypeface(UIManager.ROBOTO_MEDIUM);
			((TextView) v.findViewById(R.id.tv_month))
					.setText(getMonthName(mMonths.get(position / 2).getWeeks()
							.get(1).getDays()[0].getDate().getMonth()));
		}
		return v;

	}

	public void notifyData() {
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Even positions are type 0 (SECTION), so isItemViewTypePinned pins only the headers.
		return position % 2;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == SECTION;
	}

	/**
	 * Maps a zero-based month, with 0 for January, to its Russian name; any other number gives an
	 * empty string.
	 */
	public String getMonthName(int number) {
		String s = "";
		switch (number) {
		case 0:
			s = "Январь";
			break;
		case 1:
			s = "Февраль";
			break;
		case 2:
			s = "Март";
			break;
		case 3:
			s = "Апрель";
			break;
		case 4:
			s = "Май";
			break;
		case 5:
			s = "Июнь";
			break;
		case 6:
			s = "Июль";
			break;
		case 7:
			s = "Август";
			break;
		case 8:
			s = "Сентябрь";
			break;
		case 9:
			s = "Октябрь";
			break;
		case 10:
			s = "Ноябрь";
			break;
		case 11:
			s = "Декабрь";
			break;
		}
		return s;

	}

}
