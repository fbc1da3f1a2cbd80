/*
 * Shows hotels from the launching intent's tour criteria as map pins next to a ViewPager of hotel
 * cards, and keeps the highlighted pin and the camera in step with the selected hotel.
 * onCreateView builds the hotel list and stores it, with the criteria, in the activity-scoped
 * TourSearchState so the card fragments can read the same data. It then attaches a
 * SupportMapFragment and asks for the map asynchronously when Play services are available, or
 * shows the Play services error dialog when they are not. updateMarkers uses the fields filled in
 * here: in camera mode it creates every pin and zooms, otherwise it only swaps the active pin icon
 * and pans. Each view creation also reports a screen name built from the criteria.
 */
package app.hotel

import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.min
import analytics.EventBuilder
import analytics.TagTracker
import app.booking.MultiTypeWrapper
import app.hotel.state.TourSearchState
import camera.CameraUpdates
import checks.Checks
import icons.MarkerIcons
import lists.Lists
import mapobjects.MapMarker
import parcels.ParcelWriter
import playservices.PlayServicesDialogs
import playservices.PlayServicesUtil
import ru.zalrorio.app.R
import ru.zalrorio.app.app.ZalrorioApplication
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.managers.UIManager
import support.MapDelegateProxy
import wrappers.RemoteObjectStub

class HotelMapFragment2 : Fragment() {
    @JvmField var criteria: TourCriteria? = null
    /**
     * Built from the criteria in onCreateView; entries are read by position and cast to Hotel, so
     * a list index is also the pager page index.
     */
    @JvmField var hotels: ArrayList<*>? = null
    @JvmField var selectedHotel: Hotel? = null
    @JvmField var mapFragment: SupportMapFragment? = null
    /**
     * Map wrapper that pins are added to and camera updates are sent through; updateMarkers
     * dereferences it without a null check.
     */
    @JvmField var googleMap: MultiTypeWrapper? = null
    /**
     * True only while updateMarkers moves the pager itself, so a reader of the flag can tell that
     * move apart from a user swipe.
     */
    @JvmField var ignoreViewPagerChange = false
    @JvmField var viewPager: ViewPager? = null
    @JvmField var rootView: View? = null
    /**
     * Index into hotels of the hotel to highlight; updateMarkers does nothing when it is at or
     * past the list size.
     */
    @JvmField var currentPosition = 0
    /**
     * Reset in onCreateView; a pin is added only for hotels with both coordinates non-zero, so
     * positions here can differ from positions in hotels.
     */
    @JvmField var markers: ArrayList<MapMarker?>? = null
    /**
     * Index into markers whose pin gets the active icon when the camera is not moved.
     */
    @JvmField var markerIndex: Int = 0
    /**
     * Pin that currently shows the active icon, kept so the next update can turn it back to the
     * plain pin.
     */
    @JvmField var selectedMarker: MapMarker? = null
    @JvmField var serpType: Int = 0

    companion object {
        @JvmStatic
        fun updateMarkers(fragment: HotelMapFragment2, moveCamera: Boolean) {
            with(fragment) {
                if (hotels!!.size > currentPosition) {
                    // The flag is raised just for the programmatic setCurrentItem and dropped
                    // right after it.
                    ignoreViewPagerChange = true
                    viewPager!!.setCurrentItem(currentPosition)
                    ignoreViewPagerChange = false
                    selectedHotel = hotels!![currentPosition] as Hotel?


                    if (moveCamera) {
                        // Pins are only created here, so this branch is meant for the first pass
                        // over a fresh markers list; calling it twice appends a second set of
                        // pins.
                        for (i in hotels!!.indices) {
                            val h = hotels!![i] as Hotel
                            val markerOptions = MarkerOptions()
                            // Both coordinates must be non-zero, so a hotel at latitude 0.0 and
                            // longitude 30.0 gets no pin at all.
                            if (h.latitude != 0.0 && h.longitude != 0.0) {
                                markerOptions.position(LatLng(h.latitude, h.longitude))
                                // The active pin is chosen by matching hotelId with the selected
                                // hotel, not by list index.
                                if (selectedHotel!!.hotelId == h.hotelId) {
                                    markerOptions.icon(MarkerIcons.bitmapDescriptorFromResource(R.drawable.pin_blue_active))
                                } else {
                                    markerOptions.icon(MarkerIcons.bitmapDescriptorFromResource(R.drawable.pin_blue))
                                }
                                // Only the first hotel also records selectedMarker, so the next
                                // non-camera update knows which pin to reset.
                                if (i == 0) {
                                    markers!!.add(googleMap!!.addMarker(markerOptions))
                                    selectedMarker = Lists.pick(1, markers) as MapMarker?
                                    (Lists.pick(1, markers) as MapMarker).setTag("" + h.hotelId)
                                } else {
                                    markers!!.add(googleMap!!.addMarker(markerOptions))
                                    (Lists.pick(1, markers) as MapMarker).setTag("" + h.hotelId)
                                }
                            }
                        }
                    } else {
                        if (selectedMarker != null) {
                            selectedMarker!!.setIcon(MarkerIcons.bitmapDescriptorFromResource(R.drawable.pin_blue))
                        }
                        // Clamps the position to the last pin: with 5 pins and currentPosition 7
                        // it becomes 4.
                        currentPosition = min(currentPosition, markers!!.size - 1)
                        markers!![markerIndex]!!.setIcon(MarkerIcons.bitmapDescriptorFromResource(R.drawable.pin_blue_active))
                        selectedMarker = markers!![markerIndex]
                    }
                    if (moveCamera) {
                        // Zooms to level 12 centred on the selected hotel.
                        googleMap!!.sendParams(
                            CameraUpdates.newLatLngZoom(
                                LatLng(
                                    selectedHotel!!.latitude,
                                    selectedHotel!!.longitude
                                ), 12f
                            )
                        )
                    } else {
                        val map = googleMap
                        val newLatLng = LatLng(
                            selectedHotel!!.latitude,
                            selectedHotel!!.longitude
                        )
                        // The camera update is built by the remote factory and then handed to the map delegate.
                        val cameraUpdate = try {
                            // Asks the factory for a parcel, writes the position into it, sends
                            // transaction 8 and wraps the strong binder from the reply as the
                            // update object; the reply is recycled before the null check.
                            val factory = CameraUpdates.delegate
                            Checks.checkNotNull(factory, "CameraUpdateFactory is not initialized")
                            val data = factory.obtainData()
                            ParcelWriter.writeParcelable(data, newLatLng)
                            val reply = factory.transact(8, data)
                            val update = RemoteObjectStub.asInterface(reply.readStrongBinder())
                            reply.recycle()
                            Checks.checkNotNull(update)
                            update
                        } catch (e: RemoteException) {
                            // The checked RemoteException is rethrown unchecked so it leaves
                            // updateMarkers without a throws clause.
                            throw RuntimeRemoteException(e)
                        }
                        try {
                            // The delegate must be a MapDelegateProxy; any other type throws
                            // ClassCastException here.
                            val mapDelegate = map!!.delegate as MapDelegateProxy
                            val data = mapDelegate.obtainData()
                            ParcelWriter.writeInterface(data, cameraUpdate)
                            // Sends the update through transaction 4, which returns no reply.
                            mapDelegate.transactVoid(4, data)
                        } catch (e: RemoteException) {
                            throw RuntimeRemoteException(e)
                        }
                    }
                }
            }
        }
    }



    /**
     * Inflates the map layout, loads criteria and hotels, shares them, starts the map if possible
     * and tracks the screen; returns the inflated root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        rootView = inflater.inflate(R.layout.fragment_hotel_map, container, false)
        // A fresh pin list each time the view is created, so pins from an earlier view are not
        // reused.
        markers = ArrayList()

        // The map fragment field survives view recreation, so it is created and committed only
        // once per fragment instance.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.map, mapFragment!!, null)
            transaction.commit()
        }

        val availabilityCode: Int = PlayServicesUtil.isAvailable(requireActivity().getApplicationContext(), 12451000)


        // Both extras lookups use !!, so an intent without extras throws here.
        criteria = requireActivity().getIntent().getExtras()!!.getParcelable("TOUR_CRITERIA")
        serpType = requireActivity().getIntent().getExtras()!!.getInt("SERP_TYPE")
        hotels = UIManager.buildHotelList(requireActivity(), criteria)

        // Activity scope makes this the same instance that HotelCardFragment reads its items and
        // criteria from.
        val tourSearchState = ViewModelProvider(requireActivity())[TourSearchState::class.java]
        tourSearchState.criteria = criteria
        tourSearchState.items = hotels

        if (availabilityCode == ConnectionResult.SUCCESS) {
            mapFragment!!.getMapAsync(MapReadyListener(this, 1))
            viewPager = rootView!!.findViewById<ViewPager>(R.id.viewPager)
        } else {
            // Offers the user a way to resolve missing or outdated Google Play services.
            val hostActivity = activity
            val status = availabilityCode
            // SERVICE_MISSING can also mean an update is running; in that case the dialog gets
            // SERVICE_UPDATING.
            var possiblyUpdating = false

            if (status == ConnectionResult.SERVICE_UPDATING) {
                possiblyUpdating = true
            } else if (status == ConnectionResult.SERVICE_MISSING) {
                possiblyUpdating = PlayServicesUtil.isUpdateInProgress(hostActivity)
            }

            // For example status SERVICE_MISSING with an update in progress shows the updating
            // error, while the original status is still passed next to it.
            val errorCode = if (possiblyUpdating) ConnectionResult.SERVICE_UPDATING else status
            PlayServicesDialogs.instance.showErrorDialog(
                hostActivity,
                errorCode,
                status,
                null
            )
        }

        // Reported start date defaults to now when no date range is known; pre then stays empty.
        val startDate: Date = Date()

        var pre: String = ""

        if (criteria == null || criteria!!.dateFrom == null || criteria!!.dateTo == null) {
        } else if (criteria!!.dateFrom!!.getTime() != criteria!!.dateTo!!.getTime()) {
            // For a real range the reported date is three calendar days after dateFrom, tagged
            // "_3days=TRUE_".
            val cal: Calendar = Calendar.getInstance()
            cal.setTimeInMillis(criteria!!.dateFrom!!.getTime())
            cal.add(Calendar.DATE, 3)
            startDate.setTime(cal.getTimeInMillis())

            pre = "_3days=TRUE_"
        } else {
            // Equal dates are reported as they are, tagged "_3days=FALSE_".
            startDate.setTime(criteria!!.dateFrom!!.getTime())
            pre = "_3days=FALSE_"
        }

        // CURRENT_FRAGMENT 1 reports "all"; any other value, including a missing one read as 0,
        // reports "hot".
        val fragmentType = if (requireActivity().getIntent().getExtras()!!.getInt("CURRENT_FRAGMENT") == 1) "all" else "hot"

        val tt: TagTracker? = ZalrorioApplication.tagTracker
        val country: Country? = (if (criteria == null) null else criteria!!.country)
        // "Default" stands in for the country name in the screen name when none is set.
        val c: String = (if (criteria == null || country == null) "Default" else country.name)

        if (tt != null && criteria != null) {
            // For example criteria with 7 to 10 nights and 2 adults give a name containing
            // "nights=7-10_adult=2".
            tt.trackScreen(
                ((fragmentType + "_mapView_" + c)
                        + "_dateFrom=" + SimpleDateFormat("dd.MM").format(startDate)
                        + pre + "nights=" + criteria!!.minNights + "-" + criteria!!.maxNights
                        + "_adult=" + criteria!!.adults
                        + "_children=" + criteria!!.children
                        + "_infants=" + criteria!!.infants)
            )

            // The event is sent only together with the screen report, so neither happens without
            // criteria or a tracker.
            tt.send(EventBuilder(2).build())
        }

        return rootView
    }

}
