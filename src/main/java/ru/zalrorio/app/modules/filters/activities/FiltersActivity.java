/*
 * Shows the combined filters screen. onCreate adds one FiltersFragmentNew to the container, builds
 * a custom action bar with back, clear and title views, tints the status bar and sets the title
 * from the ACTIVITY_TITLE extra. The clear button calls straight into the fragment, so the
 * fragment must be created before the action bar listeners can fire.
 */
package ru.zalrorio.app.modules.filters.activities;

import android.graphics.drawable.ColorDrawable;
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
import ru.zalrorio.app.modules.filters.fragments.FiltersFragmentNew;

public class FiltersActivity extends BaseAppCompatActivity {

    private FiltersFragmentNew mFragment;
    private View mCustomView;
    private TextView mTvTitle;
    /**
     * Public so code outside the activity can reach the clear button; it is assigned in
     * initActionBar.
     */
    public TextView mTvClear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        UIManager.loadFonts(this);

        // mFragment must be set before initActionBar wires up the clear button that calls into it.
        choiseFragment();

        initActionBar();

        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }
        setActionBarTitle(getIntent().getExtras().getString("ACTIVITY_TITLE"));
    }


    public void setActionBarTitle(String title){
        this.mTvTitle.setText(title);
    }

    protected void choiseFragment() {
        mFragment = new FiltersFragmentNew();
        getFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mCustomView = LayoutInflater.from(this).inflate(R.layout.action_bar_back, null);

        mCustomView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // FilterActivity inflates the same layout without touching this view; here it is made
        // visible and given a click handler.
        mTvClear = (TextView) mCustomView.findViewById(R.id.tv_clear);
        mTvClear.setVisibility(View.VISIBLE);
        mTvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clear() runs before setViews(), so the views are refreshed only after clear()
                // has finished.
                mFragment.clear();
                mFragment.setViews();
            }
        });
        mTvTitle = (TextView) mCustomView.findViewById(R.id.tvTitle);
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);

        getSupportActionBar().setCustomView(mCustomView);
        // Unlike FilterActivity, this activity sets the bar background to zalrorio_blue.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.zalrorio_blue)));

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The parent exists only after setCustomView; zeroing the insets removes the toolbar's
        // side padding around the custom view.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0,0);
    }


}
