package ru.zalrorio.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The bank list of the SBP bank sheet (layout dialog_select_bank_list, SbpBankDialog): a plain
 * ListView under the name the layout and the dialog give it.
 */
public class BottomSheetListView extends ListView {

	public BottomSheetListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
