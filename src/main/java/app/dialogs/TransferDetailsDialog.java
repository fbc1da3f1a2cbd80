/*
 * Shows the details of a round trip priced as one offer. onCreate reads the price and the outbound
 * and return lists of Leg from the arguments, and onCreateView fills two matching blocks of views
 * from them. Each block shows a carrier logo loaded from the IMAGE_HOST preference, a start-to-end
 * time range, the transfer count, and the first leg's date with its weekday. The dialog is not
 * cancelable, so it closes only through onClick, and onStart adjusts the window once it exists.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.managers.UIManager;

import app.prefs.AbstractUntypedDecoder;
import app.utils.AppUtils;
import app.mapping.CharAppender;
import helpers.UrlBuilder;

public class TransferDetailsDialog extends DialogFragment implements View.OnClickListener{
	
	public View dismissArea;
	public ImageView forwardAirlineLogo;
	public ImageView backwardAirlineLogo;
	public TextView forwardDateView;
	public TextView backwardDateView;
	public TextView forwardRouteView;
	public TextView backwardRouteView;
	public TextView forwardTransfersView;
	public TextView backwardTransfersView;
	public TextView priceView;
	public TextView closeButton;
	public TextView doneButton;
	
	public ArrayList<Leg> forwardLegs;
	public ArrayList<Leg> backwardLegs;
	
	public int price;
	
	 @Override
	 public final Dialog onCreateDialog(Bundle savedInstanceState) {
	     // The no-title feature is requested on the fresh Dialog, before any content is set on its
	     // window.
	     Dialog dialog = super.onCreateDialog(savedInstanceState);
	     dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	     return dialog;
	 }
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both lists must be present and hold at least one Leg, because onCreateView calls get(0)
		// on each without checks.
		price = getArguments().getInt("PRICE");
        forwardLegs =getArguments().getParcelableArrayList("TRANSFERS_FORWAR");
        backwardLegs =getArguments().getParcelableArrayList("TRANSFERS_BACKWARD");
    }

    @Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_transfers_detail, container, false);
		// With cancel disabled, the back key and taps outside do not close the dialog. The three
		// click targets wired below are the only way out.
		this.setCancelable(false);
		dismissArea = rootView.findViewById(R.id.dialog_transfers_detail_root);
		forwardAirlineLogo = (ImageView) rootView.findViewById(R.id.dialog_transfers_detail_logo_one);
		forwardRouteView = (TextView) rootView.findViewById(R.id.dialog_transfers_detail_route_one);
		forwardDateView = (TextView) rootView.findViewById(R.id.dialog_transfers_detail_date_one);
		forwardTransfersView = (TextView) rootView.findViewById(R.id.dialog_transfers_detail_transfers_one);
		backwardAirlineLogo = (ImageView) rootView.findViewById(R.id.dialog_transfers_detail_logo_two);
		backwardRouteView = (TextView) rootView.findViewById(R.id.dialog_transfers_detail_route_two);
		backwardDateView = (TextView) rootView.findViewById(R.id.dialog_transfers_detail_date_two);
		backwardTransfersView = (TextView) rootView.findViewById(R.id.dialog_transfers_detail_transfers_two);
		closeButton = (TextView) rootView.findViewById(2131363994);
		doneButton = (TextView) rootView.findViewById(R.id.dialog_transfers_detail_done);
		priceView = (TextView) rootView.findViewById(2131364209);
		
		dismissArea.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		
		UIManager.setupViews((ViewGroup)rootView);
		
		// The logo path is built from the IMAGE_HOST preference, then /photos/airlines/, then the
		// first leg's transportType, then .png.
		AppUtils.loadPlainImage(getActivity(), UrlBuilder.appendAndBuild(new StringBuilder().append(AbstractUntypedDecoder.getPreference(getActivity(), "IMAGE_HOST")).append("/photos/airlines/"), forwardLegs.get(0).transportType, ".png"), forwardAirlineLogo);
		AppUtils.loadPlainImage(getActivity(), UrlBuilder.appendAndBuild(new StringBuilder().append(AbstractUntypedDecoder.getPreference(getActivity(), "IMAGE_HOST")).append("/photos/airlines/"), backwardLegs.get(0).transportType, ".png"), backwardAirlineLogo);

		// Neither format is given a Locale, so the month name in d MMMM and the parsing both
		// follow the device's default locale.
		DateFormat dateFormatShort = new SimpleDateFormat("d MMMM");
		DateFormat dateFormatLong = new SimpleDateFormat("dd.MM.yyyy");
		
		// Html.fromHtml turns "&#8594" into a right arrow between the first leg's start time and
		// the end time of the leg picked by CharAppender.getFromEnd.
		forwardRouteView.setText(Html.fromHtml(forwardLegs.get(0).getStartTime() + " &#8594 " + ((Leg) CharAppender.getFromEnd(1, forwardLegs)).getEndTime()));
		backwardRouteView.setText(Html.fromHtml(backwardLegs.get(0).getStartTime() + " &#8594 " + ((Leg) CharAppender.getFromEnd(1, backwardLegs)).getEndTime()));
		// number of transfers with the matching Russian plural ending
		if (forwardLegs.size() == 1){
			forwardTransfersView.setText("прямой");
		} else {
			UrlBuilder.appendAndSetText(new StringBuilder().append(forwardLegs.size() - 1).append(" пересадк"), forwardLegs.size() - 1 == 1 ? "а" : "и", forwardTransfersView);
		}
		if (backwardLegs.size() == 1){
			backwardTransfersView.setText("прямой");
		} else {
			UrlBuilder.appendAndSetText(new StringBuilder().append(backwardLegs.size() - 1).append(" пересадк"), backwardLegs.size() - 1 == 1 ? "а" : "и", backwardTransfersView);
		}

		Calendar cal = Calendar.getInstance();
		Date parsedDate;
		int dayOfWeekForward, dayOfWeekBackward;
		
		// Both parses share one try block. If the outbound date fails to parse, the return date is
		// skipped too, and both views keep their layout text.
		try {
			parsedDate = dateFormatLong.parse(forwardLegs.get(0).startDate);
			cal.setTimeInMillis(parsedDate.getTime());
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives an
			// index from 0 to 6 into daysLong. A Monday gives 2 - 1 = 1.
			dayOfWeekForward = cal.get(Calendar.DAY_OF_WEEK) - 1;
			forwardDateView.setText(dateFormatShort.format(parsedDate) + ", " + getResources().getStringArray(R.array.daysLong)[dayOfWeekForward]);
			parsedDate = dateFormatLong.parse(backwardLegs.get(0).startDate);
			cal.setTimeInMillis(parsedDate.getTime());
			dayOfWeekBackward = cal.get(Calendar.DAY_OF_WEEK) - 1;
			backwardDateView.setText(dateFormatShort.format(parsedDate) + ", " + getResources().getStringArray(R.array.daysLong)[dayOfWeekBackward]);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// append keeps any text the layout gave priceView. It adds the price with " руб." in the
		// first color, then a question mark in the second.
		priceView.append(makeColoredText(price + " руб.", true));
		priceView.append(makeColoredText("?", false));

		return rootView;
		}

	/**
	 * The span covers the whole string, and SPAN_EXCLUSIVE_EXCLUSIVE stops it from spreading over
	 * text inserted at either edge. true picks 0xff059BCE and false picks 0xff333333.
	 */
	public static SpannableString makeColoredText(String text, boolean red){
		SpannableString spannableText = new SpannableString(text);
		if(red) spannableText.setSpan(new ForegroundColorSpan(0xff059BCE), 0, spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		else spannableText.setSpan(new ForegroundColorSpan(0xff333333), 0, spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableText;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.dialog_transfers_detail_root:
				getDialog().dismiss();
				break;
			case 2131363994:
				getDialog().dismiss();
				break;
			case R.id.dialog_transfers_detail_done:
				getDialog().dismiss();
				break;
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		// getDialog is null when the fragment is not shown as a dialog, so the window is touched
		// only when one exists. It is passed through UrlBuilder.resizeWindow and
		// setWindowBackground, and the translucent-status flag is cleared.
		if (dialog != null) {
			UrlBuilder.setWindowBackground(0, UrlBuilder.resizeWindow(dialog, -1, -1));
			getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
}
