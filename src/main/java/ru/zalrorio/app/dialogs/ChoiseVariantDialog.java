/*
 * Shows a list of string variants in a borderless dialog and hands the tapped index back to the
 * target fragment. The factory methods pack the list, a tourist number, a code and, optionally, a
 * start position into the arguments. onCreate unpacks them, and onCreateView binds the list
 * through ChoiseDialogAdapter. The target fragment must be an OrderCheckoutFragment set before the
 * dialog is shown, because the item click casts to it, calls choiseVariant and then dismisses.
 */
package ru.zalrorio.app.dialogs;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.modules.order.adapters.ChoiseDialogAdapter;
import ru.zalrorio.app.modules.order.fragments.OrderCheckoutFragment;

public class ChoiseVariantDialog extends DialogFragment {

	private static final String VARIANTS = "VARIANTS";
	private static final String TOURIST_NUMBER = "TOURIST_NUMBER";
	private static final String CODE = "CODE";
	private static final String POSITION = "POSITION";

	private ArrayList<String> mVariants;
	private int mTouristsNumber;
	private int mCode;
	private int mItemPosition;

	private View mRootView;
	private ListView mLvVariants;
	private ChoiseDialogAdapter mAdapter;

	public static ChoiseVariantDialog newInstance(ArrayList<String> variants, int touristsNumber, int code) {
		ChoiseVariantDialog dialog = new ChoiseVariantDialog();
		Bundle args = new Bundle();
		args.putStringArrayList(VARIANTS, variants);
		args.putInt(TOURIST_NUMBER, touristsNumber);
		args.putInt(CODE, code);
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * Same as the three-argument factory, but it also stores the row the list scrolls to when it
	 * opens.
	 */
	public static ChoiseVariantDialog newInstance(ArrayList<String> variants, int touristsNumber, int code, int position) {
		ChoiseVariantDialog dialog = new ChoiseVariantDialog();
		Bundle args = new Bundle();
		args.putStringArrayList(VARIANTS, variants);
		args.putInt(TOURIST_NUMBER, touristsNumber);
		args.putInt(CODE, code);
		args.putInt(POSITION, position);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mVariants = getArguments().getStringArrayList(VARIANTS);
		mTouristsNumber = getArguments().getInt(TOURIST_NUMBER);
		mCode = getArguments().getInt(CODE);
		// The three-argument factory stores no POSITION, so getInt falls back to 0 and no scroll
		// happens.
		mItemPosition = getArguments().getInt(POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Window features must be requested before content is added to the dialog, so these calls
		// come before the layout is inflated and returned.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		mRootView = inflater.inflate(R.layout.dialog_choise_from_list, container, false);

		initViews(mRootView);
		setListeners();

		mAdapter = new ChoiseDialogAdapter(getActivity(), mVariants);
		mLvVariants.setAdapter(mAdapter);
		// Index 0 is skipped because the list already starts there. An index at or past the count
		// is ignored, for example 5 when there are four variants.
		if (mItemPosition > 0 && mItemPosition < mLvVariants.getCount()) {
			mLvVariants.setSelection(mItemPosition);
		}

		return mRootView;
	}

	private void initViews(View view) {
		// Reads from mRootView rather than the parameter, so mRootView must be assigned before
		// this is called.
		mLvVariants = (ListView) mRootView.findViewById(R.id.lv_variants);
	}

	private void setListeners() {
		// The tourist number and code are passed back unchanged, together with the whole list and
		// the clicked index i.
		mLvVariants.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
				((OrderCheckoutFragment) getTargetFragment()).choiseVariant(mVariants, i, mTouristsNumber, mCode);
				dismiss();
			}
		});
		// Tapping the rl_load_data view closes the dialog without reporting any choice.
		mRootView.findViewById(R.id.rl_load_data).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				dismiss();
			}
		});
	}
}
