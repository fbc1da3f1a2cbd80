/*
 * Shows an order summary for the chosen hotel and lets the user pick how to pay. onCreateView
 * reads the hotel, room position and order id from the host activity's intent, then finds views,
 * wires click handlers, fills in stars, name and price, and applies fonts, in that order because
 * each step uses fields set by the earlier ones. The card and cash options open payment screens
 * for a result, and onActivityResult closes the host activity when one reports RESULT_OK. The
 * pay-later option goes straight to the order-sent screen.
 */
package ru.zalrorio.app.modules.order.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.order.activities.CardPayementActivity;
import ru.zalrorio.app.modules.order.activities.CashPaymentActivity;
import ru.zalrorio.app.modules.order.activities.OrderSendActivity;
import ru.zalrorio.app.modules.tours.activities.TourDetailsActivity;

public class SelectPaymentFragment extends Fragment {
	
	private View mRootView;
	private View mHeader;
	private TextView mTvHotelName;

    private View mTvInFuture;
	
	private ImageView mIvStarOne;
	private ImageView mIvStarTwo;
	private ImageView mIvStarThree;
	private ImageView mIvStarFore;
	private ImageView mIvStarFive;
	
	private TextView mTvPrice;
	
	private TextView mTvRub;
	private Hotel mHotel;
	/**
	 * Index into mHotel.getNumbers(); it picks the room whose price is shown and is passed on to
	 * the details and card screens.
	 */
	private int mPosition;
	private String mOrderId;
	
	private View mCards;
	private View mCash;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_select_payement, container, false);
		
		// Must run before setViews, which dereferences mHotel and indexes its rooms with
		// mPosition.
		getIntentData();
		
		initViews();
		setListeners();
		setViews();
		setFonts();
		return mRootView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
		
		// a completed payment closes the payment selection screen
		if(resultCode == Activity.RESULT_OK){
			// Any RESULT_OK counts, whatever the request code, since both payment screens are
			// started with code 0.
			getActivity().finish();
		}
	}
	
    private void initViews(){
        mHeader = mRootView.findViewById(R.id.rl_header);

        mIvStarOne = (ImageView) mRootView.findViewById(R.id.iv_stars_one);
        mIvStarTwo = (ImageView) mRootView.findViewById(R.id.iv_stars_two);
        mIvStarThree = (ImageView) mRootView.findViewById(R.id.iv_stars_three);
        mIvStarFore = (ImageView) mRootView.findViewById(R.id.iv_stars_fore);
        mIvStarFive = (ImageView) mRootView.findViewById(R.id.iv_stars_five);

        mTvPrice = (TextView) mRootView.findViewById(R.id.tv_price);

        mTvRub = (TextView) mRootView.findViewById(R.id.tv_rub);
        mTvHotelName = (TextView) mRootView.findViewById(R.id.tv_hotel_name);
        mCards = mRootView.findViewById(R.id.cv_card);
        mCash = mRootView.findViewById(R.id.cv_cash);
        mTvInFuture = mRootView.findViewById(R.id.tv_in_future);
    }
    
    private void setListeners(){
    	// Reopens the tour details for the same hotel and room, flagged with IS_ORDERED so that
    	// screen knows the order already exists.
    	mHeader.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), TourDetailsActivity.class);
				intent.putExtra(Constants.HOTEL, mHotel);
				intent.putExtra(Constants.POSITION, mPosition);
				intent.putExtra(Constants.IS_ORDERED, true);
				startActivity(intent); 
			}
		});
    	
    	// Paying later is sent on as a cash order; the host activity is finished so Back does not
    	// return to this choice.
    	mTvInFuture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(getActivity(), OrderSendActivity.class);
				intent.putExtra(Constants.ORDER_ID, mOrderId);
				intent.putExtra(Constants.IS_CASH_PAYEMENT, true);
				startActivity(intent);
				getActivity().finish();

				
			}
		});
    	
    	mCash.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(getActivity(), CashPaymentActivity.class);
				intent.putExtra(Constants.ORDER_ID, mOrderId);
				// The order hash is read from the host intent at click time rather than kept in a
				// field, so the host intent's extras must still be present, as getIntentData also
				// requires.
				intent.putExtra(Constants.ORDER_HASH, getActivity().getIntent().getExtras().getString(Constants.ORDER_HASH));
				startActivityForResult(intent, 0);
			}
		});
    	
    	mCards.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CardPayementActivity.class);
				intent.putExtra(Constants.HOTEL, mHotel);
				intent.putExtra(Constants.POSITION, mPosition);
				intent.putExtra(Constants.ORDER_ID, mOrderId);
				intent.putExtra(Constants.ORDER_HASH, getActivity().getIntent().getExtras().getString(Constants.ORDER_HASH));			
				startActivityForResult(intent, 0);
			} 
		});
    }
	    
    private void setViews(){
    	// Skips filling views when the fragment is no longer attached to an activity.
    	if(!isAdded())
    		return;
    	
    	// All five stars start visible and each case hides them from the fifth downward: 3 leaves
    	// three stars, 4 and 9 leave four, 5 and 6 hide all five, and any value not listed leaves
    	// all five shown.
    	switch(mHotel.getCategory()){
        case 1:
            mIvStarFive.setVisibility(View.INVISIBLE);
            mIvStarFore.setVisibility(View.INVISIBLE);
            mIvStarThree.setVisibility(View.INVISIBLE);
            mIvStarTwo.setVisibility(View.INVISIBLE);
            break;
        case 2:
            mIvStarFive.setVisibility(View.INVISIBLE);
            mIvStarFore.setVisibility(View.INVISIBLE);
            mIvStarThree.setVisibility(View.INVISIBLE);
            break;
        case 3:
            mIvStarFive.setVisibility(View.INVISIBLE);
            mIvStarFore.setVisibility(View.INVISIBLE);
            break;
        case 4:
        case 9:
            mIvStarFive.setVisibility(View.INVISIBLE);
            break;
        case 5:
        case 6:
            mIvStarFive.setVisibility(View.INVISIBLE);
            mIvStarFore.setVisibility(View.INVISIBLE);
            mIvStarThree.setVisibility(View.INVISIBLE);
            mIvStarTwo.setVisibility(View.INVISIBLE);
            mIvStarOne.setVisibility(View.INVISIBLE);

        }

        mTvHotelName.setText(mHotel.getName());
        // Shown price is the selected room's price plus its oil taxes, with grouping separators
        // from the default locale; for example 45000 + 3500 gives 48,500 in an English locale.
        mTvPrice.setText(""+String.format("%,d", mHotel.getNumbers().get(mPosition).getPrice() + mHotel.getNumbers().get(mPosition).getOilTaxes()));
    }
    
    private void getIntentData(){
    	// All three values come from the host activity's intent extras; a missing POSITION reads
    	// as 0, the first room.
    	mHotel = getActivity().getIntent().getExtras().getParcelable(Constants.HOTEL);
    	mPosition = getActivity().getIntent().getExtras().getInt(Constants.POSITION);
    	mOrderId = getActivity().getIntent().getExtras().getString(Constants.ORDER_ID);
    }
    
    private void setFonts(){
    	// Sets Roboto Medium on the whole view tree first, so the three lines after it can
    	// override the name, price and rouble sign.
    	UIManager.setTypaface((ViewGroup)mRootView, UIManager.ROBOTO_MEDIUM);
    	mTvHotelName.setTypeface(UIManager.ROBOTO_REGULAR);
    	mTvPrice.setTypeface(UIManager.BEBAS_NEUE_REGULAR);
    	mTvRub.setTypeface(UIManager.ROUBLE);
    }
    
}
