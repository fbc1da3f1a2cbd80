/*
 * Holds one tour order as the server returns it and as the screens pass it on: prices and
 * payments, guest and room counts, the transfers there and back, contacts, flags and the order's
 * parts. Several accessors are alternate names over one field. Price, total price and
 * calculatePrice all use totalPrice, and phone, email, tourists, insurance and transfer likewise
 * share their fields, so a write through one name shows through the others. writeToParcel sends a
 * fixed sequence that leaves out customerName and every field declared after tour, such as id,
 * firstName and paymentUrl, so those are lost when the order goes through a Parcel.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public class Order implements Parcelable, ResponseObject {

    public static final Parcelable.Creator<Order> CREATOR = new ParcelableCreator(14);

    public Date cancellationDate;
    public Date bookingDate;

    public Transfer outboundTransfer;
    public Transfer returnTransfer;
    public FirstPayementDefinition firstPaymentDefinition;
    public CancellationFeeStatus cancellationFeeStatus;

    public String tourCode;
    public String orderId;
    public String hotelName;
    public String currency;
    public String customerName;
    public String comment;
    public String orderNumber;
    public String contactPhone;
    public String contactEmail;

    public int discountAmount;
    public int totalPrice;
    public int minimumPayment;
    public int paidAmount;
    public int nightCount;
    public int status;
    public int paymentDeadlineDays;
    public int minStay;
    public int rooms;
    public int infants;
    public int children;
    public int adults;

    public boolean isSplitPayment = false;
    public boolean isGuaranteed = false;
    public boolean isLocked = false;
    public boolean isPrepaid = false;
    public boolean isTransferIncluded = false;
    public boolean isPromo = false;
    public boolean isExpress = false;
    public boolean isManual = false;
    public boolean isTest;
    public boolean isPaid;
    public boolean insured;
    public boolean refundAllowed;
    public boolean cancellable;

    /**
     * These lists are raw ArrayLists; writeToParcel sends extras, passengers and services with
     * writeTypedList, so their elements have to implement Parcelable.
     */
    public ArrayList extras;
    public ArrayList passengers;
    public ArrayList services;

    public Tour tour;

    /** The server's id of the order (the orderId of cancelOrder and createOrderInvoice). */
    public String id;
    /** The buyer's first and last name. */
    public String firstName;
    public String lastName;
    /**
     * Whether the order can be paid now, and how: paymentType 1 with a paymentUrl and isUrlPayment pays on that
     * page.
     */
    public boolean canPay;
    public int paymentType;
    public String paymentUrl;
    public boolean isUrlPayment;
    /** The parts of the order, each with whether the order has it. */
    public boolean hasHotel;
    public Hotel hotel;
    public boolean hasFlight;
    public Object flight;
    public Object insurance;
    public Transfer transfer;
    /** The payments made on the order. */
    public ArrayList payments;
    /** The services added to the order (the order screen's extras block). */
    public boolean flightChoice;
    public boolean extendedInsurance;
    public boolean cancelInsurance;
    public boolean personalManager;
    public ArrayList visas;
    /** The date by which the rest is to be paid. */
    public Date payUntil;
    /** The operator's status of the booking and its time ("yyyy-MM-dd HH:mm"). */
    public String operatorStatus;
    public String operatorStatusDate;
    /** The order changed: the screen warns, and loads it again. */
    public boolean showWarning;
    public boolean needsReload;

    /** The transfer from the airport to the hotel (the way there). */
    public final Transfer getTransferToHotel() {
        return outboundTransfer;
    }

    /** The transfer from the hotel to the airport (the way back). */
    public final Transfer getTransferToAirport() {
        return returnTransfer;
    }

    public final int getTotalPrice() {
        return totalPrice;
    }

    /** The sum the order's payments count against: its total price. */
    public final int calculatePrice() {
        return totalPrice;
    }

    /**
     * getPrice, setPrice, getTotalPrice and calculatePrice all read or write totalPrice.
     */
    public final int getPrice() {
        return totalPrice;
    }

    public final void setPrice(int price) {
        totalPrice = price;
    }

    public final String getNumber() {
        return orderNumber;
    }

    public final String getPhone() {
        return contactPhone;
    }

    /**
     * setPhone and setContactPhone write the same contactPhone field, just as setEmail and
     * setContactEmail both write contactEmail.
     */
    public final void setPhone(String phone) {
        contactPhone = phone;
    }

    public final String getEmail() {
        return contactEmail;
    }

    public final void setEmail(String email) {
        contactEmail = email;
    }

    /** The tourists of the order (its passengers); an empty list when there are none. */
    public final ArrayList getTouristList() {
        // A null passengers field gives a new empty list that is not stored, so items added to it
        // are lost; getTourists returns the field itself, null included.
        return passengers == null ? new ArrayList() : passengers;
    }

    public final ArrayList getTourists() {
        return passengers;
    }

    public final void setTourists(ArrayList tourists) {
        passengers = tourists;
    }

    public final boolean getHasInsurance() {
        return insured;
    }

    public final void setHasInsurance(boolean hasInsurance) {
        insured = hasInsurance;
    }

    /**
     * The transfer accessors read and write isTransferIncluded, and the insurance accessors read
     * and write insured.
     */
    public final boolean getHasTransfer() {
        return isTransferIncluded;
    }

    public final void setHasTransfer(boolean hasTransfer) {
        isTransferIncluded = hasTransfer;
    }

    /**
     * Sets nothing beyond the field initialisers; all other fields keep their Java defaults.
     */
    public Order() {

    }

    public final int getMaxPrice() {
        // Returns the larger of totalPrice and minimumPayment: 45000 and 60000 give 60000, and on
        // a tie either value is the same.
        return totalPrice > minimumPayment ? totalPrice : minimumPayment;
    }

    public final Tour getTour() {
        return tour;
    }

    public final ArrayList getExtras() {
        // Creates and keeps an empty list on first use, so later calls and writeToParcel see the
        // same list.
        if (extras == null) extras = new ArrayList<>();
        return extras;
    }

    public final boolean isPromo() {
        return isPromo;
    }

    public final boolean isExpress() {
        return isExpress;
    }

    public final void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public final void setBookingDate(Date bookingDate) {
        this.bookingDate = bookingDate;
    }

    public final void setOrderNumber(final String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public final void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public final void setServices(ArrayList services) {
        this.services = services;
    }

    public final void setInsured(boolean insured) {
        this.insured = insured;
    }

    public final void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final void setCancellationDate(Date cancellationDate) {
        this.cancellationDate = cancellationDate;
    }

    public final void setNightCount(int nightCount) {
        this.nightCount = nightCount;
    }

    public final void setRefundAllowed(boolean refundAllowed) {
        this.refundAllowed = refundAllowed;
    }

    public final void setPassengers(ArrayList passengers) {
        this.passengers = passengers;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Parcel reads values back in the order they were written, so the read side of CREATOR
        // must follow this exact sequence.
        parcel.writeString(orderId);
        parcel.writeString(tourCode);
        // Booleans go out as one byte each, 1 for true and 0 for false.
        parcel.writeByte((byte) (isSplitPayment ? 1 : 0));
        parcel.writeByte((byte) (isGuaranteed ? 1 : 0));
        parcel.writeByte((byte) (isLocked ? 1 : 0));
        parcel.writeByte((byte) (isPrepaid ? 1 : 0));
        parcel.writeByte((byte) (isTransferIncluded ? 1 : 0));
        parcel.writeByte((byte) (isPromo ? 1 : 0));
        parcel.writeByte((byte) (isExpress ? 1 : 0));
        parcel.writeByte((byte) (isManual ? 1 : 0));
        parcel.writeInt(adults);
        parcel.writeInt(children);
        parcel.writeInt(infants);
        parcel.writeInt(rooms);
        parcel.writeInt(minStay);
        // writeParcelable records the object's class name before its contents, and writes a null
        // marker when the field is null.
        parcel.writeParcelable(firstPaymentDefinition, i);
        parcel.writeInt(paymentDeadlineDays);
        parcel.writeTypedList(extras);
        parcel.writeParcelable(tour, i);
        parcel.writeString(hotelName);
        parcel.writeString(currency);
        parcel.writeInt(discountAmount);
        parcel.writeInt(paidAmount);
        parcel.writeInt(nightCount);
        parcel.writeInt(minimumPayment);
        parcel.writeInt(totalPrice);
        // A date goes out as milliseconds since the epoch, with -1 standing for no date;
        // cancellationDate below follows the same rule.
        parcel.writeLong(bookingDate != null ? bookingDate.getTime() : -1);
        parcel.writeTypedList(passengers);
        parcel.writeByte((byte) (isPaid ? 1 : 0));
        parcel.writeByte((byte) (isTest ? 1 : 0));
        parcel.writeInt(status);
        parcel.writeString(comment);
        parcel.writeTypedList(services);
        parcel.writeByte((byte) (refundAllowed ? 1 : 0));
        parcel.writeByte((byte) (insured ? 1 : 0));
        parcel.writeParcelable(outboundTransfer, i);
        parcel.writeParcelable(returnTransfer, i);
        parcel.writeString(orderNumber);
        parcel.writeString(contactPhone);
        parcel.writeString(contactEmail);
        parcel.writeString(contactEmail);
        parcel.writeLong(cancellationDate != null ? cancellationDate.getTime() : -1);
        parcel.writeByte((byte) (cancellable ? 1 : 0));
        parcel.writeParcelable(cancellationFeeStatus, i);
    }

    /**
     * This constructor sets nothing beyond the field initialisers.
     */
    public Order(int i) {
    }

    /** The order's buyer (names and contact phone) for the checkout's buyer fields, or null when the order names none. */
    public final Customer getBuyer() {
        // A buyer is built when at least one of the names is non-null: a set lastName with a null
        // firstName still gives a buyer with a null firstName, empty strings count as present, and
        // a null contactPhone is copied as null.
        if (firstName == null && lastName == null) {
            return null;
        }
        Customer buyer = new Customer();
        buyer.firstName = firstName;
        buyer.lastName = lastName;
        buyer.phone = contactPhone;
        return buyer;
    }
}
