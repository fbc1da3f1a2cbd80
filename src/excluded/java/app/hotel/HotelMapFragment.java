/*
 * Shows the map for one hotel, but only when the Play services check returns 0; any other status
 * shows that service's error dialog instead. On success it inflates the layout and initializes
 * ConfigRegistry. It then places a SupportMapFragment into a child container and registers a
 * MapReadyListener, either directly with the map's delegate or in its pending list. Last, it reads
 * the Hotel from the hosting activity's intent.
 */
package app.hotel;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.booking.CommonUtils;
import app.booking.MultiTypeWrapper;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;

import config.ConfigRegistry;
import lifecycle.MapLifecycleHelper;
import mapsdelegate.MapFragmentDelegate;
import playservices.PlayServicesAvailability;
import playservices.PlayServicesInfo;
import playservices.PlayServicesUtil;
import ru.zalrorio.app.dataclasses.Hotel;

public class HotelMapFragment extends Fragment
{
    /**
     * Kept across view re-creations, so the null check in onCreateView creates and commits the
     * child map fragment only once per instance.
     */
    public SupportMapFragment mapFragment;
    public View rootView;
    public Hotel hotel;

    public MultiTypeWrapper mapHolder;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final PlayServicesAvailability availability = PlayServicesAvailability.instance;
        final int status;
        if ((status = availability.checkAvailability(this.getActivity().getApplicationContext(), PlayServicesInfo.versionCode)) == 0) {
            this.rootView = inflater.inflate(2131558617, container, false);
            final Context applicationContext = this.getActivity().getApplicationContext();
            // Initialization runs under the ConfigRegistry class lock, so it cannot overlap any
            // other code that holds that same lock.
            synchronized (ConfigRegistry.class) {
                ConfigRegistry.initialize(applicationContext);
            }
            if (this.mapFragment == null) {
                this.mapFragment = new SupportMapFragment();
                final FragmentManager childFragmentManager = this.getChildFragmentManager();
                final FragmentTransaction beginTransaction = CommonUtils.beginTransaction(childFragmentManager, childFragmentManager);
                beginTransaction.replace(2131362996, this.mapFragment, null);
                // commitNow attaches the child map synchronously, so it is in place before
                // getMapAsync is reached below.
                beginTransaction.commitNow();
            }
            final SupportMapFragment map = this.mapFragment;
            final MapReadyListener listener = new MapReadyListener(this, 0);
            // The delegate and its pending list are touched only on the main thread; calling from
            // any other thread throws IllegalStateException here.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("getMapAsync must be called on the main thread.");
            }
            // Hands the callback to the map delegate, or queues it until the delegate exists.
            final MapLifecycleHelper helper = map.a;
            final MapFragmentDelegate delegate = (MapFragmentDelegate) helper.delegate;
            if (delegate != null) {
                delegate.getMapAsync(listener);
            }
            else {
                ((ArrayList) helper.pendingCallbacks).add(listener);
            }
            // Reads the Hotel parcelable stored under the HOTEL extra, so the hosting activity
            // must be started with extras present.
            this.hotel = (Hotel) this.getActivity().getIntent().getExtras().getParcelable("HOTEL");
        }
        else {
            final FragmentActivity activity = this.getActivity();
            final int apkVersion = PlayServicesUtil.apkVersion;
            boolean updating = false;
            // Status 18 passes through unchanged, status 1 becomes 18 only when isPossiblyUpdating
            // returns true, and any other non-zero status is shown as is.
            if (status == 18) {
                updating = true;
            }
            else if (status == 1) {
                updating = PlayServicesUtil.isPossiblyUpdating(activity);
            }
            availability.getErrorDialog(activity, updating ? 18 : status, status, null).show();
        }
        // On the error path rootView is not assigned, so the returned view is whatever the field
        // already held.
        return this.rootView;
    }
}
