/*
 * Displays a list of flight segments on top of a blurred background image. onCreate reads a
 * Transfer list and the background bytes from the intent, blurs the decoded bitmap into the root
 * view's background, and then builds one inflated row per segment. Each row shows airports and
 * cities, the departure time and the date with its weekday, the flight number and the airline.
 * Between consecutive segments it also shows the connection city and the layover length, taken
 * from one segment's arrival and the next segment's departure. The close icon finishes the screen,
 * and on API 21 and above the status bar is tinted.
 */
package ru.zalrorio.app.modules.tours.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.R;
import app.bridge.BaseFragment;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.utils.FastBlur;

public class TransferDeatailsActivity extends BaseFragment implements View.OnClickListener {

    private ImageView mIvClose;
    private LinearLayout mLlContainer;
    private ArrayList<Transfer> mTransfers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_transfer_details);

        UIManager.loadFonts(this);

        // Both extras are required: setViews calls size() on this list, and the bitmap decode
        // reads the byte array's length.
        mTransfers = getIntent().getParcelableArrayListExtra("TRANSFERS");

        byte[] byteArray = getIntent().getByteArrayExtra("BACKGROUND");
        Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        blur(bmp, findViewById(R.id.rl_root));

        // initViews must come first, because setListeners and setViews use the views it looks up.
        initViews();
        setListeners();
        setViews();

        // setStatusBarColor exists from API 21. Drawing system bar backgrounds and clearing the
        // translucent status flag are both needed for the color to take effect.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close: {
                finish();
                break;
            }
        }
    }

    /**
     * Copies the bitmap into a mutable ARGB_8888 bitmap before handing it to FastBlur with radius
     * 4, then sets the result as the view's background. It uses setBackground from API 16 and the
     * older setBackgroundDrawable below that.
     */
    private void blur(Bitmap bkg, View view) {
        float radius = 4;

        Bitmap overlay = bkg.copy(Bitmap.Config.ARGB_8888, true);
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(new BitmapDrawable(getResources(), overlay));
        } else {
            view.setBackgroundDrawable(new BitmapDrawable(getResources(), overlay));
        }
    }

    private void initViews() {
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_transfers);
    }

    private void setListeners() {
        mIvClose.setOnClickListener(this);
    }

    private void setViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are added in list order, so segment i's arrival is paired with segment i+1's
        // departure to describe each connection.
        for (int i = 0; i < mTransfers.size(); i++) {
            Transfer transfer = mTransfers.get(i);
            View view = inflater.inflate(R.layout.view_transfer, null);
            mLlContainer.addView(view);

            TextView tvDepartureAirport = (TextView) view.findViewById(R.id.tv_departure_airport);
            TextView tvDepartureCity = (TextView) view.findViewById(R.id.tv_departure_city);
            TextView tvArrivalAirport = (TextView) view.findViewById(R.id.tv_arrival_airport);
            TextView tvArrivalCity = (TextView) view.findViewById(R.id.tv_arrival_city);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
            TextView tvReis = (TextView) view.findViewById(R.id.tv_reis);
            TextView tvAviacompany = (TextView) view.findViewById(R.id.tv_aviacompany);
            TextView tvFlightTime = (TextView) view.findViewById(R.id.tv_flight_time);
            TextView tvTransferTime = (TextView) view.findViewById(R.id.tv_transfer_time);
            TextView tvTransferCity = (TextView) view.findViewById(R.id.tv_transfer_city);

            // All text in the row is first set to the light font, and then a few key fields are
            // switched to medium.
            UIManager.setTypaface((ViewGroup) view, UIManager.ROBOTO_LIGHT);
            tvDepartureAirport.setTypeface(UIManager.ROBOTO_MEDIUM);
            tvArrivalAirport.setTypeface(UIManager.ROBOTO_MEDIUM);
            tvTime.setTypeface(UIManager.ROBOTO_MEDIUM);
            tvReis.setTypeface(UIManager.ROBOTO_MEDIUM);

            // When the departure or arrival airport is missing, its airport and city fields keep
            // whatever the layout holds. A missing arrival airport also skips the connection and
            // duration handling below.
            if (transfer.getAirportDeparture() != null) {
                tvDepartureAirport.setText(transfer.getAirportDeparture().getCode());
                tvDepartureCity.setText(transfer.getAirportDeparture().getCityName());
            }

            if (transfer.getAirportArrival() != null) {
                tvArrivalAirport.setText(transfer.getAirportArrival().getCode());
                tvArrivalCity.setText(transfer.getAirportArrival().getCityName());

                // Only segments that are not last get connection info; the last row hides
                // rl_transfer_info entirely.
                if (i < mTransfers.size() - 1) {
                    tvTransferCity.setText("Пересадка в " + transfer.getAirportArrival().getCityName());
                    Transfer transfer2 = mTransfers.get(i + 1);
                    // The layover is computed only when both times exist and are longer than three
                    // characters. Otherwise, or if parsing with dd.MM.yyyy kk:mm fails, the
                    // layover text is hidden.
                    if (transfer.getArrivalTime() != null && transfer2.getDepartureTime() != null && transfer2.getDepartureTime().length() > 3 && transfer.getArrivalTime().length() > 3) {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy kk:mm");
                        Date d1;
                        Date d2;
                        try {
                            tvTransferTime.setVisibility(View.VISIBLE);
                            d1 = sdf.parse(transfer.getArrivalDate() + " " + transfer.getArrivalTime());
                            d2 = sdf.parse(transfer2.getDepartureDate() + " " + transfer2.getDepartureTime());
                            // The difference is made absolute and converted to seconds, then split
                            // into whole hours and remaining minutes, both zero-padded. For
                            // example, an arrival at 10:30 and a next departure at 13:05 on the
                            // same day give 9300 s, which is 2 h and 35 min, printed as 02 and 35.
                            long diff = d2.getTime() - d1.getTime();
                            diff = Math.abs(diff) / 1000;
                            int hours = (int) (diff / 60 / 60);
                            int min = (int) (diff / 60 - hours * 60);
                            tvTransferTime.setText(String.format("%02d", hours) + " ч " + String.format("%02d", min) + " мин");

                        } catch (ParseException e) {
                            tvTransferTime.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    } else {
                        tvTransferTime.setVisibility(View.GONE);
                    }
                } else {
                    view.findViewById(R.id.rl_transfer_info).setVisibility(View.GONE);
                }

                if (transfer.getDepartureTime() != null && transfer.getArrivalTime() != null && transfer.getDepartureTime().length() > 3 && transfer.getArrivalTime().length() > 3) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy kk:mm");
                    Date d1;
                    Date d2;
                    try {
                        d1 = sdf.parse(transfer.getDepartureDate() + " " + transfer.getDepartureTime());
                        d2 = sdf.parse(transfer.getArrivalDate() + " " + transfer.getArrivalTime());
                        tvFlightTime.setVisibility(View.VISIBLE);
                        long diff = d2.getTime() - d1.getTime();
                        diff = Math.abs(diff) / 1000;
                        int hours = (int) (diff / 60 / 60);
                        int min = (int) (diff / 60 - hours * 60);
                        tvFlightTime.setText("Время в пути " + String.format("%02d", hours) + " ч " + String.format("%02d", min) + " мин");
                        tvFlightTime.setVisibility(View.GONE);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        tvFlightTime.setVisibility(View.GONE);
                    }
                } else {
                    tvFlightTime.setVisibility(View.GONE);
                }
            }

            // These fields are filled for every segment, including segments without an arrival
            // airport.
            tvTime.setText(transfer.getDepartureTime());
            tvReis.setText(transfer.getFlightNumber());
            tvAviacompany.setText(transfer.getAirlineName());
            try {
                if (transfer.getDepartureDate() != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
                    Calendar cal = Calendar.getInstance();
                    // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting
                    // one indexes R.array.days, which must therefore list seven names starting
                    // with Sunday. A departure date that fails to parse leaves the date text
                    // unchanged.
                    cal.setTimeInMillis(formatter.parse(transfer.getDepartureDate()).getTime());
                    int daysOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                    tvDate.setText(transfer.getDepartureDate() + " (" + getResources().getStringArray(R.array.days)[daysOfWeek - 1] + ")");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            UIManager.setDashes((ViewGroup) view);
        }
    }
}
