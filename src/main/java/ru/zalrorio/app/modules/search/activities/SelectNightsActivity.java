/*
 * Shows a nights-count fragment under a custom header whose right-hand button is repurposed as a
 * reset control. onCreate sets a slide animation, creates and adds the fragment, builds the
 * header, then colours it from the CURRENT_FRAGMENT mode; the title comes from a string resource.
 * No analytics screen view is sent here. The reset button calls the fragment's clearCriteria.
 * enableClear and disableClear are public, so other code can switch the button between active
 * white and dimmed, disabled states. System back asks the fragment to set its result instead of
 * finishing.
 */
package ru.zalrorio.app.modules.search.activities;

import android.graphics.Color;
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
import ru.zalrorio.app.modules.search.fragments.SelectNightsFragment;

public class SelectNightsActivity extends BaseAppCompatActivity {

    private View mCustomView;
    public int mCurrentToursFragment;

    private TextView mTvTitle;

    private SelectNightsFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // The new screen slides in with activity_in, and the previous one leaves with
        // activity_down_out.
        overridePendingTransition(R.anim.activity_in, R.anim.activity_down_out);

        UIManager.loadFonts(this);

        // The fragment exists before the header listeners are attached, since the reset button
        // calls mFragment.
        choiseFragment();
        initActionBar();

        // The intent must carry extras; a missing CURRENT_FRAGMENT gives 0, which takes the orange
        // scheme.
        mCurrentToursFragment = getIntent().getExtras().getInt("CURRENT_FRAGMENT");

        if (mCurrentToursFragment != 1)
            mCustomView.setBackgroundResource(R.color.zalrorio_orange);
        else
            mCustomView.setBackgroundResource(R.color.zalrorio_blue);

        // set statusbar color on lollipop and above
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (mCurrentToursFragment != 1)
                window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_orange));
            else
                window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }

        setActionBarTitle(getString(R.string.nights_count));

    }

    /**
     * Does not call super, so leaving the screen depends on the fragment's setResult. While
     * mFragment is null, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (mFragment != null)
            mFragment.setResult();
    }

    /**
     * Restores full white text and re-enables clicks, so the reset listener can run again.
     */
    public void enableClear() {
        ((TextView) mCustomView.findViewById(R.id.tv_select)).setTextColor(Color.WHITE);
        mCustomView.findViewById(R.id.tv_select).setEnabled(true);
    }

    /**
     * Dims the reset button and disables it, so its listener does not fire.
     */
    public void disableClear() {
        // semi-transparent white
        ((TextView) mCustomView.findViewById(R.id.tv_select)).setTextColor(0x66ffffff);
        mCustomView.findViewById(R.id.tv_select).setEnabled(false);
    }

    public void setActionBarTitle(String title) {
        mTvTitle.setText(title);
    }

    protected void choiseFragment() {
        if (mFragment == null)
            mFragment = new SelectNightsFragment();
        getFragmentManager().beginTransaction()
                .add(R.id.container, mFragment).commit();
    }

    private void initActionBar() {
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        /* но можно и создать кастомный вид шапки, например, такой:*/
        LayoutInflater inflater = LayoutInflater.from(this);
        mCustomView = inflater.inflate(R.layout.action_bar_back, null);
        mCustomView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment != null)
                    finish();
            }
        });
        // The shared layout's select button is shown here and relabelled as a reset button.
        mCustomView.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
        ((TextView) mCustomView.findViewById(R.id.tv_select)).setText("СБРОСИТЬ");
        // Reset delegates entirely to the fragment; the button's enabled state is set only through
        // enableClear and disableClear.
        mCustomView.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragment.clearCriteria();
            }
        });

        mTvTitle = (TextView) mCustomView.findViewById(R.id.tvTitle);
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);

        ((TextView) mCustomView.findViewById(R.id.tv_select)).setTypeface(UIManager.ROBOTO_MEDIUM);

        this.getSupportActionBar().setCustomView(mCustomView);

         /* сообщаем шапке, что вместо стандартного шаблона используем кастомный*/
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Zero insets let the custom header fill the Toolbar's width with no default start gap.
        Toolbar parent =(Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0,0);
    }

}
