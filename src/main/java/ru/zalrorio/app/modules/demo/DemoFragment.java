/*
 * Hosts the three-page demo tutorial: a custom-duration ViewPager of DemoContentFragment pages, a
 * circle indicator, a skip text and a next text. The adapter creates each page, records it in
 * mFragments by position and points its target back here. That lets a page tap call nextPage, and
 * lets the page-change listener animate the selected page and hide the images of the others.
 * Reaching page 2 swaps the skip text and indicator for the next text through animations, and
 * leaving it restores them. Tapping either text sends an analytics event for the current page and
 * replaces the demo with MainActivity.
 */
package ru.zalrorio.app.modules.demo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.widgets.ViewPagerCustomDuration;

/**
 * Фрагмент демо экрана
 */
public class DemoFragment extends Fragment implements View.OnClickListener
{
    // Private Fields =================================================================================================
    private View mRootView;
    private TextView mTvBreak;
    private TextView mTvNext;
    private ViewPagerCustomDuration mVpDemo;
    private FragmentPagerAdapter mResortsAdapter;
    private CirclePageIndicator mDemoIndicator;
    private ArrayList<DemoContentFragment> mFragments;

	private Animation mTranslateAnimation;
	private Animation mFadeOutAnimation;

    // Override Methods ===============================================================================================
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        super.onCreateView( inflater, container, savedInstanceState );
        mRootView = inflater.inflate( R.layout.fragment_demo, container, false );
        // Must exist before initAdapter, since the adapter's getItem fills it as pages are
        // created.
        mFragments = new ArrayList<>();

        initViews();
        initAdapter();
        setFonts();
        setListeners();

	    mDemoIndicator.setDemoScreen();

        return mRootView;
    }

    // Public Methods =================================================================================================
    public void nextPage()
    {
        int currentPage = mVpDemo.getCurrentItem();
        // Index 2 is the last of the three pages, so from page 2 nothing happens.
        if( currentPage < 2 )
        {
            // A factor of 7 slows this programmatic scroll, for example from page 0 to 1;
            // onPageSelected sets it back to 1 so swipes use the normal speed.
            mVpDemo.setScrollDurationFactor( 7 );
            mVpDemo.setCurrentItem( currentPage + 1 );
        }
    }

    // Private Methods ================================================================================================
    private void initViews()
    {
        mVpDemo = (ViewPagerCustomDuration) mRootView.findViewById( R.id.vp_demo );
        mDemoIndicator = (CirclePageIndicator) mRootView.findViewById( R.id.indicator_demo );
        mTvBreak = (TextView) mRootView.findViewById( R.id.tv_break );
        mTvNext = (TextView) mRootView.findViewById( R.id.tv_next );
    }

    private void setListeners()
    {
	    mVpDemo.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
		    @Override
		    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		    }

		    @Override
		    public void onPageSelected(int position) {
			    // On the last page the next text slides in and the others fade out; any other page
			    // restores skip and indicator and hides next, which undoes a visit to page 2 when
			    // swiping back.
			    if (position==2)
			    {
				    startAnimation();
			    }
			    else
			    {
				    mTvBreak.setVisibility(View.VISIBLE);
				    mTvNext.setVisibility( View.GONE );
				    mDemoIndicator.setVisibility( View.VISIBLE );
			    }

			    // A page may not have been created yet, so the list size is checked before
			    // animating it.
			    if ( mFragments.size() > position )
			    mFragments.get( position ).startAnimation( getActivity() );

			    // Hiding the image on every other page lets it play its entrance again when that
			    // page is selected.
			    for(int i = 0; i<mFragments.size(); i++){
				    if (mFragments.get( i ) != null)
				    {
					    if (i!=position)
					    {
						    mFragments.get( i ).setGone();
					    }
				    }
			    }
			    mVpDemo.setScrollDurationFactor( 1 );
		    }

		    @Override
		    public void onPageScrollStateChanged(int state) {

		    }
	    } );

        mTvBreak.setOnClickListener( this );
	    mTvNext.setOnClickListener(this);
    }

    private void initAdapter()
    {
        mResortsAdapter = new FragmentPagerAdapter( getChildFragmentManager() )
        {
            @Override
            public int getCount()
            {
                // Must match the cases in DemoContentFragment.setViews and the last index 2 used
                // in nextPage and onPageSelected.
                return 3;
            }

            @Override
            public Fragment getItem( int position )
            {
                DemoContentFragment fragment = DemoContentFragment.newInstance( position );
	            // Inserted at its own index so mFragments.get(position) in the page listener finds
	            // the page for that position.
	            mFragments.add( position, fragment );
                // Lets the page call nextPage on this fragment.
                fragment.setTargetFragment( DemoFragment.this, 0 );
                return fragment;
            }
        };


        mVpDemo.setAdapter( mResortsAdapter );

        mDemoIndicator.setViewPager( mVpDemo );

        // Специально для демо
        mDemoIndicator.setFillColor( Color.WHITE );
        mDemoIndicator.setPageColor( 0x58ffffff );
        mDemoIndicator.setStrokeColor(
                getResources().getColor( android.R.color.transparent ) );
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Radius is 3 dp converted to pixels: at a density of 2.0 this gives 6 px.
        mDemoIndicator.setRadius( metrics.density * 3 );
    }

    @Override
    public void onClick( View v )
    {
	    // Skip and next both land here; the event action records on which page the demo was left:
	    // unclick1 for page 0, unclick2 for page 1, done for page 2.
	    switch (mVpDemo.getCurrentItem()){
		    case 0:{
			    Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
			    t.send( new HitBuilders.EventBuilder().setCategory( "Tutorial" ).setAction( "unclick1" ).build() );
			    break;
		    }
		    case 1: {
			    Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
			    t.send( new HitBuilders.EventBuilder().setCategory( "Tutorial" ).setAction( "unclick2" ).build() );
			    break;
		    }
		    case 2: {
			    Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
			    t.send( new HitBuilders.EventBuilder().setCategory( "Tutorial" ).setAction( "done" ).build() );
			    break;
		    }
	    }
    	// Runs for every page, after any event is sent.
    	finish();
    }

    public void finish()
    {
        Intent intent = new Intent( getActivity(), MainActivity.class );
        startActivity( intent );
        // Called right after startActivity so the custom enter and exit animations replace the
        // default transition.
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_down_out);
        getActivity().finish();
    }

	public void startAnimation () {
		// The pager callback can run while this fragment has no activity; then nothing is
		// animated.
		if (getActivity() != null) {
			mTranslateAnimation = AnimationUtils.loadAnimation( getActivity(), R.anim.activity_down_in );
			// A 400 ms slide for the next text, which turns visible only as the slide starts, so
			// it never shows before moving in.
			mTranslateAnimation.setDuration( 400 );
			mTranslateAnimation.setAnimationListener( new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					mTvNext.setVisibility( View.VISIBLE );
				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			} );
			if ( mTvNext != null )
				mTvNext.startAnimation( mTranslateAnimation );

			mFadeOutAnimation = AnimationUtils.loadAnimation( getActivity(), R.anim.fadeout );
			// One 600 ms fade is shared by the skip text and the indicator; when it ends both are
			// set GONE so they stay hidden after the fade.
			mFadeOutAnimation.setDuration( 600 );
			mFadeOutAnimation.setAnimationListener( new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					mTvBreak.setVisibility( View.GONE );
					mDemoIndicator.setVisibility( View.GONE );
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			} );

			mTvBreak.startAnimation( mFadeOutAnimation );
			mDemoIndicator.startAnimation( mFadeOutAnimation );

		}
	}

    private void setFonts()
    {
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
        // Applied after the tree-wide medium face so the next text keeps the regular one.
        mTvNext.setTypeface( UIManager.ROBOTO_REGULAR );
    }

}
