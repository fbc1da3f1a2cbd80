/*
 * Holds the criteria of a tour search (destination, travellers, dates, nights, price range, filter
 * lists and flags) and moves them through Android Parcels. The short-named methods carry the
 * logic: creating lists on demand, ordering the two check-in dates on read, rebuilding passenger
 * types from the child and infant counts, a default top price and the operator check. The
 * long-named accessors are aliases that route through them or touch the same fields. b() copies
 * another instance's core fields and copyFrom() adds the filter fields, while writeToParcel()
 * writes the core fields and then writeFilterFields(), whose output readFilterFields() reads back
 * in the same order.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.DeliveryMode;
import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import remoteconfig.RemoteConfig;

import mapping.CabinClassMapper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.managers.UIManager;

public class TourCriteria implements Parcelable, ResponseObject {

    public City city;
    public Country country;
    public ArrayList countries;
    public Hotel hotel;
    public boolean isOneWay;
    public boolean isRefundable;
    public boolean isAllInclusive;
    public boolean isBreakfast;
    public int mealType;
    public boolean includeFlights;
    public boolean includeTransfers;
    public boolean includeHotels;
    public boolean talvoBexOnly;
    public FlightsCriteria flightsCriteria;
    public boolean hasVisa;
    public int adults;
    public int children;
    public int infants;
    public int minNights;
    public int maxNights;
    public Date dateFrom;
    public Date dateTo;
    public Date createdDate;
    public boolean priceChanged;
    public ArrayList passengerTypes;
    public ArrayList hotels;
    public ArrayList mealTypes;
    public ArrayList cities;
    public ArrayList departureCities;
    public ArrayList regions;
    public int stars;
    public int maxPrice;
    public int minPrice;
    public int nightsMin;
    public int nightsMax;
    public ArrayList operators;
    public boolean showPrices;

    public boolean onlyAvailable;
    public int sortBy;
    public DeliveryMode sortMode;
    public boolean searchStarted;
    public boolean operatorsLoaded;
    public double budget;

    public static final Parcelable.Creator<TourCriteria> CREATOR = new ParcelableCreator(27);

    /**
     * Sets the sort mode to DeliveryMode.ALL and starts cities, hotels, departureCities, regions
     * and countries as empty lists; mealTypes, passengerTypes and operators stay null until their
     * getters create them.
     */
    public TourCriteria() {
        sortMode = DeliveryMode.ALL;
        cities = new ArrayList();
        hotels = new ArrayList();
        departureCities = new ArrayList();
        regions = new ArrayList();
        countries = new ArrayList();
        this.searchStarted = false;
        this.operatorsLoaded = false;
    }

    /**
     * Creates none of the lists the no-argument constructor creates and leaves sortMode null; only
     * purposes gets its initializer value.
     */
    public TourCriteria(int i) {}

    /**
     * Creates and stores the list on first call, so every later caller shares and fills one
     * instance; i(), l() and g() follow the same pattern for their lists.
     */
    public final ArrayList h() {
        if (this.hotels == null) {
            this.hotels = new ArrayList();
        }
        return this.hotels;
    }

    public final ArrayList i() {
        if (this.mealTypes == null) {
            this.mealTypes = new ArrayList();
        }
        return this.mealTypes;
    }

    public final int c() {
        return this.adults;
    }

    public final void o(int count) {
        this.adults = count;
    }

    public final void t(int count) {
        this.children = count;
    }

    public final void r(int count) {
        this.infants = count;
    }

    public final void u(int nights) {
        this.minNights = nights;
    }

    public final void v(int nights) {
        this.maxNights = nights;
    }

    /**
     * Puts the two dates in order before returning: if both are set and dateFrom is later, the
     * fields themselves are swapped, so reading can change state. Example: dateFrom at 2000 ms and
     * dateTo at 1000 ms become 1000 and 2000, and this returns the 1000 ms date.
     */
    public final Date d() {
        if (dateFrom != null && dateTo != null && dateFrom.getTime() > dateTo.getTime()) {
            Date tmp = dateFrom;
            dateFrom = dateTo;
            dateTo = tmp;
        }
        return this.dateFrom;
    }

    /**
     * Stores the date as given; it is ordered against dateTo only when d() or e() is next read.
     */
    public final void p(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    /**
     * Applies the same swap as d(), then returns the later date; with only one date set nothing is
     * swapped and dateTo is returned as it is, possibly null.
     */
    public final Date e() {
        if (dateFrom != null && dateTo != null && dateFrom.getTime() > dateTo.getTime()) {
            Date tmp = dateFrom;
            dateFrom = dateTo;
            dateTo = tmp;
        }
        return this.dateTo;
    }

    public final void q(Date date) {
        this.dateTo = date;
    }

    /**
     * Rebuilds the list whenever its size differs from children + infants, dropping what was
     * stored, including a list given to s(). Example: children 2, infants 1 and a stored list of
     * size 2 give a new list [11, 11, 1], children first. With both counts 0 and a null list, it
     * returns a new empty list.
     */
    public final ArrayList j() {
        if (this.passengerTypes == null ||
                this.passengerTypes.size() != this.infants + this.children) {

            passengerTypes = new ArrayList();

            // one default entry per child (11) and per infant (1)
            for (int i = 0; i < children; i++) {
                passengerTypes.add(Integer.valueOf(11));
            }

            for (int i = 0; i < infants; i++) {
                passengerTypes.add(Integer.valueOf(1));
            }
        }

        return this.passengerTypes;
    }

    /**
     * The list survives only while its size matches children + infants; j() replaces it otherwise.
     */
    public final void s(ArrayList types) {
        this.passengerTypes = types;
    }

    /**
     * A maxPrice of 0 is reported as 1500000; every other value, negatives included, is returned
     * unchanged. Because b() and the price getters read through here, an unset price arrives as
     * 1500000 in copies and callers.
     */
    public final int k() {
        if (this.maxPrice == 0) {
            return 1500000;
        }
        return this.maxPrice;
    }

    public final ArrayList l() {
        if (this.cities == null) {
            this.cities = new ArrayList();
        }
        return this.cities;
    }

    public final ArrayList m() {
        if (this.operators == null) {
            return this.operators = new ArrayList();
        }
        return this.operators;
    }

    /**
     * Stores the list first, then checks each element's code with UIManager.isOperatorEnabled and
     * clears operatorsLoaded at the first one that is not enabled. It never sets the flag to true,
     * so a list of enabled operators leaves it as it was. Each element must be an Operator for the
     * cast to succeed.
     */
    public final void w(ArrayList operators) {
        this.operators = operators;
        // any disabled operator resets the loaded flag
        if (operators != null && operators.size() > 0) {
            for (Object operator : operators) {
                if (!UIManager.isOperatorEnabled(((Operator) operator).code)) {
                    this.operatorsLoaded = false;
                    return;
                }
            }
        }
    }

    /**
     * Returns true only when all three checks pass, in this order. First, city must be set with
     * type 1 or 2. Second, the destination must have countryId 68, taken from countries when that
     * list holds exactly one entry, and from country otherwise. Third, RemoteConfig must report
     * "emirates" enabled, and it is queried only after the local checks pass. Example: city of
     * type 2 with countries holding two entries falls back to country, and a country with id 68
     * then returns the remote flag.
     */
    public final boolean a() {
        if (city == null || city.type != 1 && city.type != 2) {
            return false;
        }

        if (countries == null || countries.size() != 1 ||
                ((Country) countries.get(0)).countryId != 68L) {

            if (country == null || country.countryId != 68L) {
                return false;
            }
        }

        return RemoteConfig.getInstance().isEnabled("emirates");
    }

    /**
     * When departureCities is null, returns a new empty list without storing it, so items added to
     * that result are not kept.
     */
    public final ArrayList n() {
        if (this.departureCities != null) {
            return this.departureCities;
        }
        return new ArrayList();
    }

    public final void x(ArrayList cities) {
        this.departureCities = cities;
    }

    public final ArrayList g() {
        if (this.regions == null) {
            this.regions = new ArrayList();
        }
        return this.regions;
    }

    public final Country f() {
        return this.country;
    }

    /**
     * Copies src's search into this object; a null src changes nothing. Most lists are cleared and
     * refilled or rebuilt as new lists, while city, country, hotel, flightsCriteria and the
     * operators list are shared by reference. Reading src through d(), e(), j() and k() can
     * reorder src's dates and rebuild its passengerTypes. onlyAvailable, hasVisa and nightsMin are
     * not copied and keep their current values.
     */
    public final void b(TourCriteria src) {
        if (src == null) return;

        sortBy = src.sortBy;
        city = src.city;
        country = src.country;
        countries = new ArrayList<>();
        countries.addAll(src.countries);
        hotel = src.hotel;
        adults = src.adults;
        children = src.children;
        infants = src.infants;
        // Reads through src.j(), so the copy gets one entry per child and infant of src even if
        // src's stored list was out of step.
        passengerTypes = new ArrayList<>();
        passengerTypes.addAll(src.j());

        // New Date objects keep later changes to src's dates out of this copy. A null date in src
        // leaves this object's date as it was instead of clearing it.
        if (src.d() != null) {
            dateFrom = new Date(src.d().getTime());
        }
        if (src.e() != null) {
            dateTo = new Date(src.e().getTime());
        }

        createdDate = src.createdDate;
        priceChanged = false;
        mealType = src.mealType;
        minNights = src.minNights;
        maxNights = src.maxNights;

        // hotels, cities, departureCities and regions are refilled in place, so they must already
        // exist (the no-argument constructor creates them). Anyone holding these lists sees the
        // new contents.
        hotels.clear();
        hotels.addAll(src.h());
        // mealTypes may still be null here, so it is created when missing before being refilled.
        if (mealTypes != null) {
            mealTypes.clear();
        } else {
            mealTypes = new ArrayList();
        }
        if (src.i() != null) {
            mealTypes.addAll(src.i());
        }

        cities.clear();
        cities.addAll(src.l());
        departureCities.clear();
        departureCities.addAll(src.n());
        regions.clear();
        regions.addAll(src.g());
        budget = src.budget;
        maxPrice = src.k();
        minPrice = src.minPrice;
        stars = src.stars;
        isOneWay = src.isOneWay;
        isBreakfast = src.isBreakfast;
        isRefundable = src.isRefundable;
        isAllInclusive = src.isAllInclusive;
        includeHotels = src.includeHotels;
        nightsMax = src.nightsMax;
        includeFlights = src.includeFlights;
        // Assigned directly rather than through w(), so both objects share one list and no
        // operator check runs; operatorsLoaded is then copied from src.
        operators = src.m();
        includeTransfers = src.includeTransfers;
        talvoBexOnly = src.talvoBexOnly;
        flightsCriteria = src.flightsCriteria;
        sortMode = src.sortMode;
        searchStarted = src.searchStarted;
        operatorsLoaded = src.operatorsLoaded;
        showPrices = src.showPrices;
    }

    @Override public final int describeContents() {
        return 0;
    }

    /**
     * A Parcel is read back by position, so the reading side must take the same types in exactly
     * this order, and a new field has to be added on both sides. Dates go as epoch milliseconds
     * with -1 for null, booleans as one byte of 1 or 0, and sortMode as its ordinal or -1.
     */
    @Override public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(city, flags);
        out.writeParcelable(country, flags);
        out.writeTypedList(countries);
        out.writeParcelable(hotel, flags);
        out.writeInt(adults);
        out.writeInt(children);
        out.writeInt(infants);
        out.writeLong(dateFrom != null ? dateFrom.getTime() : -1L);
        out.writeLong(dateTo != null ? dateTo.getTime() : -1L);
        out.writeLong(createdDate != null ? createdDate.getTime() : -1L);
        out.writeByte((byte) (priceChanged ? 1 : 0));
        out.writeInt(minNights);
        // A mealType of 0 is written as -1; any other value is first converted by
        // CabinClassMapper.toValue.
        out.writeInt(mealType == 0 ? -1 : CabinClassMapper.toValue(mealType));
        out.writeInt(maxNights);
        out.writeList(hotels);
        out.writeList(cities);
        out.writeInt(stars);
        out.writeTypedList(departureCities);
        out.writeList(regions);
        out.writeList(mealTypes);
        out.writeDouble(budget);
        out.writeInt(maxPrice);
        out.writeInt(minPrice);
        out.writeByte((byte) (isOneWay ? 1 : 0));
        out.writeByte((byte) (isRefundable ? 1 : 0));
        out.writeByte((byte) (isBreakfast ? 1 : 0));
        out.writeByte((byte) (isAllInclusive ? 1 : 0));
        out.writeByte((byte) (includeHotels ? 1 : 0));
        out.writeByte((byte) (includeFlights ? 1 : 0));
        out.writeByte((byte) (includeTransfers ? 1 : 0));
        out.writeInt(nightsMin);
        out.writeInt(nightsMax);
        out.writeList(passengerTypes);
        out.writeTypedList(operators);
        out.writeByte((byte) (talvoBexOnly ? 1 : 0));
        out.writeParcelable(flightsCriteria, flags);
        out.writeByte((byte) (onlyAvailable ? 1 : 0));
        out.writeByte((byte) (hasVisa ? 1 : 0));
        out.writeInt(sortBy);
        // The ordinal depends on DeliveryMode's declaration order, so reordering that enum changes
        // what an already written value means.
        out.writeInt(sortMode != null ? sortMode.ordinal() : -1);
        out.writeByte((byte) (searchStarted ? 1 : 0));
        out.writeByte((byte) (operatorsLoaded ? 1 : 0));
        out.writeByte((byte) (showPrices ? 1 : 0));
        // Must stay last: readFilterFields() starts reading where these writes stop.
        writeFilterFields(out);
    }

    // ------------------------------------------------------------------------------------------
    // The names the search, filter and lead-form screens use for the fields above, and the
    // filter fields only those screens set. What each list holds follows from the parcel format
    // and from UIManager: hotels are hotel categories, cities meal ids, stops hotel types, regions
    // facility ids and departureCities the resorts.
    // ------------------------------------------------------------------------------------------

    public Date dateBack;
    public double rating;
    public boolean checkInDateFlexible;
    public boolean nearToBeach;
    public boolean nearToLift;
    public boolean nearToCenter;
    public boolean hasChildrenAttributes;
    // The search filters that the filter screen sets and the search analytics report: the direct-flight and
    // beach-line choices, the hotel options and the trip purposes (ids).
    public boolean directFlight;
    public int beachLine;
    public boolean beachOwner;
    public boolean cashback;
    public boolean exclusive;
    public boolean childrenSeaEnter;
    /**
     * Set where it is declared, so it is non-null under either constructor; neither the Parcel
     * methods nor copyFrom() carry it.
     */
    public ArrayList purposes = new ArrayList();

    public final ArrayList getPurposes() {
        return purposes;
    }

    public final City getCity() {
        return city;
    }

    public final void setCity(City city) {
        this.city = city;
    }

    public final Country getCountry() {
        return f();
    }

    public final void setCountry(Country country) {
        this.country = country;
    }

    public final Hotel getHotel() {
        return hotel;
    }

    public final void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }

    public final int getAdultCount() {
        return c();
    }

    public final void setAdultCount(int count) {
        o(count);
    }

    public final int getKidsCount() {
        return children;
    }

    public final void setKidsCount(int count) {
        t(count);
    }

    public final int getInfantsCount() {
        return infants;
    }

    public final void setInfantsCount(int count) {
        r(count);
    }

    /**
     * Reads through d(), so the dates may be swapped first; every getter here that routes to d()
     * or e() does the same.
     */
    public final Date getDateFrom() {
        return d();
    }

    public final Date getDateTo() {
        return e();
    }

    public final Date getCheckinDateRangeFrom() {
        return d();
    }

    public final void setCheckinDateRangeFrom(Date date) {
        p(date);
    }

    public final Date getCheckinDateRangeTo() {
        return e();
    }

    public final void setCheckinDateRangeTo(Date date) {
        q(date);
    }

    public final Date getDateBack() {
        return dateBack;
    }

    public final void setDateBack(Date date) {
        this.dateBack = date;
    }

    public final boolean isCheckInDateFlexible() {
        return checkInDateFlexible;
    }

    public final void setIsCheckInDateFlexible(boolean flexible) {
        this.checkInDateFlexible = flexible;
    }

    public final int getNightRangeFrom() {
        return minNights;
    }

    public final void setNightRangeFrom(int nights) {
        u(nights);
    }

    public final int getNightRangeTo() {
        return maxNights;
    }

    public final void setNightRangeTo(int nights) {
        v(nights);
    }

    public final int getMinPrice() {
        return minPrice;
    }

    public final void setMinPrice(int price) {
        this.minPrice = price;
    }

    /**
     * getMaxPrice() and getPriceTo() both go through k(), so an unset price reads as 1500000,
     * while setMaxPrice(0) and setPriceTo(0) store 0.
     */
    public final int getMaxPrice() {
        return k();
    }

    public final int getPriceTo() {
        return k();
    }

    public final void setMaxPrice(int price) {
        this.maxPrice = price;
    }

    public final ArrayList getHotels() {
        return h();
    }

    public final ArrayList getHotelsCategories() {
        return h();
    }

    public final void setHotelsCategories(ArrayList categories) {
        this.hotels = categories;
    }

    /**
     * getStops() and getHotelsTypes() both return mealTypes through i(), and setHotelsTypes()
     * replaces that same list.
     */
    public final ArrayList getStops() {
        return i();
    }

    public final ArrayList getHotelsTypes() {
        return i();
    }

    public final void setHotelsTypes(ArrayList types) {
        this.mealTypes = types;
    }

    public final ArrayList getCities() {
        return l();
    }

    /**
     * Returns the cities list through l(), the same list getCities() returns; setMeals() replaces
     * it.
     */
    public final ArrayList getMeals() {
        return l();
    }

    public final void setMeals(ArrayList meals) {
        this.cities = meals;
    }

    public final ArrayList getRegions() {
        return g();
    }

    public final ArrayList getFacilities() {
        return g();
    }

    public final void setFacilities(ArrayList facilities) {
        this.regions = facilities;
    }

    public final ArrayList getOperators() {
        return m();
    }

    /**
     * Goes through w(), so it runs the operator check that can clear operatorsLoaded; assigning
     * the field directly would skip it.
     */
    public final void setOperators(ArrayList operators) {
        w(operators);
    }

    /**
     * getDepartureCities() and getResorts() both return n(): the stored list, or an unstored empty
     * list when none is set.
     */
    public final ArrayList<Resort> getDepartureCities() {
        return n();
    }

    public final ArrayList<Resort> getResorts() {
        return n();
    }

    public final void setResorts(ArrayList<Resort> resorts) {
        x(resorts);
    }

    /**
     * Reads through j(), so the list may be rebuilt whenever its size differs from children +
     * infants.
     */
    public final ArrayList<Integer> getPassengerTypes() {
        return j();
    }

    public final ArrayList getChildAges() {
        return j();
    }

    public final double getRating() {
        return rating;
    }

    public final void setRating(double rating) {
        this.rating = rating;
    }

    public final int getSortingType() {
        return sortBy;
    }

    public final void setSortingType(int sortingType) {
        this.sortBy = sortingType;
    }

    public final boolean isNearToBeach() {
        return nearToBeach;
    }

    public final void setIsNearToBeach(boolean near) {
        this.nearToBeach = near;
    }

    public final boolean isNearToLift() {
        return nearToLift;
    }

    public final void setIsNearToLift(boolean near) {
        this.nearToLift = near;
    }

    public final boolean isNearToCenter() {
        return nearToCenter;
    }

    public final void setIsNearToCenter(boolean near) {
        this.nearToCenter = near;
    }

    public final void setHasChildrenAttributes(boolean has) {
        this.hasChildrenAttributes = has;
    }

    // Names the push service (type 10 criteria) uses.
    public final City getFromCity() {
        return city;
    }

    public final void setFromCity(City city) {
        setCity(city);
    }

    public final int getNightFrom() {
        return minNights;
    }

    public final void setNightFrom(int nights) {
        u(nights);
    }

    public final int getNightTo() {
        return maxNights;
    }

    public final void setNightTo(int nights) {
        v(nights);
    }

    public final int getKids() {
        return children;
    }

    public final void setKids(int count) {
        t(count);
    }

    public final int getPriceFrom() {
        return minPrice;
    }

    public final void setPriceFrom(int price) {
        this.minPrice = price;
    }

    public final void setPriceTo(int price) {
        this.maxPrice = price;
    }

    public final ArrayList getHotelClasses() {
        return h();
    }

    public final void setHotelClasses(ArrayList classes) {
        this.hotels = classes;
    }

    /**
     * Runs b() first, then copies exactly the fields writeFilterFields() carries; a null src
     * changes nothing. directFlight, beachLine, beachOwner, cashback, exclusive, childrenSeaEnter,
     * purposes and the four filter-enabled flags are not copied.
     */
    public final void copyFrom(TourCriteria src) {
        b(src);
        if (src != null) {
            dateBack = src.dateBack;
            rating = src.rating;
            checkInDateFlexible = src.checkInDateFlexible;
            nearToBeach = src.nearToBeach;
            nearToLift = src.nearToLift;
            nearToCenter = src.nearToCenter;
            hasChildrenAttributes = src.hasChildrenAttributes;
            promo = src.promo;
            instantConfirmation = src.instantConfirmation;
            miniOffers = src.miniOffers;
            milesAccrual = src.milesAccrual;
            loyalty = src.loyalty;
            block = src.block;
            bonusMiles = src.bonusMiles;
        }
    }

    /** Writes the filter fields of the older screens, after the fields writeToParcel writes. */
    final void writeFilterFields(Parcel out) {
        // dateBack uses the same millisecond encoding as writeToParcel(), with -1 for null; rating
        // and twelve one-byte flags follow.
        out.writeLong(dateBack != null ? dateBack.getTime() : -1L);
        out.writeDouble(rating);
        out.writeByte((byte) (checkInDateFlexible ? 1 : 0));
        out.writeByte((byte) (nearToBeach ? 1 : 0));
        out.writeByte((byte) (nearToLift ? 1 : 0));
        out.writeByte((byte) (nearToCenter ? 1 : 0));
        out.writeByte((byte) (hasChildrenAttributes ? 1 : 0));
        out.writeByte((byte) (promo ? 1 : 0));
        out.writeByte((byte) (instantConfirmation ? 1 : 0));
        out.writeByte((byte) (miniOffers ? 1 : 0));
        out.writeByte((byte) (milesAccrual ? 1 : 0));
        out.writeByte((byte) (loyalty ? 1 : 0));
        out.writeByte((byte) (block ? 1 : 0));
        out.writeByte((byte) (bonusMiles ? 1 : 0));
    }

    /** Reads what writeFilterFields wrote. */
    public final void readFilterFields(Parcel in) {
        // The Parcel must be positioned just after the fields writeToParcel() writes, and the
        // reads mirror writeFilterFields() field by field. A stored -1 becomes a null dateBack,
        // and any byte other than 0 reads as true.
        long back = in.readLong();
        dateBack = back == -1 ? null : new Date(back);
        rating = in.readDouble();
        checkInDateFlexible = in.readByte() != 0;
        nearToBeach = in.readByte() != 0;
        nearToLift = in.readByte() != 0;
        nearToCenter = in.readByte() != 0;
        hasChildrenAttributes = in.readByte() != 0;
        promo = in.readByte() != 0;
        instantConfirmation = in.readByte() != 0;
        miniOffers = in.readByte() != 0;
        milesAccrual = in.readByte() != 0;
        loyalty = in.readByte() != 0;
        block = in.readByte() != 0;
        bonusMiles = in.readByte() != 0;
    }

    // ---- More names of the newer screens (Kotlin) for the fields above: nights, kids' ages, hotel categories, the
    // departure city, the travellers and the check-in dates. ----

    public final int getNightsFrom() {
        return getNightRangeFrom();
    }

    public final void setNightsFrom(int nights) {
        setNightRangeFrom(nights);
    }

    public final int getNightsTo() {
        return getNightRangeTo();
    }

    public final void setNightsTo(int nights) {
        setNightRangeTo(nights);
    }

    public final ArrayList getKidsAges() {
        return getChildAges();
    }

    public final ArrayList getHotelCategories() {
        return getHotelsCategories();
    }

    public final City getDepartureCity() {
        return city;
    }

    /**
     * Writes the same city field that setCity() and setFromCity() write.
     */
    public final void setDepartureCity(City city) {
        this.city = city;
    }

    public final int getAdultsCount() {
        return getAdultCount();
    }

    public final int getChildrenCount() {
        return getKidsCount();
    }

    public final Date getCheckInFrom() {
        return getCheckinDateRangeFrom();
    }

    public final void setCheckInFrom(Date date) {
        setCheckinDateRangeFrom(date);
    }

    public final Date getCheckInTo() {
        return getCheckinDateRangeTo();
    }

    public final void setCheckInTo(Date date) {
        setCheckinDateRangeTo(date);
    }

    public final Date getCheckInDateFrom() {
        return getCheckinDateRangeFrom();
    }

    public final Date getCheckInDateTo() {
        return getCheckinDateRangeTo();
    }

    // ---- The filter screen's (TourFiltersFragment) own switches, which writeFilterFields carries too: the promotion,
    // instant confirmation, mini offers, miles accrual and loyalty rows, and the seat-block and bonus-miles flags its
    // share link names; the enabled flags of its attribute groups, which its reset clears. ----

    public boolean promo;
    public boolean instantConfirmation;
    public boolean miniOffers;
    public boolean milesAccrual;
    public boolean loyalty;
    public boolean block;
    public boolean bonusMiles;
    public boolean hotelFilterEnabled;
    public boolean beachFilterEnabled;
    public boolean kidsFilterEnabled;
    public boolean waterFilterEnabled;

    /**
     * Instant confirmation can be asked for with no operator chosen, or with just one that UIManager.isMilesOperator
     * accepts (the filter screen clears the switch otherwise).
     */
    public final boolean isConfirmationAvailable() {
        // getOperators() creates the list when it is missing, so it is never null here. No
        // operators gives true, and two or more give false. With exactly one, the result is true
        // only when UIManager.isMilesOperator accepts its id; w() checks the operator's code
        // instead.
        ArrayList operators = getOperators();
        return operators.isEmpty()
                || (operators.size() == 1 && UIManager.isMilesOperator(((Operator) operators.get(0)).id));
    }
}
