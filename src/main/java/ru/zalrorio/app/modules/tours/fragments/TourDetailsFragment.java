/*
 * Shows one tour offer of a hotel, binds it to the layout and reports the view to analytics. The
 * hotel, the tour index, the ordered flag and the search criteria come from the hosting activity's
 * intent. onCreateView runs a fixed sequence: the intent data is read first because every later
 * step uses mHotel and mPosition, and the views are looked up before anything touches them. When
 * the selected tour is marked for refreshing, a request is sent; its IRequestDone callbacks swap
 * in the fresh tour, keep the order state, redraw the screen and close the progress dialog. The
 * order button opens the order screen for a result, and the tour and invoice it returns are stored
 * back into mHotel for setResult.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Invoice;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.factorys.ProgressDialogBuilder;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.ImageLoaderManager;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.order.activities.OrderActivity;
import ru.zalrorio.app.modules.tours.activities.TransferDeatailsActivity;
import ru.zalrorio.app.sociomantic.SociomanticProduct;

/**
 * Фрагмент для просмотра деталей тура.
 */
public class TourDetailsFragment extends Fragment implements IRequestDone {

    private TextView mTvHotelName; // Название отеля
    private TextView mTvBeachDistance; //  Расстояние до пляжа
    private ImageView mIvStarsFive; // Иконка звезды № 5
    private ImageView mIvStarsFore; // Иконка звезды № 4
    private ImageView mIvStarsThree; // Иконка звезды № 3
    private ImageView mIvStarsTwo; // Иконка звезды № 2
    private ImageView mIvStarsOne; // Иконка звезды № 1
    private LinearLayout mLlRating; // Контейнер рейтинга
    private TextView mTvRating; // Рейтинг отеля
    private TextView mTvResortName; // Название курорта
    private TextView mTvNumber; // Тип номера
    private TextView mTvMeal; // Тип питания
    private TextView mTvDate; // Дата проведения тура
    private TextView mTvFlyMessage; // Сообщение о перелете
    private TextView mTvAttributes; // Сообщение об атрибутах тура
    private TextView mTvPriceUpMessage; // Сообщение о цене
    private ImageView mIvOperatorLogo; // Лого туроператора
    private TextView mTvPersons; // Строка количества взрослых и детей
    private TextView mTvNights; // Строка количества ночей
    private TextView mTvTimeForward1; // Время вылета
    private TextView mTvTransfersForward1; // Количество и список пересадок по пути вылета
    private TextView mTvAirportInfoForward1; // Аэропорты вылета-прилета + перевозчик
    private TextView mTvTimeBackward1; // Время обратного вылета
    private TextView mTvTransfersBackward1; // Количество и список пересадок по пути обратного вылета
    private TextView mTvAirportInfoBackward1; // Аэропорты обратного вылета-прилета + перевозчик
    private TextView mTvOrder; // Текст кнопки заказа
    private TextView mTvOriginalPrice; // Старая цена тура
    private TextView mTvDealPrice; // Цена тура со скидкой
    private TextView mTvOilPrice; // Цена надбавочных сборов
    private TextView mTvFinalPrice; // Итоговая цена тура
    private TextView mTvDeal; // Экономия
    private TextView mTvSubjectCount; // Список участников поездки
    private LinearLayout mLlDeal; // Контейнер скидки
    private RelativeLayout mRlFlyFrom; // Контейнет рамки полета туда
    private RelativeLayout mRlFlyTo; // Контейнет рамки полета обратно
    private TextView mTvRubSym; // Текст с рублем
    /**
     * Source of everything shown; its tour list, indexed by mPosition, holds the displayed tour
     * and is updated in place after a refresh or an order.
     */
    private Hotel mHotel; // Объект отеля
    /**
     * Index of the displayed tour in mHotel.getNumbers(); read from the intent and defaults to 0
     * when the extra is absent.
     */
    private int mPosition; // Текущая позиция
    /**
     * When true, setTour hides both the order button and the order-complete block, whatever the
     * tour's order state.
     */
    private boolean isOrdered; // Флаг заказа
    /**
     * Null until the order screen returns one; it is passed back to that screen on the next click
     * of the order button.
     */
    private Invoice mInvoice; // Модель инвойса
    /**
     * Search criteria from the intent; they supply the departure city for fallback route labels
     * and every parameter of the two hotel links.
     */
    private TourCriteria mCriteria;
    /**
     * Inflated layout; used for all view lookups and as the source of the blurred background
     * screenshot.
     */
    private View mRootView;

    /**
     * Order matters: getHotel fills the fields that initViews' callers read, initViews must
     * precede setTour, setFonts, setClass and setListeners, and the refresh request starts only
     * after the first render so the intent data is visible while it loads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_tour_details, container, false);
        getHotel();
        initViews();
        setTour();
        setFonts();
        setClass();
        setListeners();
        tourActualization();
        sendTourAnalytics();

        // The product-view report is sent only when the tour index is inside the hotel's tour
        // list.
        if(mHotel != null && mHotel.getNumbers() != null && mHotel.getNumbers().size() > mPosition) {
            SociomanticProduct product = new SociomanticProduct(mHotel.getNumbers().get(mPosition).getTourId());
            product.setCurrency("RUB");
            // Per-traveller price from the first tour of the list, with integer division: a total
            // of 90000 for 2 adults and 1 child gives 90000 / 3 = 30000.
            int p = mHotel.getNumbers().get(0).getPrice() / (mHotel.getNumbers().get(0).getAdultCount() + mHotel.getNumbers().get(0).getKidsCount() + mHotel.getNumbers().get(0).getInfantsCount());
            product.setAmount(p);
            product.setPrice(p);
            product.setProductName(mHotel.getName());
            product.setBrand(mHotel.getNumbers().get(mPosition).getOperator().getName());
            product.setImageUrl(mHotel.getCover());

            NewTour tour = mHotel.getNumbers().get(mPosition);

            // Timestamps and categories are set only when the resort, the tour, its departure city
            // with a name and its check-in date are all present; otherwise the product is reported
            // without them.
            if( !(mHotel.getResort() != null && tour != null && tour.getDepartureCity() != null &&
                    tour.getCheckinDateRange() != null && tour.getDepartureCity().getName() != null) ) {

            } else {
                // The calendar is used only to get the week of the year for the third category.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(tour.getCheckinDateRange().getTime());
                // The check-in time in milliseconds becomes whole seconds cast to int, and the
                // same value serves as both the product date and its validity limit.
                product.setDateTimestamp((int)(tour.getCheckinDateRange().getTime()/1000));
                product.setValidUntil((int)(tour.getCheckinDateRange().getTime()/1000));
                product.setCategories(Arrays.asList(
                        tour.getDepartureCity().getName(),
                        mHotel.getResort().getName(),
                        String.valueOf(c.get(Calendar.WEEK_OF_YEAR))));
            }

            // The link uses the one-adult variant, which matches the per-traveller price above.
            product.setProductUrl(getLinkByCriteriaSociomantic());

            ((ZalrorioApplication)getActivity().getApplication()).getSociomantic().reportProductView(product);
        }

        return mRootView;
    }

    /**
     * Only the tracker's screen name is set on each resume; no hit is sent here, so the name
     * applies to the next hit sent through this tracker.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.google.android.gms.analytics.Tracker t = ((ZalrorioApplication) getActivity().getApplicationContext()).getTracker();
        t.setScreenName("GenTourDetails");
    }

    /**
     * Request code 0 is the one used by the order button. Only RESULT_OK is handled, and the
     * result intent is expected to carry the TOUR and INVOICE extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
        case 0: {
            switch(resultCode) {
                case Activity.RESULT_OK: {
                    NewTour tour = data.getExtras().getParcelable("TOUR");
                    if(tour != null) {
                        // The invoice is kept so that reopening the order screen continues the
                        // same payment.
                        mInvoice = data.getExtras().getParcelable("INVOICE");
                        // A sent order swaps the button for the order-complete block; otherwise
                        // the button text switches to finishing the payment.
                        if (tour.isOrderSend()) {
                            mTvOrder.setVisibility(View.INVISIBLE);
                            mRootView.findViewById(R.id.rl_order_complete).setVisibility(View.VISIBLE);
                        } else {
                            mTvOrder.setText("Завершить оплату");
                        }

                        // The returned tour replaces the stored one, so later clicks and setResult
                        // carry the order state set by the order screen.
                        if(mHotel != null && mHotel.getNumbers() != null && mHotel.getNumbers().size() > mPosition) {
                            mHotel.getNumbers().set(mPosition, (NewTour)data.getExtras().getParcelable("TOUR"));
                        }
                        mTvOrder.setText("Завершить оплату");

                        if(mHotel != null && mHotel.getNumbers() != null && mHotel.getNumbers().size() > mPosition) {
                            mHotel.getNumbers().set(mPosition, (NewTour)data.getExtras().getParcelable("TOUR"));
                        }
                    }
                    break;
                }

            }
        }
        }
    }

    /**
     * Binds the fields to views in fragment_tour_details; it must run after mRootView is inflated
     * and before any method that writes to these views.
     */
    private void initViews() {
        mLlRating = (LinearLayout)mRootView.findViewById(R.id.ll_rating);
        mTvRating = (TextView)mRootView.findViewById(R.id.tv_rating);
        mIvStarsFive = (ImageView)mRootView.findViewById(R.id.iv_stars_five);
        mIvStarsFore = (ImageView)mRootView.findViewById(R.id.iv_stars_fore);
        mIvStarsThree = (ImageView)mRootView.findViewById(R.id.iv_stars_three);
        mIvStarsTwo = (ImageView)mRootView.findViewById(R.id.iv_stars_two);
        mIvStarsOne = (ImageView)mRootView.findViewById(R.id.iv_stars_one);
        mTvBeachDistance = (TextView)mRootView.findViewById(R.id.tv_beach_distance);
        mTvHotelName = (TextView)mRootView.findViewById(R.id.tv_hotel_name);
        mTvResortName = (TextView)mRootView.findViewById(R.id.tv_resort_name);
        mTvNumber = (TextView)mRootView.findViewById(R.id.tv_number);
        mTvMeal = (TextView)mRootView.findViewById(R.id.tv_meal);
        mTvDate = (TextView)mRootView.findViewById(R.id.tv_date);
        mIvOperatorLogo = (ImageView)mRootView.findViewById(R.id.iv_operator_logo);
        mTvPersons = (TextView)mRootView.findViewById(R.id.tv_persons);
        mTvTimeForward1 = (TextView)mRootView.findViewById(R.id.tv_time_forward);
        mTvTransfersForward1 = (TextView)mRootView.findViewById(R.id.tv_transfers_forward);
        mTvAirportInfoForward1 = (TextView)mRootView.findViewById(R.id.tv_airport_info_forward);
        mTvTimeBackward1 = (TextView)mRootView.findViewById(R.id.tv_time_backward);
        mTvTransfersBackward1 = (TextView)mRootView.findViewById(R.id.tv_transfers_backward);
        mTvAirportInfoBackward1 = (TextView)mRootView.findViewById(R.id.tv_airport_info_backward);
        mTvOriginalPrice = (TextView)mRootView.findViewById(R.id.tv_original_price);
        mTvDealPrice = (TextView)mRootView.findViewById(R.id.tv_deal_price);
        mTvOilPrice = (TextView)mRootView.findViewById(R.id.tv_oil_price);
        mTvFinalPrice = (TextView)mRootView.findViewById(R.id.tv_final_price);
        mLlDeal = (LinearLayout)mRootView.findViewById(R.id.ll_deal);
        mTvSubjectCount = (TextView)mRootView.findViewById(R.id.tv_subjects_count);
        mRlFlyFrom = (RelativeLayout)mRootView.findViewById(R.id.rl_fly_from);
        mRlFlyTo = (RelativeLayout) mRootView.findViewById(R.id.rl_fly_to);
        mTvNights = (TextView)mRootView.findViewById(R.id.tv_nights);
        mTvFlyMessage = (TextView)mRootView.findViewById(R.id.tv_fly_message);
        mTvAttributes = (TextView)mRootView.findViewById(R.id.tv_attributes);
        mTvPriceUpMessage = (TextView)mRootView.findViewById(R.id.tv_price_up_message);
        mTvRubSym = (TextView)mRootView.findViewById(R.id.tv_rub_sim);
        mTvDeal = (TextView)mRootView.findViewById(R.id.tv_deal);
        mTvOrder = (TextView)mRootView.findViewById(R.id.tv_get_tour);
    }

    /**
     * Wires the order button and the two transfer summaries; the handlers read mHotel and
     * mPosition at click time, so they see tours replaced by a refresh or an order.
     */
    private void setListeners() {
        mTvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tour whose order is already sent does nothing on click; the button is hidden
                // in that state anyway.
                NewTour tour = mHotel.getNumbers().get(mPosition);
                if (!tour.isOrderSend()) {
                    Intent intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra(Constants.HOTEL, mHotel);
                    intent.putExtra("INVOICE", mInvoice);
                    intent.putExtra("TOUR", (Parcelable)mHotel.getNumbers().get(mPosition));
                    intent.putExtra(Constants.POSITION, mPosition);
                    // Request code 0 is matched in onActivityResult.
                    startActivityForResult(intent, 0);
                }
            }
        });

        mTvTransfersForward1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transfer list opens only for more than one segment, that is, for at least
                // one change of flight.
                if(mHotel.getNumbers().get(mPosition).getTransfersForward() != null &&
                mHotel.getNumbers().get(mPosition).getTransfersForward().size() > 1) {
                    // A downscaled screenshot of this screen goes to the details activity as PNG
                    // bytes, to be used as its background.
                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    screenShot(mRootView).compress(Bitmap.CompressFormat.PNG, 100, bs);
                    byte[] b = bs.toByteArray();

                    Intent intent = new Intent(getActivity(), TransferDeatailsActivity.class);
                    intent.putExtra("BACKGROUND", b);
                    intent.putExtra("TRANSFERS", mHotel.getNumbers().get(mPosition).getTransfersForward());
                    // Both directions pass the same CURRENT_FRAGMENT value; only the TRANSFERS
                    // list differs.
                    intent.putExtra("CURRENT_FRAGMENT", 1);
                    startActivity(intent);
                }
            }
        });

        mTvTransfersBackward1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mHotel.getNumbers().get(mPosition).getTransfersBackward() != null &&
                        mHotel.getNumbers().get(mPosition).getTransfersBackward().size() > 1) {
                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    screenShot(mRootView).compress(Bitmap.CompressFormat.PNG, 100, bs);
                    byte[] b = bs.toByteArray();

                    Intent intent = new Intent(getActivity(), TransferDeatailsActivity.class);
                    intent.putExtra("BACKGROUND", b);
                    intent.putExtra("TRANSFERS", mHotel.getNumbers().get(mPosition).getTransfersBackward());
                    intent.putExtra("CURRENT_FRAGMENT", 1);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A refresh is requested only when the hotel has tours, the selected tour reports
     * isActualize() as true and UIManager sees a network connection.
     */
    private void tourActualization() {
        if(mHotel.getNumbers().size() > 0 && !(!mHotel.getNumbers().get(mPosition).isActualize())
                && UIManager.isInternetConnected(getActivity())) {
            String id = mHotel.getNumbers().get(mPosition).getTourId();
            try {
                // The tour id is URL-encoded for the query string; if UTF-8 is somehow
                // unsupported, the raw id is used.
                id = URLEncoder.encode(id, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String url = Urls.GET_TOUR_INFO + "id=" + id + "&key=API_KEY_PLACEHOLDER";
            // The response arrives asynchronously in actionAfterResponse with this same URL.
            RequestManager.get(getActivity(), this, url, false);
            // The dialog is closed either in actionAfterParse or in actionOnFail.
            ProgressDialogBuilder.create();
            ProgressDialogBuilder.show(getActivity());
        }
    }

    /**
     * Получение объекта отеля из экстры интента
     */
    private void getHotel() {
        // Requires the activity's intent to have extras; a missing IS_ORDERED reads as false, and
        // a missing HOTEL or TOUR_CRITERIA leaves the field null.
        mHotel = getActivity().getIntent().getExtras().getParcelable(Constants.HOTEL);
        mPosition = getActivity().getIntent().getExtras().getInt(Constants.POSITION);
        isOrdered = getActivity().getIntent().getExtras().getBoolean(Constants.IS_ORDERED);
        mCriteria = getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
    }

    /**
     * Puts the current hotel, including tours replaced by a refresh or the order screen, into the
     * activity result with RESULT_OK.
     */
    public void setResult() {
        Intent result = new Intent();
        result.putExtra(Constants.HOTEL, mHotel);
        getActivity().setResult(Activity.RESULT_OK, result);
    }

    /**
     * Установка отображения тура
     */
    private void setTour() {
        // The image loader must be initialised before the operator logo is displayed below.
        if(!ImageLoader.getInstance().isInited()) {
            UIManager.initImageLoader(getActivity());
        }

        // The details are filled only while the fragment is attached, because getString needs
        // resources, and only when the index is inside the list.
        if(isAdded() && mHotel.getNumbers().size() > mPosition) {
            NewTour tour = mHotel.getNumbers().get(mPosition);
            mTvNumber.setText(tour.getRoomName());
            mTvMeal.setText(tour.getMeal().getName());
            mTvHotelName.setText(mHotel.getName());
            // A non-empty order id means an order already exists, so the button offers to finish
            // the payment.
            if(tour.getOrderId() != null && tour.getOrderId().length() > 0)
                mTvOrder.setText("Завершить оплату");
            mTvResortName.setText(tour.getCountry().getName() + ", " + tour.getResort().getName());
            // Distance source by priority: beach distance, then maximum beach distance, then
            // distance to the centre. Beach values under 1000 are shown in metres and larger ones
            // in kilometres, so 1500 is passed as 1.5. When all three are zero, the layout's text
            // stays.
            if (mHotel.getDistanceBeach() > 0) {
                if (mHotel.getDistanceBeach() < 1000) {
                    mTvBeachDistance.setText(String.format(getString(R.string.beach_distance_m), mHotel.getDistanceBeach()));
                } else {
                    mTvBeachDistance.setText(
                            String.format(getString(R.string.beach_distance_km), mHotel.getDistanceBeach() / 1000d));
                }
            } else if (mHotel.getDistanceMaxBeach() > 0) {
                if (mHotel.getDistanceMaxBeach() < 1000) {
                    mTvBeachDistance.setText(
                            String.format(getString(R.string.beach_distance_m), mHotel.getDistanceMaxBeach()));
                } else {
                    mTvBeachDistance.setText(
                            String.format(getString(R.string.beach_distance_km), mHotel.getDistanceMaxBeach() / 1000d));
                }
            } else if (mHotel.getDistanceCenter() > 0) {
                mTvBeachDistance.setText(
                        String.format(getString(R.string.center_distance_km), mHotel.getDistanceCenter() / 1000d));
            }

            if (mHotel.getRating() != 0) {
                mLlRating.setVisibility(View.VISIBLE);
                // Rounds the rating to one decimal place: 4.26 becomes 42.6, then 43, then 4.3.
                double temp = mHotel.getRating() * 10;
                temp = Math.round(temp);
                temp = temp / 10;
                mTvRating.setText(temp + "");
                // The checks run in ascending order and each one that matches overwrites the
                // background, so the highest threshold reached wins. For example, 4.3 gets yellow
                // and then green, which ends as green.
                if (temp < 3.5) {
                    mLlRating.setBackgroundResource(R.drawable.rating_brown_bad);
                }
                if (temp >= 3.5) {
                    mLlRating.setBackgroundResource(R.drawable.rating_yellow_middle);
                }
                if (temp >= 4.0) {
                    mLlRating.setBackgroundResource(R.drawable.rating_green_good);
                }
                if (temp >= 4.5) {
                    mLlRating.setBackgroundResource(R.drawable.rating_green_very_good);
                }
            } else {
                mLlRating.setVisibility(View.GONE);
            }

            // dd.MM is used both to parse the transfer dates and to format the date range.
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd.MM");

            // The return date is check-in plus the number of nights: 10.07 with 7 nights gives
            // 17.07.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(tour.getCheckinDateRange().getTime());
            c.add(Calendar.DATE, tour.getNights());
            Date date1 = new Date();
            date1.setTime(c.getTimeInMillis());

            c.add(Calendar.DATE, -tour.getNights());

            // When the first return segment has a departure date, the range shows the two flight
            // dates parsed as dd.MM. A parse failure, or a forward list without a first element,
            // throws and falls back to check-in plus nights.
            if(tour.getTransfersBackward() != null && tour.getTransfersBackward().size() > 0 &&
                    tour.getTransfersBackward().get(0) != null && tour.getTransfersBackward().get(0).getDepartureDate() != null
                    && tour.getTransfersBackward().get(0).getDepartureDate().length() > 0) {
                try {
                    Date date3 = sdf1.parse(tour.getTransfersBackward().get(0).getDepartureDate());
                    Date date2 = sdf1.parse(tour.getTransfersForward().get(0).getDepartureDate());
                    mTvDate.setText(sdf1.format(date2) + " - " + sdf1.format(date3));
                } catch (Exception e) {
                    mTvDate.setText(sdf1.format(tour.getCheckinDateRange()) + " - " + sdf1.format(date1));
                }
            } else  {
                mTvDate.setText(sdf1.format(tour.getCheckinDateRange()) + " - " + sdf1.format(date1));
            }

            ImageLoaderManager.displayImageWithWhiteBackground(tour.getOperator().getCover(),
                    mIvOperatorLogo, null);

            // Builds the travellers line; the same string is also shown in mTvSubjectCount further
            // down.
            String temp = "Тур на ";

            if (tour.getAdultCount() > 1) {
                temp += tour.getAdultCount() + " " + getString(R.string.adults_r);
            } else {
                temp += getString(R.string.one_adult_r);
            }

            int kidCount = tour.getKidsCount();
            int babyCount = tour.getInfantsCount();

            // Children and infants are named separately only when the other count is zero. With
            // both present they are summed as children, so 1 child and 1 infant gives " и 2
            // детей".
            if(kidCount + babyCount != 0) {
                if(kidCount == 0 || babyCount == 0) {
                    if(kidCount == 0) {
                        if(babyCount > 1) {
                            temp += " и " + babyCount + " младенцев";
                        } else {
                            temp += " и 1 младенца";
                        }
                    } else {
                        if(kidCount > 1) {
                            temp += " и " + kidCount + " детей";
                        } else {
                            temp += " и 1 ребенка";
                        }
                    }
                } else {
                    temp += " и " + (babyCount + kidCount) + " детей";
                }
            }

            mTvPersons.setText(temp);

            // UIManager supplies the word ending that matches the number of nights.
            mTvNights.setText(tour.getNights() + " " + getString(R.string.nights_r) + UIManager.getNightsEnding(tour.getNights()));

            // The detailed flight block is used only when both directions have at least one
            // segment; otherwise the route labels are built from the departure city and the
            // resort.
            if(tour.getTransfersForward() != null && tour.getTransfersBackward() != null
                    && tour.getTransfersForward().size() > 0 && tour.getTransfersBackward().size() > 0) {
                mTvTimeForward1.setVisibility(View.VISIBLE);
                mTvTimeBackward1.setVisibility(View.VISIBLE);
                Transfer firstForward = tour.getTransfersForward().get(0);
                Transfer firstBackward;
                Transfer lastForward = tour.getTransfersForward().get(tour.getTransfersForward().size() - 1);
                Transfer lastBackward = tour.getTransfersBackward().get(tour.getTransfersBackward().size() - 1);
                firstBackward = tour.getTransfersBackward().get(0);
                // The route spans the first segment's departure airport to the last segment's
                // arrival airport, and the airline named is that of the first segment.
                if(firstForward.getAirportDeparture() != null && lastForward.getAirportArrival() != null) {
                    String string = firstForward.getAirportDeparture().getCode() + " "
                            + firstForward.getAirportDeparture().getCityName() + " - "
                            + lastForward.getAirportArrival().getCode() + " "
                            + lastForward.getAirportArrival().getCityName() + ", \n" + firstForward.getAirlineName();
                    mTvAirportInfoForward1.setText(string);
                } else {
                    if(tour.getResort() != null && tour.getResort().getName() != null
                            && tour.getResort().getName().length() > 0) {
                        // The fallback label takes its departure city from the search criteria,
                        // not from the tour.
                        mTvAirportInfoForward1.setText(mCriteria.getCity().getName() + " - " +
                                tour.getResort().getName());
                    } else {
                        mTvAirportInfoForward1.setText("•••••");
                    }
                }

                // A missing arrival time, or the literal text "null", is replaced on the Transfer
                // object itself, so the change persists in mHotel for later renders.
                if(lastForward.getArrivalTime() == null || lastForward.getArrivalTime().equalsIgnoreCase("null")) {
                    lastForward.setArrivalTime("неизвестно");
                }

                if(lastBackward.getArrivalTime() == null || lastBackward.getArrivalTime().equalsIgnoreCase("null")) {
                    lastBackward.setArrivalTime("неизвестно");
                }

                // The forward time is hidden when either end is missing or "00:00". This check
                // does not exclude the "неизвестно" placeholder, so the forward line can show a
                // departure time followed by that word.
                if(firstForward.getDepartureTime() != null && !firstForward.getDepartureTime().equals("00:00") &&
                        lastForward.getArrivalTime() != null && !lastForward.getArrivalTime().equals("00:00")) {
                    mTvTimeForward1.setText(firstForward.getDepartureTime() + " - " +
                            lastForward.getArrivalTime());
                } else {
                    mTvTimeForward1.setVisibility(View.GONE);
                }

                if(tour.getTransfersForward().size() > 1) {
                    mTvTransfersForward1.setVisibility(View.VISIBLE);
                    // The change count is the number of segments minus one, with a suffix: 2
                    // segments give "1 пересадка", and any other count above 2 gets "и".
                    mTvTransfersForward1.setText((tour.getTransfersForward().size() - 1) + " пересадк");
                    if(tour.getTransfersForward().size() == 2) {
                        mTvTransfersForward1.append("а");
                    } else {
                        mTvTransfersForward1.append("и");
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the space of the label in the layout.
                    mTvTransfersForward1.setVisibility(View.INVISIBLE);
                }

                if(firstBackward.getAirportDeparture() != null && lastBackward.getAirportArrival() != null) {
                    String string = firstBackward.getAirportDeparture().getCode() + " "
                            + firstBackward.getAirportDeparture().getCityName() + " - "
                            + lastBackward.getAirportArrival().getCode() + " "
                            + lastBackward.getAirportArrival().getCityName() + ", \n" + firstBackward.getAirlineName();
                    mTvAirportInfoBackward1.setText(string);
                } else {
                    if(tour.getResort() != null && tour.getResort().getName() != null
                            && tour.getResort().getName().length() > 0) {
                        mTvAirportInfoBackward1.setText( tour.getResort().getName()  + " - " +
                                mCriteria.getCity().getName());
                    } else {
                        mTvAirportInfoBackward1.setText("•••••");
                    }
                }

                // Unlike the forward line, the return time is also hidden when the arrival time is
                // the "неизвестно" placeholder.
                if(!(firstBackward.getDepartureTime() != null && !firstBackward.getDepartureTime().equals("00:00") &&
                        lastBackward.getArrivalTime() != null && !lastBackward.getArrivalTime().equals("00:00") &&
                        !lastBackward.getArrivalTime().equalsIgnoreCase("неизвестно"))) {
                    mTvTimeBackward1.setVisibility(View.GONE);

                } else {
                    mTvTimeBackward1.setText(firstBackward.getDepartureTime() + " - " +
                            lastBackward.getArrivalTime());
                }

                if(tour.getTransfersBackward().size() > 1) {
                    mTvTransfersBackward1.setVisibility(View.VISIBLE);
                    mTvTransfersBackward1.setText((tour.getTransfersBackward().size() - 1) + " пересадк");
                    if(tour.getTransfersBackward().size() == 2) {
                        mTvTransfersBackward1.append("а");
                    } else {
                        mTvTransfersBackward1.append("и");
                    }
                } else {
                    mTvTransfersBackward1.setVisibility(View.INVISIBLE);
                }

                // Draws the dashed frames around both flight blocks once their contents are set.
                UIManager.setDashes(mRlFlyFrom);
                UIManager.setDashes(mRlFlyTo);
            } else {
                mTvTransfersBackward1.setVisibility(View.INVISIBLE);
                mTvTransfersForward1.setVisibility(View.INVISIBLE);
                mTvTimeForward1.setVisibility(View.GONE);
                mTvTimeBackward1.setVisibility(View.GONE);

                mTvAirportInfoForward1.setText(tour.getDepartureCity().getName() + " - "
                        + tour.getResort().getName());
                mTvAirportInfoBackward1.setText(tour.getResort().getName() + " - " +
                        tour.getDepartureCity().getName());
            }

            // Discount percent, rounded: a price of 70000 against an original of 93000 gives 100 -
            // 75.27 = 24.73, which rounds to 25.
            double d =  Math.round((100 - ((double)tour.getPrice() / (double)tour.getOriginalPrice()) * 100));
            int per = (int)d;

            // A discount is shown only when the original price is higher and the rounded percent
            // is at least 10. The original price is then recomputed from the price and that
            // percent and stored on the tour: 70000 * 100 / 75 = 93333, so the saving shown is
            // 23333.
            if(tour.getOriginalPrice() > tour.getPrice() && per >= 10) {
                tour.setOriginalPrice(tour.getPrice() * 100 / (100 - per));
                mTvOriginalPrice.setText(String.format("%,d", tour.getOriginalPrice()) + " руб.");
                // With a discount, both the struck-through label and the deal label show the
                // recomputed original price.
                mTvDealPrice.setText(String.format("%,d", tour.getOriginalPrice()) + " руб.");
                ((TextView)mRootView.findViewById(R.id.tv_deal_title)).setText("Скидка " + per + "%");
                mTvDeal.setText("-" + String.format("%,d", (tour.getOriginalPrice() - tour.getPrice())) + " руб.");
            } else {
                // Without a discount, the deal block and its divider are removed and only the
                // current price is shown.
                mTvOriginalPrice.setVisibility(View.GONE);
                mTvDealPrice.setText(String.format("%,d", tour.getPrice()) + " руб.");
                mLlDeal.setVisibility(View.GONE);
                mRootView.findViewById(R.id.view_divider_fore).setVisibility(View.GONE);
            }

            mTvOilPrice.setText(String.format("%,d", tour.getOilTaxes()) + " руб.");
            // The final price is the tour price plus the extra fees, written without a currency
            // suffix because mTvRubSym carries the ruble sign.
            mTvFinalPrice.setText(String.format("%,d", (tour.getPrice() + tour.getOilTaxes())));
            mTvSubjectCount.setText(temp);
            // temp is reused here for the list of included services; the transfer is listed only
            // when the tour includes one.
            temp = " В тур входит: перелет, отель, питание на выбор";

            if(tour.isTransfer()) {
                temp += ", трансфер";
            }

            temp += ", медстраховка";

            mTvAttributes.setText(temp);
        }

        // Button state is set outside the attach check. A sent order swaps the button for the
        // completion block, and isOrdered then hides both.
        if(mHotel.getNumbers() != null && mHotel.getNumbers().size() > 0) {
            NewTour tour = mHotel.getNumbers().get(mPosition);
            if(!tour.isOrderSend()) {
                mTvOrder.setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.rl_order_complete).setVisibility(View.GONE);
            } else {
                mTvOrder.setVisibility(View.INVISIBLE);
                mRootView.findViewById(R.id.rl_order_complete).setVisibility(View.VISIBLE);
            }

            if(isOrdered) {
                mTvOrder.setVisibility(View.GONE);
                mRootView.findViewById(R.id.rl_order_complete).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Установка шрифтов.
     */
    private void setFonts() {
        // The base typeface is applied to the whole view tree first; the per-view overrides must
        // come after it or they would be overwritten.
        UIManager.setTypaface((ViewGroup)mRootView, UIManager.ROBOTO_MEDIUM);
        mTvResortName.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvBeachDistance.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvMeal.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvDate.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvPersons.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvAttributes.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvPriceUpMessage.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvRating.setTypeface(UIManager.ROBOTO_BOLD);
        mTvFinalPrice.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvTransfersBackward1.setTypeface(UIManager.ROBOTO_LIGHT);
        mTvTransfersForward1.setTypeface(UIManager.ROBOTO_LIGHT);
        mTvAirportInfoForward1.setTypeface(UIManager.ROBOTO_LIGHT);
        mTvAirportInfoBackward1.setTypeface(UIManager.ROBOTO_LIGHT);
        mTvNights.setTypeface(UIManager.ROBOTO_LIGHT);
        mTvFlyMessage.setTypeface(UIManager.ROBOTO_LIGHT);
        mTvFlyMessage.setTextColor(0xFF999999);
        mTvRubSym.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvDeal.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvOriginalPrice.setTypeface(UIManager.ROBOTO_LIGHT);
        // ORs in the strike-through flag so the existing paint flags are kept.
        mTvOriginalPrice.setPaintFlags(mTvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Установка звезд в зависимости от категории отеля.
     */
    private void setClass() {
        // Shows the category as stars by hiding icons from the fifth downwards: categories 1 to 4
        // leave that many icons, 9 leaves four, 7 and 8 leave all five, and any other value hides
        // all of them. No icon is ever set visible here, so the visible stars come from the
        // layout's initial state.
        switch (mHotel.getCategory()) {
            case 1:
                mIvStarsFive.setVisibility(View.INVISIBLE);
                mIvStarsFore.setVisibility(View.INVISIBLE);
                mIvStarsThree.setVisibility(View.INVISIBLE);
                mIvStarsTwo.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mIvStarsFive.setVisibility(View.INVISIBLE);
                mIvStarsFore.setVisibility(View.INVISIBLE);
                mIvStarsThree.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mIvStarsFive.setVisibility(View.INVISIBLE);
                mIvStarsFore.setVisibility(View.INVISIBLE);
                break;
            case 4:
            case 9:
                mIvStarsFive.setVisibility(View.INVISIBLE);
                break;
            case 7:
            case 8:
                // все звезды остаются видимыми
                break;
            default:
                mIvStarsFive.setVisibility(View.INVISIBLE);
                mIvStarsFore.setVisibility(View.INVISIBLE);
                mIvStarsThree.setVisibility(View.INVISIBLE);
                mIvStarsTwo.setVisibility(View.INVISIBLE);
                mIvStarsOne.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * The query value after "key=" is masked before logging, up to the next '&'. ParseManager then
     * calls back actionAfterParse on this fragment.
     */
    @Override
    public void actionAfterResponse(String result, String url) {
        // ключ API в логе скрыт
        Log.e("TOUR_DETAILS", url.replaceAll("key=[^&]*", "key=***"));
        ParseManager.parse(this, result, url);
    }

    @Override
    public void actionAfterParse(BaseObject object, String url) {
        // Expects the parsed object for this URL to be a single NewTour.
        NewTour tour = (NewTour)object;
        ArrayList<NewTour> tours = mHotel.getNumbers();

        // The order flag, order id, order hash and original price are copied from the shown tour,
        // so the refresh keeps the order state and the discount baseline.
        NewTour oldTour = mHotel.getNumbers().get(mPosition);
        tour.setIsOrderSend(oldTour.isOrderSend());
        tour.setOrderId(oldTour.getOrderId());
        tour.setOrderHash(oldTour.getOrderHash());
        tour.setOriginalPrice(oldTour.getOriginalPrice());

        // The refreshed tour replaces the old one at the same index, and the list is set back on
        // the hotel, so setResult returns the fresh data.
        tours.set(mPosition, tour);
        mHotel.setTours(tours);
        // Redraws from the updated hotel; setClass runs again because the hotel object was
        // re-read.
        setTour();
        setClass();
        ProgressDialogBuilder.dismiss();
    }

    @Override
    public void actionAfterParse(ArrayList<BaseObject> object, String url) {

    }

    @Override
    public void actionOnFail(int failCode, String url) {
        // On failure only the dialog is closed, and the screen keeps the data from the intent.
        ProgressDialogBuilder.dismiss();
    }

    /**
     * Draws the root view into an ARGB bitmap of its current size, so the view must already be
     * laid out with a non-zero size.
     */
    private Bitmap screenShot(View rootView) {
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // The result is scaled to a tenth of the display size without filtering, so a 1080x1920
        // display gives 108x192. The shrinking yields a coarse image and a small extra payload.
        return Bitmap.createScaledBitmap(bitmap, width / 10, height / 10, false);
    }

    /**
     * Sends a Google Analytics enhanced-ecommerce screen view with checkout step 1 and an
     * impression of this tour in the "Tour Details" list; nothing is sent when the index is
     * outside the list.
     */
    private void sendTourAnalytics() {
        if(mHotel.getNumbers().size() > mPosition) {
            NewTour tour = mHotel.getNumbers().get(mPosition);
            Product product = new Product()
                    .setId(tour.getTourId())
                    .setName(mHotel.getName())
                    .setCategory(mHotel.getCountry().getName())
                    .setBrand(tour.getOperator().getName());

            ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT)
                    .setCheckoutStep(1);

            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                    .addImpression(product, "Tour Details")
                    .setProductAction(productAction);

            com.google.android.gms.analytics.Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
            // The currency is set on the tracker, so it also applies to later hits sent through
            // this tracker.
            t.set("&cu", "RUB");
            t.setScreenName("GenTourDetails");
            t.send(builder.build());
        }
    }

    /**
     * Builds the hotel page link with the search criteria after "#?", with dates formatted as
     * dd.MM.yyyy.
     */
    public String getLinkByCriteria() {
        String link = "http://travel-site.example/goto/hotel/" + mHotel.getId() + "#?";
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        link += "fromCity=" + mCriteria.getCity().getId();
        link += "&dateFrom=" + sdf.format(mCriteria.getCheckinDateRangeFrom());
        link += "&dateTo=" + sdf.format(mCriteria.getCheckinDateRangeTo());
        link += "&nightFrom=" + mCriteria.getNightRangeFrom();
        link += "&nightTo=" + mCriteria.getNightRangeTo();
        link += "&priceFrom=" + mCriteria.getMinPrice();
        link += "&priceTo=" + mCriteria.getMaxPrice();
        link += "&adults=" + mCriteria.getAdultCount();
        // Ages are written dot-separated, 7 for each child and 1 for each infant, and the trailing
        // dot is cut off: 2 children and 1 infant give children=3&ages=7.7.1.
        int count = mCriteria.getKidsCount() + mCriteria.getInfantsCount();

        if(count > 0) {
            link += "&children=" + count;
            link += "&ages=";

            for(int i = 0; i < mCriteria.getKidsCount(); i++) {
                link += "7.";
            }

            for(int i = 0; i < mCriteria.getInfantsCount(); i++) {
                link += "1.";
            }

            link = link.substring(0, link.length() - 1);
        }

        if(mCriteria.getMeals() != null && mCriteria.getMeals().size() > 0) {
            link += "&meal=";

            // Meal ids are joined with dots and the trailing dot is removed, so [2, 5] gives
            // meal=2.5.
            for(int i = 0; i < mCriteria.getMeals().size(); i++) {
                link += String.valueOf(mCriteria.getMeals().get(i)) + ".";
            }

            link = link.substring(0, link.length() - 1);
        }

        return link;
    }

    /**
     * Same link as getLinkByCriteria, but with the adult count fixed at 1 and no children,
     * matching the per-traveller price in the product-view report.
     */
    public String getLinkByCriteriaSociomantic() {
        String link = "http://travel-site.example/goto/hotel/" + mHotel.getId() + "#?";
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        link += "fromCity=" + mCriteria.getCity().getId();
        link += "&dateFrom=" + sdf.format(mCriteria.getCheckinDateRangeFrom());
        link += "&dateTo=" + sdf.format(mCriteria.getCheckinDateRangeTo());
        link += "&nightFrom=" + mCriteria.getNightRangeFrom();
        link += "&nightTo=" + mCriteria.getNightRangeTo();
        link += "&priceFrom=" + mCriteria.getMinPrice();
        link += "&priceTo=" + mCriteria.getMaxPrice();
        link += "&adults=1";

        if(mCriteria.getMeals() != null && mCriteria.getMeals().size() > 0) {
            link += "&meal=";

            // The same dot-joined meal list as in getLinkByCriteria.
            for(int i = 0; i < mCriteria.getMeals().size(); i++) {
                link += String.valueOf(mCriteria.getMeals().get(i)) + ".";
            }

            link = link.substring(0, link.length() - 1);
        }

        return link;
    }
}
