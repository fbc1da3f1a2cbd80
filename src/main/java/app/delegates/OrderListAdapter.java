/*
 * Fills a list view with orders, one row per order, and starts the screens those rows lead to.
 * getView inflates or reuses a row and caches its child views in an OrderViewHolder kept as the
 * view tag. It then fills in the hotel photo, the stars or category label, the dates and the
 * payment, plus a status block whose look and action code depend on statusCode, the cancelled and
 * paid flags, and agentMode. Click listeners receive this adapter, the order and an integer code.
 * openOrderDetails needs navigator to be set, and openHotelSearch builds a TourCriteria from the
 * order, the city cache or saved search criteria. The orders and context fields must be set before
 * the list asks for rows.
 */
package app.delegates;

import app.base.FilterActionCallback;
import app.bridge.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import config.ConfigRegistry;
import app.parsing.DataBaseHelper;
import app.parsing.PromotionCache;
import app.utils.AppUtils;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.LKOrder;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;
import ru.zalrorio.app.screens.orders.detail.OrderDetailActivity;

/**
 * Адаптер списка заказов: выводит экземпляры {@link LKOrder} строками с данными
 * отеля, датами, оплатой, статусом заказа и кнопкой действия.
 */
public final class OrderListAdapter extends BaseAdapter implements FilterActionCallback {

    /** Отображаемые заказы. */
    public ArrayList orders;
    /** Контекст хоста, используемый для раздувания представлений и запуска Intent. */
    public BaseActivity context;
    /**
     * When true, statuses 7, 13, 14 and 31 show the status block, and statuses 1 (cancelled) and 7
     * offer an availability check instead of order details. getView copies it into a local once
     * per row.
     */
    public boolean agentMode;
    public LKOrder lastOrder;
    /** Экран, через который открываются детали заказа. */
    public OrderLoader navigator;

    /**
     * Оформляет строку как неактуальный заказ с кнопкой проверки наличия.
     */
    public final void bindInactiveState(OrderViewHolder holder, LKOrder order) {
        holder.statusIcon.setImageResource(R.drawable.ic_plus_64);
        holder.statusText.setText("Неактуальный");
        holder.statusBlock.setVisibility(View.VISIBLE);
        holder.statusBackground.setBackgroundResource(R.drawable.bg_li_order_blue_button);
        holder.actionBackground.setBackgroundResource(R.drawable.bg_li_order_action_blue);
        holder.actionText.setText("Проверить наличие");
        // Action code 1 marks this availability-check button for OrderActionListener. Status 12,
        // and unpaid orders in statuses 17, 25 and 30, all end up here.
        holder.actionButton.setOnClickListener(new OrderActionListener(this, order, 1));
    }

    /**
     * Открывает экран деталей заказа.
     */
    public final void openOrderDetails(LKOrder order) {
        // The extra key ends in a space, so the receiving screen has to read exactly "ORDER " to
        // get the order back.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER ", order);
        // Launching through navigator's resultLauncher rather than startActivity lets the detail
        // screen return a result. navigator must be non-null before any row's details are opened.
        navigator.resultLauncher.launch(intent);
    }

    /**
     * Запускает поиск туров в отель заказа по параметрам заказа.
     */
    public final void openHotelSearch(LKOrder variant) {
        TourCriteria input = new TourCriteria();

        Context baseContext = context;
        City destination;
        // The order's nights value is used as a city id. When it is positive it selects the
        // destination; otherwise the saved criteria or the first cached city are used.
        if (variant != null && variant.nights > 0) {
            // Город заказа ищется среди известных городов.
            destination = null;
            // Linear search over the cached cities. For example, with ids 5 and 12 cached and
            // nights equal to 12, the loop skips 5, takes the city with id 12 and stops.
            ArrayList<City> known = PromotionCache.obtain(baseContext).cities;
            if (known != null) {
                Iterator<City> iterator = known.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    City next = iterator.next();
                    if (next.id == variant.nights) {
                        destination = next;
                        break;
                    }
                } while (true);
            }
            // If the cache is null or lacks the id, a bare City carrying only that id is used, so
            // the search still targets that city.
            if (destination == null) {
                City created = new City();
                created.id = variant.nights;
                destination = created;
            }
        } else {
            // Opens a writable database on every call to read the last saved search criteria.
            SQLiteDatabase database = new DataBaseHelper(baseContext).getWritableDatabase();
            TourCriteria stored = ConfigRegistry.loadTourCriteria(database);
            // The assignment inside the condition leaves destination set to the saved city. If
            // that city is null or has id 0, the following branches overwrite it with the first
            // cached city or an empty City.
            if (stored != null && (destination = stored.city) != null && destination.id != 0) {
                // Используем город из сохранённых критериев поиска.
            } else if (PromotionCache.obtain(baseContext).cities != null
                    && PromotionCache.obtain(baseContext).cities.size() > 0) {
                destination = PromotionCache.obtain(baseContext).cities.get(0);
            } else {
                // An empty City is the last resort when neither the saved criteria nor the cache
                // supplies one.
                destination = new City();
            }
        }
        input.city = destination;
        // Guest counts are copied unchanged, and roomCount sets both the minimum and maximum
        // nights, so the search asks for exactly that length.
        input.adults = variant.adultCount;
        input.children = variant.childCount;
        input.infants = variant.infantCount;
        input.minNights = variant.roomCount;
        input.maxNights = variant.roomCount;

        // A check-in at or before the current moment is replaced by now plus 1209600000 ms, which
        // is 14 × 86400000 ms. In both branches dateFrom equals dateTo, so the search covers a
        // single departure date.
        if (variant.checkIn.getTime() <= System.currentTimeMillis()) {
            // Прошедшая дата заезда заменяется датой через две недели.
            input.dateFrom = new Date(System.currentTimeMillis() + 1209600000L);
            input.dateTo = input.dateFrom;
        } else {
            input.dateFrom = variant.checkIn;
            input.dateTo = variant.checkIn;
        }
        // An adult count of zero is replaced by two before the search starts.
        if (input.adults == 0) {
            input.adults = 2;
        }

        Class activity = HotelSearchToursActivity.class;
        Context launchContext = baseContext;
        // Started with plain startActivity, so unlike order details no result comes back. The
        // hotel, the criteria and the screen title travel as extras.
        Intent intent = new Intent(launchContext, activity);
        intent.putExtra("HOTEL", variant.hotel);
        intent.putExtra("TOUR_CRITERIA", input);
        intent.putExtra("ACTIVITY_TITLE", baseContext.getString(R.string.S17_TITLE));
        launchContext.startActivity(intent);
    }

    @Override
    public final int getCount() {
        // orders must be non-null; its size sets how many rows the list requests.
        return orders.size();
    }

    @Override
    public final Object getItem(int index) {
        return orders.get(index);
    }

    @Override
    public final long getItemId(int index) {
        // Every row reports id 0, so positions are the only key that tells orders apart.
        return 0l;
    }

    /**
     * Привязывает заказ к строке списка: заполняет данные отеля, даты, цену,
     * статусную плашку и кнопку действия.
     *
     * @param index  позиция заказа
     * @param view   повторно используемое представление или {@code null}
     * @param parent родительский список
     */
    @Override
    public final View getView(int index, View view, ViewGroup parent) {
        OrderViewHolder holder;
        Context baseContext = context;
        View rowView;
        // A new row is inflated without a parent and each child view is looked up once. The holder
        // goes into the tag so that recycled rows skip findViewById.
        if (view == null) {
            LayoutInflater nativeFactory = (LayoutInflater) baseContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            rowView = nativeFactory.inflate(R.layout.li_order, null);
            holder = new OrderViewHolder();
            holder.actionButton = (View) rowView.findViewById(R.id.button_edit_order);
            holder.hotelImage = (ImageView) rowView.findViewById(R.id.li_order_hotel_image);
            holder.categoryLabel = (TextView) rowView.findViewById(R.id.li_order_hotel_category);
            holder.infoBlock = (View) rowView.findViewById(R.id.li_order_hotel_info_block);
            holder.star1 = (View) rowView.findViewById(R.id.li_order_star_1);
            holder.star2 = (View) rowView.findViewById(R.id.li_order_star_2);
            holder.star3 = (View) rowView.findViewById(R.id.li_order_star_3);
            holder.star4 = (View) rowView.findViewById(R.id.li_order_star_4);
            holder.star5 = (View) rowView.findViewById(R.id.li_order_star_5);
            holder.nameText = (TextView) rowView.findViewById(R.id.li_order_hotel_name);
            holder.locationText = (TextView) rowView.findViewById(R.id.li_order_location_text);
            holder.checkInDate = (TextView) rowView.findViewById(R.id.li_order_check_in_date);
            holder.checkInYear = (TextView) rowView.findViewById(R.id.li_order_check_in_year);
            holder.checkOutDate = (TextView) rowView.findViewById(R.id.li_order_check_out_date);
            holder.checkOutYear = (TextView) rowView.findViewById(R.id.li_order_check_out_year);
            holder.paymentLabel = (TextView) rowView.findViewById(R.id.li_order_payment_text);
            holder.priceText = (TextView) rowView.findViewById(R.id.li_order_price_text);
            holder.surchargeBlock = (View) rowView.findViewById(R.id.li_order_last_payment_block);
            holder.surchargeDateText = (TextView) rowView.findViewById(R.id.li_order_last_payment_date);
            holder.remainingText = (TextView) rowView.findViewById(R.id.li_order_last_payment_price);
            holder.orderNumberText = (TextView) rowView.findViewById(R.id.li_order_number);
            holder.statusBlock = (View) rowView.findViewById(R.id.li_order_new_branding_status_block);
            holder.separatorBlock = (View) rowView.findViewById(R.id.li_order_separator_block);
            holder.actionText = (TextView) rowView.findViewById(R.id.li_order_button_text);
            holder.statusBackground = (View) rowView.findViewById(R.id.li_order_button_background);
            holder.statusIcon = (ImageView) rowView.findViewById(R.id.li_order_button_icon);
            holder.actionBackground = (View) rowView.findViewById(R.id.li_order_button_text_background);
            holder.statusText = (TextView) rowView.findViewById(R.id.li_order_button_desc);
            holder.detailsButton = (View) rowView.findViewById(R.id.li_order_button_action);
            holder.tourClosedBlock = (View) rowView.findViewById(R.id.li_order_tour_closed_block);
            holder.tourClosedText = (TextView) rowView.findViewById(R.id.li_order_tour_closed_text);
            holder.tourClosedIcon = (ImageView) rowView.findViewById(R.id.li_order_tour_closed_icon);
            holder.offerBadge = (View) rowView.findViewById(R.id.li_order_new_offer_badge);
            holder.bottomSpacer = (View) rowView.findViewById(R.id.li_order_bottom_spacer);
            rowView.setTag(holder);
        } else {
            // A recycled row still shows whatever order it held before, which is why the
            // visibilities below are set on each bind.
            holder = (OrderViewHolder) view.getTag();
            rowView = view;
        }
        LKOrder current = (LKOrder) orders.get(index);
        Hotel item = current.hotel;
        // The image is requested only when photoUrl is non-empty.
        if (!TextUtils.isEmpty(item.photoUrl)) {
            AppUtils.loadImage(baseContext, item.photoUrl, holder.hotelImage);
        }
        // All five stars start visible and the category label starts hidden; the first switch then
        // hides stars from the top down.
        holder.star5.setVisibility(View.VISIBLE);
        boolean show = true;
        holder.star4.setVisibility(View.VISIBLE);
        holder.star3.setVisibility(View.VISIBLE);
        holder.star2.setVisibility(View.VISIBLE);
        holder.star1.setVisibility(View.VISIBLE);
        holder.categoryLabel.setVisibility(View.GONE);
        // Ratings 1 to 3 keep that many stars, 4 and 9 keep four, and 7 and 8 keep all five. Any
        // other value hides every star and clears show. For example, rating 2 hides stars 5, 4 and
        // 3 and leaves two.
        switch (item.rating) {
            case 1:
                holder.star5.setVisibility(View.GONE);
                holder.star4.setVisibility(View.GONE);
                holder.star3.setVisibility(View.GONE);
                holder.star2.setVisibility(View.GONE);
                break;
            case 2:
                holder.star5.setVisibility(View.GONE);
                holder.star4.setVisibility(View.GONE);
                holder.star3.setVisibility(View.GONE);
                break;
            case 3:
                holder.star5.setVisibility(View.GONE);
                holder.star4.setVisibility(View.GONE);
                break;
            case 4:
            case 9:
                holder.star5.setVisibility(View.GONE);
                break;
            case 7:
            case 8:
                break;
            default:
                holder.star5.setVisibility(View.GONE);
                holder.star4.setVisibility(View.GONE);
                holder.star3.setVisibility(View.GONE);
                holder.star2.setVisibility(View.GONE);
                holder.star1.setVisibility(View.GONE);
                show = false;
                break;
        }
        // Ratings 5, 6 and 10 to 22 show a text category. Those values take the default branch
        // above, so such rows get a label with no stars and show set to false.
        switch (item.rating) {
            case 5:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Апартаменты");
                break;
            case 6:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Вилла");
                break;
            case 10:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Хостел");
                break;
            case 11:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Виллы");
                break;
            case 12:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Клубный отель");
                break;
            case 13:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Апарт-отель");
                break;
            case 14:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Гостиничный комплекс");
                break;
            case 15:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Курортный город");
                break;
            case 16:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Санаторий");
                break;
            case 17:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Пансионат");
                break;
            case 18:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Дом отдыха");
                break;
            case 19:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("База отдыха");
                break;
            case 20:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Гостевой дом");
                break;
            case 21:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Гостиница");
                break;
            case 22:
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryLabel.setText("Бутик-отель");
                break;
        }
        // show is false only for ratings outside 1–4 and 7–9, and in that case the info block is
        // hidden.
        if (show) {
            holder.infoBlock.setVisibility(View.VISIBLE);
        } else {
            holder.infoBlock.setVisibility(View.GONE);
        }
        holder.nameText.setText(item.name);
        // resort and country must be non-null. The location reads as the resort name, a comma,
        // then the country name.
        holder.locationText.setText(new StringBuilder().append(item.resort.resortName).append(", ").append(item.country.name).toString());
        // Day, full month name and weekday use the device's default locale and are lower-cased.
        // The year goes into its own TextView using a separate pattern.
        DateFormat dayMonthFormat = new SimpleDateFormat("dd MMMM, EEE");
        holder.checkInDate.setText(dayMonthFormat.format(current.checkIn).toLowerCase());
        holder.checkOutDate.setText(dayMonthFormat.format(current.checkOut).toLowerCase());
        dayMonthFormat = new SimpleDateFormat("yyyy");
        holder.checkInYear.setText(dayMonthFormat.format(current.checkIn).toLowerCase());
        holder.checkOutYear.setText(dayMonthFormat.format(current.checkOut).toLowerCase());
        // With paidAmount above zero the paid sum is shown. If paidAmount is still below
        // passengerCount, the surcharge block appears. For example, 30000 paid against 100000
        // shows 30000 grouped, followed by "из" and 100000; with 100000 paid the block is hidden.
        if (current.paidAmount > 0) {
            holder.paymentLabel.setText("Оплачено");
            if (current.paidAmount >= current.passengerCount) {
                holder.surchargeBlock.setVisibility(View.GONE);
                holder.surchargeDateText.setVisibility(View.GONE);
                holder.priceText.setText(String.format("%,d руб.", current.paidAmount));
            } else {
                holder.surchargeBlock.setVisibility(View.VISIBLE);
                // The deadline line appears only when cancelDate is set, with the date formatted
                // as dd.MM.yyyy.
                if (current.cancelDate != null) {
                    holder.surchargeDateText.setVisibility(View.VISIBLE);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
                    holder.surchargeDateText.setText(new StringBuilder().append("Внести доплату до ").append(simpleDateFormat.format(current.cancelDate)).append(" включительно").toString());
                }
                holder.priceText.setText(String.format("%,d руб.", current.paidAmount));
                holder.remainingText.setText(String.format("из %,d руб.", current.passengerCount));
            }
        } else {
            // When nothing has been paid, the whole passengerCount value is shown as the amount to
            // pay.
            holder.surchargeBlock.setVisibility(View.GONE);
            holder.surchargeDateText.setVisibility(View.GONE);
            holder.paymentLabel.setText("К оплате");
            holder.priceText.setText(String.format("%,d руб.", current.passengerCount));
        }
        // The closed-tour banner is hidden here and shown again only by the date and country check
        // at the end, so a recycled row does not carry it over.
        holder.tourClosedBlock.setVisibility(View.GONE);
        int statusCode = current.statusCode;
        // The details button always receives the raw statusCode, while the action button below
        // receives a separate code chosen by each branch.
        holder.detailsButton.setOnClickListener(new ActionClickListener(this, current, statusCode));
        holder.bottomSpacer.setVisibility(View.VISIBLE);
        boolean agentMode = this.agentMode;
        // Status 1 splits on cancelled. Statuses 7, 13, 14 and 31 show the block only in
        // agentMode. Status 12, and 17, 25 and 30 when unpaid, reuse bindInactiveState. Any other
        // code only hides the bottom spacer.
        switch (statusCode) {
            case 1:
                // A cancelled order in status 1 is greyed out. In agentMode it offers an
                // availability check with code 4; otherwise it offers details with code 3.
                if (current.cancelled) {
                    holder.statusIcon.setImageResource(R.drawable.ic_client_off_64);
                    holder.statusText.setText("Ожидает оплаты");
                    holder.statusBlock.setVisibility(View.GONE);
                    holder.statusBackground.setBackgroundResource(R.drawable.bg_li_order_light_grey_button);
                    holder.actionBackground.setBackgroundResource(R.drawable.bg_li_order_action_grey);
                    if (!agentMode) {
                        holder.actionText.setText("Детали заказа");
                        holder.actionButton.setOnClickListener(new OrderActionListener(this, current, 3));
                        break;
                    } else {
                        holder.actionText.setText("Проверить наличие");
                        holder.actionButton.setOnClickListener(new OrderActionListener(this, current, 4));
                        break;
                    }
                } else {
                    holder.statusIcon.setImageResource(R.drawable.ic_in_progress_new_64);
                    holder.statusText.setText("В работе");
                    holder.statusBlock.setVisibility(View.GONE);
                    holder.statusBackground.setBackgroundResource(R.drawable.bg_li_order_cyan_button);
                    holder.actionBackground.setBackgroundResource(R.drawable.bg_li_order_action_cyan);
                    holder.actionText.setText("Детали заказа");
                    holder.actionButton.setOnClickListener(new OrderActionListener(this, current, 5));
                    break;
                }
            case 7:
                holder.statusIcon.setImageResource(R.drawable.ic_plus_64);
                holder.statusText.setText("Переподбор");
                if (agentMode) {
                    holder.statusBlock.setVisibility(View.VISIBLE);
                } else {
                    holder.statusBlock.setVisibility(View.GONE);
                }
                holder.statusBackground.setBackgroundResource(R.drawable.bg_li_order_plum_button);
                holder.actionBackground.setBackgroundResource(R.drawable.bg_li_order_action_plum);
                // Agent mode replaces details with code 7 by an availability check with code 8.
                if (!agentMode) {
                    holder.actionText.setText("Детали заказа");
                    holder.actionButton.setOnClickListener(new OrderActionListener(this, current, 7));
                    break;
                } else {
                    holder.actionText.setText("Проверить наличие");
                    holder.actionButton.setOnClickListener(new OrderActionListener(this, current, 8));
                    break;
                }
            case 12:
                bindInactiveState(holder, current);
                break;
            case 13:
            case 14:
                holder.statusIcon.setImageResource(R.drawable.ic_checked_mark_64);
                holder.statusText.setText("Подтверждён");
                if (agentMode) {
                    holder.statusBlock.setVisibility(View.VISIBLE);
                } else {
                    holder.statusBlock.setVisibility(View.GONE);
                }
                holder.statusBackground.setBackgroundResource(R.drawable.bg_li_order_green_button);
                holder.actionBackground.setBackgroundResource(R.drawable.bg_li_order_action_green);
                holder.actionText.setText("Детали заказа");
                holder.actionButton.setOnClickListener(new OrderActionListener(this, current, 9));
                break;
            case 17:
            case 25:
            case 30:
                // Unpaid orders in these statuses look exactly like status 12. Paid ones keep the
                // same status text but use a shield icon and open details with code 2.
                if (!current.paid) {
                    bindInactiveState(holder, current);
                    break;
                } else {
                    holder.statusIcon.setImageResource(R.drawable.ic_shield_64);
                    holder.statusText.setText("Неактуальный");
                    holder.statusBlock.setVisibility(View.GONE);
                    holder.statusBackground.setBackgroundResource(R.drawable.bg_li_order_blue_button);
                    holder.actionBackground.setBackgroundResource(R.drawable.bg_li_order_action_blue);
                    holder.actionText.setText("Детали заказа");
                    holder.actionButton.setOnClickListener(new OrderActionListener(this, current, 2));
                    break;
                }
            case 18:
                holder.statusIcon.setImageResource(R.drawable.ic_in_progress_new_64);
                holder.statusText.setText("Ожидаем подтверждения");
                holder.statusBlock.setVisibility(View.GONE);
                holder.statusBackground.setBackgroundResource(R.drawable.bg_li_order_violet_button);
                holder.actionBackground.setBackgroundResource(R.drawable.bg_li_order_action_violet);
                holder.actionText.setText("Детали заказа");
                holder.actionButton.setOnClickListener(new OrderActionListener(this, current, 6));
                break;
            case 31:
                holder.statusIcon.setImageResource(R.drawable.ic_checked_mark_64);
                holder.statusText.setText("Путешествие состоялось");
                if (agentMode) {
                    holder.statusBlock.setVisibility(View.VISIBLE);
                } else {
                    holder.statusBlock.setVisibility(View.GONE);
                }
                holder.statusBackground.setBackgroundResource(R.drawable.bg_li_order_green_button);
                holder.actionBackground.setBackgroundResource(R.drawable.bg_li_order_action_green);
                holder.actionText.setText("Детали заказа");
                holder.actionButton.setOnClickListener(new OrderActionListener(this, current, 0));
                break;
            default:
                holder.bottomSpacer.setVisibility(View.GONE);
                break;
        }
        // The order number is followed by the creation date in dd.MM.yyyy; createdAt must be
        // non-null.
        dayMonthFormat = new SimpleDateFormat("dd.MM.yyyy");
        holder.orderNumberText.setText(new StringBuilder().append("Заказ №").append(current.orderId).append(" от ").append(dayMonthFormat.format(current.createdAt)).toString());
        // applyStyles runs after the texts and backgrounds are set, and before the badge and
        // banner visibility are toggled.
        UIManager.applyStyles((ViewGroup) rowView);
        // note must be non-null. A case-insensitive match on "HotelOfferProduct" shows the offer
        // badge.
        if (current.note.equalsIgnoreCase("HotelOfferProduct")) {
            holder.offerBadge.setVisibility(View.VISIBLE);
        } else {
            holder.offerBadge.setVisibility(View.GONE);
        }
        dayMonthFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // Runs only outside agentMode. Check-in must fall in the half-open range from the first
        // parsed moment up to the second, and the country name must match one of two names. Each
        // match passes its own index to TourBannerClickListener and sets its own text.
        if (!agentMode) {
            try {
                if (current.checkIn.getTime() >= dayMonthFormat.parse("15.04.2021 00:00").getTime() && current.checkIn.getTime() < dayMonthFormat.parse("01.06.2021 00:00").getTime()) {
                    if (item.country.name.equalsIgnoreCase("Турция")) {
                        holder.tourClosedBlock.setVisibility(View.VISIBLE);
                        holder.tourClosedBlock.setOnClickListener(new TourBannerClickListener(this, 0));
                        holder.tourClosedIcon.setVisibility(View.VISIBLE);
                        holder.tourClosedText.setText("Турцию закрыли до 1 июня. Что будет с моим туром?");
                    }
                    if (item.country.name.equalsIgnoreCase("Танзания")) {
                        holder.tourClosedBlock.setVisibility(View.VISIBLE);
                        holder.tourClosedBlock.setOnClickListener(new TourBannerClickListener(this, 1));
                        // The second banner hides the icon while the first shows it, so the icon's
                        // visibility is set explicitly on each path.
                        holder.tourClosedIcon.setVisibility(View.GONE);
                        holder.tourClosedText.setText("Танзанию закрыли до 1 июня. Что будет с моим туром?");
                    }
                }
            } catch (
                    ParseException exception) {
                // Only a malformed pattern or literal can fail here. The exception is printed and
                // the row is returned without the banner.
                exception.printStackTrace();
            }
        }
        return rowView;
    }
}
