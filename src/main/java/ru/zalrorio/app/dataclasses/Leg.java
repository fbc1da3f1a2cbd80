/*
 * Holds one leg of a trip, a flight or train segment, with its carrier, vehicle number, end
 * points, passenger counts and tariffs, and carries it between components through a Parcel. Start
 * and end are kept as separate day strings (dd.MM.yyyy) and time strings (HH:mm). The date getters
 * join and parse them, returning null when a part is empty or does not parse, and getFlightTime is
 * built on those getters. The first-tariff getters read tariffs.get(0), with fixed fallbacks for a
 * null or empty list. equals matches legs by legId when both have one, and otherwise by name,
 * first tariff and departure airport; hashCode uses name alone.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Leg implements ResponseObject, Parcelable {

    public static final Parcelable.Creator<Leg> CREATOR = new ParcelableCreator(9);

    public String carrierCode;
    public String endDate;
    public String endTime;
    public String startDate;
    public String startTime;
    public String comment;
    public String flightNumber;
    public String name;
    public String legId;
    public String vehicleNumber;
    public Airport departureAirport;
    public Airport arrivalAirport;

    public int transferCount;
    public int seatCount;
    public int luggageCount;
    public int tariffIndex;
    public int transportType;
    public int infantCount;

    public boolean businessFlag;

    public ArrayList<Tariff> tariffs;

    public Train train;

    public Leg() {
        // The no-argument constructor starts tariffIndex at -1, while Leg(int) leaves it at 0.
        tariffIndex = -1;
    }

    public final void setTransferCount(int transferCount) {
        this.transferCount = transferCount;
    }

    public final void setLegId(String id) {
        legId = id;
    }

    public final void setTariffIndex(int ind) {
        tariffIndex = ind;
    }

    public final void setTariffs(ArrayList<Tariff> tariffs) {
        this.tariffs = tariffs;
    }

    public final void setSeatCount(int i) {
        seatCount = i;
    }

    public final void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    public final String getCarrierCode() {
        // Null codes and codes shorter than three characters come back as "", so "AB" gives ""
        // while "ABC" is returned as it is.
        if (carrierCode == null || carrierCode.length() < 3) return "";
        return carrierCode;
    }

    public final Airport getArrivalAirport() {
        return arrivalAirport;
    }

    public final Airport getDepartureAirport() {
        return departureAirport;
    }

    public final Date getEndDateTime() {
        // Making a new formatter on each call keeps SimpleDateFormat, which is not thread-safe,
        // from being shared; it parses in the default locale and time zone.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        if (!TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(endTime)) {
            try {
                // The parts are joined with one space to fit the pattern, so a day string and
                // "14:30" become "<day> 14:30", matching "dd.MM.yyyy HH:mm".
                return dateFormat.parse(endDate + " " + endTime);
            } catch (ParseException e) {
                // A parse failure is only printed and gives null, the same result as an empty
                // part, so callers must treat null as an unknown time.
                e.printStackTrace();
                return null;
            }
        } else return null;
    }

    public final String getEndTime() {
        // A null time reads as "", so callers can show or concatenate the result without a null
        // check.
        return endTime == null ? "" : endTime;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Leg leg = (Leg) o;
        // When both ids are set, the id decides: different ids are unequal, and equal ids still
        // need the same first tariff code, ignoring case, and the same seatCount.
        if (!TextUtils.isEmpty(legId) && !TextUtils.isEmpty(leg.legId)) {
            if (!legId.equals(leg.legId)) return false;
            boolean eq = true;
            if (leg.getTariffs() != null && tariffs != null &&
                    leg.getTariffs().size() > 0 && tariffs.size() > 0) {
                eq = leg.getTariffs().get(0).getCode().equalsIgnoreCase(tariffs.get(0).getCode());
            } else if (leg.businessFlag != isBusiness()) {
                eq = false;
            }

            if (eq) return leg.seatCount == seatCount;
            return false;
        }

        // getDisplayName never returns empty because it falls back to a placeholder, so this check
        // turns legs away only when this leg's name is empty; the names themselves are compared at
        // the end.
        if (TextUtils.isEmpty(leg.getDisplayName()) || TextUtils.isEmpty(name)) return false;
        if ((!TextUtils.isEmpty(startDate) || !TextUtils.isEmpty(leg.startDate))
                && !TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(leg.startDate)) {
            startDate.equals(leg.startDate);
        }

        boolean eq = true;
        if (leg.getTariffs() != null && tariffs != null && leg.getTariffs().size() > 0 && tariffs.size() > 0) {
            eq = leg.getTariffs().get(0).getCode().equalsIgnoreCase(tariffs.get(0).getCode());
        } else if (leg.businessFlag != isBusiness()) {
            eq = false;
        }

        // Departure airports count as matching when either side has none; otherwise their ids must
        // be equal.
        boolean skyDep = departureAirport == null || leg.departureAirport == null;
        if (!skyDep) skyDep = departureAirport.id == leg.departureAirport.id;

        // The fallbacks of -1 make two legs without tariffs agree on rank and limit.
        return Objects.equals(name, leg.name) && eq && skyDep && getFirstTariffRank() == leg.getFirstTariffRank()
                && getFirstTariffLimit() == leg.getFirstTariffLimit();
    }

    /**
     * The first-tariff getters differ in their fallbacks for a null or empty list: rank and limit
     * give -1, class, group and quota give 0, and the note gives "".
     */
    public final int getFirstTariffRank() {
        if (tariffs != null && tariffs.size() > 0) return tariffs.get(0).rank;
        return -1;
    }

    public final int getFirstTariffClass() {
        if (tariffs != null && tariffs.size() > 0) return tariffs.get(0).tariffClass;
        return 0;
    }

    public final int getFirstTariffGroup() {
        if (tariffs != null && tariffs.size() > 0) return tariffs.get(0).group;
        return 0;
    }

    @Override
    public final int hashCode() {
        // The hash depends on name alone.
        return Objects.hash(name);
    }

    public final String getStartDate() {
        return startDate;
    }

    public final Date getStartDateTime() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(startTime)) {
            try {
                return dateFormat.parse(startDate + " " + startTime);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        } else return null;
    }

    public final String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public final String getDisplayName() {
        // An empty or null name gives a fixed placeholder, so the result is never empty.
        return TextUtils.isEmpty(name) ? "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022" : name;
    }

    public final String getFirstTariffNote() {
        return tariffs != null && tariffs.size() > 0 && tariffs.get(0).note != null ? tariffs.get(0).note : "";
    }

    public final int getFirstTariffLimit() {
        if (tariffs != null && tariffs.size() > 0) return tariffs.get(0).limit;
        return -1;
    }

    public final int getFirstTariffQuota() {
        if (tariffs != null && tariffs.size() > 0) return tariffs.get(0).quota;
        return 0;
    }

    public final ArrayList<Tariff> getTariffs() {
        // Creates and keeps an empty list on first use; equals calls this on the other leg, so a
        // comparison can turn that leg's null tariffs into an empty list.
        if (tariffs == null) tariffs = new ArrayList<>();
        return tariffs;
    }

    public final boolean isBusiness() {
        if (tariffs != null && tariffs.size() > 0) {
            // When tariffs are present, only the first tariff's serviceClass decides, matched
            // against "business" ignoring case; businessFlag counts only when there are no
            // tariffs.
            return tariffs.get(0).serviceClass.equalsIgnoreCase("business");
        }
        return businessFlag;
    }

    public final boolean isDateMissing() {
        // Only the start is checked; a leg with both start parts but no end parts is not reported
        // as missing.
        return TextUtils.isEmpty(startDate) || TextUtils.isEmpty(startTime);
    }

    public final void setArrivalAirport(Airport airport) {
        arrivalAirport = airport;
    }

    public final void setDepartureAirport(Airport airport) {
        departureAirport = airport;
    }

    public final void setEndDate(String date) {
        endDate = date;
    }

    public final void setEndTime(String time) {
        endTime = time;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Parcel reads values back in the order they were written, so this sequence, down to
        // carriageType and optional at the end, has to match the read side of CREATOR field by
        // field.
        parcel.writeString(legId);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeString(flightNumber);
        parcel.writeString(name);
        parcel.writeString(carrierCode);
        parcel.writeInt(transportType);
        parcel.writeString(vehicleNumber);
        parcel.writeParcelable(departureAirport, i);
        parcel.writeParcelable(arrivalAirport, i);
        // Booleans go out as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (businessFlag ? 1 : 0));
        parcel.writeInt(tariffIndex);
        parcel.writeInt(transferCount);
        parcel.writeInt(infantCount);
        parcel.writeInt(seatCount);
        parcel.writeInt(luggageCount);
        parcel.writeParcelable(train, i);
        parcel.writeString(comment);
        // writeTypedList writes the list's size and then each Tariff; a null list is written as a
        // size of -1.
        parcel.writeTypedList(tariffs);
        parcel.writeInt(carriageType);
        parcel.writeByte((byte) (optional ? 1 : 0));
    }

    public final void setStartDate(String date) {
        startDate = date;
    }

    public final void setStartTime(String time) {
        startTime = time;
    }

    public final void setLuggageCount(int i) {
        luggageCount = i;
    }

    /**
     * This constructor sets nothing, so every field keeps its Java default, tariffIndex included.
     */
    public Leg(int i) {
    }

    // The names the transfer, route and railway screens use for the times above: the departure and arrival as
    // dates with their time of day.

    public final Date getDepartureTime() {
        return getStartDateTime();
    }

    public final Date getArrivalTime() {
        return getEndDateTime();
    }

    /**
     * The date getters return the full Date with its time of day, the same values the time getters
     * return.
     */
    public final Date getDepartureDate() {
        return getStartDateTime();
    }

    public final Date getArrivalDate() {
        return getEndDateTime();
    }

    public final String getCarrierName() {
        return getDisplayName();
    }

    /** Time on the way as "Hч Mм", "" when either end is unknown. */
    public final String getFlightTime() {
        Date start = getStartDateTime();
        Date end = getEndDateTime();
        // Returns "" when either end is unknown or the end lies before the start, so a negative
        // span is never shown.
        if (start == null || end == null || end.before(start)) {
            return "";
        }
        // The millisecond difference is cut down to whole minutes: 08:15 to 11:05 on the same day
        // gives 170 minutes, shown as "2ч 50м".
        long minutes = (end.getTime() - start.getTime()) / 60000L;
        return (minutes / 60) + "ч " + (minutes % 60) + "м";
    }

    // ---- What the railway tour page reads of a train leg: its carriage type (a number above 0, legs without one
    // give 0), whether the leg is optional (left out when the page compares the trains of a route before and
    // after a refresh), the train's number (vehicleNumber), the days as dd.MM.yyyy (startDate, endDate), the
    // stations (departureAirport, arrivalAirport: a station's name and its city) and the leg's id (legId). ----

    public int carriageType;
    public boolean optional;

    public final boolean isOptional() {
        return optional;
    }

    public final String getTrainNumber() {
        // A null vehicleNumber reads as "".
        return vehicleNumber == null ? "" : vehicleNumber;
    }

    public final String getDepartureDay() {
        // The day getters return the raw strings, which may be null, unlike the time getters,
        // which turn null into "".
        return startDate;
    }

    public final String getArrivalDay() {
        return endDate;
    }

    public final Airport getDepartureStation() {
        return departureAirport;
    }

    public final Airport getArrivalStation() {
        return arrivalAirport;
    }

    public final String getId() {
        return legId;
    }
}
