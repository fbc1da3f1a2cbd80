/*
 * Holds the flight search options and the filter lists that a search edits, and passes them
 * between components as a Parcelable. The no-argument constructor sets two adults, scope ALL, sort
 * mode 0 and empty lists, and reset returns most of these to the same values. copyFrom mirrors
 * another instance into this one in place, and writeToParcel flattens everything, with booleans as
 * bytes and scope as an ordinal.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.DeliveryMode;
import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcelable;

import java.util.ArrayList;

public class FlightsCriteria implements ResponseObject, Parcelable
{
    // search options
    public boolean directOnly;
    public boolean withBaggage;
    public boolean returnFlight;
    /**
     * Starts at 2 in the no-argument constructor and in reset.
     */
    public int     adults;
    public boolean flexibleDates;
    public boolean includeTransfers;
    public boolean nonstop;
    public boolean charter;


    // filters
    public java.util.ArrayList<Integer> tags;

    public java.util.ArrayList airlines;
    public java.util.ArrayList<Airport> departureAirports ;
    public java.util.ArrayList<Airport> arrivalAirports ;

    public java.util.ArrayList<Airport> departureTimes ;
    public java.util.ArrayList<Airport> arrivalTimes ;
    /**
     * Raw list written with writeTypedList, so each element must be Parcelable or the write
     * throws.
     */
    public java.util.ArrayList transfers ;
    public java.util.ArrayList<Operator> cabinClasses ;
    public java.util.ArrayList stops ;
    public java.util.ArrayList aircrafts ;
    /** The names of the airlines chosen in airlines, in step with their ids (the filter screens' carrier rows). */
    public java.util.ArrayList<String> selectedNames = new java.util.ArrayList<>();

    public int sortMode ;
    public boolean roundTrip ;
    /**
     * Starts as DeliveryMode.ALL and is parcelled as its ordinal, or -1 when null.
     */
    public DeliveryMode scope ;

    /**
     * The lists are created here so that the in-place clear and addAll in copyFrom work without
     * null checks; nonstop, charter and roundTrip keep Java's default of false.
     */
    public FlightsCriteria()
    {
        this.scope       = DeliveryMode.ALL;
        this.directOnly           = false;
        this.withBaggage           = false;
        this.returnFlight         = false;
        this.adults               = 2;
        this.flexibleDates        = false;
        this.includeTransfers     = false;
        this.tags  = new java.util.ArrayList();
        this.airlines =  new java.util.ArrayList();
        this.departureAirports = new java.util.ArrayList();
        this.arrivalAirports = new java.util.ArrayList();
        this.departureTimes = new java.util.ArrayList();
        this.arrivalTimes = new java.util.ArrayList();
        this.transfers = new java.util.ArrayList();
        this.cabinClasses = new java.util.ArrayList();
        this.stops = new java.util.ArrayList();
        this.aircrafts = new  java.util.ArrayList();
        this.sortMode = 0;
    }

    // The int argument is ignored; no field is initialized.
    public FlightsCriteria( int i )
    {
    }

    /**
     * Most lists are replaced with new ones, so a list a caller fetched earlier still holds the
     * old entries, while tags is cleared in place through getTags and so is emptied for every
     * holder. transfers, charter and roundTrip keep their values.
     */
    public void reset()
    {

        this.arrivalTimes = new java.util.ArrayList();
        this.aircrafts = new  java.util.ArrayList();
        this.departureTimes = new java.util.ArrayList();
        this.arrivalAirports = new java.util.ArrayList();
        this.stops = new java.util.ArrayList();
        this.airlines =  new java.util.ArrayList();
        this.departureAirports = new java.util.ArrayList();
        this.flexibleDates        = false;
        this.includeTransfers     = false;
        this.returnFlight         = false;
        this.directOnly           = false;
        this.adults               = 2;
        this.cabinClasses = new java.util.ArrayList();

        if( this.cabinClasses.size() > 0 )
            this.nonstop = false;

        this.nonstop              = false;
        this.sortMode             = 0;
        this.scope                = DeliveryMode.ALL;
        this.getTags().clear();
        this.withBaggage = false;
    }

    /**
     * Matches the given criteria without replacing this object's lists: each list is cleared and
     * refilled, so references that other code holds stay valid, and the elements are shared, not
     * copied. Every list in both objects must be non-null, because clear and addAll are called on
     * them directly.
     */
    public void copyFrom( FlightsCriteria cirteria)
    {
        this.directOnly           = cirteria.directOnly;
        this.withBaggage           = cirteria.withBaggage;
        this.returnFlight         = cirteria.returnFlight;
        this.adults               = cirteria.adults;
        this.flexibleDates        = cirteria.flexibleDates;
        this.includeTransfers     = cirteria.includeTransfers;

        this.tags.clone();
        this.airlines.clear();
        this.departureAirports.clear();
        this.arrivalAirports.clear();
        this.departureTimes.clear();
        this.arrivalTimes.clear();
        this.transfers.clear();
        this.cabinClasses.clear();
        this.stops.clear();
        this.aircrafts.clear();

        this.airlines.addAll(cirteria.airlines);
        this.departureAirports.addAll(cirteria.departureAirports);
        this.arrivalAirports.addAll(cirteria.arrivalAirports);
        this.departureTimes.addAll(cirteria.departureTimes);
        this.arrivalTimes.addAll(cirteria.arrivalTimes);
        this.transfers.addAll(cirteria.transfers);
        this.tags.addAll(cirteria.tags);

        // Read through the getter, which creates the source's list if it is null.
        this.cabinClasses.addAll(cirteria.getCabinClasses());
        this.stops.addAll(cirteria.stops);
        this.aircrafts.addAll(cirteria.aircrafts);

        this.sortMode                       = cirteria.sortMode;
        this.roundTrip                      = cirteria.roundTrip;
        this.scope                          = cirteria.scope;
        this.nonstop                        = cirteria.nonstop;
        this.charter                        = cirteria.charter;
    }

    /**
     * Creates the list on first access when it is null, as after the int constructor, so callers
     * never receive null.
     */
    public ArrayList getCabinClasses()
    {
        if( this.cabinClasses == null )
            this.cabinClasses = new java.util.ArrayList();

        return cabinClasses;
    }

    /**
     * Creates the list lazily in the same way; because reset clears tags through this getter, the
     * list object itself is kept.
     */
    public ArrayList<Integer> getTags()
    {
        if(this.tags == null)
        {
            this.tags = new java.util.ArrayList();
        }

        return this.tags;
    }

    /**
     * Keeps nonstop and cabin classes apart: turning nonstop on replaces a non-empty cabin-class
     * list with an empty one (two chosen classes become none), while turning it off leaves the
     * chosen classes as they are.
     */
    public void setNonstop( boolean isNonStop )
    {
        if( isNonStop )
            if( this.cabinClasses != null
                &&
                ! this.cabinClasses.isEmpty()
                    )
            {
                this.cabinClasses = new java.util.ArrayList();
            }

        nonstop = isNonStop;
    }

    //--------------------------------------------------------------------------------------
    // Parcelable implementation
    //--------------------------------------------------------------------------------------
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( android.os.Parcel dest, int flags )
    {
        // Each boolean goes out as one byte, 1 for true and 0 for false, and must be read back
        // with a non-zero test in this same order.
        dest.writeByte( this.directOnly                   ?(byte) 1:(byte) 0 );
        dest.writeByte( this.withBaggage                  ?(byte) 1:(byte) 0 );
        dest.writeByte( this.returnFlight                 ?(byte) 1:(byte) 0 );
        dest.writeInt( this.adults );
        dest.writeByte( this.flexibleDates                ?(byte) 1:(byte) 0 );
        dest.writeByte( this.includeTransfers             ?(byte) 1:(byte) 0 );
        dest.writeList( this.airlines );
        dest.writeList( this.departureAirports );
        dest.writeTypedList( this.arrivalAirports);
        dest.writeTypedList( this.departureTimes);
        dest.writeTypedList( this.arrivalTimes);
        dest.writeTypedList( this.transfers );
        dest.writeTypedList( this.cabinClasses );
        dest.writeList( this.stops );
        dest.writeList( this.aircrafts );
        dest.writeList( this.tags );
        dest.writeInt( this.sortMode );
        dest.writeByte( this.roundTrip                    ?(byte) 1:(byte) 0 );
        // -1 stands for a null scope; any other value is the enum ordinal, so reordering the
        // DeliveryMode constants changes what a written number means.
        dest.writeInt( this.scope == null ?-1:this.scope.ordinal() );
        dest.writeByte( this.nonstop                      ?(byte) 1:(byte) 0 );
    }



    public static final Creator<FlightsCriteria> CREATOR = new ParcelableCreator( 0 );

}
