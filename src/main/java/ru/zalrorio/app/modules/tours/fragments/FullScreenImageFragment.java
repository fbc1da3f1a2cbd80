/*
 * Displays a single image fetched from a URL, with a progress bar shown while it loads.
 * newInstance stores the URL, position and count as arguments, onCreate reads them back, and
 * onCreateView hands the URL and the views to ImageLoaderManager.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.managers.ImageLoaderManager;
import ru.zalrorio.app.managers.UIManager;

public class FullScreenImageFragment extends Fragment {
	
	private String mImageUrl;
	private ProgressBar mProgressBar;
	private int mPosition;
	private int mCount;
	
	public static FullScreenImageFragment newInstance(String imageUrl, int position, int count) {
		FullScreenImageFragment fullScreenImageFragment = new FullScreenImageFragment();
		Bundle args = new Bundle();
		// "IMAGE" and "COUNT" are literal keys, so onCreate must read back exactly the same
		// strings.
		args.putString("IMAGE", imageUrl);
		args.putInt(Constants.POSITION, position);
		args.putInt("COUNT", count);
		fullScreenImageFragment.setArguments(args);
		return fullScreenImageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mImageUrl = getArguments().getString("IMAGE");
		mPosition = getArguments().getInt(Constants.POSITION);
		mCount = getArguments().getInt("COUNT");
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The image loader singleton must be configured before any display call, so it is set up
		// here on first use, with the activity as context.
		if (!ImageLoader.getInstance().isInited()){
			UIManager.initImageLoader(getActivity());
		}
		View v = inflater.inflate(R.layout.fragment_photo, container, false);
		mProgressBar = (ProgressBar) v.findViewById(R.id.pb_load_image);
		ImageView image = (ImageView) v.findViewById(R.id.iv_photo);
		ImageLoaderManager.displayImageWithBlueBackground(mImageUrl, image, mProgressBar);
		return v;
    }
}
