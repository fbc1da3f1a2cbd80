/*
 * Asks the user to turn on location. The dialog either opens the system location settings or tells
 * the target ContactsFragment to stop its GPS check. It is non-cancelable, so only its two buttons
 * close it. The target fragment must be a ContactsFragment set before the dialog is shown.
 */
package ru.zalrorio.app.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.zalrorio.fragments.ContactsFragment;

public class GPSDialog extends DialogFragment implements View.OnClickListener {
	private View mRootView;
	private TextView mTvMessage, mTvOk, mTvCancel;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		mRootView = inflater.inflate(R.layout.dialog_gps, container, false);
		if (isAdded()) {
			initViews();
			setListeners();
			// The whole tree gets the medium face first, and then the message is switched to
			// regular. Reversing these two calls would overwrite the message font with medium.
			UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
			mTvMessage.setTypeface(UIManager.ROBOTO_REGULAR);
			setCancelable(false);
		}
		return mRootView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_yes: {
				Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(callGPSSettingIntent);
				dismiss();
			}
			break;
			// Unlike the yes branch, this one also notifies the target, which must be a
			// ContactsFragment or the cast fails.
			case R.id.tv_no:
				dismiss();
				((ContactsFragment)getTargetFragment()).cancelGPSCheck();
				break;
		}
	}

	private void initViews() {
		mTvMessage = (TextView) mRootView.findViewById(R.id.tv_message);
		mTvOk = (TextView) mRootView.findViewById(R.id.tv_yes);
		mTvCancel = (TextView) mRootView.findViewById(R.id.tv_no);
	}

	private void setListeners() {
		mTvOk.setOnClickListener(this);
		mTvCancel.setOnClickListener(this);
	}
}
