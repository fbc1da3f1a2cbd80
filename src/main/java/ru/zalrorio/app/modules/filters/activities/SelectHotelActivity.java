/*
 * Hotel search screen whose action bar holds an editable hotel name. The typed text drives
 * SelectHotelFragment through setTerm and the fragment's mRunnable, which a shared Handler posts
 * after a one-second pause once at least three characters are entered. onCreate must read
 * TOUR_CRITERIA before building the action bar, because setListeners reads it to prefill the name
 * of a hotel already in the criteria. setHotelName lets other code put a name in the field without
 * starting a search.
 */
package ru.zalrorio.app.modules.filters.activities;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.activities.BaseAppCompatActivity;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.filters.fragments.SelectHotelFragment;

public class SelectHotelActivity extends BaseAppCompatActivity {

    private TourCriteria mCriteria;
    private SelectHotelFragment mFragment;
    /**
     * Main-thread handler used to delay searches. It is created at the end of onCreate, before any
     * text change that the user or the delayed prefill can trigger.
     */
    private Handler mHandler;
    private View mCustomView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        UIManager.loadFonts(this);

        // Must come before initActionBar, since setListeners reads mCriteria.
        getCriteria();
        choiseFragment();
        initActionBar();

        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }

        mHandler = new Handler();
    }


    protected void choiseFragment() {
        mFragment = new SelectHotelFragment();
        getFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mCustomView = LayoutInflater.from(this).inflate(R.layout.action_bar_search, null);

        setListeners();

        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0,0);
    }

    private void setListeners() {
        final EditText etHotelName = (EditText) mCustomView.findViewById(R.id.et_hotel_name);

        mCustomView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCustomView.findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etHotelName.setText("");
            }
        });

        etHotelName.setTypeface(UIManager.ROBOTO_MEDIUM);

        etHotelName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The editor action starts a search at once only for three or more characters and
                // returns true to consume the action. Shorter input returns false, so the default
                // action proceeds.
                if (etHotelName.getText().toString().length() > 2) {
                    mFragment.search();
                    return true;
                }
                return false;
            }
        });

        etHotelName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The term is always passed on, but any pending search is cancelled first and
                // re-posted only for three or more characters. Typing 'Sea' and pausing runs the
                // search after 1000 ms; deleting back to 'Se' within that time cancels it.
                mFragment.setTerm(etHotelName.getText().toString());
                mHandler.removeCallbacks(mFragment.mRunnable);
                if (etHotelName.getText().toString().length() > 2) {
                    mHandler.postDelayed(mFragment.mRunnable, 1000);
                }
            }
        });

        // The prefill runs 400 ms later rather than now. Setting the text fires the watcher above,
        // which then posts a search for names of three or more characters.
        if (mCriteria.getHotel() != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etHotelName.setText(mCriteria.getHotel().getName());
                }
            }, 400);
        }
    }

    public void setHotelName(String name) {
        // The field is looked up again from the custom view instead of being kept in a field.
        final EditText etHotelName = (EditText) mCustomView.findViewById(R.id.et_hotel_name);
        etHotelName.setText(name);
        // setText fires afterTextChanged synchronously, and that may post mRunnable; removing it
        // afterwards keeps this programmatic change from starting a search.
        mHandler.removeCallbacks(mFragment.mRunnable);
    }

    private void getCriteria() {
        // Expects the TOUR_CRITERIA extra to hold a Parcelable TourCriteria.
        mCriteria = getIntent().getExtras().getParcelable("TOUR_CRITERIA");
    }
}
