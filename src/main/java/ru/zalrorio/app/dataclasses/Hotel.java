/*
 * Holds one hotel's data and passes it between components as a Parcelable. writeToParcel writes
 * the core fields, trims tours to a route-less copy of the first tour and trims country and resort
 * to id-and-name copies, then calls writeSearchFields to append the later fields, which
 * readSearchFields reads in the same order. deepCopy, copyLight and copy differ in which fields
 * they take and which objects they share. Two hotels are equal when their hotelIds match, and the
 * alias accessors near the end read and write the same fields under other names, so setDescription
 * changes summary.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ru.zalrorio.app.managers.UIManager;

public class Hotel implements Parcelable, ResponseObject
{
    public int     hotelId;
    public String  name;
    public int     categoryId;
    public int     nightCount;
    public int     roomCount;
    public int     childCount;
    public int     rating;
    public boolean favorite;
    public double  price;
    public  String  photoUrl;
    /**
     * Written with writeStringList, so its elements must be Strings.
     */
    public  ArrayList photos;
    public boolean bookable;
    public boolean refundable;
    public String  summary;
    /**
     * setOptionIds may append -250 to this list, while setAttributes stores a list without that
     * step.
     */
    public ArrayList optionIds;
    public ArrayList facilities;
    public double latitude;
    public double longitude;

    public java.util.ArrayList tours;
    public java.util.ArrayList reviews;  //of Review
    public Country             country;
    public Resort              resort  ;
    public String              city    ;
    public int                 minStay ;
    public int                 maxStay ;
    public boolean             breakfast;
    public String code;
    public ArrayList rooms;

    public int  minPersons;
    public int  maxPersons;
    public int  infantCount;
    public boolean wifi;
    public boolean parking;
    public String region;

    public ArrayList descriptions; //of HotelDescription
    public int ratingCode;
    public int score;
    public int sortIndex;
    public int displayOrder;

    public FsaRegistry registry;

    /**
     * reviews, facilities and optionIds start empty and country starts as an empty Country; tours,
     * rooms and descriptions stay null, and getTours and getRooms create those lists on demand.
     */
    public Hotel()
    {
        // the created list is discarded
        new ArrayList();
        this.reviews    = new ArrayList();
        this.facilities = new ArrayList();
        this.optionIds  = new ArrayList();
        this.country    = new Country();
    }

    // The int argument is ignored; no field is initialized.
    public Hotel( int i )
    {
    }

    //--------------------------------------------------------------------------------------
    // Parcelable
    //--------------------------------------------------------------------------------------
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeInt( this.hotelId );
        dest.writeString( this.name );
        dest.writeInt( this.categoryId );
        dest.writeInt( this.nightCount );
        dest.writeInt( this.roomCount );
        dest.writeInt( this.childCount );
        dest.writeInt( this.rating );
        dest.writeByte( (byte)(favorite?1:0) );
        dest.writeDouble(this.price);
        dest.writeString( this.photoUrl );
        dest.writeStringList( this.photos );
        dest.writeByte( (byte)(bookable?1:0) );
        dest.writeByte( (byte)(refundable?1:0) );

        dest.writeString( this.summary  );
        dest.writeList( this.optionIds  );
        dest.writeList( this.facilities );
        dest.writeDouble( this.latitude        );
        dest.writeDouble( this.longitude       );


        // When there are tours, only the first is written, as copyWithoutRoutes' copy, so a hotel
        // read back holds at most one tour and no routes; a null or empty list is written as it
        // is.
        if( this.tours != null && this.tours.size() > 0 )
        {
            // only the first tour is written, as a copy without routes
            ArrayList<Tour> stripedTours = new ArrayList<>();
            stripedTours.add( ((Tour) this.tours.get(0 )).copyWithoutRoutes() );
            dest.writeTypedList(stripedTours);
        }
        else
            dest.writeTypedList( (java.util.List<Tour>)this.tours );

        // Only countryId and name go into the parcel: a fresh Country holding those two values is
        // written in place of the held one, so any other Country data is lost, and a null country
        // is written as a null Parcelable.
        if( this.country != null )
        {

            Country can = new Country();
            can.countryId = this.country.countryId;
            can.name      = this.country.name;
            dest.writeParcelable( can, flags );
        }
        else
            dest.writeParcelable( this.country, flags );

        // The resort is trimmed the same way, to its id and name, plus its country reduced to id
        // and name when it has one.
        if( this.resort != null )
        {
            Resort re = new Resort();
            re.resortId   = this.resort.resortId;
            re.resortName = this.resort.resortName;
            if( this.resort.country != null )
            {
                Country can = new Country();
                can.countryId = this.resort.country.countryId;
                can.name      = this.resort.country.name;
                re.country = can;
            }
            dest.writeParcelable( re, flags );
        }
        else
            dest.writeParcelable( this.resort, flags );

        dest.writeString( this.city                          );
        dest.writeInt( this.minStay                        );
        dest.writeInt( this.maxStay                        );
        dest.writeByte( (byte)(this.breakfast?1:0)           );
        dest.writeString( this.code                          );
        // rooms is a raw list, so writeTypedList needs every element to be Parcelable.
        dest.writeTypedList( this.rooms );
        dest.writeInt( this.minPersons                     );
        dest.writeInt( this.maxPersons                     );
        dest.writeInt( this.infantCount                    );
        dest.writeByte( (byte)(this.wifi   ?1:0 )            );
        dest.writeByte( (byte)(this.parking?1:0 )            );
        dest.writeInt( this.sortIndex );
        dest.writeInt( this.displayOrder );
        dest.writeString( this.region                        );
        dest.writeTypedList( (java.util.List<HotelDescription>)this.descriptions);
        dest.writeInt( this.ratingCode );
        dest.writeInt( this.score );

        // The registry is nested as its own Parcelable, and null is allowed.
        dest.writeParcelable( this.registry, flags );
        // The later fields go last, so a reader must call readSearchFields only after it has read
        // everything above, in the same order.
        writeSearchFields( dest );
    }

    //--------------------------------------------------------------------------------------
    // Getters/Setters
    //--------------------------------------------------------------------------------------
    public java.util.ArrayList<Tour> getTours()
    {
        // Creates the list on first use so that callers such as hasCancellationPolicy never see
        // null; the list returned is the hotel's own, so changes to it change the hotel.
        if( this.tours == null ) this.tours = new java.util.ArrayList();
        return tours;
    }

    /**
     * Creates rooms on demand in the same way; getAttributesFull returns the same field without
     * that step, so it may return null.
     */
    public ArrayList<HotelAttribute> getRooms()
    {
        if( this.rooms == null ) this.rooms  = new ArrayList();
        return this.rooms;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Copies the scalar fields and gives the copy its own Country and Resort, holding only ids and
     * names; optionIds, facilities, photos, descriptions and registry are shared with this hotel.
     * When this hotel's country is null, the copy keeps the empty Country from its constructor,
     * not null.
     */
    public Hotel deepCopy()
    {
        Hotel copy = new Hotel();

        copy.hotelId      = this.hotelId ;
        copy.name         = this.name    ;
        copy.categoryId   = this.categoryId ;
        copy.nightCount   = this.nightCount ;
        copy.roomCount  = this.roomCount ;
        copy.childCount   = this.childCount ;
        copy.rating       = this.rating ;
        copy.favorite     = this.favorite   ;
        copy.price        = this.price      ;
        copy.photoUrl     = this.photoUrl   ;
        copy.summary      = this.summary    ;

        // The copy takes the same list object, so if that list has neither 250 nor -250, -250 is
        // added to this hotel's list as well.
        copy.setOptionIds( this.optionIds );       ;
        copy.facilities = this.facilities ;
        copy.latitude  = this.latitude    ;
        copy.longitude = this.longitude   ;
        copy.photos    = this.photos      ;

        if( this.country != null )
        {
            Country can = new Country();
            can.countryId = this.country.countryId;
            can.name      = this.country.name;
            copy.country = can;
        }
        if( this.resort != null )
        {
            Resort re = new Resort();
            re.resortId   = this.resort.resortId;
            re.resortName = this.resort.resortName;
            if( this.resort.country != null )
            {
                Country can = new Country();
                can.countryId = this.resort.country.countryId;
                can.name      = this.resort.country.name;
                re.country = can;
            }
            copy.resort = re;
        }
        copy.city       = this.city    ;
        copy.minStay    = this.minStay ;
        copy.maxStay    = this.maxStay ;
        copy.region = this.region ;
        copy.descriptions = this.descriptions ;

        copy.ratingCode = this.ratingCode;
        copy.score      = this.score;

        copy.registry = this.registry;

        return copy;
    }

    /**
     * Shares country, resort, rooms, photos and descriptions with this hotel by reference. The
     * copy gets a new tours list that holds this hotel's first Tour object itself (not a copy)
     * only when UIManager.s0 is true for tours, and is empty otherwise; reviews is the
     * constructor's new empty list.
     */
    public Hotel copyLight()
    {
        Hotel copy = new Hotel();

        copy.hotelId      = this.hotelId ;
        copy.name         = this.name    ;
        copy.categoryId   = this.categoryId ;
        copy.nightCount   = this.nightCount ;
        copy.roomCount  = this.roomCount ;
        copy.childCount   = this.childCount ;
        copy.rating       = this.rating ;
        copy.favorite     = this.favorite   ;
        copy.price        = this.price      ;
        copy.photoUrl     = this.photoUrl   ;
        copy.bookable     = this.bookable   ;
        copy.refundable   = this.refundable ;
        copy.summary      = this.summary    ;

        copy.setOptionIds( this.optionIds );       ;
        copy.facilities = this.facilities ;
        copy.latitude  = this.latitude    ;
        copy.longitude = this.longitude   ;
        copy.photos    = this.photos      ;

        copy.country    = this.country ;
        copy.resort     = this.resort  ;
        copy.city       = this.city    ;
        copy.minStay    = this.minStay ;
        copy.maxStay    = this.maxStay ;


        copy.breakfast  = this.breakfast    ;

        copy.code       = this.code     ;
        copy.rooms      = this.rooms    ;

        copy.minPersons = this.minPersons    ;
        copy.maxPersons = this.maxPersons    ;
        copy.infantCount = this.infantCount  ;
        copy.wifi       = this.wifi ;

        copy.photos       = this.photos     ;
        copy.photoUrl     = this.photoUrl   ;
        copy.region       = this.region     ;
        copy.descriptions = this.descriptions;

        copy.score      = this.score;
        copy.ratingCode = this.ratingCode;
        copy.registry   = this.registry;

        ArrayList<Tour> stripedTours = new ArrayList<>();
        if( UIManager.s0( tours ) )
            stripedTours.add( (Tour) this.tours .get( 0 ) );
        copy.tours      = stripedTours;

        return copy;
    }


    /**
     * Makes a shallow copy: country, resort, reviews, rooms and descriptions are shared, while
     * tours gets a new list of the same Tour objects, so adding or removing tours on the copy
     * leaves this hotel's list alone; a null tours stays null in the copy.
     */
    public Hotel copy()
    {
        Hotel copy = new Hotel();

        copy.hotelId      = this.hotelId ;
        copy.name         = this.name    ;
        copy.categoryId   = this.categoryId ;
        copy.nightCount   = this.nightCount ;
        copy.roomCount  = this.roomCount ;
        copy.childCount   = this.childCount ;
        copy.rating       = this.rating ;
        copy.favorite     = this.favorite   ;
        copy.price        = this.price      ;
        copy.photoUrl     = this.photoUrl   ;
        copy.photos       = this.photos     ;
        copy.bookable     = this.bookable   ;
        copy.refundable   = this.refundable ;
        copy.summary      = this.summary    ;

        copy.setOptionIds( this.optionIds );       ;
        copy.facilities = this.facilities ;
        copy.latitude  = this.latitude    ;
        copy.longitude = this.longitude   ;

        if( this.tours != null ) copy.tours = new ArrayList<Tour>( this.tours );
        copy.reviews    = this.reviews ;

        copy.country    = this.country ;
        copy.resort     = this.resort  ;
        copy.city       = this.city    ;
        copy.minStay    = this.minStay ;
        copy.maxStay    = this.maxStay ;


        copy.breakfast  = this.breakfast    ;

        copy.code       = this.code     ;
        copy.rooms      = this.rooms    ;

        copy.minPersons = this.minPersons    ;
        copy.maxPersons = this.maxPersons    ;
        copy.infantCount = this.infantCount  ;
        copy.wifi       = this.wifi ;

        copy.descriptions   = this.descriptions;
        copy.ratingCode     = this.ratingCode;
        copy.score          = this.score ;
        copy.registry       = this.registry;


        return copy;
    }


    public void setHotelId( int hotelId )
    {
        this.hotelId = hotelId;
    }

    public void setFavorite( boolean favorite )
    {
        this.favorite = favorite;
    }

    public void setBookable( boolean bookable )
    {
        this.bookable = bookable;
    }

    public void setRefundable( boolean refundable )
    {
        this.refundable = refundable;
    }

    public void setChildCount( int childCount )
    {
        this.childCount = childCount;
    }

    public void setInfantCount( int infantCount )
    {
        this.infantCount = infantCount;
    }

    public void setPhotos( ArrayList photos )
    {
        this.photos = photos;
    }

    public void setWifi( boolean wifi )
    {
        this.wifi = wifi;
    }

    public void setMinPersons( int minPersons )
    {
        this.minPersons = minPersons;
    }

    public void setRatingCode( int ratingCode )
    {
        this.ratingCode = ratingCode;
    }

    public void setScore( int score )
    {
        this.score = score;
    }

    public void setRating( int rating )
    {
        this.rating = rating;
    }

    public void setCountry( Country country )
    {
        this.country = country;
    }

    public void setResort( Resort resort )
    {
        this.resort = resort;
    }

    public void setNightCount( int nightCount )
    {
        this.nightCount = nightCount;
    }

    public void setMaxStay( int maxStay )
    {
        this.maxStay = maxStay;
    }

    public void setRoomCount( int roomCount )
    {
        this.roomCount = roomCount;
    }

    /**
     * Stores the given list itself, not a copy, and makes sure it carries 250 or -250 by appending
     * -250 when it has neither: [3, 7] becomes [3, 7, -250], while [250, 3] is left as it is. The
     * list must be non-null, and it must be modifiable whenever -250 has to be added.
     */
    public void setOptionIds( ArrayList optionIds )
    {
        this.optionIds = optionIds;

        if( ! this.optionIds.contains(250) && !this.optionIds.contains(-250) )
            this.optionIds.add( -250 );
    }

    public void setFacilities( ArrayList facilities )
    {
        this.facilities = facilities;
    }

    public void setSummary( String summary )
    {
        this.summary = summary;
    }

    public void setReviews( ArrayList reviews )
    {
        this.reviews = reviews;
    }

    public void setRegion( String region )
    {
        this.region = region;
    }

    public void setDescriptions( ArrayList descriptions )
    {
        this.descriptions = descriptions;
    }

    public void setDisplayOrder( int displayOrder )
    {
        this.displayOrder = displayOrder;
    }

    public void setRegistry( FsaRegistry registry )
    {
        this.registry = registry;
    }

    public void setSortIndex( int sortIndex )
    {
        this.sortIndex = sortIndex;
    }

    /**
     * Replaces the contents rather than the list object, so holders of the old reviews list see
     * the change. newReviews must be non-null, and each element must be a Review, or the cast
     * throws after the list has already been cleared. Passing this hotel's own reviews list leaves
     * it empty, because the list is cleared before the copy loop runs.
     */
    public void  replaceReviews( java.util.ArrayList newReviews )  //of Review
    {
        if( reviews == null ) reviews = new ArrayList();
        reviews.clear();
        for( int im = 0 ; im < newReviews.size() ; im++ )
            reviews.add( (Review )newReviews.get(im) );

    }

    //--------------------------------------------------------------------------------------
    // Getters/Setters
    //--------------------------------------------------------------------------------------
    public Country getCountry()
    {
        return country;
    }

    public Resort getResort()
    {
        return resort;
    }

    public int getMaxPersons()
    {
        return maxPersons;
    }

    /**
     * Returns the first description whose rules field equals name, ignoring case, or null when
     * none does or descriptions is null; null entries are skipped, and a null name matches
     * nothing.
     */
    public HotelDescription findDescriptionByName( String name )
    {
        HotelDescription result = null;

        if( this.descriptions != null )
            for( Object itemObj : this.descriptions )
            {
                HotelDescription hd = ( HotelDescription ) itemObj;
                if( hd != null )
                    if( hd.rules != null )
                        if( hd.rules.equalsIgnoreCase( name ) )
                            return hd;

            }

        return result;
    }

    /**
     * Collects, in list order, every description whose amenities field equals category, ignoring
     * case, and returns a new list that may be empty but is never null.
     */
    public ArrayList<HotelDescription> findDescriptionsByCategory( String category )
    {
        ArrayList result = new ArrayList();

        if( this.descriptions != null )
            for( Object itemObj : this.descriptions )
            {
                HotelDescription hd = ( HotelDescription ) itemObj;
                if( hd != null )
                    if( hd.amenities != null )
                        if( hd.amenities.equalsIgnoreCase( category ) )
                            result.add(  hd );
            }

        return result;
    }

    /**
     * True when any tour has a cancellation policy with a free-cancellation date, and the loop
     * stops at the first such tour. Because the loop goes through getTours, a hotel with null
     * tours gets an empty list and returns false.
     */
    public boolean hasCancellationPolicy()
    {
        boolean result = false;

        for( int i = 0 ; i < getTours().size() ; i++ )
        {
            Tour tour = (Tour ) getTours().get( i );

            if( tour.cancellationPolicy != null )
                if( tour.cancellationPolicy.freeCancellationDate != null )
                {
                    result = true;
                    break;
                }
        }

        return result;
    }

    /**
     * Finds the first description whose text is newHotelDescription, ignoring case, and answers
     * true only when that entry's title is true, also ignoring case; later matching entries are
     * not checked. For example, text NEWHOTELDESCRIPTION with title True gives true, and the same
     * text with title yes gives false.
     */
    public boolean hasNewDescription()
    {
        boolean result = false;

        HotelDescription newone = null;

        if( this.descriptions != null )
            for( Object itemObj : this.descriptions )
            {
                HotelDescription hd = ( HotelDescription ) itemObj;
                if( hd != null )
                    if( hd.text != null )
                        if( hd.text.equalsIgnoreCase( "newHotelDescription" ) )
                        {
                            newone = hd;
                            break;
                        }
            }

        if( newone != null )
        {
            if( newone.title != null )
                if( newone.title.equalsIgnoreCase( "true" ) )
                    result = true;
        }

        return result;
    }

    public boolean isBreakfast()
    {
        return breakfast;
    }




    /**
     * Identity is hotelId alone, so two hotels with the same id but different prices are equal; a
     * null or non-Hotel argument fails the instanceof test and gives false.
     */
    @Override
    public boolean equals( Object obj )
    {
        if (! (obj instanceof Hotel ) )
            return false;

        return ( this.hotelId == ((Hotel)obj).hotelId );

    }

    /**
     * Uses only hotelId, as equals does, so equal hotels hash alike in sets and maps: hotelId 5
     * gives 7 * 17 + 5 = 124.
     */
    @Override
    public int hashCode()
    {
        return 7 * 17 + hotelId;
    }



    public static final Creator<Hotel> CREATOR = new ParcelableCreator(3);

    //--------------------------------------------------------------------------------------
    // The names the search result and hotel screens use for the fields above, and the hotel
    // data only those screens read.
    //--------------------------------------------------------------------------------------
    public boolean popular;
    public int reviewsQty;
    public double reviewRating;
    public int distanceBeach;
    public int distanceMaxBeach;
    public int lift;
    public int distanceAirport;
    public int distanceCenter;
    public boolean hasChildrenAttributes;
    public boolean nearToBeach;
    public String url;
    public String clientUrl;
    public int placement;
    public int solmeriaId;
    /** How many orders the hotel has had, and its line from the beach (1 = first line), from the search reply. */
    public int ordersNumber;
    public int beachLine;

    /**
     * Each accessor in this block reads or writes a field declared above, so both names refer to
     * one value: setId changes hotelId and getCover returns photoUrl.
     */
    public int getId()                         { return hotelId; }
    public void setId( int id )                { this.hotelId = id; }
    public void setName( String name )         { this.name = name; }
    public int getCategory()                   { return categoryId; }
    public void setCategory( int category )    { this.categoryId = category; }
    /**
     * getRating returns reviewRating, which setRating(double) sets, while setRating(int) sets
     * rating instead. Java picks the overload by argument type, so setRating(4) changes rating and
     * setRating(4.5) changes reviewRating.
     */
    public double getRating()                  { return reviewRating; }
    public void setRating( double rating )     { this.reviewRating = rating; }
    public int getReviewsQty()                 { return reviewsQty; }
    public void setReviewsQty( int qty )       { this.reviewsQty = qty; }
    public boolean isPopular()                 { return popular; }
    public void setIsPopular( boolean popular ) { this.popular = popular; }
    public int getDistanceBeach()              { return distanceBeach; }
    public void setDistanceBeach( int d )      { this.distanceBeach = d; }
    public int getDistanceMaxBeach()           { return distanceMaxBeach; }
    public void setDistanceMaxBeach( int d )   { this.distanceMaxBeach = d; }
    public int getLift()                       { return lift; }
    public void setLift( int d )               { this.lift = d; }
    public int getDistanceAirport()            { return distanceAirport; }
    public void setDistanceAirport( int d )    { this.distanceAirport = d; }
    public int getDistanceCenter()             { return distanceCenter; }
    public void setDistanceCenter( int d )     { this.distanceCenter = d; }
    public String getDescription()             { return summary; }
    public void setDescription( String text )  { this.summary = text; }
    /**
     * Returns a boxed Double made from the primitive field, so it is never null and is 0.0 when no
     * position was set.
     */
    public Double getLat()                     { return latitude; }
    public void setLat( double lat )           { this.latitude = lat; }
    public Double getLon()                     { return longitude; }
    public void setLon( double lon )           { this.longitude = lon; }
    public String getCover()                   { return photoUrl; }
    public void setCover( String url )         { this.photoUrl = url; }
    public ArrayList getPhotos()               { return photos; }

    /** The hotel's resort, under the name the tour pages read it by. */
    public Resort getResort2() {
        return resort;
    }
    public boolean isHasChildrenAttributes()   { return hasChildrenAttributes; }
    public void setIsHasChildrenAttributes( boolean has ) { this.hasChildrenAttributes = has; }
    public boolean isNearToBeach()             { return nearToBeach; }
    public void setIsNearToBeach( boolean near ) { this.nearToBeach = near; }
    public void setUrl( String url )           { this.url = url; }
    public void setClientUrl( String url )     { this.clientUrl = url; }
    public int getPlacement()                  { return placement; }
    public void setPlacement( int placement )  { this.placement = placement; }

    /** Facility ids of the hotel. */
    public ArrayList getAttributes()           { return optionIds; }
    /**
     * Stores the list directly, without setOptionIds' -250 step.
     */
    public void setAttributes( ArrayList ids ) { this.optionIds = ids; }
    /** Hotel type ids. */
    public ArrayList getTypes()                { return facilities; }
    public void setTypes( ArrayList ids )      { this.facilities = ids; }
    /** Facility groups with their names (HotelAttribute). */
    public ArrayList<HotelAttribute> getAttributesFull() { return rooms; }
    public void setAttributesFull( ArrayList attributes ) { this.rooms = attributes; }

    /** The tours of the hotel in a search result. */
    public ArrayList<NewTour> getNumbers()     { return tours; }
    /**
     * getNumbers returns the same tours list as getTours, but typed as NewTour and without
     * creating it, so it can return null; nothing checks the elements against either type.
     */
    public void setNumbers( ArrayList tours )  { this.tours = tours; }
    public void setTours( ArrayList tours )    { this.tours = tours; }

    /** The hotel's tours under the name the railway tour page gives them. */
    public ArrayList<Tour> getOffers()         { return getTours(); }
    /**
     * getOffers goes through getTours and so never returns null.
     */
    public void setOffers( ArrayList<Tour> offers ) { this.tours = offers; }

    public ArrayList getReviews()              { return reviews; }
    /**
     * Appends rather than replaces, creating reviews first if needed; a null argument is ignored.
     */
    public void addReviews( ArrayList more )
    {
        if( this.reviews == null )
            this.reviews = new ArrayList();
        if( more != null )
            this.reviews.addAll( more );
    }

    /** Whether the user watches this hotel's price (a subscription), and the subscription's id. */
    public boolean isSolmeriaActive()          { return favorite; }
    public void setIsSolmeriaActive( boolean active ) { this.favorite = active; }
    public int getSolmeriaId()                 { return solmeriaId; }
    public void setSolmeriaId( int id )        { this.solmeriaId = id; }

    /** Where the reviews shown for this hotel come from: "zalrorio", "tophotels" or "tripadvisor". */
    public String reviewSource;

    /** Writes the fields above, after the fields writeToParcel writes first. */
    void writeSearchFields( Parcel dest )
    {
        // Uses the same one-byte form for booleans as writeToParcel, and readSearchFields turns
        // them back with a non-zero test, so both methods must list the fields in the same order.
        dest.writeByte( (byte)(popular?1:0) );
        dest.writeInt( reviewsQty );
        dest.writeDouble( reviewRating );
        dest.writeInt( distanceBeach );
        dest.writeInt( distanceMaxBeach );
        dest.writeInt( lift );
        dest.writeInt( distanceAirport );
        dest.writeInt( distanceCenter );
        dest.writeByte( (byte)(hasChildrenAttributes?1:0) );
        dest.writeByte( (byte)(nearToBeach?1:0) );
        dest.writeString( url );
        dest.writeString( clientUrl );
        dest.writeInt( placement );
        dest.writeInt( solmeriaId );
        dest.writeString( reviewSource );
        dest.writeInt( ordersNumber );
        dest.writeInt( beachLine );
    }

    /** Reads what writeSearchFields wrote. */
    public void readSearchFields( Parcel in )
    {
        // Must mirror writeSearchFields field for field, because a missing or extra read shifts
        // every value after it.
        popular = in.readByte() != 0;
        reviewsQty = in.readInt();
        reviewRating = in.readDouble();
        distanceBeach = in.readInt();
        distanceMaxBeach = in.readInt();
        lift = in.readInt();
        distanceAirport = in.readInt();
        distanceCenter = in.readInt();
        hasChildrenAttributes = in.readByte() != 0;
        nearToBeach = in.readByte() != 0;
        url = in.readString();
        clientUrl = in.readString();
        placement = in.readInt();
        solmeriaId = in.readInt();
        reviewSource = in.readString();
        ordersNumber = in.readInt();
        beachLine = in.readInt();
    }

    /** The reviews page's state of the hotel: the count of its reviews on the top-hotels site (0 until that site
     * has answered) and the date of its newest review shown. */
    public int topHotelsReviewCount;
    /**
     * Neither writeToParcel nor writeSearchFields writes this field or topHotelsReviewCount, so a
     * hotel rebuilt from a parcel has null and 0 here.
     */
    public java.util.Date lastReviewDate;
}
