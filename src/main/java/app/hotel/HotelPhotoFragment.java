/*
 * Shows one hotel photo with a "position/count" label. newInstance packs the url, position and
 * count into arguments, and onCreate reads them back from there. onCreateView loads the image at a
 * fixed 940x705 size while the progress bar is shown, sets the label, and sends image taps to
 * ClickDispatcher action 20.
 */
package app.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.click.ClickDispatcher;
import app.utils.AppUtils;
import ru.zalrorio.app.managers.UIManager;
import urls.UrlBuilder;

public class HotelPhotoFragment extends Fragment
{
    public ProgressBar progressBar;
    public int count;
    public int position;
    public String url;
    
    /**
     * PhotoPagerAdapter passes a 1-based position, so the first photo of 8 is labelled 1/8.
     */
    public static HotelPhotoFragment newInstance(final int position, final int count, final String url) {
        final Bundle arguments = new Bundle();
        arguments.putString("IMAGE", url);
        arguments.putInt("POSITION", position);
        arguments.putInt("COUNT", count);
        final HotelPhotoFragment hotelPhotoFragment;
        (hotelPhotoFragment = new HotelPhotoFragment()).setArguments(arguments);
        return hotelPhotoFragment;
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Arguments must come from newInstance; a fragment made with the plain constructor has
        // none to read here.
        this.url = this.getArguments().getString("IMAGE");
        this.position = this.getArguments().getInt("POSITION");
        this.count = this.getArguments().getInt("COUNT");
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate;
        final ImageView imageView = (ImageView)(inflate = layoutInflater.inflate(2131558619, viewGroup, false)).findViewById(2131362574);
        (this.progressBar = (ProgressBar)inflate.findViewById(2131363127)).setProgressDrawable(this.getResources().getDrawable(2131231454));
        // The size query is appended with a leading "?", so a url ending in a.jpg is requested as
        // a.jpg?width=940&height=705.
        AppUtils.loadImage(this.getActivity(), UrlBuilder.concat(new StringBuilder(), this.url, "?width=940&height=705"), imageView, this.progressBar);
        final TextView textView = (TextView)inflate.findViewById(2131364065);
        final StringBuilder sb;
        (sb = new StringBuilder()).append(this.position);
        sb.append("/");
        sb.append(this.count);
        // For position 3 and count 12 the label reads 3/12.
        textView.setText(sb.toString());
        textView.setTypeface(UIManager.f);
        imageView.setOnClickListener(new ClickDispatcher(20, this));
        return inflate;
    }
}
