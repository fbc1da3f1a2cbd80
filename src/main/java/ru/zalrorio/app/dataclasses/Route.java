/*
 * Holds one travel route of a tour: the legs there and back, the transfer lists, price range,
 * duration, passenger and seat counts, and flags. Two routes are equal, and hash alike, when their
 * routeKey matches. The list getters create and keep an empty list on first call, and the alias
 * getters below read those same fields under other names. writeToParcel sends the fields in a
 * fixed order and ends with sortOrder written as a name.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import java.util.ArrayList;

public class Route implements Parcelable, ResponseObject {

    public static final Parcelable.Creator<Route> CREATOR = new ParcelableCreator(22);

    public String title;
    public String subtitle;
    public String routeKey;
    public String departureCode;

    public ExtraBaggage baggageOutbound;
    public ExtraBaggage baggageInbound;

    public ArrayList<Leg> outboundLegs;
    public ArrayList<Leg> inboundLegs;
    public ArrayList<Transfer> flightSegments;
    public ArrayList<Transfer> transfers;

    public int priceFrom;
    public int durationMinutes;
    public int sortOrder;
    public int transferCount;
    public int adults;
    public int children;
    public int infants;
    public int seatCount;
    public int priceTo;

    public boolean isRoundTrip;
    public boolean isFlexible;
    public boolean isRefundable;
    public boolean isCheapest;
    public boolean isDirect;

    /**
     * Copies only the price range, key, title, seat count and subtitle from the summary; legs and
     * transfers stay null until a getter creates them, and sortOrder starts at 1.
     */
    public Route(RouteLight other) {
        sortOrder = 1;
        priceFrom = other.priceFrom;
        priceTo = other.priceTo;
        routeKey = other.routeKey;
        title = other.title;
        seatCount = other.seatCount;
        subtitle = other.subtitle;
    }

    public final String getTitle() {
        return title;
    }

    public final ArrayList<Leg> getInboundLegs() {
        if (inboundLegs == null) inboundLegs = new ArrayList<>();
        return inboundLegs;
    }

    public final ArrayList<Leg> getOutboundLegs() {
        if (outboundLegs == null) outboundLegs = new ArrayList<>();
        return outboundLegs;
    }

    public final ArrayList<Transfer> getTransfers() {
        if (transfers == null) transfers = new ArrayList<>();
        return transfers;
    }

    public final ArrayList<Transfer> getFlightSegments() {
        if (flightSegments == null) flightSegments = new ArrayList<>();
        return flightSegments;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Route route = (Route) o;
        // Objects.equals makes two routes without a key equal to each other.
        return Objects.equals(routeKey, route.routeKey);
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setInboundLegs(ArrayList legs) {
        inboundLegs = legs;
    }

    public final void setOutboundLegs(ArrayList legs) {
        outboundLegs = legs;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(routeKey);
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Parcel reads values back in the order they were written, so the read side of CREATOR has
        // to follow this sequence; hotelCategory, tourType, tourPrice and ticketPrice are not
        // written.
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeTypedList(outboundLegs);
        parcel.writeTypedList(inboundLegs);
        parcel.writeInt(priceFrom);
        parcel.writeInt(priceTo);
        parcel.writeString(routeKey);
        parcel.writeInt(seatCount);
        parcel.writeString(departureCode);
        parcel.writeInt(durationMinutes);
        parcel.writeInt(transferCount);
        parcel.writeByte((byte) (isRoundTrip ? 1 : 0));
        parcel.writeTypedList(flightSegments);
        parcel.writeTypedList(transfers);
        parcel.writeInt(adults);
        parcel.writeInt(children);
        parcel.writeInt(infants);
        parcel.writeParcelable(baggageOutbound, i);
        parcel.writeParcelable(baggageInbound, i);
        parcel.writeByte((byte) (isCheapest ? 1 : 0));
        parcel.writeByte((byte) (isDirect ? 1 : 0));
        parcel.writeByte((byte) (isRefundable ? 1 : 0));
        parcel.writeByte((byte) (isFlexible ? 1 : 0));

        final String sort;

        // Both 0 and 1 go out as "NONE", and 2 to 4 as the names below; any other sortOrder
        // reaches throw null, which throws a NullPointerException after every earlier field is
        // already in the parcel.
        switch (sortOrder) {
            case 1:
            case 0:
                sort = "NONE";
                break;
            case 2:
                sort = "CHEAPEST";
                break;
            case 3:
                sort = "CHEAPEST_DIRECT";
                break;
            case 4:
                sort = "CHEAPEST_CONVENIENT_TRANSFER";
                break;
            default:
                throw null;
        }

        parcel.writeString(sort);
    }

    /**
     * Starts with sortOrder 1 and an empty title; Route(int) leaves sortOrder at 0, which also
     * writes as "NONE", and leaves title null.
     */
    public Route() {
        sortOrder = 1;
        title = "";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public Route(int i) {
    }

    public final ArrayList<Leg> getReturnLegs() {
        return getInboundLegs();
    }

    // ---- The fields above under the names the newer screens (Kotlin) use: the legs and transfers there and back,
    // the route's key, and its flags. ----

    public final ArrayList<Leg> getThereLegs() {
        return getOutboundLegs();
    }

    public final ArrayList<Leg> getBackLegs() {
        return getReturnLegs();
    }

    public final ArrayList<Leg> getForwardLegs() {
        // getForwardLegs and getBackwardLegs return the raw fields, which may be null, whereas
        // getThereLegs and getBackLegs create an empty list first.
        return outboundLegs;
    }

    public final ArrayList<Leg> getBackwardLegs() {
        return inboundLegs;
    }

    public final ArrayList<Transfer> getThereTransfers() {
        return getFlightSegments();
    }

    public final ArrayList<Transfer> getBackTransfers() {
        return getTransfers();
    }

    /** The route's key, which a tour keeps as fromPlace to find its chosen route again. */
    public final String getFromPlace() {
        return routeKey;
    }

    public final String getKey() {
        return routeKey;
    }

    /** The route's id as an order names it (its title; the key is the route's pk). */
    public final String getId() {
        // getId and setId use title, so setId and setTitle overwrite each other.
        return title;
    }

    public final void setId(String id) {
        title = id;
    }

    public final void setKey(String key) {
        routeKey = key;
    }

    public final boolean getDirect() {
        return isDirect;
    }

    public final void setDirect(boolean direct) {
        isDirect = direct;
    }

    public final boolean getFlexible() {
        return isFlexible;
    }

    public final void setFlexible(boolean flexible) {
        isFlexible = flexible;
    }

    public final boolean getRefundable() {
        return isRefundable;
    }

    public final void setRefundable(boolean refundable) {
        isRefundable = refundable;
    }

    public final boolean getRoundTrip() {
        return isRoundTrip;
    }

    public final void setRoundTrip(boolean roundTrip) {
        isRoundTrip = roundTrip;
    }

    // ---- The names the flight details read the transfers above by (there: flightSegments, back: transfers), and
    // what the ticket filter writes into each route of its tours before it filters and sorts them (beside the tour's
    // code in departureCode): the hotel category and type, and the tour's price without the ticket; ticketPrice is the
    // ticket's own price. ----

    public int hotelCategory;
    /**
     * These values are not written by writeToParcel and do not travel through a Parcel.
     */
    public int tourType;
    public int tourPrice;
    public int ticketPrice;

    public final ArrayList<Transfer> getOutboundTransfers() {
        // As with getThereTransfers and getBackTransfers, the way there maps to flightSegments and
        // the way back to transfers.
        return getFlightSegments();
    }

    public final ArrayList<Transfer> getReturnTransfers() {
        return getTransfers();
    }
}
