/*
 * Holds one tour offer as the app's screens and server replies see it, and carries it between
 * Android components as a Parcelable whose field order writeToParcel fixes. Routes are kept
 * compact: each routeLights entry lists indices into the shared legList, transferList and
 * baggageList pools. setRoutes fills those pools from Route objects, and getRoutes,
 * getOutboundLegs, getReturnLegs and getDepartureDate turn the indices back into legs. A tour can
 * bundle related tours, and tourType 0, 1 or 2 picks which one the base, secondary and tertiary
 * lookups return. Prices combine basePrice, extraDays and serviceFee, split by tourType and
 * UIManager.isSpecialOperator.
 */
package ru.zalrorio.app.dataclasses;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;
import app.messaging.DeliveryMode;
import app.messaging.ParcelableCreator;
import app.ordering.SortComparator;
import app.parsing.PromotionCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import ru.zalrorio.app.managers.UIManager;

/**
 * Every field is public and other code writes many of them directly as well as through the
 * setters. The getters hand out the stored objects and lists themselves, so a change made through
 * a returned list or object changes this tour.
 */
public class Tour implements ResponseObject, Parcelable {

    /**
     * Shared by every Tour. getDepartureDate creates it on its first call with the pattern
     * dd.MM.yyyy, and every later parse in any instance reuses it. Assigning another format here
     * changes how all tours read their leg dates.
     */
    public static SimpleDateFormat dateFormat;
    /**
     * Android reads this static field to rebuild a Tour from a Parcel. The reading side must take
     * values in exactly the order and types that writeToParcel writes them, or every field after
     * the first mismatch is misread.
     */
    public static final Parcelable.Creator<Tour> CREATOR = new ParcelableCreator(26);
    public String code;
    /**
     * The price before the route's ticket surcharge (extraDays) and the service fee. getPrice,
     * getFullPrice and updateFullPrice all read or derive it.
     */
    public int basePrice;
    /**
     * The screens read and write this as the old price through getOldPrice and setOldPrice.
     */
    public int bookedCount;
    public int guestCount;
    /**
     * getActiveDuration and setActiveDuration use this field only when tourType is 1. For every
     * other type they use returnDuration instead.
     */
    public int duration;
    public int returnDuration;
    public int adultCount;
    public int childCount;
    public int infantCount;
    public Meal meal;
    public Date date;
    public Country country;
    public City city;
    public Resort resort;
    public Hotel hotel;
    /**
     * The no-argument constructor fills this with a new Operator, so a fresh tour starts non-null.
     * setOperator, setOperatorInfo and Tour(int) can leave it null, and each method that reads
     * operator.code checks for null first.
     */
    public Operator operator;
    public String externalId;
    public String number;
    public String title;
    public String departureCity;
    public String arrivalCity;
    public int hotelStars;
    public String description;
    public int x;
    public boolean active;
    public int serviceFee;
    /**
     * The position of the chosen route in routeLights. setRouteIndex changes it only to an index
     * inside the list. copy assigns it directly after rebuilding the routes.
     */
    public int routeIndex;
    /**
     * setRouteIndex fills fromPlace with the chosen RouteLight's routeKey and toPlace with its
     * title. getRouteId and setRouteId read and write fromPlace.
     */
    public String fromPlace;
    public String toPlace;
    public boolean charter;
    public String remark;
    public String cityName;
    public String hotelCode;
    public String note;
    /**
     * getBookingMode treats a value of 2 differently from every other value.
     */
    public int bookingType;
    public boolean confirmed;
    /**
     * Takes the values 0, 1 and 2 in the bundle lookups. The value also changes getPrice,
     * getTotalMargin, isSpecialOffer, promoAvailable and which duration field getActiveDuration
     * uses.
     */
    public int tourType;
    /**
     * The newer screens read and write this as the quote's uuid (getUuid, setUuid).
     */
    public String operatorName;
    public boolean checked;
    public boolean locked;
    public boolean closed;
    /**
     * setRouteIndex sets this to the chosen RouteLight's seatCount. getPrice or getTotalMargin
     * adds it, depending on the operator, and getTicketSurcharge returns it.
     */
    public int extraDays;
    public boolean refundable;
    /**
     * The constructor starts it at -1. getNonNegativeRank reads any negative value as 0.
     */
    public int rank;
    public boolean shared;
    public int priority;
    /**
     * A multiplier that setGuestCount applies to the guest count to get totalPrice. It starts at
     * 1.0, but Tour(int) leaves it at 0.
     */
    public float coefficient;
    public int totalPrice;
    /**
     * 0 is the unset value here. getSortOrder reports 990 for it.
     */
    public int sortOrder;
    /**
     * A nullable Double. writeToParcel writes a presence byte first so that null can be told apart
     * from 0.0.
     */
    public Double discount;
    public boolean valid;
    public boolean visible;
    public boolean sold;
    public boolean special;
    public boolean exclusive;
    /**
     * getBookingMode compares this with 2, and getTmc returns it.
     */
    public int passengerLimit;
    /**
     * writeToParcel writes this with writeStringList, so each element must be a String.
     */
    public ArrayList notes;
    public boolean urgent;
    public boolean fresh;
    public long updatedTime;
    public boolean offerAvailable;
    /**
     * The tours bundled with this one. getChildTours creates an empty list the first time it finds
     * null.
     */
    public ArrayList relatedTours;
    public FirstPayementDefinition firstPayment;
    /**
     * getPriceList sorts this list in place on every call. The getPrepayments family returns it
     * unsorted, and possibly null.
     */
    public ArrayList<FirstPayementDefinition> priceList;
    public boolean promoEnabled;
    public boolean fixedTime;
    /**
     * getPassengerTypes rebuilds this list whenever its size stops matching childCount plus
     * infantCount.
     */
    public ArrayList passengerTypes;
    /**
     * Each RouteLight stores index lists: outboundSegments and inboundSegments point into legList,
     * and outboundTariffs and inboundTariffs point into transferList. Its travelDuration and
     * transferCount fields hold indices into baggageList for the outbound and inbound baggage,
     * with -1 meaning none.
     */
    public ArrayList routeLights;
    /**
     * writeToParcel writes this with writeStringList, so each element must be a String.
     */
    public ArrayList extras;
    public Transfer outboundTransfer;
    public Transfer returnTransfer;

    /** The transfer from the airport to the hotel, or null when the tour has none. */
    public Transfer getOutboundTransfer() {
        return outboundTransfer;
    }

    /** The transfer from the hotel back to the airport, or null when the tour has none. */
    public Transfer getReturnTransfer() {
        return returnTransfer;
    }
    /**
     * getBaggageTotal counts this only while its selected flag is set.
     */
    public ExtraBaggage checkedBaggage;
    public ExtraBaggage handBaggage;
    public CancellationPolicy cancellationPolicy;
    public int extraDayCount;
    public int serviceClass;
    public String regionCode;
    /**
     * Only markDirty sets this. copy, copyFrom and removeRoutes carry it over.
     */
    public boolean dirty;
    public int cabinClass;
    public boolean synced;
    /**
     * Only getItems reads it. copy, copyFrom and removeRoutes do not assign it, so their results
     * keep null.
     */
    public ArrayList items;
    public int sourceId;
    public Customer customer;
    /**
     * The leg pool that routeLights indices point into. setRoutes replaces it with a new list, and
     * each distinct leg is stored once.
     */
    public ArrayList legList;
    /**
     * One pool that holds both the flight segments (outboundTariffs) and the transfers
     * (inboundTariffs) of every route, each stored once.
     */
    public ArrayList transferList;
    /**
     * Baggage pool. getRoutes and getDepartureDate hand out copies of its entries, never the
     * stored objects.
     */
    public ArrayList baggageList;
    /** The order's payment schedule, and the flights there and back, of a tour from the newer search. */
    public ArrayList paymentSchedule;
    public ArrayList outboundFlight;
    public ArrayList returnFlight;
    /** The A/B tests (ABTest) a quote was made under, or the legs of a checkout reply. */
    public ArrayList legs;
    /** A surcharge on top of the fuel and other surcharges (see disableWithFee). */
    public int extraSurcharge;
    /** As an order reply gives them: the tour's booking status, the link its payment goes through, the top-up left. */
    public int status;
    public String paymentLink;
    public int surcharge;
    /**
     * The order's tour as the order details show it: the room's type and its beds, and what the order includes
     * (flights, a transfer of transferType 2 individual or else group, the standard medical insurance).
     */
    public String roomType;
    public String bedTypes;
    public boolean hasFlights;
    public boolean hasTransfer;
    /**
     * writeToParcel writes it, together with hasTransfer and hasInsurance.
     */
    public int transferType;
    public boolean hasInsurance;
    /** The medical insurance has the increased cover (up to 100 000 EUR, medicines, lost documents). */
    public boolean increasedCoverage;

    public final String getRoomType() {
        return roomType;
    }

    /**
     * Goes through getCheckInDate to getDepartureDate. The result is the first route's first
     * outbound leg date when that parses, and the date field otherwise.
     */
    public final Date getCheckIn() {
        return getCheckInDate();
    }
    /** The insurance price a refundable tour adds for each adult and child (the tour page's price line); 0 for none. */
    public int totalInsurance;
    /** The most extra bags a traveller may add on the tour page's flight cards. */
    public int legsViewMode;

    /** 1 when the tour takes a single passenger type, as the tour page's route checks read passengerLimit. */
    public final int getTmc() {
        // Returns passengerLimit unchanged.
        return passengerLimit;
    }

    /** Sets the duration that getActiveDuration reads for the tour's type. */
    public final void setActiveDuration(int activeDuration) {
        // Mirrors getActiveDuration. Only tourType 1 writes duration; types 0, 2 and any other
        // value write returnDuration.
        if (tourType == 1)
            duration = activeDuration;
        else
            returnDuration = activeDuration;
    }

    public Tour() {
        checked = false;
        locked = false;
        closed = false;
        // -1 marks a rank that has not been set; getNonNegativeRank reads it as 0.
        rank = -1;
        coefficient = 1.0F;
        sortOrder = 0;
        // New tours start valid and visible. disableWithFee and the setters change these flags
        // later.
        valid = true;
        visible = true;
        sold = false;
        offerAvailable = false;
        // Lets a fresh tour's operator-based price and promotion checks run without a null
        // operator.
        operator = new Operator();
        new ArrayList();
        coefficient = 1.0F;
    }

    public final void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public final void setCoefficient(float coefficient) {
        this.coefficient = coefficient;
    }

    public final boolean isConfirmed(){
        return confirmed;
    }

    public final int getBookingType(){
        return bookingType;
    }

    public final void setConfirmed(boolean confirmed){
        this.confirmed = confirmed;
    }

    public final void setBookingType(int bookingType){
        this.bookingType = bookingType;
    }

    public final boolean isChecked() {
        return checked;
    }

    /**
     * Adds weight times minCount for each selected baggage option. A missing or unselected option
     * adds nothing. Example: checked 20 × 2 = 40 and hand 10 × 1 = 10 give 50; with only the
     * checked option selected the result is 40.
     */
    public final int getBaggageTotal(){
        int total = 0;
        if(checkedBaggage != null && checkedBaggage.selected)
            total = checkedBaggage.weight * checkedBaggage.minCount;
        if(handBaggage != null && handBaggage.selected)
            return handBaggage.weight * handBaggage.minCount + total;
        return total;
    }

    /**
     * The number of stored routes, including any that getRoutes would drop as duplicates. Returns
     * 0 when routeLights is null.
     */
    public final int getRouteCount(){
        if(routeLights != null)
            return routeLights.size();
        return  0;
    }

    public final ArrayList getExtraList() {
        return extras;
    }

    /**
     * Resolves the chosen route's outboundSegments indices into legList entries, in the order the
     * route lists them. For example, segments [2, 0] give [legList[2], legList[0]]. legList must
     * contain every index the segments name, or the get call throws.
     */
    public final ArrayList getOutboundLegs(){
        if(routeLights != null && routeLights.size() > routeIndex) {
            ArrayList legs = new ArrayList();
            if(((RouteLight)routeLights.get(routeIndex)).outboundSegments != null){
                for(int i = 0; i < ((RouteLight)routeLights.get(routeIndex)).outboundSegments.size(); i++){
                    legs.add(legList.get(((Integer)((RouteLight)routeLights.get(routeIndex)).outboundSegments.get(i)).intValue()));
                }
            }
            // An empty result comes back as null, just like a missing route, so callers check for
            // null rather than size.
            if(legs.size() == 0)
                return  null;
            return legs;
        }
        return  null;
    }

    /**
     * Works like getOutboundLegs, but over the chosen route's inboundSegments. It also returns
     * null when there is no route or no leg.
     */
    public final ArrayList getReturnLegs(){
        if(routeLights != null && routeLights.size() > routeIndex) {
            ArrayList legs = new ArrayList();
            if(((RouteLight)routeLights.get(routeIndex)).inboundSegments != null){
                for(int i = 0; i < ((RouteLight)routeLights.get(routeIndex)).inboundSegments.size(); i++){
                    legs.add(legList.get(((Integer)((RouteLight)routeLights.get(routeIndex)).inboundSegments.get(i)).intValue()));
                }
            }
            if(legs.size() == 0)
                return  null;
            return legs;
        }
        return  null;
    }

    /**
     * When meal is null this returns a new Meal that is not stored, so changes made to that object
     * are lost.
     */
    public final Meal getMeal() {
        if (meal == null)
            return new Meal();
        return meal;
    }

    /**
     * Stores "" in place of null, so after this call the field itself reads "" as well.
     */
    public final String getNumber() {
        if (number == null)
            number = "";
        return number;
    }

    public final int getDuration() {
        return duration;
    }

    /**
     * tourType 1 reads duration. Every other type reads returnDuration.
     */
    public final int getActiveDuration(){
        if(tourType == 1)
            return duration;
        else
            return returnDuration;
    }

    /**
     * Applies only to operator codes 122 and 50. It resolves every route but uses only the first
     * one. When that route has legs both ways and both first legs have a start time, it returns
     * the larger of duration and the day count between those starts. Example: duration 7 with 8
     * days between the starts gives 8. In all other cases it returns duration.
     */
    public final int getMaxDuration(){
        if(operator != null && (operator.code == 122 || operator.code == 50)) {
            ArrayList temp = getRoutes();
            if(temp.size() > 0 && ((Route)temp.get(0)).getOutboundLegs().size() > 0 && ((Route)temp.get(0)).getInboundLegs().size() > 0 && ((Leg)((Route)temp.get(0)).getOutboundLegs().get(0)).getStartDateTime() != null && ((Leg)((Route)temp.get(0)).getInboundLegs().get(0)).getStartDateTime() != null)
                return Math.max(duration, UIManager.getDaysBetween(((Leg)((Route)temp.get(0)).getOutboundLegs().get(0)).getStartDateTime(), ((Leg)((Route)temp.get(0)).getInboundLegs().get(0)).getStartDateTime()));
        }
        return duration;
    }

    /**
     * Stores "" in place of null, like getNumber. equals reads the other tour's code through this
     * method.
     */
    public final String getCode() {
        if (code == null)
            code = "";
        return code;
    }

    public final int getHotelStars() {
        return hotelStars;
    }

    public final int getBasePrice() {
        return basePrice;
    }

    /**
     * Only a type 0 tour from a special operator includes the ticket surcharge in its price.
     * Example: basePrice 50000 and extraDays 3000 give 53000 for such a tour and 50000 for any
     * other.
     */
    public final int getPrice(){
        if(tourType == 0 && operator != null && UIManager.isSpecialOperator(operator.code))
            return basePrice + extraDays;
        else
            return basePrice;
    }

    public final boolean isValid() {
        return valid;
    }

    public final boolean isVisible() {
        return visible;
    }

    /**
     * True only for a type 0 tour whose operator code UIManager.isSpecialOperator accepts. This is
     * the same test getPrice and getTotalMargin use to decide where extraDays goes.
     */
    public final boolean isSpecialOffer() {
        Typeface typeface = UIManager.typeface;
        return (operator != null && UIManager.isSpecialOperator(operator.code)) && tourType == 0;
    }

    /**
     * Creates the list when it is missing, then sorts it in place with SortComparator(8) and
     * returns the stored list itself.
     */
    public final ArrayList<FirstPayementDefinition> getPriceList() {
        if (priceList == null)
            priceList = new ArrayList();
        Collections.sort(priceList, new SortComparator(8));
        return priceList;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final int getInfantCount() {
        return infantCount;
    }

    public final void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Checks this tour and then its direct children. Children of children are not searched. Each
     * getChildTours call stores an empty list when relatedTours was null, so even this check
     * changes that field.
     */
    public final boolean hasSingleTour() {
        if (tourType == 0)
            return true;
        for (int i = 0; i < getChildTours().size(); i++) {
            if (((Tour) getChildTours().get(i)).tourType == 0)
                return true;
        }
        return false;
    }

    /**
     * The same check as hasSingleTour, for tourType 1.
     */
    public final boolean hasSecondaryTour() {
        if (tourType == 1)
            return true;
        for (int i = 0; i < getChildTours().size(); i++) {
            if (((Tour) getChildTours().get(i)).tourType == 1)
                return true;
        }
        return false;
    }

    /**
     * The same check as hasSingleTour, for tourType 2.
     */
    public final boolean hasTertiaryTour() {
        if (tourType == 2)
            return true;
        for (int i = 0; i < getChildTours().size(); i++) {
            if (((Tour) getChildTours().get(i)).tourType == 2)
                return true;
        }
        return false;
    }

    /**
     * An index at or past the end of routeLights, or a null routeLights, changes nothing. The
     * index must also be non-negative, since a negative value reaches routeLights.get. A valid
     * index moves routeIndex, extraDays, fromPlace and toPlace to that route together.
     */
    public final void setRouteIndex(int index) {
        if (routeLights != null && routeLights.size() > index) {
            extraDays = ((RouteLight) routeLights.get(index)).seatCount;
            routeIndex = index;
            if (routeLights.size() > routeIndex) {
                fromPlace = ((RouteLight) routeLights.get(routeIndex)).routeKey;
                toPlace = ((RouteLight) routeLights.get(routeIndex)).title;
            }
        }
    }

    /**
     * The getXOrNew methods return a new, unstored object when the field is null, so writes made
     * to that object are lost.
     */
    public final Country getCountryOrNew() {
        if (country == null)
            return new Country();
        return country;
    }

    public final City getCityOrNew() {
        if (city == null)
            return new City();
        return city;
    }

    public final Resort getResortOrNew() {
        if (resort == null)
            return new Resort();
        return resort;
    }

    public final Hotel getHotelOrNew() {
        if (hotel == null)
            return new Hotel();
        return hotel;
    }

    public final Operator getOperatorOrNew() {
        if (operator == null)
            return new Operator();
        return operator;
    }

    public final void setOperator(Operator operator) {
        this.operator = operator;
    }

    public final boolean isOfferAvailable() {
        return offerAvailable;
    }

    public final void setOfferAvailable(boolean offerAvailable) {
        this.offerAvailable = offerAvailable;
    }

    public final void markDirty() {
        dirty = true;
    }

    public final int getGuestCount() {
        return guestCount;
    }

    /**
     * totalPrice is recomputed here as Math.round(coefficient × guests). Example: coefficient 1.5
     * with 3 guests gives 4.5, which rounds to 5. A later setCoefficient does not recompute it, so
     * set the coefficient first.
     */
    public final void setGuestCount(int guestCount1) {
        guestCount = guestCount1;
        totalPrice = Math.round(coefficient * guestCount1);
    }

    public final int getPassengerLimit() {
        return passengerLimit;
    }

    public final void setPassengerLimit(int passengerLimit1) {
        passengerLimit = passengerLimit1;
    }

    public final int getTotalPassengers() {
        return adultCount + childCount + infantCount;
    }

    /**
     * The complement of getPrice: extraDays goes into the price for a special operator's type 0
     * tour and into the margin otherwise. Either way getPrice plus getTotalMargin equals
     * getFullPrice. Example: 50000, 3000 and 2000 give 53000 + 2000 or 50000 + 5000.
     */
    public final int getTotalMargin() {
        if (tourType == 0 && operator != null && UIManager.isSpecialOperator(operator.code))
            return serviceFee;
        else
            return serviceFee + extraDays;
    }

    /**
     * Always the sum of all three parts, whatever the operator or type.
     */
    public final int getFullPrice(){
        return basePrice + extraDays + serviceFee;

    }

    /**
     * Rebuilds the list as one 11 for each child followed by one 1 for each infant. Example: 2
     * children and 1 infant give [11, 11, 1]. A stored list of the right length is kept as it is,
     * so entries that callers replaced survive until a count changes.
     */
    public final ArrayList getPassengerTypes() {
        if (passengerTypes == null || passengerTypes.size() != infantCount + childCount) {
            passengerTypes = new ArrayList();
            for (int i = 0; i < childCount; i++)
                passengerTypes.add(Integer.valueOf(11));
            for (int i2 = 0; i2 < infantCount; i2++)
                passengerTypes.add(Integer.valueOf(1));
        }
        return passengerTypes;
    }

    public final FirstPayementDefinition getFirstPayment() {
        return firstPayment;
    }

    public final void setBasePrice(int basePrice1) {
        basePrice = basePrice1;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void setTitle(String title1) {
        title = title1;
    }

    public final ExtraBaggage getCheckedBaggage() {
        return checkedBaggage;
    }

    public final void setExtraDayCount(int extraDayCount1) {
        extraDayCount = extraDayCount1;
    }

    public final ExtraBaggage getHandBaggage() {
        return handBaggage;
    }

    public final ArrayList getItems() {
        return items;
    }

    /**
     * Creates and stores an empty list when the field is null.
     */
    public final ArrayList<String> getNotes() {
        if (notes == null)
            notes = new ArrayList();
        return notes;
    }

    /**
     * Returns this tour when it is type 2. Otherwise it returns the first direct child of type 2,
     * or null when there is none.
     */
    public final Tour getTertiaryTour() {
        if (tourType == 2)
            return this;
        for (int i = 0; i < getChildTours().size(); i++) {
            if (((Tour) getChildTours().get(i)).tourType == 2)
                return (Tour) getChildTours().get(i);
        }
        return null;
    }

    /**
     * This tour comes first when it is type 0, followed by the type 0 children in their stored
     * order. The list is new on each call.
     */
    public final ArrayList getBaseTours() {
        ArrayList relTours = new ArrayList();
        if (tourType == 0)
            relTours.add(this);
        for (int i = 0; i < getChildTours().size(); i++) {
            if (((Tour) getChildTours().get(i)).tourType == 0)
                relTours.add((Tour) getChildTours().get(i));
        }
        return relTours;
    }

    public final ArrayList getSecondaryTours() {
        ArrayList relTours = new ArrayList();
        if (tourType == 1)
            relTours.add(this);
        for (int i = 0; i < getChildTours().size(); i++) {
            if (((Tour) getChildTours().get(i)).tourType == 1)
                relTours.add((Tour) getChildTours().get(i));
        }
        return relTours;
    }

    /**
     * Builds a new Route for each RouteLight, resolving its indices against the pools. Leg and
     * transfer objects are shared with the pools, but baggage is copied. Missing or empty
     * transferList skips tariffs, and a baggage index of -1 or out of range leaves that baggage
     * unset. legList must hold every segment index.
     */
    public final ArrayList<Route> getRoutes() {
        ArrayList result = new ArrayList();
        if (routeLights != null) {
            for (int i = 0; i < routeLights.size(); i++) {
                Route route = new Route((RouteLight)routeLights.get(i));

                ArrayList outboundLegs = new ArrayList();
                ArrayList inboundLegs = new ArrayList();
                ArrayList flightSegments = new ArrayList();
                ArrayList transfers = new ArrayList();

                if(((RouteLight)routeLights.get(i)).outboundSegments != null){
                    for(int j = 0; j < ((RouteLight)routeLights.get(i)).outboundSegments.size(); j++){
                        outboundLegs.add(legList.get(((Integer)((RouteLight)routeLights.get(i)).outboundSegments.get(j)).intValue()));
                    }
                }

                if(((RouteLight)routeLights.get(i)).inboundSegments != null){
                    for(int j = 0; j < ((RouteLight)routeLights.get(i)).inboundSegments.size(); j++){
                        inboundLegs.add(legList.get(((Integer)((RouteLight)routeLights.get(i)).inboundSegments.get(j)).intValue()));
                    }
                }

                // The outbound tariffs fill the route's flight segments, and the inbound tariffs
                // fill its transfers, both from the same transferList.
                if(((RouteLight)routeLights.get(i)).outboundTariffs != null && transferList != null && transferList.size() > 0){
                    for(int j = 0; j < ((RouteLight)routeLights.get(i)).outboundTariffs.size(); j++){
                        flightSegments.add(transferList.get(((Integer)((RouteLight)routeLights.get(i)).outboundTariffs.get(j)).intValue()));
                    }
                }

                if(((RouteLight)routeLights.get(i)).inboundTariffs != null && transferList != null && transferList.size() > 0){
                    for(int j = 0; j < ((RouteLight)routeLights.get(i)).inboundTariffs.size(); j++){
                        transfers.add(transferList.get(((Integer)((RouteLight)routeLights.get(i)).inboundTariffs.get(j)).intValue()));
                    }
                }

                if(((RouteLight)routeLights.get(i)).travelDuration >= 0 && baggageList != null && baggageList.size() > ((RouteLight)routeLights.get(i)).travelDuration){
                    route.baggageOutbound = ((ExtraBaggage)baggageList.get(((RouteLight)routeLights.get(i)).travelDuration)).copy();
                }

                if(((RouteLight)routeLights.get(i)).transferCount >= 0 && baggageList != null && baggageList.size() > ((RouteLight)routeLights.get(i)).transferCount){
                    route.baggageInbound = ((ExtraBaggage)baggageList.get(((RouteLight)routeLights.get(i)).transferCount)).copy();
                }

                route.outboundLegs = outboundLegs;
                route.inboundLegs = inboundLegs;
                route.flightSegments = flightSegments;
                route.transfers = transfers;

                // Routes that Route.equals finds equal are kept once. After a drop, a position in
                // the result no longer matches the same position in routeLights.
                if(!result.contains(route))
                    result.add(route);
            }

        }
        return result;
    }

    /**
     * Creates and stores an empty list when the field is null, so callers can loop over the result
     * without a null check.
     */
    public final ArrayList getChildTours() {
        if (relatedTours == null)
            relatedTours = new ArrayList();
        return relatedTours;
    }

    /**
     * Returns this tour when it is type 0. Otherwise it returns the first direct child of type 0,
     * or null.
     */
    public final Tour getBaseTour() {
        if (tourType == 0)
            return this;
        for (int i = 0; i < getChildTours().size(); i++) {
            if (((Tour) getChildTours().get(i)).tourType == 0)
                return (Tour) getChildTours().get(i);
        }
        return null;
    }

    /**
     * Returns this tour when it is type 1. Otherwise it returns the first direct child of type 1,
     * or null.
     */
    public final Tour getSecondaryTour() {
        if (tourType == 1)
            return this;
        for (int i = 0; i < getChildTours().size(); i++) {
            if (((Tour) getChildTours().get(i)).tourType == 1)
                return (Tour) getChildTours().get(i);
        }
        return null;
    }

    /**
     * A shallow copy: lists and objects become shared with source, so editing one tour's pools
     * edits the other's. Fields it does not assign, title among them, keep this tour's own values.
     */
    public final void copyFrom(Tour source) {
        code = source.code;
        basePrice = source.basePrice;
        bookedCount = source.bookedCount;
        guestCount = source.guestCount;
        duration = source.duration;
        returnDuration = source.returnDuration;
        adultCount = source.adultCount;
        childCount = source.childCount;
        infantCount = source.infantCount;
        meal = source.meal;
        date = source.date;
        country = source.country;
        city = source.city;
        resort = source.resort;
        hotel = source.hotel;
        operator = source.operator;
        externalId = source.externalId;
        number = source.number;
        departureCity = source.departureCity;
        arrivalCity = source.arrivalCity;
        hotelStars = source.hotelStars;
        description = source.description;
        x = source.x;
        active = source.active;
        serviceFee = source.serviceFee;
        routeIndex = source.routeIndex;
        fromPlace = source.fromPlace;
        toPlace = source.toPlace;
        charter = source.charter;
        remark = source.remark;
        cityName = source.cityName;
        hotelCode = source.hotelCode;
        note = source.note;
        bookingType = source.bookingType;
        confirmed = source.confirmed;
        operatorName = source.operatorName;
        checked = source.checked;
        locked = source.locked;
        closed = source.closed;
        extraDays = source.extraDays;
        refundable = source.refundable;
        rank = source.rank;
        shared = source.shared;
        priority = source.priority;
        coefficient = source.coefficient;
        totalPrice = source.totalPrice;
        sortOrder = source.sortOrder;
        discount = source.discount;
        valid = source.valid;
        visible = source.visible;
        sold = source.sold;
        special = source.special;
        exclusive = source.exclusive;
        passengerLimit = source.passengerLimit;
        notes = source.notes;
        urgent = source.urgent;
        fresh = source.fresh;
        updatedTime = source.updatedTime;
        offerAvailable = source.offerAvailable;
        dirty = source.dirty;
        relatedTours = source.relatedTours;
        firstPayment = source.firstPayment;
        priceList = source.priceList;
        promoEnabled = source.promoEnabled;
        fixedTime = source.fixedTime;
        passengerTypes = source.passengerTypes;
        routeLights = source.routeLights;
        legList = source.legList;
        transferList = source.transferList;
        baggageList = source.baggageList;
        outboundTransfer = source.outboundTransfer;
        returnTransfer = source.returnTransfer;
        checkedBaggage = source.checkedBaggage;
        handBaggage = source.handBaggage;
        cancellationPolicy = source.cancellationPolicy;
        tourType = source.tourType;
        cabinClass = source.cabinClass;
        sourceId = source.sourceId;
        synced = source.synced;
    }

    /**
     * Reports an unset (0) sortOrder as 990, so unset tours sort after any explicit value below
     * 990.
     */
    public final int getSortOrder() {
        if (sortOrder == 0)
            return 990;
        return sortOrder;
    }

    public final int getNonNegativeRank() {
        return Math.max(rank, 0);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * With bookingType 2 the result is ALL only when passengerLimit is 2 and the operator is null
     * or not special; otherwise it is REQUEST. Every other bookingType gives GUARANTEED.
     */
    public final DeliveryMode getBookingMode() {
        if (bookingType == 2) {
            if (passengerLimit != 2 || (operator != null && UIManager.isSpecialOperator(operator.code)))
                return DeliveryMode.REQUEST;
            return DeliveryMode.ALL;
        } else {
            return DeliveryMode.GUARANTEED;
        }
    }

    /**
     * Reads the first route whatever routeIndex says. It parses that route's first outbound leg
     * startDate with dateFormat.
     */
    public final Date getDepartureDate() {

        if(dateFormat == null){
            dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        }

        Route betterRoute = null;
        ArrayList routes = new ArrayList();
        if(routeLights != null && routeLights.size() > 0) {
            betterRoute = new Route((RouteLight)routeLights.get(0));
            ArrayList outboundLegs = new ArrayList();
            ArrayList inboundLegs = new ArrayList();
            ArrayList flightSegments = new ArrayList();
            ArrayList transfers = new ArrayList();

            if(((RouteLight)routeLights.get(0)).outboundSegments != null){
                for(int j = 0; j < ((RouteLight)routeLights.get(0)).outboundSegments.size(); j++){
                    outboundLegs.add(legList.get(((Integer)((RouteLight)routeLights.get(0)).outboundSegments.get(j)).intValue()));
                }
            }

            if(((RouteLight)routeLights.get(0)).inboundSegments != null){
                for(int j = 0; j < ((RouteLight)routeLights.get(0)).inboundSegments.size(); j++){
                    inboundLegs.add(legList.get(((Integer)((RouteLight)routeLights.get(0)).inboundSegments.get(j)).intValue()));
                }
            }

            if(((RouteLight)routeLights.get(0)).outboundTariffs != null && transferList != null && transferList.size() > 0){
                for(int j = 0; j < ((RouteLight)routeLights.get(0)).outboundTariffs.size(); j++){
                    flightSegments.add(transferList.get(((Integer)((RouteLight)routeLights.get(0)).outboundTariffs.get(j)).intValue()));
                }
            }

            if(((RouteLight)routeLights.get(0)).inboundTariffs != null && transferList != null && transferList.size() > 0){
                for(int j = 0; j < ((RouteLight)routeLights.get(0)).inboundTariffs.size(); j++){
                    transfers.add(transferList.get(((Integer)((RouteLight)routeLights.get(0)).inboundTariffs.get(j)).intValue()));
                }
            }

            if(((RouteLight)routeLights.get(0)).travelDuration >= 0 && baggageList != null && baggageList.size() > ((RouteLight)routeLights.get(0)).travelDuration){
                betterRoute.baggageOutbound = ((ExtraBaggage)baggageList.get(((RouteLight)routeLights.get(0)).travelDuration)).copy();
            }

            if(((RouteLight)routeLights.get(0)).transferCount >= 0 && baggageList != null && baggageList.size() > ((RouteLight)routeLights.get(0)).transferCount){
                betterRoute.baggageInbound = ((ExtraBaggage)baggageList.get(((RouteLight)routeLights.get(0)).transferCount)).copy();
            }

            betterRoute.outboundLegs = outboundLegs;
            betterRoute.inboundLegs = inboundLegs;
            betterRoute.flightSegments = flightSegments;
            betterRoute.transfers = transfers;
        }

        if(betterRoute != null) {
            Date dateResult = null;

            try {
                // An empty leg list, a null startDate or an unparsable string all land in the
                // catch. After the stack trace is printed, the method falls back to the date
                // field.
                dateResult = dateFormat.parse(((Leg)betterRoute.getOutboundLegs().get(0)).startDate);
            } catch (Exception ex){
                ex.printStackTrace();
            }

            if (dateResult != null) {
                return dateResult;
            }
        }

        return  date;
    }

    // Routes are stored as index lists into the shared leg, transfer and baggage lists.
    public final void setRoutes(ArrayList<Route> routes) {
        legList = new ArrayList();
        transferList = new ArrayList();
        baggageList = new ArrayList();
        routeLights = new ArrayList();

        for (int i = 0; i < routes.size(); i++) {
            // Only these Route fields, plus the index lists built below, reach the stored
            // RouteLight.
            RouteLight rLight = new RouteLight();
            rLight.priceFrom = ((Route)routes.get(i)).priceFrom;
            rLight.priceTo = ((Route)routes.get(i)).priceTo;
            rLight.routeKey = ((Route)routes.get(i)).routeKey;
            rLight.title = ((Route)routes.get(i)).title;
            rLight.subtitle = ((Route)routes.get(i)).subtitle;
            rLight.seatCount = ((Route)routes.get(i)).seatCount;
            ArrayList outboundLegs = new ArrayList();
            ArrayList inboundLegs = new ArrayList();
            ArrayList flightSegments = new ArrayList();
            ArrayList transfers = new ArrayList();

            if(((Route)routes.get(i)).getOutboundLegs() != null) {
                for (int j = 0; j < ((Route)routes.get(i)).getOutboundLegs().size(); j++) {
                    int index = legList.indexOf(((Route)routes.get(i)).getOutboundLegs().get(j));
                    if (index == -1) {
                        legList.add(((Route)routes.get(i)).getOutboundLegs().get(j));
                        index = legList.size() - 1;
                    }
                    outboundLegs.add(index);
                }
            }

            if(((Route)routes.get(i)).getInboundLegs() != null) {
                for (int j = 0; j < ((Route)routes.get(i)).getInboundLegs().size(); j++) {
                    int index = legList.indexOf(((Route)routes.get(i)).getInboundLegs().get(j));
                    if(index == -1){
                        legList.add(((Route)routes.get(i)).getInboundLegs().get(j));
                        index = legList.size() - 1;
                    }
                    inboundLegs.add(index);
                }
            }

            if(((Route)routes.get(i)).getFlightSegments() != null) {
                for (int j = 0; j < ((Route)routes.get(i)).getFlightSegments().size(); j++) {
                    int index = transferList.indexOf(((Route)routes.get(i)).getFlightSegments().get(j));
                    if (index == -1) {
                        transferList.add(((Route)routes.get(i)).getFlightSegments().get(j));
                        index = transferList.size() - 1;
                    }
                    flightSegments.add(index);
                }
            }

            if(((Route)routes.get(i)).getTransfers() != null) {
                for (int j = 0; j < ((Route)routes.get(i)).getTransfers().size(); j++) {
                    int index = transferList.indexOf(((Route)routes.get(i)).getTransfers().get(j));
                    if (index == -1) {
                        transferList.add(((Route)routes.get(i)).getTransfers().get(j));
                        index = transferList.size() - 1;
                    }
                    transfers.add(index);
                }
            }

            // -1 marks a route with no baggage. getRoutes only resolves values of 0 and up.
            rLight.travelDuration = -1;
            rLight.transferCount = -1;
            if(((Route)routes.get(i)).baggageOutbound != null) {
                int index = baggageList.indexOf(((Route)routes.get(i)).baggageOutbound);
                if(index == -1){
                    baggageList.add(((Route)routes.get(i)).baggageOutbound);
                    index = baggageList.size() - 1;
                }
                rLight.travelDuration = index;
            }

            if(((Route)routes.get(i)).baggageInbound != null){
                int index = baggageList.indexOf(((Route)routes.get(i)).baggageInbound);
                if(index == -1){
                    baggageList.add(((Route)routes.get(i)).baggageInbound);
                    index =  baggageList.size() - 1;
                }
                rLight.transferCount = index;
            }

            rLight.inboundSegments = inboundLegs;
            rLight.outboundSegments = outboundLegs;
            rLight.outboundTariffs = flightSegments;
            rLight.inboundTariffs = transfers;
            rLight.title = ((Route)routes.get(i)).title;
            rLight.subtitle = ((Route)routes.get(i)).subtitle;

            routeLights.add(rLight);
        }
        getRoutes();
    }

    public final void markSold() {
        sold = true;
    }

    public final void setCabinClass(int cabinClass1) {
        cabinClass = cabinClass1;
    }

    public final void setTotalPrice(int totalPrice1) {
        totalPrice = totalPrice1;
    }

    public final int getRouteIndex(){
        return routeIndex;
    }

    public final void setSynced(boolean synced) {
        this.synced = synced;
    }

    /**
     * PromotionCache's promotion must not be null. When it is inactive, or the tour is type 2, the
     * stored promoEnabled flag decides. Otherwise only a special operator qualifies, and only
     * while there is no validBefore or the current time is still before it.
     */
    public final boolean promoAvailable() {
        Promotion promotion = PromotionCache.getInstance().getPromotion();
        if (promotion.active == false || tourType == 2)
            return promoEnabled;
        if (operator == null || UIManager.isSpecialOperator(operator.code) == false)
            return false;
        if (promotion.validBefore == null || System.currentTimeMillis() < promotion.validBefore.getTime())
            return true;
        return false;
    }

    public final void setRemark(String remark1) {
        remark = remark1;
    }

    public final void setPriority(int priority1) {
        priority = priority1;
    }

    public final void setDiscount(Double discount1) {
        discount = discount1;
    }

    public final void setTourType(int tourType1) {
        tourType = tourType1;
    }

    /**
     * Compares codes ignoring case. This tour's own code must not be null; the other tour's null
     * code is read as "" through getCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Tour))
            return false;
        return code.equalsIgnoreCase(((Tour) o).getCode());
    }

    /**
     * Shallow copy: meal, hotel, operator, notes, relatedTours, priceList and the other referenced
     * objects are shared with the original, so changing one changes both. The routes are carried
     * over through setRoutes, with routeIndex.
     */
    public final Tour copy() {
        Tour result = new Tour();
        result.code = code;
        result.basePrice = basePrice;
        result.bookedCount = bookedCount;
        result.guestCount = guestCount;
        result.duration = duration;
        result.returnDuration = returnDuration;
        result.adultCount = adultCount;
        result.childCount = childCount;
        result.infantCount = infantCount;
        result.meal = meal;
        result.date = date;
        result.country = country;
        result.city = city;
        result.resort = resort;
        result.hotel = hotel;
        result.operator = operator;
        result.externalId = externalId;
        result.number = number;
        result.title = title;
        result.departureCity = departureCity;
        result.arrivalCity = arrivalCity;
        result.hotelStars = hotelStars;
        result.description = description;
        result.x = x;
        result.active = active;
        result.serviceFee = serviceFee;
        result.setRoutes(getRoutes());
        result.routeIndex = routeIndex;
        result.fromPlace = fromPlace;
        result.toPlace = toPlace;
        result.charter = charter;
        result.remark = remark;
        result.cityName = cityName;
        result.hotelCode = hotelCode;
        result.note = note;
        result.bookingType = bookingType;
        result.confirmed = confirmed;
        result.operatorName = operatorName;
        result.checked = checked;
        result.locked = locked;
        result.closed = closed;
        result.extraDays = extraDays;
        result.refundable = refundable;
        result.rank = rank;
        result.shared = shared;
        result.priority = priority;
        result.coefficient = coefficient;
        result.totalPrice = totalPrice;
        result.sortOrder = sortOrder;
        result.discount = discount;
        result.valid = valid;
        result.visible = visible;
        result.sold = sold;
        result.special = special;
        result.exclusive = exclusive;
        result.passengerLimit = passengerLimit;
        result.notes = notes;
        result.urgent = urgent;
        result.fresh = fresh;
        result.updatedTime = updatedTime;
        result.offerAvailable = offerAvailable;
        result.dirty = dirty;
        result.relatedTours = relatedTours;
        result.firstPayment = firstPayment;
        result.priceList = priceList;
        result.promoEnabled = promoEnabled;
        result.fixedTime = fixedTime;
        result.passengerTypes = passengerTypes;
        result.extraDayCount = extraDayCount;
        result.cabinClass = cabinClass;
        result.sourceId = sourceId;
        result.outboundTransfer = outboundTransfer;
        result.returnTransfer = returnTransfer;
        result.checkedBaggage = checkedBaggage;
        result.handBaggage = handBaggage;
        result.cancellationPolicy = cancellationPolicy;
        result.tourType = tourType;
        result.cabinClass = cabinClass;
        result.sourceId = sourceId;
        result.synced = synced;
        return result;
    }

    /**
     * Marks the tour invalid. The fee becomes its serviceFee, which getFullPrice and
     * getTotalMargin then include.
     */
    public final void disableWithFee(int fee) {
        valid = false;
        serviceFee = fee;
    }

    public final ArrayList getExtras() {
        if (extras == null)
            extras = new ArrayList();
        return extras;
    }

    public final void setExtras(ArrayList extras1) {
        extras = extras1;
    }

    public final void setCancellationPolicy(CancellationPolicy cancellationPolicy1) {
        cancellationPolicy = cancellationPolicy1;
    }

    /**
     * Builds a new Tour and leaves this one unchanged. The result has no routeLights, pools,
     * relatedTours, priceList, firstPayment, transfers, baggage or cancellation policy, and
     * routeIndex, fromPlace and toPlace stay at their defaults. extraDays is still copied, so
     * getPrice and getFullPrice keep the surcharge.
     */
    public final Tour removeRoutes() {
        Tour result = new Tour();
        result.code = code;
        result.basePrice = basePrice;
        result.bookedCount = bookedCount;
        result.guestCount = guestCount;
        result.duration = duration;
        result.returnDuration = returnDuration;
        result.adultCount = adultCount;
        result.childCount = childCount;
        result.infantCount = infantCount;
        result.meal = meal;
        result.date = date;
        result.country = country;
        result.city = city;
        result.resort = resort;
        result.charter = charter;
        result.hotel = hotel;
        result.operator = operator;
        result.externalId = externalId;
        result.number = number;
        result.title = title;
        result.departureCity = departureCity;
        result.arrivalCity = arrivalCity;
        result.hotelStars = hotelStars;
        result.description = description;
        result.x = x;
        result.active = active;
        result.serviceFee = serviceFee;
        result.bookingType = bookingType;
        result.confirmed = confirmed;
        result.operatorName = operatorName;
        result.checked = checked;
        result.locked = locked;
        result.closed = closed;
        result.extraDays = extraDays;
        result.refundable = refundable;
        result.rank = rank;
        result.shared = shared;
        result.priority = priority;
        result.coefficient = coefficient;
        result.totalPrice = totalPrice;
        result.sortOrder = sortOrder;
        result.discount = discount;
        result.valid = valid;
        result.visible = visible;
        result.sold = sold;
        result.special = special;
        result.exclusive = exclusive;
        result.passengerLimit = passengerLimit;
        result.notes = notes;
        result.urgent = urgent;
        result.fresh = fresh;
        result.updatedTime = updatedTime;
        result.offerAvailable = offerAvailable;
        result.dirty = dirty;
        result.promoEnabled = promoEnabled;
        result.fixedTime = fixedTime;
        result.passengerTypes = passengerTypes;
        result.tourType = tourType;
        result.cabinClass = cabinClass;
        result.sourceId = sourceId;
        result.synced = synced;
        return result;
    }

    /**
     * Skips every default the no-argument constructor sets: operator stays null, valid and visible
     * are false, rank is 0 and coefficient is 0. With a coefficient of 0, setGuestCount always
     * makes totalPrice 0.
     */
    public Tour(int i) {
    }

    /**
     * The write order here is the Parcel layout. Adding, removing or moving a write means changing
     * the reading side in the same way.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(basePrice);
        dest.writeInt(bookedCount);
        dest.writeInt(guestCount);
        dest.writeInt(duration);
        dest.writeInt(returnDuration);
        dest.writeInt(adultCount);
        dest.writeInt(childCount);
        dest.writeInt(infantCount);
        dest.writeParcelable(meal, flags);
        dest.writeParcelable(country, flags);
        dest.writeParcelable(city, flags);
        dest.writeParcelable(resort, flags);
        dest.writeParcelable(hotel, flags);
        dest.writeParcelable(operator, flags);
        dest.writeString(externalId);
        dest.writeString(number);
        dest.writeString(title);
        dest.writeString(departureCity);
        dest.writeString(arrivalCity);
        dest.writeInt(hotelStars);
        dest.writeString(description);
        dest.writeInt(x);
        dest.writeByte((byte) (active ? 1 : 0));

        dest.writeInt(serviceFee);
        // An empty typed list fills this slot, and the reading side must still consume it to stay
        // aligned.
        dest.writeTypedList(new ArrayList());
        dest.writeInt(routeIndex);

        dest.writeString(fromPlace);
        dest.writeString(toPlace);
        dest.writeByte((byte) (charter ? 1 : 0));
        dest.writeString(remark);
        dest.writeString(cityName);
        dest.writeString(hotelCode);
        dest.writeString(note);
        dest.writeInt(bookingType);
        dest.writeByte((byte) (confirmed ? 1 : 0));
        dest.writeString(operatorName);

        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte((byte) (closed ? 1 : 0));
        dest.writeInt(extraDays);
        dest.writeByte((byte) (refundable ? 1 : 0));
        dest.writeInt(rank);
        dest.writeByte((byte) (shared ? 1 : 0));
        dest.writeInt(priority);
        dest.writeFloat(coefficient);
        dest.writeInt(totalPrice);
        dest.writeInt(sortOrder);
        // A flag byte comes before the double, so a reader reads the double only when the flag is
        // 1.
        if (discount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(discount.doubleValue());
        }
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (sold ? 1 : 0));
        dest.writeByte((byte) (special ? 1 : 0));
        dest.writeByte((byte) (exclusive ? 1 : 0));
        dest.writeInt(passengerLimit);
        dest.writeStringList(notes);
        dest.writeByte((byte) (urgent ? 1 : 0));
        dest.writeByte((byte) (fresh ? 1 : 0));
        dest.writeLong(updatedTime);
        dest.writeByte((byte) (offerAvailable ? 1 : 0));
        dest.writeByte((byte) (dirty ? 1 : 0));
        // Another empty typed list, in the slot just before firstPayment.
        dest.writeTypedList(new ArrayList());
        dest.writeParcelable(firstPayment, flags);
        dest.writeTypedList(priceList);
        dest.writeByte((byte) (promoEnabled ? 1 : 0));
        dest.writeByte((byte) (fixedTime ? 1 : 0));
        // routeLights and legList are written, but the slot between legList and baggageList gets
        // an empty list rather than transferList.
        dest.writeTypedList(routeLights);
        dest.writeStringList(extras);
        dest.writeTypedList(legList);
        dest.writeTypedList(new ArrayList());
        dest.writeTypedList(baggageList);
        dest.writeParcelable(outboundTransfer, flags);
        dest.writeParcelable(returnTransfer, flags);
        dest.writeParcelable(checkedBaggage, flags);
        dest.writeParcelable(handBaggage, flags);
        dest.writeParcelable(cancellationPolicy, flags);
        // -1 stands for a null date.
        dest.writeLong(date != null ? date.getTime() : -1L);
        // writeList keeps the element types, Integers for the list getPassengerTypes builds.
        dest.writeList(passengerTypes);


        dest.writeInt(extraDayCount);
        dest.writeInt(serviceClass);
        dest.writeString(regionCode);

        dest.writeInt(tourType);
        dest.writeInt(cabinClass);
        dest.writeInt(sourceId);
        dest.writeParcelable(customer, flags);
        dest.writeByte((byte) (synced ? 1 : 0));
        // These fields are declared further down the class. They still follow hasInsurance's
        // neighbours in this fixed order.
        dest.writeString(name);
        dest.writeList(photos);
        dest.writeInt(servicePrice);
        dest.writeInt(serviceType);
        dest.writeByte((byte) (serviceAdded ? 1 : 0));
        dest.writeInt(serviceTotal);
        dest.writeInt(availability);
        dest.writeByte((byte) (hasTransfer ? 1 : 0));
        dest.writeInt(transferType);
        dest.writeByte((byte) (hasInsurance ? 1 : 0));
    }

    // The names the screens use for the accessors above.

    /** A copy without routes, see copy(). */
    public final Tour copyWithoutRoutes() {
        return copy();
    }

    public final boolean isPromoAvailable() {
        return promoAvailable();
    }

    public final boolean hasSpecialOffer() {
        return isSpecialOffer();
    }

    public final void selectRoute(int index) {
        setRouteIndex(index);
    }

    /**
     * Returns the first route's parsed leg date whenever there is one. Only without it does this
     * return what setStartDate stored.
     */
    public final Date getStartDate() {
        return getDepartureDate();
    }

    public final Date getCheckInDate() {
        return getDepartureDate();
    }

    public final Operator getOperator() {
        return operator;
    }

    public final Operator getTourOperator() {
        return operator;
    }

    public final Hotel getHotel() {
        return hotel;
    }

    public final Resort getResort() {
        return resort;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Returns the list getPassengerTypes keeps, with 11 for each child and 1 for each infant, and
     * rebuilds it when the counts have changed.
     */
    public final ArrayList getKidsAges() {
        return getPassengerTypes();
    }

    /** The concierge's price (see getSortOrder). */
    public final int getConciergePrice() {
        // Returns 990 whenever sortOrder is 0.
        return getSortOrder();
    }

    /** The product's price: base price, extra days and service fee (see getFullPrice). */
    public final int getProductPrice() {
        return getFullPrice();
    }

    public final int getTotalPrice() {
        return totalPrice;
    }

    // ---- The fields above under the names the newer screens (Kotlin) read and write them by: travellers (adults,
    // children or kids, infants), nights (nights = duration, hotel nights = returnDuration), the service flags, the
    // transfers there and back, the quote's uuid (operatorName), the tour's identity (code), its original price
    // (bookedCount), its type (tourType), its room (name in number, id in title) and its prepayment options
    // (priceList). ----

    public final int getAdults() {
        return adultCount;
    }

    public final void setAdults(int value) {
        adultCount = value;
    }

    public final int getChildren() {
        return childCount;
    }

    public final void setChildren(int value) {
        childCount = value;
    }

    /**
     * The same field as getChildren, so setKids and setChildren overwrite each other.
     */
    public final int getKids() {
        return childCount;
    }

    public final void setKids(int value) {
        childCount = value;
    }

    public final int getInfants() {
        return infantCount;
    }

    public final void setInfants(int value) {
        infantCount = value;
    }

    public final int getNights() {
        return duration;
    }

    public final void setNights(int value) {
        duration = value;
    }

    public final int getHotelNights() {
        return returnDuration;
    }

    public final int hotelNights() {
        return returnDuration;
    }

    public final void setHotelNights(int value) {
        returnDuration = value;
    }

    public final boolean isClosed() {
        return closed;
    }

    public final void setClosed(boolean value) {
        closed = value;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void setLocked(boolean value) {
        locked = value;
    }

    public final boolean isShared() {
        return shared;
    }

    public final void setShared(boolean value) {
        shared = value;
    }

    public final boolean isRefundable() {
        return refundable;
    }

    public final void setRefundable(boolean value) {
        refundable = value;
    }

    public final boolean isSpecial() {
        return special;
    }

    public final void setSpecial(boolean value) {
        special = value;
    }

    public final boolean isUrgent() {
        return urgent;
    }

    public final void setUrgent(boolean value) {
        urgent = value;
    }

    public final boolean isCharter() {
        return charter;
    }

    public final void setCharter(boolean value) {
        charter = value;
    }

    public final void setPromoEnabled(boolean value) {
        promoEnabled = value;
    }

    public final void setUpdatedTime(long value) {
        updatedTime = value;
    }

    public final void setOutboundTransfer(Transfer value) {
        outboundTransfer = value;
    }

    public final void setReturnTransfer(Transfer value) {
        returnTransfer = value;
    }

    public final Transfer getThereTransfer() {
        return outboundTransfer;
    }

    public final void setThereTransfer(Transfer value) {
        outboundTransfer = value;
    }

    public final Transfer getBackTransfer() {
        return returnTransfer;
    }

    public final void setBackTransfer(Transfer value) {
        returnTransfer = value;
    }

    public final Country getCountry() {
        return country;
    }

    /**
     * Returns the city object, not the departureCity string field.
     */
    public final City getDepartureCity() {
        return city;
    }

    public final Operator getTouroperator() {
        return operator;
    }

    public final String getUuid() {
        return operatorName;
    }

    public final void setUuid(String value) {
        operatorName = value;
    }

    public final String getIdentity() {
        return code;
    }

    public final int getOldPrice() {
        return bookedCount;
    }

    public final void setOldPrice(int value) {
        bookedCount = value;
    }

    public final int getType() {
        return tourType;
    }

    /**
     * Reads number directly, so it can return null where getNumber would give "".
     */
    public final String getRoomName() {
        return number;
    }

    public final String getRoomId() {
        return title;
    }

    /**
     * Returns the stored priceList without sorting it and without creating it, unlike
     * getPriceList.
     */
    public final ArrayList getPrepayments() {
        return priceList;
    }

    public final ArrayList getPrepaymentList() {
        return priceList;
    }

    public final ArrayList getPrepayInfoList() {
        return priceList;
    }

    public final ArrayList getPrepayInfo() {
        return priceList;
    }

    public final ArrayList getThereLegs() {
        return getOutboundLegs();
    }

    public final ArrayList getBackLegs() {
        return getReturnLegs();
    }

    public final int getSelectedRouteIndex() {
        return routeIndex;
    }

    /**
     * Goes through setRouteIndex, so an out-of-range index changes nothing.
     */
    public final void setSelectedRouteIndex(int index) {
        setRouteIndex(index);
    }

    // ---- What the railway tour page (RailwayTourFragment) reads and writes: the tour's own name and photos, the
    // train choice service (its price per adult and child, its type, 1 when it is offered on trains both ways,
    // whether it is added and its total for the travellers) and the places left; under its names for fields above:
    // the days on the way (duration), the ticket surcharge of the chosen route (extraDays), the board (meal), the
    // included transfer and insurance (hasTransfer, hasInsurance), the chosen route's key (fromPlace), the extra
    // charge (extraSurcharge), the state (status) and the operator. ----

    public ArrayList photos;
    public String name;
    public int servicePrice;
    public int serviceType;
    public boolean serviceAdded;
    public int serviceTotal;
    public int availability;
    /** The invoice uuid the railway checkout's order reply gives, which the card payment names. */
    public String orderToken;

    /** The tour's photo URLs, shown before the hotel's; never null. */
    public final ArrayList getPhotos() {
        if (photos == null)
            photos = new ArrayList();
        return photos;
    }

    public final String getName() {
        return name;
    }

    /**
     * Another name for duration, the same field getNights reads.
     */
    public final int getDays() {
        return duration;
    }

    public final int getServicePrice() {
        return servicePrice;
    }

    public final int getServiceCost() {
        return servicePrice;
    }

    public final void setServiceCost(int value) {
        servicePrice = value;
    }

    /**
     * The surcharge of the route setRouteIndex last chose, or whatever extraDays was set to before
     * that.
     */
    public final int getTicketSurcharge() {
        return extraDays;
    }

    /**
     * Sets the tour's price with its ticket surcharge to value: the base price takes the difference, and the service
     * fee stays on top of it in getFullPrice.
     */
    public final void updateFullPrice(int value) {
        // Example: value 60000 with extraDays 4000 sets basePrice to 56000, and getFullPrice then
        // returns 60000 plus serviceFee. Choosing another route afterwards changes extraDays but
        // not basePrice, so call this after the route is chosen.
        basePrice = value - extraDays;
    }

    public final boolean getHasOffer() {
        return offerAvailable;
    }

    /** Whether the tour takes part in the current promotion, whose page the details button opens. */
    public final boolean hasDetails() {
        return promoAvailable();
    }

    /**
     * Reports the charter flag.
     */
    public final boolean getHighlighted() {
        return charter;
    }

    public final Meal getBoard() {
        return getMeal();
    }

    /**
     * getMeal never returns null, so a tour without a meal reports the id of a new Meal.
     */
    public final int getBoardId() {
        return getMeal().id;
    }

    /** A board of another id replaces the meal (the name comes with the next reply). */
    public final void setBoardId(int id) {
        // Keeping the same id keeps the existing meal and its other fields. Any other id replaces
        // it with a new Meal that has only its id set.
        if (meal != null && meal.id == id)
            return;
        Meal board = new Meal();
        board.id = id;
        meal = board;
    }

    public final boolean getTransferIncluded() {
        return hasTransfer;
    }

    public final void setTransferIncluded(boolean value) {
        hasTransfer = value;
    }

    public final boolean getInsuranceIncluded() {
        return hasInsurance;
    }

    public final void setInsuranceIncluded(boolean value) {
        hasInsurance = value;
    }

    /**
     * Another name for getBookingMode.
     */
    public final DeliveryMode getTourStatus() {
        return getBookingMode();
    }

    public final String getRouteId() {
        return fromPlace;
    }

    public final void setRouteId(String value) {
        // Writes fromPlace only. routeIndex and extraDays stay as they were, and the next
        // setRouteIndex overwrites this value.
        fromPlace = value;
    }

    public final int getExtraCharge() {
        return extraSurcharge;
    }

    public final void setExtraCharge(int value) {
        extraSurcharge = value;
    }

    /**
     * The status field that an order reply fills.
     */
    public final int getState() {
        return status;
    }

    public final void setState(int value) {
        status = value;
    }

    public final Operator getOperatorInfo() {
        return operator;
    }

    public final void setOperatorInfo(Operator value) {
        operator = value;
    }

    public final void setPrepaymentList(ArrayList value) {
        priceList = value;
    }

    public final void setPrepayInfoList(ArrayList value) {
        priceList = value;
    }

    public final void setStartDate(Date value) {
        date = value;
    }

    // ---- What the hotel page, the ticket filter and the quote check read of a tour under their names: its id
    // (code), the ticket price (the chosen route's ticket surcharge) and the tour itself of a bundle (the base tour,
    // type 0); a detail line the tariff list shows after the title; and the state a checkout result hands back (its
    // order status, whether it is ordered, when it was last brought up to date) or a returned tour is reset to (not
    // selected, first position). ----

    public String details;
    public int orderStatus;
    public boolean isOrdered;
    public long actualizedAt;
    public boolean isSelected;
    public int selectedPosition;

    public final String getTourId() {
        return code;
    }

    public final int getTicketPrice() {
        return getTicketSurcharge();
    }

    /**
     * Returns the base tour (type 0) of the bundle, or null when neither this tour nor a direct
     * child is type 0.
     */
    public final Tour getTour() {
        return getBaseTour();
    }

    // ---- What the hotel checkout (app.checkout2.CheckoutFragment with app.booking.TouristFormPresenter) reads: the
    // documents its traveller forms ask for. ----

    /**
     * 2: the booking needs only the buyer's contacts (validateBooking); 3: a document form for each traveller (the
     * show*Form methods, buildTouristForms); any other value: the contacts and the buyer's name.
     */
    public int documentsMode;
}
