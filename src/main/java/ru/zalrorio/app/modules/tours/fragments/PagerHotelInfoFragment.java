/*
 * Shows one hotel card in a pager: name, cover image, star category and a "from" price, and opens
 * a tour list activity when the card is tapped. newInstance packs the Hotel, the TourCriteria and
 * a fragment type into the arguments, and onCreate restores them. onCreateView inflates the layout
 * and must call initViews before setViews and setFonts, since both read the views that initViews
 * looks up. The click handler picks the target activity from the fragment type and the remote
 * config value "is_a_version".
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.DataManager;
import ru.zalrorio.app.managers.ImageLoaderManager;
import ru.zalrorio.app.managers.ImageUrlDownloader;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.activities.HotelHotTourActivity;
import ru.zalrorio.app.modules.tours.activities.HotelHotTourActivityNey;
import ru.zalrorio.app.modules.tours.activities.HotelSearcToursActivityNew;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToureActivity;

public class PagerHotelInfoFragment extends Fragment
{
    /**
     * The public view fields are looked up in initViews and stay null until onCreateView has run.
     */
    public ImageView mIvCover;
    private TextView mTvHotelName;
    public TextView mTvPrice;
    public TextView mTvRub;
    public TextView mTvFrom;
    public ProgressBar mProgressBar;
    public ImageView mIvStarsOne;
    public ImageView mIvStarsTwo;
    public ImageView mIvStarsThree;
    public ImageView mIvStarsFore;
    public ImageView mIvStarsFive;

    private Hotel mHotel;
    private TourCriteria mCriteria;
    /**
     * Only the value 1 takes the tour search branch in the click handler; every other value takes
     * the hot tour branch.
     */
    private int mFragmentType;

    private View mRootView;

    public static PagerHotelInfoFragment newInstance(Hotel hotel, TourCriteria criteria, int fragmentType)
    {
        Bundle args = new Bundle();
        args.putParcelable(Constants.HOTEL, hotel);
        args.putParcelable("CRITERIA", criteria);
        args.putInt("FRAGMENT_TYPE", fragmentType);
        PagerHotelInfoFragment fragment = new PagerHotelInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mHotel = getArguments().getParcelable(Constants.HOTEL);
        mCriteria = getArguments().getParcelable("CRITERIA");
        mFragmentType = getArguments().getInt("FRAGMENT_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mRootView = inflater.inflate(R.layout.fragment_pager_hotel_info, container, false);

        // initViews fills the view fields that setViews and setFonts then use, so this order must
        // be kept.
        initViews();
        setViews();
        setFonts();

        mRootView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mFragmentType == 1) // Поиск туров
                {
                    Class classActivity;
                    // A remote config value of 0 opens HotelSearcToursActivityNew and records
                    // "b_version" as the analytics user property; any other value opens
                    // HotelSearchToureActivity and records "a_version".
                    if (DataManager.getInstance(getActivity()).getRemoteConfig().getLong("is_a_version") == 0)
                    {
                        classActivity = HotelSearcToursActivityNew.class;
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                        mFirebaseAnalytics.setUserProperty("is_a_version", "b_version");
                    } else
                    {
                        classActivity = HotelSearchToureActivity.class;
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                        mFirebaseAnalytics.setUserProperty("is_a_version", "a_version");
                    }
                    Intent intent = new Intent(getActivity(), classActivity);
                    intent.putExtra(Constants.HOTEL, mHotel);
                    intent.putExtra("ACTIVITY_TITLE", getString(R.string.select_tour));
                    // Only this branch forwards the search criteria; the hot tour branch below
                    // sends just the hotel and the title.
                    intent.putExtra("TOUR_CRITERIA", mCriteria);
                    startActivity(intent);
                }
                else // Горящие туры
                {
                    Class classActivity;
                    // The same remote config value picks between the two hot tour activities, here
                    // without setting an analytics property.
                    if (DataManager.getInstance(getActivity()).getRemoteConfig().getLong("is_a_version") == 0)
                        classActivity = HotelHotTourActivityNey.class;
                    else
                        classActivity = HotelHotTourActivity.class;

                    Intent intent = new Intent(getActivity(), classActivity);
                    intent.putExtra(Constants.HOTEL, mHotel);
                    intent.putExtra("ACTIVITY_TITLE", getString(R.string.select_tour));
                    startActivity(intent);
                }
            }
        });

        return mRootView;
    }

    private void initViews()
    {
        mTvHotelName = (TextView) mRootView.findViewById(R.id.tv_hotel_name);
        mTvPrice = (TextView) mRootView.findViewById(R.id.tv_price);
        mTvFrom = (TextView) mRootView.findViewById(R.id.tv_from);
        mTvRub = (TextView) mRootView.findViewById(R.id.tv_rub);
        mIvCover = (ImageView) mRootView.findViewById(R.id.iv_cover);
        mIvStarsFive = (ImageView) mRootView.findViewById(R.id.iv_stars_five);
        mIvStarsFore = (ImageView) mRootView.findViewById(R.id.iv_stars_fore);
        mIvStarsThree = (ImageView) mRootView.findViewById(R.id.iv_stars_three);
        mIvStarsTwo = (ImageView) mRootView.findViewById(R.id.iv_stars_two);
        mIvStarsOne = (ImageView) mRootView.findViewById(R.id.iv_stars_one);
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.pb_load_image);
    }

    private void setViews()
    {
        // When the fragment is not attached to an activity, nothing is filled in and the views
        // keep their layout defaults.
        if (isAdded())
        {
            mTvHotelName.setText(mHotel.getName());

            if (!ImageLoader.getInstance().isInited())
                UIManager.initImageLoader(getActivity());

            // A cover string longer than 10 characters is used as a URL with a 200x200 size query;
            // a null or shorter cover makes ImageUrlDownloader resolve the image for this hotel on
            // the shared thread pool instead.
            if (mHotel.getCover() != null && mHotel.getCover().length() > 10)
                ImageLoaderManager.displayImageWithBlueBackground(mHotel.getCover() + "?width=200&height=200", mIvCover, mProgressBar);
            else
            {
                // If starting the task throws NetworkOnMainThreadException, the exception is
                // dropped and the cover view is left as it is.
                try
                {
                    new ImageUrlDownloader(mIvCover, mProgressBar, mHotel).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                catch (NetworkOnMainThreadException e)
                {
                    // ignored
                }
            }

            // Each case hides stars from the top down: 1 leaves one star, 2 leaves two, 3 three,
            // and 4 or 9 leaves four; 5 and 6 hide all five, while 0 and any unlisted value change
            // nothing.
            switch (mHotel.getCategory())
            {
                case 0:
                    break;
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
                case 5:
                case 6:
                    mIvStarsFive.setVisibility(View.INVISIBLE);
                    mIvStarsFore.setVisibility(View.INVISIBLE);
                    mIvStarsThree.setVisibility(View.INVISIBLE);
                    mIvStarsTwo.setVisibility(View.INVISIBLE);
                    mIvStarsOne.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }

            // The price comes from the first entry of getNumbers, cast to NewTour; an empty list
            // throws here, and an entry of another type fails the cast.
            NewTour tour = (NewTour) mHotel.getNumbers().get(0);
            int guestCount = tour.getAdultCount() + tour.getKidsCount() + tour.getInfantsCount();
            // The shown price is the tour price plus oil taxes; e.g. 123456 + 4000 = 127456, which
            // "%,d" renders with the default locale's grouping separator, as "127,456" in an
            // English locale.
            int price = tour.getPrice() + tour.getOilTaxes();
            mTvPrice.setText(String.format("%,d", price));
        }
    }

    private void setFonts()
    {
        // The four text views of the card all use the same medium typeface.
        mTvHotelName.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvPrice.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvRub.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvFrom.setTypeface(UIManager.ROBOTO_MEDIUM);
    }
}
