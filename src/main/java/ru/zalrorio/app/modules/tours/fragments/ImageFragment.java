/*
 * Shows one photo from a list of image URLs as a pager page, with a "position/count" caption, and
 * opens a full-screen viewer when the photo is tapped. newInstance packs the URL list, a 1-based
 * position and the total count into the fragment arguments, onCreate reads them back into fields,
 * and onCreateView uses those fields to load the image and build the caption. The class of the
 * hosting activity decides the progress bar drawable, whether a size query is appended to the URL,
 * and which CURRENT_FRAGMENT value goes to the viewer.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.managers.ImageLoaderManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.activities.FullScreenImageActivity;
import ru.zalrorio.app.modules.tours.activities.HotelHotTourActivity;
import ru.zalrorio.app.modules.tours.activities.HotelHotTourActivityNey;

public class ImageFragment extends Fragment
{
    /**
     * Full list of image URLs; this page shows only the entry at index mPosition - 1.
     */
    private ArrayList<String> mImageUrl;
    /**
     * Position is 1-based: a value of 1 selects mImageUrl.get(0), and 0 would make the lookups in
     * onCreateView throw.
     */
    private int mPosition;
    /**
     * Shown after the slash in the caption; it is passed in separately and not taken from the list
     * size.
     */
    private int mCount;

    private ProgressBar mProgressBar;

    /**
     * Values travel through the arguments Bundle, so they are still there when the framework
     * recreates the fragment with its no-argument constructor.
     */
    public static ImageFragment newInstance(ArrayList<String> imageUrl, int position, int count)
    {
        Bundle args = new Bundle();
        args.putStringArrayList("IMAGE", imageUrl);
        args.putInt(Constants.POSITION, position);
        args.putInt("COUNT", count);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mImageUrl = getArguments().getStringArrayList("IMAGE");
        mPosition = getArguments().getInt(Constants.POSITION);
        mCount = getArguments().getInt("COUNT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_image, container, false);
        final ImageView image = (ImageView) v.findViewById(R.id.iv_photo);
        // The loader singleton is initialised here on first use, before any display call below
        // needs it.
        if (!ImageLoader.getInstance().isInited())
            UIManager.initImageLoader(getActivity());
        mProgressBar = (ProgressBar) v.findViewById(R.id.pb_load_image);
        if (getActivity() instanceof HotelHotTourActivityNey || getActivity() instanceof HotelHotTourActivity)
        {
            mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.horisontal_progress_bar_blue));
            getResources().getDisplayMetrics();
            ImageLoaderManager.displayImageWithOrangeBackground(mImageUrl.get(mPosition - 1) + "?width=640&height=412", image, mProgressBar);
        }
        else
        {
            mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.horisontal_progress_bar_orange));
            ImageLoaderManager.displayImageWithBlueBackground(mImageUrl.get(mPosition - 1), image, mProgressBar);
        }
        TextView photoCount = (TextView) v.findViewById(R.id.tv_photo_count);
        // For position 3 out of 7 the caption reads "3/7".
        photoCount.setText(mPosition + "/" + mCount);
        photoCount.setTypeface(UIManager.ROBOTO_MEDIUM);

        image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), FullScreenImageActivity.class);
                intent.putExtra("IMAGES", mImageUrl);
                // The viewer receives the whole list plus a 0-based index, so position 3 is sent
                // as 2.
                intent.putExtra(Constants.POSITION, mPosition - 1);
                // Sends 2 for either hot tour host and 1 for any other host, the same host test
                // used when loading the image.
                if (getActivity() instanceof HotelHotTourActivityNey || getActivity() instanceof HotelHotTourActivity)
                    intent.putExtra("CURRENT_FRAGMENT", 2);
                else
                    intent.putExtra("CURRENT_FRAGMENT", 1);
                startActivity(intent);
            }
        });

        return v;
    }
}
