/*
 * Shows one page of the demo tutorial: an image and a message chosen by the position passed in
 * through newInstance. The pager fragment that creates it is set as the target fragment, and taps
 * on the image or the message call its nextPage to move on. The parent calls startAnimation when
 * this page is selected and setGone when another one is. As a result, the image is hidden and then
 * made visible again as the scale animation starts. Page 0 starts its own animation when its view
 * is built.
 */
package ru.zalrorio.app.modules.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.main.activities.MainActivity;

/**
 * Фрагмент демо экрана со страницей
 */
public class DemoContentFragment extends Fragment implements View.OnClickListener
{
    // Private Fields =================================================================================================
    private int mPosition;
    private View mRootView;
    private TextView mTvMessage;
    private ImageView mIvImage;
    private Animation mTranslateAnimation;

    // BArguments Private Constants ===================================================================================
    private static final String POSITION = "POSITION";

    // Static Methods =================================================================================================

    /**
     * Поставить аргументы и вернуть новый объект
     *
     * @param position позиция контента
     * @return новый фрагмент с аргументами
     */
    public static DemoContentFragment newInstance( int position )
    {
        DemoContentFragment fragment = new DemoContentFragment();
        Bundle bundle = new Bundle(  );
        bundle.putInt( POSITION, position );
        fragment.setArguments( bundle );
        return fragment;
    }

    // Override Methods ===============================================================================================
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Arguments are only set by newInstance, so creating this fragment any other way leaves
        // getArguments null and fails here.
        mPosition = getArguments().getInt( POSITION );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        super.onCreateView( inflater, container, savedInstanceState );
        mRootView = inflater.inflate( R.layout.fragment_demo_content, container, false );

        initViews();
        setListeners();
        setFonts();
        setViews();

        // The parent animates pages only on a selection change, so the first page, shown without
        // one, animates itself here.
        if (mPosition == 0) {
            startAnimation(getActivity());
        }
        return mRootView;

    }

    @Override
    public void onClick( View v )
    {
        // Opens the main screen and closes the demo activity.
        finish();
    }

    // Public Methods =================================================================================================


    public void startAnimation (Activity activity) {

	    // The duration set next replaces whatever the scale resource declares; each call loads a
	    // fresh Animation into the field.
	    mTranslateAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale );
	    mTranslateAnimation.setDuration( 400 );
        mTranslateAnimation.setAnimationListener( new Animation.AnimationListener() {
	        @Override
	        public void onAnimationStart(Animation animation) {
		        // Both views become visible as the animation starts, undoing an earlier setGone.
		        mTvMessage.setVisibility( View.VISIBLE );
		        mIvImage.setVisibility( View.VISIBLE );
	        }

	        @Override
	        public void onAnimationEnd(Animation animation) {

	        }

	        @Override
	        public void onAnimationRepeat(Animation animation) {

	        }
        } );

	    // Only the image is animated; the message just becomes visible.
	    mIvImage.startAnimation(mTranslateAnimation);

    }

    public void setGone () {
        // Only the image is hidden; the message keeps its visibility until the next
        // startAnimation.
        mIvImage.setVisibility( View.GONE );
    }
    // Private Methods ================================================================================================
    private void initViews()
    {
        mTvMessage = (TextView) mRootView.findViewById( R.id.tv_message );
        mIvImage = (ImageView) mRootView.findViewById( R.id.iv_demo );
    }

    private void setListeners()
    {
        // An empty listener still makes the root clickable, so taps on blank areas are consumed
        // here rather than reaching views behind the page.
        mRootView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Пустое
            }
        } );


        mIvImage.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // The target is the DemoFragment that built this page; its nextPage does nothing
                // on the last page.
                DemoFragment frag = (DemoFragment) getTargetFragment();
                frag.nextPage();
            }
        } );

        mTvMessage.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                DemoFragment frag = (DemoFragment) getTargetFragment();
                frag.nextPage();
            }
        } );
    }

    private void setFonts()
    {
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
    }

    private void setViews()
    {
        // Positions outside 0 to 2 leave the layout's default text and image.
        switch( mPosition )
        {
            case 0:
                mTvMessage.setText( getString( R.string.message_demo_1 ) );
                mIvImage.setImageResource( R.drawable.pics_01 );
                break;
            case 1:
                mTvMessage.setText( getString( R.string.message_demo_2 ) );
                mIvImage.setImageResource( R.drawable.pics_02 );
                break;
            case 2:
                mTvMessage.setText( getString( R.string.message_demo_3 ) );
                mIvImage.setImageResource( R.drawable.pics_03 );
                break;
        }
    }

    private void finish()
    {
        Intent intent = new Intent( getActivity(), MainActivity.class );
        startActivity( intent );
        getActivity().finish();
    }
}
