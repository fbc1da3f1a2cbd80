/*
 * Keeps the owner's map markers in step with the hotel pager. When a page is selected, it stores
 * the position and scans every marker. It reads each marker's tag through a remote transaction and
 * remembers the index of the marker whose tag text equals the selected hotel's id, ignoring case.
 * It then asks the owner to redraw its markers. Nothing happens while the owner's
 * ignoreViewPagerChange flag is set.
 */
package app.hotel;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import markers.MapMarker;
import proxies.MarkerProxy;
import remote.RemoteProxy;
import ru.zalrorio.app.dataclasses.Hotel;
import wrapping.RemoteObject;
import wrapping.RemoteObjectWrapper;

public final class PagerPageListener implements ViewPager.OnPageChangeListener
{
    public final HotelMapFragment2 owner;
    
    public PagerPageListener(final HotelMapFragment2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onPageScrollStateChanged(final int state) {
    }
    
    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    
    @Override
    public final void onPageSelected(final int position) {
        final HotelMapFragment2 fragment;
        if (!(fragment = this.owner).ignoreViewPagerChange) {
            fragment.currentPosition = position;
            // The loop never breaks, so if several tags match, the last match wins; if none match,
            // markerIndex keeps its previous value.
            for (int i = 0; i < fragment.markers.size(); ++i) {
                final MapMarker marker = (MapMarker) fragment.markers.get(i);
                final Object tag;
                // Reads the marker's tag through its remote delegate.
                try {
                    final RemoteProxy proxy = (MarkerProxy) marker.delegate;
                    final Parcel parcel = proxy.transact(30, proxy.newRequest());
                    final RemoteObject remoteObject = RemoteObjectWrapper.fromBinder(parcel.readStrongBinder());
                    // The reply parcel is recycled once its binder has been read, before the tag
                    // is unwrapped.
                    parcel.recycle();
                    tag = RemoteObjectWrapper.unwrap(remoteObject);
                }
                catch (RemoteException e) {
                    // A failed remote call is rethrown unchecked, so it propagates out of
                    // onPageSelected.
                    throw new RuntimeRemoteException(e);
                }
                // Compares text forms, for example a tag of 512 matches a hotel whose hotelId is
                // 512.
                if (tag.toString().equalsIgnoreCase(String.valueOf(((Hotel) fragment.hotels.get(position)).hotelId))) {
                    fragment.markerIndex = i;
                }
            }
            HotelMapFragment2.updateMarkers(fragment, false);
        }
    }
}
