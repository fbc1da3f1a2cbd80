/*
 * Shows one room photo. newInstance stores the url, position, count and room name as arguments,
 * and onCreate reads them back so they are restored with the fragment. onCreateView loads the
 * image at a fixed 640x480 size while the progress bar is shown. It builds a "position/count"
 * label but hides that view, and it sends image taps to ClickDispatcher action 21. The arguments
 * must come from newInstance, since onCreate reads them without a null check.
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

public class RoomPhotoFragment extends Fragment
{
    public int count;
    public int position;
    public String roomName;
    public String url;
    public ProgressBar progressBar;
    
    public static RoomPhotoFragment newInstance(final int position, final int count, final String url, final String roomName) {
        final Bundle arguments = new Bundle();
        arguments.putString("IMAGE", url);
        arguments.putInt("POSITION", position);
        arguments.putInt("COUNT", count);
        arguments.putString("ROOM_NAME", roomName);
        final RoomPhotoFragment roomPhotoFragment;
        (roomPhotoFragment = new RoomPhotoFragment()).setArguments(arguments);
        return roomPhotoFragment;
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.url = this.getArguments().getString("IMAGE");
        this.position = this.getArguments().getInt("POSITION");
        this.count = this.getArguments().getInt("COUNT");
        this.roomName = this.getArguments().getString("ROOM_NAME");
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate;
        final ImageView imageView = (ImageView)(inflate = layoutInflater.inflate(2131558620, viewGroup, false)).findViewById(2131362574);
        (this.progressBar = (ProgressBar)inflate.findViewById(2131363127)).setProgressDrawable(this.getResources().getDrawable(2131231454));
        // The size query is appended with a leading "?", so a url ending in b.jpg is requested as
        // b.jpg?width=640&height=480.
        AppUtils.loadImage(this.getActivity(), UrlBuilder.concat(new StringBuilder(), this.url, "?width=640&height=480"), imageView, this.progressBar);
        final TextView textView = (TextView)inflate.findViewById(2131364065);
        final StringBuilder sb;
        (sb = new StringBuilder()).append(this.position);
        sb.append("/");
        sb.append(this.count);
        // The label text is still set, for example 2/6, even though the next call hides the view;
        // showing it again would display the current value.
        textView.setText(sb.toString());
        textView.setVisibility(8);
        textView.setTypeface(UIManager.f);
        // Only taps on the image reach the dispatcher; the hidden label and the progress bar have
        // no listener.
        imageView.setOnClickListener(new ClickDispatcher(21, this));
        return inflate;
    }
}
