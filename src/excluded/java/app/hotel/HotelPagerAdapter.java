/*
 * Feeds a view pager one HotelCardFragment per entry in the owner's hotels list. Each card
 * receives only the hotel id, the adapter's fixed fragment type and the owner's serp type as
 * arguments.
 */
package app.hotel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.zalrorio.app.dataclasses.Hotel;

public final class HotelPagerAdapter extends FragmentStatePagerAdapter
{
    public final int fragmentType;
    public final HotelMapFragment2 owner;
    
    public HotelPagerAdapter(final HotelMapFragment2 owner, final FragmentManager fragmentManager, final int fragmentType) {
        super(fragmentManager, 0);
        this.owner = owner;
        this.fragmentType = fragmentType;
    }
    
    @Override
    public final int getCount() {
        // Reads the owner's list each time it is called, so the page count follows that list's
        // current size.
        return this.owner.hotels.size();
    }
    
    @Override
    public final Fragment getItem(final int position) {
        final HotelMapFragment2 owner = this.owner;
        final int hotelId = ((Hotel) owner.hotels.get(position)).hotelId;
        // The serp type is read when the card is built, so each card keeps the value current at
        // its creation.
        final int serpType = owner.serpType;
        final Bundle arguments = new Bundle();
        // Here the HOTEL key holds an int id, not the Hotel parcelable that HotelMapFragment reads
        // under the same name.
        arguments.putInt("HOTEL", hotelId);
        arguments.putInt("FRAGMENT_TYPE", this.fragmentType);
        arguments.putInt("SERP_TYPE", serpType);
        final Fragment fragment = new HotelCardFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
