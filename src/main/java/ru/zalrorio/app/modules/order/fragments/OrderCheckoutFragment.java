/*
 * Runs the order checkout screen. It inflates the form, picks a hotel-only or a tour presenter
 * from the "TOUR" parcelable in the host activity's intent, fills the hotel header and the price
 * breakdown, and checks the contact and card fields as the user types. The presenter receives this
 * fragment, and the two share state through public fields (mTour, mHotel, mPromo, mInvoice,
 * mTouristViews) that both sides read and write. Network results arrive through IRequestDone:
 * actionAfterResponse hands the raw text to ParseManager, actionAfterParse routes the parsed
 * object by URL substring, and actionOnFail turns failures into alerts, dialogs or inline errors.
 * A finished order ends the activity, returning either the tour or an absence flag.
 */
package ru.zalrorio.app.modules.order.fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.ErrorObject;
import ru.zalrorio.app.dataclasses.Invoice;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.dialogs.OrderTourErrorDialog;
import ru.zalrorio.app.dialogs.TourAbsentDialog;
import ru.zalrorio.app.factorys.ProgressDialogBuilder;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.ImageLoaderManager;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.SharedPrefManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.order.OrderCheckoutBasePresenter;
import ru.zalrorio.app.modules.order.OrderCheckoutHotelPresenter;
import ru.zalrorio.app.modules.order.OrderCheckoutTourPresenter;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * Network callbacks land here through IRequestDone. Every view field is filled once in initViews,
 * so none of them may be used before onCreateView has run it.
 */
public class OrderCheckoutFragment extends Fragment implements IRequestDone {
    public LayoutInflater mInflater;
    private View mRootView;
    /**
     * Assigned once in onCreateView. Several handlers cast it to OrderCheckoutTourPresenter, so
     * those paths are only valid with the tour variant.
     */
    public OrderCheckoutBasePresenter mPresenter;

    private EditTextWithError mEtPhone;
    private EditTextWithError mEtEmail;

    private RelativeLayout mRlSpecific;
    private CheckBox mCbIsSubscribe;

    private ImageView mIvHolder;
    private ImageView mIvStarOne;
    private ImageView mIvStarTwo;
    private ImageView mIvStarThree;
    private ImageView mIvStarFore;
    private ImageView mIvStarFive;
    private TextView mTvHotelName;
    private TextView mTvCountry;
    private TextView mTvAirportDeparture;
    private TextView mTvAirportArrival;
    private TextView mTvDate;
    private ProgressBar mPbLoadImage;
    private View mAirports;
    public LinearLayout mLlTouristsContainer;
    private TextView mTvTitle;
    private TextView mTvDescription;
    private TextView mTvPhone;
    private TextView mTvPromoError;

    private LinearLayout mLlOriginalPrice;
    private LinearLayout mLlDeal;
    private LinearLayout mLlOilTax;
    private LinearLayout mLlFinalPrice;

    private TextView mTvOriginalPrice;
    private TextView mTvDealTitle;
    private TextView mTvDeal;
    private TextView mTvOilTax;
    private TextView mTvFinalPrice;

    private RelativeLayout mRlPromo;
    private LinearLayout mLlPromoEdit;
    private RelativeLayout mRlPromoOk;

    private EditText mEtPromo;
    private TextView mTvPromoSend;
    private TextView mTvPromoValue;

    private LinearLayout mLlPromoDeal;
    private TextView mTvPromoSum;
    private RelativeLayout mRlTourInfo;

    public EditTextWithError mEtPan;
    private EditTextWithError mEtDate;
    private EditTextWithError mEtCVV;
    private EditTextWithError mEtCardholder;
    private LinearLayout mLlCheckout;

    private RelativeLayout mRlNext;

    private CheckBox mCbOfert;
    public TextView mTvOfertText;
    public TextView mTvOfert;

    private ScrollView mSvRoot;

    /**
     * Total returned by the server in the last promo add or remove reply. It is written straight
     * into the final price label.
     */
    private int mNewPrice = 0;

    private final int WEB_ACTIVITY = 1;

    public final int TYPE_PASSPORT_MODE_ADULT = 1;
    public final int TYPE_PASSPORT_MODE_KIDS_RUSSIA = 2;
    public final int TYPE_PASSPORT_MODE_KIDS_NOT_RUSSIA = 3;
    public final int TYPE_NATIONALITY = 4;

    /**
     * Builds the screen in a fixed order: views first, then the presenter, then listeners, and
     * only then the field values. Because of this order, every text watcher that fires on setText
     * already finds a presenter to call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_order_checkout, container,
                false);
        mInflater = inflater;

        initViews();
        // The "TOUR" extra is required, and a missing extra throws here. Hotel-only tours get the
        // hotel presenter and lose the promo block; every other tour gets the tour presenter.
        if (((NewTour)getActivity().getIntent().getExtras().getParcelable("TOUR")).isHotelOnly()){
            mPresenter = new OrderCheckoutHotelPresenter(this);
            mRootView.findViewById(R.id.rl_promo).setVisibility(View.GONE);
        }
        else {
            mPresenter = new OrderCheckoutTourPresenter(this);
        }
        mPresenter.sendFirstAnalytics();
        setListeners();

        // Seeds the phone with the +7 prefix. The saved value two lines below replaces it, and if
        // that saved value lacks "+7", PhoneTextWatcher puts the prefix back.
        mEtPhone.setText("+7");
        // The specific-data button stays disabled until the text watchers see both a valid phone
        // and a valid email.
        mRlSpecific.setEnabled(false);
        setFonts();
        mCbIsSubscribe.setChecked(false);
        mEtPhone.setText(SharedPrefManager.getString(getActivity(), "PHONE"));
        mEtEmail.setText(SharedPrefManager.getString(getActivity(), "EMAIL"));
        mPresenter.initStringLists();
        // setHotelInfo and setPrices read mPresenter.mTour and mPresenter.mHotel, so they can only
        // run after the presenter has been built above.
        setHotelInfo();
        mPresenter.initTouristsViews();
        setPrices();
        mPresenter.onScreenStarted();
        return mRootView;
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only on the first one, so the tracker's screen name is set
        // again each time the screen comes back.
        super.onResume();
        ((ZalrorioApplication) getActivity().getApplicationContext()).getTracker().setScreenName("Order");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK starts the payment status check. Every other result,
        // including a cancel, is ignored.
        if (resultCode == getActivity().RESULT_OK && requestCode == 0) {
            mPresenter.startCheckPayementStatusDialog();
        }
    }

    @Override
    public void actionAfterResponse(String response, String url) {
        Log.e("GASENKO", url + "  " + response);
        ParseManager.parse(this, response, url);
        if (url.contains(Urls.MAKE_PAYEMENT)){
            ProgressDialogBuilder.dismiss();
        }
    }

    @Override
    public void actionAfterParse(BaseObject object, String url) {
        // Branches are tried in order and the first matching URL substring wins. A URL containing
        // Urls.ORDER therefore never reaches the later branches, whatever object it carries, and
        // an ORDER reply that is not a UniversalObject changes nothing.
        if (url.contains(Urls.ORDER)) {
            if (object instanceof UniversalObject){
                Log.e("GASENKO", "ON SPECIFIC");
                ((OrderCheckoutTourPresenter)mPresenter).onSpecific((UniversalObject)object);
            }
        } else if (url.contains(Urls.CREATE_INVOICE)) {
            // Stores the parsed invoice on the presenter before asking it to send the tourist
            // data, so the invoice is already in place for that call.
            mPresenter.mInvoice = (Invoice) object;
            mPresenter.sendTouristsData();
        } else if (url.contains(Urls.PROMOCODE_ADD)) {
            UniversalObject obj = (UniversalObject) object;
            // A false result leaves the screen unchanged; only a true one applies the discount.
            if (obj.isTrue()) {
                onPromoValid(obj);
            }
        } else if (url.contains(Urls.PROMOCODE_REMOVE)) {
            // A remove reply is ignored unless a promo code is currently applied, meaning mPromo
            // is non-empty.
            if (mPresenter.mPromo.length() > 0) {
                UniversalObject obj = (UniversalObject) object;
                if (obj.isTrue()) {
                    onPromoRemoved(obj);
                }
            }
        } else if (url.contains(Urls.PAYEMENT_VISA) || url.contains(Urls.CREATE_ORDER_ROOM)) {
            // A room order reply carries a single string, which is stored as both the invoice UUID
            // and the order UUID. A visa reply changes neither. Both replies then go on to the
            // card payment, using the card fields as they are typed at that moment.
            if (url.contains(Urls.CREATE_ORDER_ROOM)){
                mPresenter.mTour.setInvoiceUUid(((UniversalObject)object).getString());
                mPresenter.mTour.setOrderUUid(((UniversalObject)object).getString());
            }
            payement();
        }
        else if (url.contains(Urls.MAKE_PAYEMENT)){
            mPresenter.afterPayementRequestSuccess((UniversalObject)object);
        }
        else if (url.contains(Urls.CREATE_QUOTE) && object instanceof UniversalObject){
            mPresenter.mTour.setUUID(((UniversalObject)object).getString());
            mPresenter.mTour.setInvoiceUUid("");
            mPresenter.mTour.setOrderUUid("");
        }
        else if (object instanceof ErrorObject) {
            actionOnFail(5, url);
        }
    }

    @Override
    public void actionAfterParse(ArrayList<BaseObject> objects, String url) {

    }

    /**
     * Splits on the URL. Payment failures with codes 0 to 3 each get their own alert. Order and
     * quote failures get a blocking dialog. Everything else closes the progress dialog and shows
     * either a server error or the inline promo error.
     */
    @Override
    public void actionOnFail(int code, String url) {
        if (url.contains(Urls.MAKE_PAYEMENT)) {
            ProgressDialogBuilder.dismiss();
            // Code 2 shows the no-internet alert, 1 a server error, 3 an invalid-certificate
            // warning and 0 a declined-payment message. Any other code only closes the dialog.
            if (code == 2) {
                UIManager.showInternetError(getActivity(), false);
            }
            if (code == 1) {
                UIManager.showServerError(getActivity());
            }
            if (code == 3) {
                UIManager.showInfoAlert(getActivity(), "Ошибка", "Обнаружен недействительный сертификат. Возможно, у сертификата истек срок действия (в этом случае обновите приложение) или вы подключены к незащищенной сети");

            }
            if (code == 0) {
                UIManager.showInfoAlert(getActivity(), "Ошибка", "Не удалось провести оплату. Возможно, Вы ввели неверные данные карты или у Вас недостаточно средств");
            }
        }
        // Code 5 shows TourAbsentDialog; every other code shows OrderTourErrorDialog. Both dialogs
        // are non-cancelable and target this fragment with request code 0.
        if (url.contains(Urls.ORDER) || url.contains(Urls.CREATE_QUOTE)){
            if (code == 5){
                TourAbsentDialog dialog = new TourAbsentDialog();
                // getFragmentManager returns null once the fragment is detached, so a response
                // that arrives late shows no dialog.
                if (getFragmentManager() != null){
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(dialog, "TourAbsent");
                    dialog.setTargetFragment(this, 0);
                    dialog.setCancelable(false);
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state, where a plain commit would throw IllegalStateException.
                    ft.commitAllowingStateLoss();
                }
            }
            else {
                OrderTourErrorDialog dialog = new OrderTourErrorDialog();
                if (getFragmentManager() != null){
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(dialog, "OrderTourError");
                    dialog.setTargetFragment(this, 0);
                    dialog.setCancelable(false);
                    ft.commitAllowingStateLoss();
                }
            }
        }
        else {
            ProgressDialogBuilder.dismiss();
            // A promo add that failed with a non-zero code shows a server error. A promo add with
            // code 0 falls through to the inline promo error below.
            if (code != 0 && url.contains(Urls.PROMOCODE_ADD)) {
                UIManager.showServerError(getActivity());
            } else if (url.contains(Urls.CREATE_INVOICE)) {
                UIManager.showServerError(getActivity());
            } else if (url.contains(Urls.PAYEMENT_VISA)) {
                UIManager.showServerError(getActivity());
            } else if (url.contains(Urls.PROMOCODE_ADD) || url.contains(Urls.PROMOCODE_REMOVE)) {
                // For a remove, the inline error appears only while a promo is applied; an add
                // that gets this far always shows it. The error marks the field with the red
                // border, which the promo text watcher resets on the next edit.
                if (!url.contains(Urls.PROMOCODE_REMOVE) || mPresenter.mPromo.length() != 0) {
                    mTvPromoError.setVisibility(View.VISIBLE);
                    mEtPromo.setBackgroundResource(R.drawable.edittext_red_corners);
                    mTvPromoSend.setTextColor(0xffc5c6c7);

                    // The scroll to the bottom is posted on a new Handler and runs 500 ms after
                    // the error row has been made visible.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSvRoot.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * The whole contact step is valid only when both the email and the phone pass.
     */
    public boolean isSpecificFieldsVailid(){
        return isEmailValid() && isPhoneValid();
    }

    /**
     * Uses Android's standard email pattern against the whole text, so an empty field fails.
     */
    public boolean isEmailValid(){
        return Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches();
    }

    /**
     * The phone is first passed through the presenter's getnumber, and the result must then be
     * exactly 11 digits to match mPhone.
     */
    public boolean isPhoneValid(){
        return mPhone.matcher(mPresenter.getnumber(getPhone())).matches();
    }

    public String getEmail(){
        return mEtEmail.getText().toString();
    }

    public String getPhone(){
        return mEtPhone.getText().toString();
    }

    public boolean isSubscribe(){
        return mCbIsSubscribe.isChecked();
    }

    public String getPromo(){
        return mEtPromo.getText().toString();
    }

    /**
     * Swaps the editable promo row for the applied one. This method and the two small ones below
     * each expose a single view change to other classes.
     */
    public void setPromoOkVisible(){
        mLlPromoEdit.setVisibility(View.GONE);
        mRlPromoOk.setVisibility(View.VISIBLE);
    }

    public void setPromoErrorVisible(){
        mTvPromoError.setVisibility(View.VISIBLE);
    }

    public void scrollToPosition(int position){
        mSvRoot.scrollTo(0, position);
    }

    /**
     * Shows the Russian-passport block of the given tourist card and hides the foreign block. Only
     * the views named here are changed, so a view that another show* call hid on the same card
     * (tv_passport, for example) stays hidden.
     */
    public void showAdultRussiaRussianPassport(View view){
        ((View)view.findViewById(R.id.rl_russian_views)).setVisibility(View.VISIBLE);
        ((View)view.findViewById(R.id.rl_foreign_views)).setVisibility(View.GONE);
        view.findViewById(R.id.rl_passport_type).setVisibility(View.VISIBLE);

        ((TextView)view.findViewById(R.id.tv_description)).setText("Введите данные в точности как в российском паспорте");
        ((TextView)view.findViewById(R.id.tv_passport_value)).setText("Российский паспорт");
        // In hotel-only mode, the passport type selector, its divider, the middle name, the
        // passport number and the issue date are all hidden as well.
        if (mPresenter.mTour.isHotelOnly()){
            view.findViewById(R.id.rl_passport_type).setVisibility(View.GONE);
            view.findViewById(R.id.divider_fore).setVisibility(View.GONE);
            view.findViewById(R.id.tv_middlename).setVisibility(View.GONE);
            view.findViewById(R.id.et_middlename).setVisibility(View.GONE);
            view.findViewById(R.id.tv_passport_number).setVisibility(View.GONE);
            view.findViewById(R.id.et_passport_number).setVisibility(View.GONE);
            view.findViewById(R.id.tv_passport_date).setVisibility(View.GONE);
            view.findViewById(R.id.et_passport_date).setVisibility(View.GONE);
        }
    }

    /**
     * Adult citizen with a foreign passport: swaps the blocks the other way and sets the
     * foreign-passport texts. In hotel-only mode, nationality, sex, the foreign passport number,
     * the expiry date and their dividers are hidden too.
     */
    public void showAdultRussiaForeignPassport(View view){
        ((View)view.findViewById(R.id.rl_russian_views)).setVisibility(View.GONE);
        ((View)view.findViewById(R.id.rl_foreign_views)).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_passport_type).setVisibility(View.VISIBLE);

        ((TextView)view.findViewById(R.id.tv_description)).setText("Введите данные в точности как в заграничном паспорте");
        ((TextView)view.findViewById(R.id.tv_passport_value)).setText("Заграничный паспорт");
        if (mPresenter.mTour.isHotelOnly()){
            view.findViewById(R.id.rl_passport_type).setVisibility(View.GONE);
            view.findViewById(R.id.divider_fore).setVisibility(View.GONE);
            view.findViewById(R.id.rl_nationality).setVisibility(View.GONE);
            view.findViewById(R.id.rg_sex).setVisibility(View.GONE);
            view.findViewById(R.id.divider_second).setVisibility(View.GONE);
            view.findViewById(R.id.divider_third).setVisibility(View.GONE);
            view.findViewById(R.id.tv_passport_number_foreign).setVisibility(View.GONE);
            view.findViewById(R.id.et_passport_number_foreign).setVisibility(View.GONE);
            view.findViewById(R.id.tv_expire_date).setVisibility(View.GONE);
            view.findViewById(R.id.et_expire_date).setVisibility(View.GONE);
        }
    }

    /**
     * Adult non-citizen: shows the foreign block and hides the passport type row in both modes.
     * The hotel-only branch repeats those two hides and then adds the rest.
     */
    public void showAdultNotRussiaPassport(View view){
        ((View)view.findViewById(R.id.rl_russian_views)).setVisibility(View.GONE);
        ((View)view.findViewById(R.id.rl_foreign_views)).setVisibility(View.VISIBLE);

        ((TextView)view.findViewById(R.id.tv_description)).setText("Введите данные в точности как в заграничном паспорте");
        view.findViewById(R.id.rl_passport_type).setVisibility(View.GONE);
        view.findViewById(R.id.divider_fore).setVisibility(View.GONE);

        if (mPresenter.mTour.isHotelOnly()){
            view.findViewById(R.id.rl_passport_type).setVisibility(View.GONE);
            view.findViewById(R.id.divider_fore).setVisibility(View.GONE);
            view.findViewById(R.id.rl_nationality).setVisibility(View.GONE);
            view.findViewById(R.id.rg_sex).setVisibility(View.GONE);
            view.findViewById(R.id.divider_second).setVisibility(View.GONE);
            view.findViewById(R.id.divider_third).setVisibility(View.GONE);
            view.findViewById(R.id.tv_passport_number_foreign).setVisibility(View.GONE);
            view.findViewById(R.id.et_passport_number_foreign).setVisibility(View.GONE);
            view.findViewById(R.id.tv_expire_date).setVisibility(View.GONE);
            view.findViewById(R.id.et_expire_date).setVisibility(View.GONE);
        }
    }

    /**
     * Child with Russian citizenship: uses the Russian block but relabels it for a birth
     * certificate. It hides the passport label and the issue date, and marks the certificate
     * number as fillable later.
     */
    public void showKidRussiaRussianPassport(View view){
        ((View)view.findViewById(R.id.rl_russian_views)).setVisibility(View.VISIBLE);
        ((View)view.findViewById(R.id.rl_foreign_views)).setVisibility(View.GONE);
        view.findViewById(R.id.rl_passport_type).setVisibility(View.VISIBLE);

        ((TextView)view.findViewById(R.id.tv_passport_value)).setText("Российское гражданство");
        view.findViewById(R.id.tv_passport).setVisibility(View.GONE);
        view.findViewById(R.id.et_passport_date).setVisibility(View.GONE);
        view.findViewById(R.id.tv_passport_date).setVisibility(View.GONE);
        ((TextView)view.findViewById(R.id.tv_description)).setText("Введите данные из свидетельства о рождении кириллицей");
        ((TextView) view.findViewById(R.id.tv_passport_number)).setText("Номер свидетельства о рождении (можно заполнить позже)");
        if (mPresenter.mTour.isHotelOnly()){
            view.findViewById(R.id.rl_passport_type).setVisibility(View.GONE);
            view.findViewById(R.id.divider_fore).setVisibility(View.GONE);
            view.findViewById(R.id.tv_middlename).setVisibility(View.GONE);
            view.findViewById(R.id.et_middlename).setVisibility(View.GONE);
            view.findViewById(R.id.tv_passport_number).setVisibility(View.GONE);
            view.findViewById(R.id.et_passport_number).setVisibility(View.GONE);
            view.findViewById(R.id.tv_passport_date).setVisibility(View.GONE);
            view.findViewById(R.id.et_passport_date).setVisibility(View.GONE);
        }
    }

    /**
     * Child without Russian citizenship: only the block switch and the texts change. The expiry,
     * nationality and sex rows keep whatever state the card already had.
     */
    public void showKidRussiaForeignPassport(View view){
        ((View)view.findViewById(R.id.rl_russian_views)).setVisibility(View.GONE);
        ((View)view.findViewById(R.id.rl_foreign_views)).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_passport_type).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_passport).setVisibility(View.GONE);

        ((TextView)view.findViewById(R.id.tv_description)).setText("Введите данные в точности как в заграничном паспорте");
        ((TextView)view.findViewById(R.id.tv_passport_value)).setText("Нет российского гражданства");
        if (mPresenter.mTour.isHotelOnly()){
            view.findViewById(R.id.rl_passport_type).setVisibility(View.GONE);
            view.findViewById(R.id.divider_fore).setVisibility(View.GONE);
            view.findViewById(R.id.rl_nationality).setVisibility(View.GONE);
            view.findViewById(R.id.rg_sex).setVisibility(View.GONE);
            view.findViewById(R.id.divider_second).setVisibility(View.GONE);
            view.findViewById(R.id.divider_third).setVisibility(View.GONE);
            view.findViewById(R.id.tv_passport_number_foreign).setVisibility(View.GONE);
            view.findViewById(R.id.et_passport_number_foreign).setVisibility(View.GONE);
            view.findViewById(R.id.tv_expire_date).setVisibility(View.GONE);
            view.findViewById(R.id.et_expire_date).setVisibility(View.GONE);
        }
    }

    /**
     * Child with their own passport: unlike showKidNotRussiaDoesntHavePassport, this turns the
     * expiry, nationality, sex and divider rows back on. Switching from that case therefore
     * restores those rows.
     */
    public void showKidNotRussiaHavePassport(View view){
        ((View)view.findViewById(R.id.rl_russian_views)).setVisibility(View.GONE);
        ((View)view.findViewById(R.id.rl_foreign_views)).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_passport_type).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_passport).setVisibility(View.GONE);
        view.findViewById(R.id.et_expire_date).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_expire_date).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_nationality).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rg_sex).setVisibility(View.VISIBLE);
        view.findViewById(R.id.divider_second).setVisibility(View.VISIBLE);
        view.findViewById(R.id.divider_third).setVisibility(View.VISIBLE);
        ((TextView)view.findViewById(R.id.tv_description)).setText("Введите данные в точности как в заграничном паспорте");
        ((TextView)view.findViewById(R.id.tv_passport_value)).setText("У ребенка есть свой паспорт");
        if (mPresenter.mTour.isHotelOnly()){
            view.findViewById(R.id.rl_passport_type).setVisibility(View.GONE);
            view.findViewById(R.id.divider_fore).setVisibility(View.GONE);
            view.findViewById(R.id.rl_nationality).setVisibility(View.GONE);
            view.findViewById(R.id.rg_sex).setVisibility(View.GONE);
            view.findViewById(R.id.divider_second).setVisibility(View.GONE);
            view.findViewById(R.id.divider_third).setVisibility(View.GONE);
            view.findViewById(R.id.tv_passport_number_foreign).setVisibility(View.GONE);
            view.findViewById(R.id.et_passport_number_foreign).setVisibility(View.GONE);
            view.findViewById(R.id.tv_expire_date).setVisibility(View.GONE);
            view.findViewById(R.id.et_expire_date).setVisibility(View.GONE);
        }
    }

    /**
     * Child entered in a parent's passport: hides the child's own expiry, nationality and sex
     * rows, and relabels the number field for the parent's passport, which may be filled later.
     */
    public void showKidNotRussiaDoesntHavePassport(View view){
        ((View)view.findViewById(R.id.rl_russian_views)).setVisibility(View.GONE);
        ((View)view.findViewById(R.id.rl_foreign_views)).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_passport_type).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_passport).setVisibility(View.GONE);

        ((TextView)view.findViewById(R.id.tv_passport_value)).setText("Вписан в паспорт родителей");
        view.findViewById(R.id.et_expire_date).setVisibility(View.GONE);
        view.findViewById(R.id.tv_expire_date).setVisibility(View.GONE);
        view.findViewById(R.id.rl_nationality).setVisibility(View.GONE);
        view.findViewById(R.id.rg_sex).setVisibility(View.GONE);
        view.findViewById(R.id.divider_second).setVisibility(View.GONE);
        view.findViewById(R.id.divider_third).setVisibility(View.GONE);
        ((TextView)view.findViewById(R.id.tv_description)).setText("Введите данные в точности как в заграничном паспорте");
        ((TextView)view.findViewById(R.id.tv_passport_number_foreign)).setText("Номер паспорта родителя (можно заполнить позже)");
        if (mPresenter.mTour.isHotelOnly()){
            view.findViewById(R.id.rl_passport_type).setVisibility(View.GONE);
            view.findViewById(R.id.divider_fore).setVisibility(View.GONE);
            view.findViewById(R.id.rl_nationality).setVisibility(View.GONE);
            view.findViewById(R.id.rg_sex).setVisibility(View.GONE);
            view.findViewById(R.id.divider_second).setVisibility(View.GONE);
            view.findViewById(R.id.divider_third).setVisibility(View.GONE);
            view.findViewById(R.id.tv_passport_number_foreign).setVisibility(View.GONE);
            view.findViewById(R.id.et_passport_number_foreign).setVisibility(View.GONE);
            view.findViewById(R.id.tv_expire_date).setVisibility(View.GONE);
            view.findViewById(R.id.et_expire_date).setVisibility(View.GONE);
        }
    }

    /**
     * Only valid with the tour presenter, because of the cast.
     */
    public void choiseVariant(ArrayList<String> variants, int position, int touristsNumber, int code){
        ((OrderCheckoutTourPresenter) mPresenter).choiseVariant(variants, position, touristsNumber, code);
    }

    /**
     * Locks the contact step once specific data is accepted. Tour info and tourists appear; the
     * button, the message and the subscribe box are hidden; email and phone become read-only and
     * greyed. setVisiblityOnPayementError below undoes these same changes.
     */
    public void setVisiblityAfterSpecific(){
        mRlTourInfo.setVisibility(View.VISIBLE);
        mLlTouristsContainer.setVisibility(View.VISIBLE);
        mRlSpecific.setVisibility(View.GONE);
        mRootView.findViewById(R.id.rl_message).setVisibility(View.GONE);
        mCbIsSubscribe.setVisibility(View.GONE);
        mEtEmail.setEnabled(false);
        mEtPhone.setEnabled(false);
        mEtEmail.setTextColor(getResources().getColor(R.color.text_disabled));
        mEtPhone.setTextColor(getResources().getColor(R.color.text_disabled));
    }

    public void setVisiblityOnPayementError(){
        mRlTourInfo.setVisibility(View.GONE);
        mLlTouristsContainer.setVisibility(View.GONE);
        mRlSpecific.setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.rl_message).setVisibility(View.VISIBLE);
        mCbIsSubscribe.setVisibility(View.VISIBLE);
        mEtEmail.setEnabled(true);
        mEtPhone.setEnabled(true);
        mEtEmail.setTextColor(0xff000000);
        mEtPhone.setTextColor(0xff000000);
    }

    public void scrolltoFirstTourist(){
        mSvRoot.scrollTo(0, getFirstToursitMargin());
    }

    /**
     * Sum of the hotel image height and the checkout block height. Both are 0 until layout has
     * run, so a scroll made before that goes to the top.
     */
    public int getFirstToursitMargin(){
        return mIvHolder.getHeight() + mLlCheckout.getHeight();
    }

    public void onPayementSuccess(){
        mPresenter.onPayementSuccess();
    }

    /**
     * Marks the tour as ordered and returns it under "TOUR" with RESULT_OK, then closes the
     * activity. onTourAbsent also returns RESULT_OK, but carries IS_ABSENT instead of a tour.
     */
    public void setResult(){
        Intent intent = new Intent();
        mPresenter.mTour.setIsOrderSend(true);
        intent.putExtra("TOUR", mPresenter.mTour);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Runs the presenter's luhn check on the number exactly as shown, including the spaces
     * PanTextWatcherWatcher inserts. It also requires a CVV of exactly 3 characters and the expiry
     * widget's own isCorrect check, which is separate from isDateValid below.
     */
    public boolean isCardValid(){
        return mPresenter.luhn(mEtPan.getText().toString()) && mEtCVV.length() == 3 && mEtDate.isCorrect();
    }

    public void onTourAbsent(){
        Intent intent = new Intent();
        intent.putExtra("IS_ABSENT", true);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().finish();
    }

    public void onSpecificError(){
        mPresenter.onSpecificError();
    }

    /**
     * Sends the four card fields as currently typed. actionAfterParse calls this once the visa or
     * room order reply has arrived.
     */
    public void payement(){
        mPresenter.payement(mEtPan.getText().toString(),
                mEtDate.getText().toString(),
                mEtCVV.getText().toString(),
                mEtCardholder.getText().toString());
    }

    /**
     * The casts assume each id's widget type. The phone, email and card fields must be
     * EditTextWithError, because their red/normal background calls and isCorrect are used.
     */
    private void initViews() {
        mEtEmail = (EditTextWithError) mRootView.findViewById(R.id.et_email);
        mEtPhone = (EditTextWithError) mRootView.findViewById(R.id.et_phone);
        mRlSpecific = (RelativeLayout) mRootView.findViewById(R.id.rl_specific);
        mCbIsSubscribe = (CheckBox) mRootView.findViewById(R.id.cb_subscription);

        mIvHolder = (ImageView) mRootView.findViewById(R.id.iv_hotel);
        mIvStarOne = (ImageView) mRootView.findViewById(R.id.iv_stars_one);
        mIvStarTwo = (ImageView) mRootView.findViewById(R.id.iv_stars_two);
        mIvStarThree = (ImageView) mRootView.findViewById(R.id.iv_stars_three);
        mIvStarFore = (ImageView) mRootView.findViewById(R.id.iv_stars_fore);
        mIvStarFive = (ImageView) mRootView.findViewById(R.id.iv_stars_five);

        mTvHotelName = (TextView) mRootView.findViewById(R.id.tv_hotel_name);
        mTvCountry = (TextView) mRootView.findViewById(R.id.tv_country);
        mTvAirportDeparture = (TextView) mRootView.findViewById(R.id.tv_airport_departure);
        mTvAirportArrival = (TextView) mRootView.findViewById(R.id.tv_airport_arrival);
        mTvDate = (TextView) mRootView.findViewById(R.id.tv_dates);
        mPbLoadImage = (ProgressBar) mRootView.findViewById(R.id.pb_load_image);
        mTvPhone = (TextView) mRootView.findViewById(R.id.tv_phone);
        mAirports = mRootView.findViewById(R.id.ll_airports);

        mLlTouristsContainer = (LinearLayout) mRootView.findViewById(R.id.ll_tourists);

        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mTvDescription = (TextView) mRootView.findViewById(R.id.tv_description);

        mLlOriginalPrice = (LinearLayout) mRootView.findViewById(R.id.ll_original_price);
        mLlDeal = (LinearLayout) mRootView.findViewById(R.id.ll_deal);
        mLlOilTax = (LinearLayout) mRootView.findViewById(R.id.ll_oil_tax);
        mLlFinalPrice = (LinearLayout) mRootView.findViewById(R.id.ll_final_price);

        mTvOriginalPrice = (TextView) mRootView.findViewById(R.id.tv_original_price);
        mTvDealTitle = (TextView) mRootView.findViewById(R.id.tv_deal_title);
        mTvDeal = (TextView) mRootView.findViewById(R.id.tv_deal);
        mTvOilTax = (TextView) mRootView.findViewById(R.id.tv_oil_tax);
        mTvFinalPrice = (TextView) mRootView.findViewById(R.id.tv_final_price);

        mRlPromo = (RelativeLayout) mRootView.findViewById(R.id.rl_promo);
        mLlPromoEdit = (LinearLayout) mRootView.findViewById(R.id.ll_promo_edit);
        mRlPromoOk = (RelativeLayout) mRootView.findViewById(R.id.rl_promo_ok);

        mEtPromo = (EditText) mRootView.findViewById(R.id.et_promo);
        mTvPromoSend = (TextView) mRootView.findViewById(R.id.tv_promo_ok);
        mTvPromoError = (TextView) mRootView.findViewById(R.id.tv_promo_error);
        mTvPromoValue = (TextView) mRootView.findViewById(R.id.tv_promo_value);

        mRlNext = (RelativeLayout) mRootView.findViewById(R.id.rl_next);

        mCbOfert = (CheckBox) mRootView.findViewById(R.id.cb_ofert);
        mTvOfertText = (TextView) mRootView.findViewById(R.id.cb_ofert_text);
        mTvOfert = (TextView) mRootView.findViewById(R.id.tv_ofert);

        mLlPromoDeal = (LinearLayout) mRootView.findViewById(R.id.ll_promo_deal);
        mTvPromoSum = (TextView) mRootView.findViewById(R.id.tv_promo_deal);
        mSvRoot = (ScrollView) mRootView.findViewById(R.id.sv_root);

        mRlTourInfo = (RelativeLayout) mRootView.findViewById(R.id.rl_tour_info);

        mEtPan = (EditTextWithError) mRootView.findViewById(R.id.et_pan);
        mEtDate = (EditTextWithError) mRootView.findViewById(R.id.et_date);
        mEtCVV = (EditTextWithError) mRootView.findViewById(R.id.et_cvv);
        mEtCardholder = (EditTextWithError) mRootView.findViewById(R.id.et_cardholder);

        mLlCheckout = (LinearLayout) mRootView.findViewById(R.id.ll_checkout);

    }

    /**
     * Builds the price block and the description line from mTour. It also rewrites mTour's
     * original price so that the discount shown is a whole percent.
     */
    private void setPrices() {
        String description;
        NewTour mTour = mPresenter.mTour;
        if (mTour.isHotelOnly()){
            mLlOilTax.setVisibility(View.GONE);
        }
        else {
            mLlOilTax.setVisibility(View.VISIBLE);
        }
        int adults = mTour.getAdultCount();
        int kids = mTour.getKidsCount();
        int infant = mTour.getInfantsCount();
        description = getString(R.string.tour_on);
        // More than one adult gets the count plus the plural string; otherwise the single-adult
        // string is used, so a count of 0 also reads as one adult.
        if (adults > 1) {
            description += adults + " " + getString(R.string.adults_r);
        } else {
            description += getString(R.string.one_adult_r);
        }
        // Children and infants are named separately only when one of the two counts is zero. When
        // both are present they are summed under the children string; for example, 2 kids and 1
        // infant read as 3 kids.
        if (kids + infant != 0) {
            if (kids == 0 || infant == 0) {
                if (kids != 0) {
                    if (kids > 1) {
                        description += getString(R.string.and) + kids + getString(R.string.kids_rod);

                    } else {
                        description += getString(R.string.and) + getString(R.string.one_kid_rod);
                    }
                } else {
                    if (infant > 1) {
                        description += getString(R.string.and) + infant + getString(R.string.infants_rod);
                    } else {
                        description += getString(R.string.and) + getString(R.string.one_infant_rod);
                    }
                }
            } else {
                description += getString(R.string.and) + (kids + infant) + getString(R.string.kids_rod);
            }
        }
        // Hotel-only tours describe room-only pricing and retitle the original price row. Tours
        // list flight, hotel, meals and insurance, and add a transfer only when mTour.isTransfer()
        // is true.
        if (!mPresenter.mTour.isHotelOnly()) {
            description += ". В тур входит: перелет, отель, питание на выбор";
            if (mTour.isTransfer()) {
                description += ", трансфер";
            }
            description += ", медстраховка";
        }
        else {
            description += ". В стоимость входит только проживание и не входит стоимость перелета";
            ((TextView)mRootView.findViewById(R.id.tv_original_price_title)).setText("Номер");
        }
        // The discount percent is rounded from price over original price. With original 120000 and
        // price 90000: 90000 / 120000 = 0.75, and 100 - 75 = 25. With original 99000 and price
        // 70000: 70.71 gives 29.29, which rounds to 29.
        int deal = (int) Math.round(100 - (mTour.getPrice() / (double) mTour.getOriginalPrice() * 100));
        // The discount row is shown only when the original price is higher and the rounded percent
        // is at least 10. Smaller discounts hide the row, and the current price is shown in the
        // original price slot.
        if (mTour.getOriginalPrice() > mTour.getPrice() && deal >= 10) {
            // The original price is recomputed from the rounded percent with integer division, so
            // it can shift. For 70000 at 29%: 7000000 / 71 = 98591 rather than 99000, and the
            // discount shown becomes 28591. At 25% the value stays 120000.
            mTour.setOriginalPrice((mTour.getPrice() * 100) / (100 - deal));
            mTvOriginalPrice.setText(String.format("%,d", mTour.getOriginalPrice())
                    + getString(R.string.rub_liitle));
            mTvDeal.setText("- " + String.format("%,d", mTour.getOriginalPrice() - mTour.getPrice())
                    + getString(R.string.rub_liitle));
            mTvDealTitle.setText("Скидка (" + deal + "%)");
        } else {
            mLlDeal.setVisibility(View.GONE);
            mTvOriginalPrice.setText(String.format("%,d", mTour.getPrice())
                    + getString(R.string.rub_liitle));
        }
        mTvOilTax.setText("+ " + String.format("%,d", mTour.getOilTaxes())
                + getString(R.string.rub_liitle));
        // The final price is price plus oil taxes; with 90000 and 5000 it reads 95,000. The %,d
        // pattern groups thousands using the default locale's separator.
        mTvFinalPrice.setText(String.format("%,d", (mTour.getPrice() + mTour.getOilTaxes()))
                + getString(R.string.rub_liitle));
        mTvDescription.setText(description);
    }

    /**
     * Whole-string match of exactly 11 digits, applied to the output of the presenter's getnumber.
     */
    Pattern mPhone = Pattern.compile("^[0-9]{11}$");

    /**
     * Attaches every input handler. onCreateView calls this before setting any field, so the
     * initial texts pass through the same watchers as typed input.
     */
    private void setListeners() {
        mEtPhone.addTextChangedListener(new PhoneTextWatcher());
        mEtEmail.addTextChangedListener(new MyTextWatcher());
        // Email errors appear only when the field loses focus. MyTextWatcher only clears them, so
        // the red state never appears in the middle of typing.
        mEtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!isEmailValid()) {
                        mEtEmail.setRedBackground();
                        mEtEmail.setError("Неверно заполнен email");
                    } else {
                        mEtEmail.setNormalBackground();
                        mEtEmail.setError(null);
                    }
                }
            }
        });
        // The phone follows the same split: losing focus shows the red border and the warning
        // hint, while PhoneTextWatcher only restores the normal hint once the number is valid.
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!isPhoneValid()) {
                        mEtPhone.setRedBackground();
                        mTvPhone.setText("Вводите телефон правильно");
                        mTvPhone.setTextColor(0xffee6a6a);
                    } else {
                        mEtPhone.setNormalBackground();
                        mTvPhone.setText("Телефон для связи");
                        mTvPhone.setTextColor(0x4d1d1d26);
                    }
                }
            }
        });
        // The button is enabled only when both contact fields are valid, and a disabled view gets
        // no click, so onSpecificLiedClick only runs with valid contact data.
        mRlSpecific.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onSpecificLiedClick();
            }
        });

        // Only connectivity is checked before handing off. The color change in the watcher below
        // does not stop a click on a short code.
        mTvPromoSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIManager.isInternetConnected(getActivity())) {
                    ((OrderCheckoutTourPresenter) mPresenter).onSendPromoClick();
                } else {
                    UIManager.showInternetError(getActivity(), false);
                }
            }
        });

        mEtPromo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mEtPromo.setBackgroundResource(R.drawable.edittext_gray_corners);
                // The send label becomes active from five characters up. Every edit also resets
                // the red border left by a failed promo.
                if (mEtPromo.getText().toString().length() > 4) {
                    mTvPromoSend.setTextColor(getResources().getColor(R.color.zalrorio_blue));
                } else {
                    mTvPromoSend.setTextColor(0xffc5c6c7);
                }
            }
        });
        // Tapping the applied-promo row reopens the edit row. The applied discount and mPromo stay
        // as they are.
        mRlPromoOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlPromoOk.setVisibility(View.GONE);
                mLlPromoEdit.setVisibility(View.VISIBLE);
            }
        });

        // Payment needs the offer checkbox first and then a connection. Each failure shows its own
        // alert, and nothing is sent.
        mRlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCbOfert.isChecked()) {
                    if (UIManager.isInternetConnected(getActivity())) {
                        mPresenter.onPayementClick();
                    } else {
                        UIManager.showInternetError(getActivity(), false);
                    }
                } else {
                    UIManager.showInfoAlert(getActivity(), "Ошибка", "Необходимо принять условия пользовательского соглашения");
                }
            }
        });
        setCardListeners();
    }

    private void setFonts() {
        // The calls that follow override this blanket light typeface on the root, so they have to
        // come after it.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_LIGHT);
        UIManager.setTypaface(mRlSpecific, UIManager.ROBOTO_MEDIUM);
        mTvAirportArrival.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvAirportDeparture.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvDate.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvHotelName.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvTitle.setTypeface(UIManager.ROBOTO_REGULAR);
        UIManager.setTypaface(mLlFinalPrice, UIManager.ROBOTO_REGULAR);
        UIManager.setTypaface(mRlNext, UIManager.ROBOTO_MEDIUM);

        mEtPromo.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvPromoSend.setTypeface(UIManager.ROBOTO_MEDIUM);

        mEtCVV.setTypeface(UIManager.ROBOTO_MEDIUM);
        mEtCardholder.setTypeface(UIManager.ROBOTO_MEDIUM);
        mEtPan.setTypeface(UIManager.ROBOTO_MEDIUM);
        mEtDate.setTypeface(UIManager.ROBOTO_MEDIUM);
        // Styles the tourist cards that mTouristViews holds at this moment. Cards added later are
        // not restyled by this loop.
        for (int i = 0; i < mPresenter.mTouristViews.size(); i++){
            View view = mPresenter.mTouristViews.get(i);
            ((TextView)view.findViewById(R.id.tv_title)).setTypeface(UIManager.ROBOTO_MEDIUM);
            ((TextView)view.findViewById(R.id.tv_passport_value)).setTypeface(UIManager.ROBOTO_REGULAR);
            ((TextView)view.findViewById(R.id.rb_male)).setTypeface(UIManager.ROBOTO_REGULAR);
            ((TextView)view.findViewById(R.id.rb_female)).setTypeface(UIManager.ROBOTO_REGULAR);
            ((TextView)view.findViewById(R.id.tv_nationality_value)).setTypeface(UIManager.ROBOTO_REGULAR);
        }
    }

    private void setHotelInfo() {
        // The placeholder color is set first, so the header is not empty while the cover loads.
        // The cover is requested at 640 by 412 through query parameters.
        mIvHolder.setImageResource(R.color.zalrorio_dark_blue);
        ImageLoaderManager.displayImageWithBlueBackground(mPresenter.mHotel.getCover() + "?width=640&height=412", mIvHolder, mPbLoadImage);
        mTvHotelName.setText(mPresenter.mHotel.getName());
        mTvCountry.setText(mPresenter.mHotel.getCountry().getName() + ", " + mPresenter.mHotel.getResort().getName());
        // Airport codes come from the first and last forward transfers. A missing transfer, a
        // missing airport or an empty code hides the whole airports row instead of showing a
        // partial route.
        if (mPresenter.mTour.getTransfersForward() != null && mPresenter.mTour.getTransfersForward().size() > 0) {
            Transfer mTransferFirst = (Transfer) mPresenter.mTour.getTransfersForward().get(0);
            Transfer mTransferLast = (Transfer) mPresenter.mTour.getTransfersForward().get(mPresenter.mTour.getTransfersForward().size() - 1);
            if (mTransferFirst == null || mTransferLast == null || mTransferFirst.getAirportDeparture() == null
                    || mTransferLast.getAirportArrival() == null
                    || mTransferFirst.getAirportDeparture().getCode() == null
                    || mTransferFirst.getAirportDeparture().getCode().length() <= 0
                    || mTransferLast.getAirportArrival().getCode() == null
                    || mTransferLast.getAirportArrival().getCode().length() <= 0) {
                mAirports.setVisibility(View.GONE);
            } else {
                mTvAirportDeparture.setText(mTransferFirst.getAirportDeparture().getCode());
                mTvAirportArrival.setText(mTransferLast.getAirportArrival().getCode());
            }
        } else {
            mAirports.setVisibility(View.GONE);
        }
        // The range starts at the check-in date, formatted as day and short month name in the
        // default locale, and the whole label is uppercased at the end.
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM");
        String data = sdf1.format(mPresenter.mTour.getCheckinDateRange()) + " - ";
        // The end date is the first return transfer's departure text, parsed as dd.MM.yyyy. If it
        // does not parse, the label ends with the dash and no end date.
        if (mPresenter.mTour.getTransfersBackward() != null && mPresenter.mTour.getTransfersBackward().size() > 0 && ((Transfer) mPresenter.mTour.getTransfersBackward().get(0)).getDepartureDate() != null
                && ((Transfer) mPresenter.mTour.getTransfersBackward().get(0)).getDepartureDate().length() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            Date date = null;
            try {
                date = sdf.parse(((Transfer) mPresenter.mTour.getTransfersBackward().get(0)).getDepartureDate());
                data += sdf1.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            Date date = new Date();
            // Without a usable return transfer, the end is check-in plus whole days per night; 7
            // nights adds 7 × 86,400,000 = 604,800,000 ms. The 1000L makes the product a long, so
            // a large night count does not overflow int.
            date.setTime(mPresenter.mTour.getCheckinDateRange().getTime() + ((1000L * 60 * 60 * 24) * mPresenter.mTour.getNights()));
            data += sdf1.format(date);
        }
        mTvDate.setText(data.toUpperCase());
        // Stars are hidden from the top down. Categories 1 to 3 keep that many stars, 4 and 9 keep
        // four, 7 and 8 keep all five, and any other value hides them all. INVISIBLE keeps their
        // space in the layout.
        switch (mPresenter.mHotel.getCategory()) {
            case (1):
                mIvStarFive.setVisibility(View.INVISIBLE);
                mIvStarFore.setVisibility(View.INVISIBLE);
                mIvStarThree.setVisibility(View.INVISIBLE);
                mIvStarTwo.setVisibility(View.INVISIBLE);
                break;

            case (2):
                mIvStarFive.setVisibility(View.INVISIBLE);
                mIvStarFore.setVisibility(View.INVISIBLE);
                mIvStarThree.setVisibility(View.INVISIBLE);
                break;

            case (3):
                mIvStarFive.setVisibility(View.INVISIBLE);
                mIvStarFore.setVisibility(View.INVISIBLE);
                break;

            case (4):
            case (9):
                mIvStarFive.setVisibility(View.INVISIBLE);
                break;

            case (7):
            case (8):

                break;

            default:
                mIvStarFive.setVisibility(View.INVISIBLE);
                mIvStarFore.setVisibility(View.INVISIBLE);
                mIvStarThree.setVisibility(View.INVISIBLE);
                mIvStarTwo.setVisibility(View.INVISIBLE);
                mIvStarOne.setVisibility(View.INVISIBLE);
                break;

        }
    }

    /**
     * Applies a successful promo reply. getDouble, cut to an int, is the discount shown in rubles;
     * getInt is the new total. mTourCopy is the same object as mPresenter.mTour, not a copy.
     */
    private void onPromoValid(UniversalObject obj) {
        NewTour mTourCopy = mPresenter.mTour;
        int deal = (int) obj.getDouble();
        mNewPrice = obj.getInt();
        mRlPromoOk.setVisibility(View.VISIBLE);
        mLlPromoDeal.setVisibility(View.VISIBLE);
        mLlPromoEdit.setVisibility(View.GONE);
        mTvPromoValue.setText("СКИДКА " + deal + " РУБЛЕЙ");
        mTvPromoSum.setText("- " + String.format("%,d", deal) + " руб.");
        mTvFinalPrice.setText(String.format("%,d", mNewPrice) + " руб.");
        mPresenter.mPromo = mEtPromo.getText().toString();
        // Rewrites the original price from the server total. With original 120000, price 90000,
        // oil 5000, discount 5000 and new total 90000: 90000 + 120000 - 90000 + 5000 - 5000 =
        // 120000, unchanged. mTour's price itself is not modified.
        mTourCopy.setOriginalPrice(mNewPrice + mTourCopy.getOriginalPrice() - mTourCopy.getPrice() + deal - mTourCopy.getOilTaxes());
        mTvOriginalPrice.setText(String.format("%,d", mTourCopy.getOriginalPrice()) + getString(R.string.rub_liitle));
        mTvPromoError.setVisibility(View.GONE);
    }

    /**
     * Handles a successful remove: clears mPromo, sends the code still in the promo field through
     * sendPromo, hides the promo discount row and shows the server total. With total 95000,
     * original 120000, price 90000 and oil 5000, the original becomes 95000 + 120000 - 90000 -
     * 5000 = 120000.
     */
    private void onPromoRemoved(UniversalObject obj) {
        NewTour mTourCopy = mPresenter.mTour;
        mPresenter.mPromo = "";
        mNewPrice = obj.getInt();
        ((OrderCheckoutTourPresenter)mPresenter).sendPromo(mEtPromo.getText().toString());
        mLlPromoDeal.setVisibility(View.GONE);
        mTvFinalPrice.setText(String.format("%,d", mNewPrice) + " руб.");
        mTourCopy.setOriginalPrice(mNewPrice + mTourCopy.getOriginalPrice() - mTourCopy.getPrice() - mTourCopy.getOilTaxes());
    }

    /**
     * Card fields follow the same pattern as email: red only on focus loss, cleared while typing
     * as soon as the value passes. The card number has two watchers, the space inserter and the
     * validity reset.
     */
    private void setCardListeners() {
        mEtPan.addTextChangedListener(new PanTextWatcherWatcher());
        mEtPan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!mPresenter.luhn(mEtPan.getText().toString())) {
                        mEtPan.setRedBackground();
                    }
                }
            }
        });
        mEtPan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the red border as soon as the number passes the presenter's luhn check.
                // This watcher never sets the red state.
                if (mPresenter.luhn(mEtPan.getText().toString())) {
                    mEtPan.setNormalBackground();
                }
            }
        });

        mEtCVV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The CVV is judged only by length: exactly 3 characters pass, whatever they
                    // are.
                    if (!(mEtCVV.getText().length() == 3)) {
                        mEtCVV.setRedBackground();
                    }
                }
            }
        });
        mEtCVV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtCVV.getText().length() == 3) {
                    mEtCVV.setNormalBackground();
                }
            }
        });
        // The expiry field is shaped into MM/YY while typing and checked with isDateValid when it
        // loses focus.
        mEtDate.addTextChangedListener(new DateCardTextWatcher());
        mEtDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!isDateValid()) {
                        mEtDate.setRedBackground();
                    }
                }
            }
        });
    }

    /**
     * Accepts only a five-character MM/YY text. The month comes from the first two characters (for
     * example, "05" gives 5), and the year is "20" followed by the characters after the slash.
     * Calendar.MONTH is zero-based, hence the + 1.
     */
    private boolean isDateValid() {
        boolean result = false;
        String date = mEtDate.getText().toString();
        if (date.length() == 5) {
            int year = Integer.parseInt("20" + date.substring(3));
            int month = Integer.parseInt(date.substring(0, 2));
            Calendar calendar = Calendar.getInstance();
            int yearCal = calendar.get(Calendar.YEAR);
            int monthCal = calendar.get(Calendar.MONTH) + 1;
            // Passes when the year is later than the current one, or when it is the current year
            // and the month is not before the current month; in both cases the year must also stay
            // within the fixed upper bound on the next line.
            if (year >= yearCal) {
                if (year <= 2022) {
                    if (year > yearCal) {
                        result = true;
                    } else {
                        if (month >= monthCal) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Inserts slashes between the digits typed so far. beforeTextChanged records the old length,
     * so formatting only runs when the text grew and deletions are left alone.
     */
    public class DateCardTextWatcher implements TextWatcher {
        private int mTextLength;

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            mTextLength = mEtDate.getText().toString().length();
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        public void afterTextChanged(Editable s) {
            // Example: typing "12" strips to "12" and becomes "12/", while a single "1" stays as
            // it is. setText re-enters the watcher, and the nested call that sees no growth ends
            // the recursion.
            if (mTextLength < mEtDate.getText().toString().length()) {
                String str = mEtDate.getText().toString().replaceAll("\\D+", "");
                if (str.length() > 3) {
                    str = str.substring(0, 2) + "/" + str.substring(2, 4)
                            + "/" + str.substring(4);
                } else if (str.length() > 1) {
                    str = str.substring(0, 2) + "/" + str.substring(2);
                }
                mEtDate.setText(str);
                // Moves the cursor to the end, because setText would otherwise leave it at the
                // start.
                mEtDate.setSelection(mEtDate.getText().toString().length());
                if (isDateValid()) {
                    mEtDate.setNormalBackground();
                }
            }
        }
    }

    /**
     * Inserts a space before every fifth character while typing. Typing "12345": the length is 5,
     * the last character '5' is a digit and there is one group, so the text becomes "1234 5". The
     * next check is at length 10, where "1234 56789" becomes "1234 5678 9". Once the text already
     * has four groups, no more spaces are added.
     */
    public class PanTextWatcherWatcher implements TextWatcher {

        private static final char space = ' ';


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // A space that already sits in a fifth slot is left alone, whether the user typed it
            // or an earlier pass inserted it.
            if (s.length() > 0 && (s.length() % 5) == 0) {
                final char c = s.charAt(s.length() - 1);
                if (space == c) {
                    return;
                }
            }

            // Insert char where needed.
            if (s.length() > 0 && (s.length() % 5) == 0) {
                char c = s.charAt(s.length() - 1);
                if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 3) {
                    String str = s.toString();
                    str = str.substring(0, s.length() - 1) + String.valueOf(space) +
                            str.substring(s.length() - 1);
                    // setText re-enters this watcher, but the new length is one past a multiple of
                    // five, so the nested call changes nothing.
                    mEtPan.setText(str);
                    mEtPan.setSelection(str.length());
                }
            }
        }
    }

    /**
     * Keeps the contact button's enabled state in step with the email text and clears the email
     * error once the address is valid. It never sets the error.
     */
    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        synchronized public void afterTextChanged(Editable s) {
            if (isPhoneValid() && isEmailValid()) {
                mRlSpecific.setEnabled(true);
            } else {
                mRlSpecific.setEnabled(false);
            }
            if (isEmailValid()) {
                mEtEmail.setNormalBackground();
                mEtEmail.setError(null);
            }
        }
    }

    /**
     * Runs the platform phone formatter first, then enforces the +7 prefix, the length cap and the
     * contact button's state.
     */
    class PhoneTextWatcher extends PhoneNumberFormattingTextWatcher {
        @Override
        synchronized public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Any text without "+7", including an empty field after everything is deleted, is
            // reset to just "+7" with the cursor at its end. The nested watcher call finds the
            // prefix present and skips this block.
            if (!s.toString().contains("+7")) {
                mEtPhone.setText("+7");
                Selection.setSelection(mEtPhone.getText(), mEtPhone.getText().length());
            }
            // When getnumber returns more than 11 characters, the last character of the text is
            // dropped, which undoes a character typed at the end.
            if (mPresenter.getnumber(s.toString()).length() > 11) {
                mEtPhone.setText(mEtPhone.getText().toString().substring(0, s.length() - 1));
                Selection.setSelection(mEtPhone.getText(), mEtPhone.getText().length());
            }
            // The button needs both fields, so the phone watcher checks the email as well.
            if (isPhoneValid() && isEmailValid()) {
                mRlSpecific.setEnabled(true);

            } else {
                mRlSpecific.setEnabled(false);
            }
            if (isPhoneValid()) {
                mEtPhone.setNormalBackground();
                mTvPhone.setText("Телефон для связи");
                mTvPhone.setTextColor(0x4d1d1d26);
            }
        }
    }
}
