/*
 * Single pager page that shows one image, loaded at a fixed size with a progress bar handed to the
 * loader.
 */
package app.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.url.UrlBuilder;
import app.utils.AppUtils;
import ru.zalrorio.app.R;

public class ImagePageFragment extends Fragment {

    public String imageUrl;
    public ProgressBar progressBar;

    public ImagePageFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the image URL, position and count in the arguments bundle rather than in fields, so a
     * page rebuilt by the framework through the empty constructor still finds them in onCreate.
     */
    public static ImagePageFragment newInstance(int position, int count, String image) {
        ImagePageFragment fragment = new ImagePageFragment();
        Bundle args = new Bundle();
        args.putString("IMAGE", image);
        args.putInt("POSITION", position);
        args.putInt("COUNT", count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, which holds when the page was created by
        // newInstance.
        imageUrl = getArguments().getString("IMAGE");
        getArguments().getInt("POSITION");
        getArguments().getInt("COUNT");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558632, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        ImageView image = (ImageView) rootView.findViewById(R.id.image);
        // The request URL is the stored image URL with a width=940, height=705 query appended; the
        // image view and the progress bar go to AppUtils.loadImage together.
        AppUtils.loadImage(getActivity(), UrlBuilder.appendTo(new StringBuilder(), imageUrl, "?width=940&height=705"), image, progressBar);
        return rootView;
    }
}
