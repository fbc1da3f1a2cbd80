/*
 * Shows OrderWebFragment under a custom action bar with a back button, a hidden phone button and a
 * fixed payement_tour title. onCreate sets the container layout, loads fonts, queues the fragment,
 * builds the bar, then colours the status bar on API 21 and newer. The inflated bar view stays in
 * a field so setPhoneVisible, callable by the hosted fragment, can reveal the phone button later.
 */
package ru.zalrorio.app.modules.order.activities;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.activities.BaseAppCompatActivity;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.order.fragments.OrderWebFragment;

public class OrderWebActivity extends BaseAppCompatActivity {

    private Fragment mFragment;

    public int mCurrentToursFragment;
    private View mCustomView;
    private TextView mTvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_container);
        UIManager.loadFonts(this);
        choiseFragment();

        initActionBar();
        // Only API 21 and newer have Window.setStatusBarColor, so older devices skip this block
        // and keep the system colour.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }
    }

    /**
     * commit queues the add into R.id.container rather than running it at once, so the fragment is
     * built only after onCreate finishes.
     */
    protected void choiseFragment() {
        mFragment = new OrderWebFragment();
        getFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }

    /**
     * Relies on mCustomView, which stays null until initActionBar has run.
     */
    public void setPhoneVisible() {
        ((View) mCustomView.findViewById(R.id.iv_phone)).setVisibility(View.VISIBLE);
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mCustomView = LayoutInflater.from(this).inflate(R.layout.action_bar_zalrorio, null);

        ((View) mCustomView.findViewById(R.id.btn_back_title)).setVisibility(View.VISIBLE);
        ((View) mCustomView.findViewById(R.id.btn_back_title)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((View) mCustomView.findViewById(R.id.iv_phone)).setVisibility(View.GONE);
        ((View) mCustomView.findViewById(R.id.iv_phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIManager.call(OrderWebActivity.this);
            }
        });

        mTvTitle = ((TextView) mCustomView.findViewById(R.id.tv_title));
        mTvTitle.setText(getString(R.string.payement_tour));
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);

        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // This cast works only after setCustomView, because the view was inflated with a null
        // parent; zero insets remove the Toolbar's default start gap.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }

}
