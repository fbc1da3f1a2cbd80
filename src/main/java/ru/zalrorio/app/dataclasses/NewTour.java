/*
 * Holds one tour offer: prices, nights, traveller counts, meal, check-in date, country, departure
 * city, resort, hotel, operator, room, transfers, order identifiers and service flags. Getters for
 * the related objects return a new empty instance instead of null. writeToParcel and the Parcel
 * constructor move every field in one fixed order, and CREATOR rebuilds instances from a Parcel.
 * The hotel comparators cast a hotel's first tour to NewTour and read getPrice.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.interfaces.BaseObject;

public class NewTour implements BaseObject, Parcelable {

    private String mTourId;
    /**
     * The hotel comparators order hotels by subtracting these whole-number values.
     */
    private int mPrice;
    private int mOriginalPrice;
    private int mNights;
    private int mAdultCount;
    private int mKidsCount;
    private int mInfantsCount;
    private Meal mMeal;
    /**
     * A single Date despite the name. It is written to a Parcel as the value of getTime().
     */
    private Date mCheckinDateRange;
    private Country mCountry;
    private City mDepartureCity;
    private Resort mResort;
    private Hotel mHotel;
    private Operator mOperator;
    private String mRoomCode;
    private String mRoomName;
    /**
     * Stored and parcelled separately from mPrice; nothing in this class derives one from the
     * other.
     */
    private int mFinalFrice;
    private int mDiscount;
    private boolean isActualize;
    private int mOilTaxes;
    /**
     * These lists may be null. The typed-list Parcel calls write a null list and read it back as
     * null.
     */
    private ArrayList<Transfer> mTransfersForward;
    private ArrayList<Transfer> mTransfersBackward;
    private boolean isOrderSend;
    private String mOrderId;
    private String mOrderHash;
    private String mInvoiceUUid;
    private String mOrderUUid;
    private int mHotelAvailable;
    private boolean isLessTicketsQty;
    private boolean isHotelOnly = false;
    private String mUUID;
    /**
     * The three service flags are the last fields written to the Parcel and the last read back, so
     * any new field appended here must follow them in both methods.
     */
    private boolean mTransfer = false;
	private boolean mMedicalInsurance = false;
	private boolean mStopTourInsurance = false;

    /**
     * This setter and the three below write the same fields as setIsActualize, setIsOrderSend,
     * setIsLessTicketsQty and setIsHotelOnly, so either form has the same effect.
     */
    public void setActualize(boolean actualize) {
        isActualize = actualize;
    }

    public void setOrderSend(boolean orderSend) {
        isOrderSend = orderSend;
    }

    public void setLessTicketsQty(boolean lessTicketsQty) {
        isLessTicketsQty = lessTicketsQty;
    }

    public void setHotelOnly(boolean hotelOnly) {
        isHotelOnly = hotelOnly;
    }

    public boolean isTransfer() {
        return mTransfer;
    }

    public void setTransfer(boolean transfer) {
        mTransfer = transfer;
    }

	public boolean isMedicalInsurance() {
		return mMedicalInsurance;
	}

	public void setMedicalInsurance(boolean medicalInsurance) {
		mMedicalInsurance = medicalInsurance;
	}

	public boolean isStopTourInsurance() {
		return mStopTourInsurance;
	}

	public void setStopTourInsurance(boolean stopTourInsurance) {
		mStopTourInsurance = stopTourInsurance;
	}

    public String getOrderUUid() {
        return mOrderUUid;
    }

    public void setOrderUUid(String orderUUid) {
        mOrderUUid = orderUUid;
    }

    public String getInvoiceUUid() {
        return mInvoiceUUid;
    }

    public void setInvoiceUUid(String invoiceUUid) {
        mInvoiceUUid = invoiceUUid;
    }

    public String getUUID() {
        return mUUID;
    }

    public void setUUID(String UUID) {
        mUUID = UUID;
    }

    public boolean isHotelOnly() {
        return isHotelOnly;
    }

    public void setIsHotelOnly(boolean isHotelOnly) {
        this.isHotelOnly = isHotelOnly;
    }

    public int getHotelAvailable() {
        return mHotelAvailable;
    }

    public void setHotelAvailable(int hotelAvailable) {
        mHotelAvailable = hotelAvailable;
    }

    public boolean isLessTicketsQty() {
        return isLessTicketsQty;
    }

    public void setIsLessTicketsQty(boolean isLessTicketsQty) {
        this.isLessTicketsQty = isLessTicketsQty;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public String getOrderHash() {
        return mOrderHash;
    }

    public void setOrderHash(String orderHash) {
        mOrderHash = orderHash;
    }

    public String getTourId() {
        return mTourId;
    }

    public boolean isOrderSend() {
        return isOrderSend;
    }

    public void setIsOrderSend(boolean isOrderSend) {
        this.isOrderSend = isOrderSend;
    }

    public void setTourId(String tourId) {
        mTourId = tourId;
    }

    public int getPrice() {
        return mPrice;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public int getOriginalPrice() {
        return mOriginalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        mOriginalPrice = originalPrice;
    }

    public int getNights() {
        return mNights;
    }

    public void setNights(int nights) {
        mNights = nights;
    }

    public int getAdultCount() {
        return mAdultCount;
    }

    public void setAdultCount(int adultCount) {
        mAdultCount = adultCount;
    }

    public int getKidsCount() {
        return mKidsCount;
    }

    public void setKidsCount(int kidsCount) {
        mKidsCount = kidsCount;
    }

    public int getInfantsCount() {
        return mInfantsCount;
    }

    public void setInfantsCount(int infantsCount) {
        mInfantsCount = infantsCount;
    }

    /**
     * A null meal yields a fresh Meal that is not stored, so changes to the returned object are
     * lost. Call setMeal to keep one.
     */
    public Meal getMeal() {
        return mMeal != null ? mMeal : new Meal();
    }

    public void setMeal(Meal meal) {
        mMeal = meal;
    }

    public Date getCheckinDateRange() {
        return mCheckinDateRange;
    }

    public void setCheckinDateRange(Date checkinDateRange) {
        mCheckinDateRange = checkinDateRange;
    }

    public Country getCountry() {
        // Same fallback as getMeal: the new Country is not kept in the tour.
        return mCountry != null ? mCountry : new Country();
    }

    public void setCountry(Country country) {
        mCountry = country;
    }

    public City getDepartureCity() {
        // The fallback City is created on each call and is not kept.
        return mDepartureCity != null ? mDepartureCity : new City();
    }

    public void setDepartureCity(City departureCity) {
        mDepartureCity = departureCity;
    }

    public Resort getResort() {
        // The fallback Resort is created on each call and is not kept.
        return mResort != null ? mResort : new Resort();
    }

    public void setResort(Resort resort) {
        mResort = resort;
    }

    public Hotel getHotel() {
        // The fallback Hotel is created on each call and is not kept. Its tour list is whatever a
        // new Hotel holds.
        return mHotel != null ? mHotel : new Hotel();
    }

    public void setHotel(Hotel hotel) {
        mHotel = hotel;
    }

    /**
     * The no-arg constructor sets mOperator, so this fallback matters for tours read from a Parcel
     * that held a null operator, or after setOperator(null).
     */
    public Operator getOperator() {
        return mOperator != null ? mOperator : new Operator();
    }

    public void setOperator(Operator operator) {
        mOperator = operator;
    }

    public String getRoomCode() {
        return mRoomCode;
    }

    public void setRoomCode(String roomCode) {
        mRoomCode = roomCode;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public void setRoomName(String roomName) {
        mRoomName = roomName;
    }

    public int getFinalFrice() {
        return mFinalFrice;
    }

    public void setFinalFrice(int finalFrice) {
        mFinalFrice = finalFrice;
    }

    public int getDiscount() {
        return mDiscount;
    }

    public void setDiscount(int discount) {
        mDiscount = discount;
    }

    public boolean isActualize() {
        return isActualize;
    }

    public void setIsActualize(boolean isActualize) {
        this.isActualize = isActualize;
    }

    public int getOilTaxes() {
        return mOilTaxes;
    }

    public void setOilTaxes(int oilTaxes) {
        mOilTaxes = oilTaxes;
    }

    /**
     * Returns the stored list itself, not a copy, so edits to it change this tour.
     */
    public ArrayList<Transfer> getTransfersForward() {
        return mTransfersForward;
    }

    public void setTransfersForward(ArrayList<Transfer> transfersForward) {
        mTransfersForward = transfersForward;
    }

    public ArrayList<Transfer> getTransfersBackward() {
        return mTransfersBackward;
    }

    public void setTransfersBackward(ArrayList<Transfer> transfersBackward) {
        mTransfersBackward = transfersBackward;
    }

    /**
     * Only the operator is created here. Every other object field starts null: the related-object
     * getters substitute empty instances, while the String, Date and transfer-list getters return
     * null.
     */
    public NewTour() {

        mOperator = new Operator();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled data holds no file descriptors.
        return 0;
    }

    /**
     * The field order here is the data layout. The Parcel constructor reads in exactly this
     * sequence, so adding, removing or reordering a field means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTourId);
        dest.writeInt(this.mPrice);
        dest.writeInt(this.mOriginalPrice);
        dest.writeInt(this.mNights);
        dest.writeInt(this.mAdultCount);
        dest.writeInt(this.mKidsCount);
        dest.writeInt(this.mInfantsCount);
        // writeParcelable records the class name with each nested object, which lets a null value
        // be written and read back as null.
        dest.writeParcelable(this.mMeal, 0);
        // A null date is written as -1 and turned back into null when read. Any other date travels
        // as the milliseconds from getTime().
        dest.writeLong(this.mCheckinDateRange != null ? this.mCheckinDateRange.getTime() : -1);
        dest.writeParcelable(this.mCountry, 0);
        dest.writeParcelable(this.mDepartureCity, 0);
        dest.writeParcelable(this.mResort, 0);
        dest.writeParcelable(this.mHotel, 0);
        dest.writeParcelable(this.mOperator, 0);
        dest.writeString(this.mRoomCode);
        dest.writeString(this.mRoomName);
        dest.writeInt(this.mFinalFrice);
        dest.writeInt(this.mDiscount);
        // Each boolean is written as one byte, 1 or 0, and read back as true for any non-zero
        // byte.
        dest.writeByte(this.isActualize ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mOilTaxes);
        dest.writeTypedList(this.mTransfersForward);
        dest.writeTypedList(this.mTransfersBackward);
        dest.writeByte(this.isOrderSend ? (byte) 1 : (byte) 0);
        dest.writeString(this.mOrderId);
        dest.writeString(this.mOrderHash);
        dest.writeString(this.mInvoiceUUid);
        dest.writeString(this.mOrderUUid);
        dest.writeInt(this.mHotelAvailable);
        dest.writeByte(this.isLessTicketsQty ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHotelOnly ? (byte) 1 : (byte) 0);
        dest.writeString(this.mUUID);
        dest.writeByte(this.mTransfer ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mMedicalInsurance ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mStopTourInsurance ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields with no type markers, so it must receive data written by writeToParcel in
     * the same order. A shifted order fills the wrong fields.
     */
    protected NewTour(Parcel in) {
        this.mTourId = in.readString();
        this.mPrice = in.readInt();
        this.mOriginalPrice = in.readInt();
        this.mNights = in.readInt();
        this.mAdultCount = in.readInt();
        this.mKidsCount = in.readInt();
        this.mInfantsCount = in.readInt();
        // Each nested type is read with its own class's loader so readParcelable can find that
        // class's CREATOR.
        this.mMeal = in.readParcelable(Meal.class.getClassLoader());
        long tmpMCheckinDateRange = in.readLong();
        this.mCheckinDateRange = tmpMCheckinDateRange == -1 ? null : new Date(tmpMCheckinDateRange);
        this.mCountry = in.readParcelable(Country.class.getClassLoader());
        this.mDepartureCity = in.readParcelable(City.class.getClassLoader());
        this.mResort = in.readParcelable(Resort.class.getClassLoader());
        this.mHotel = in.readParcelable(Hotel.class.getClassLoader());
        this.mOperator = in.readParcelable(Operator.class.getClassLoader());
        this.mRoomCode = in.readString();
        this.mRoomName = in.readString();
        this.mFinalFrice = in.readInt();
        this.mDiscount = in.readInt();
        this.isActualize = in.readByte() != 0;
        this.mOilTaxes = in.readInt();
        // Transfer.CREATOR rebuilds each element. The result is a new ArrayList, or null if null
        // was written.
        this.mTransfersForward = in.createTypedArrayList(Transfer.CREATOR);
        this.mTransfersBackward = in.createTypedArrayList(Transfer.CREATOR);
        this.isOrderSend = in.readByte() != 0;
        this.mOrderId = in.readString();
        this.mOrderHash = in.readString();
        this.mInvoiceUUid = in.readString();
        this.mOrderUUid = in.readString();
        this.mHotelAvailable = in.readInt();
        this.isLessTicketsQty = in.readByte() != 0;
        this.isHotelOnly = in.readByte() != 0;
        this.mUUID = in.readString();
        this.mTransfer = in.readByte() != 0;
	    this.mMedicalInsurance = in.readByte() != 0;
	    this.mStopTourInsurance = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild NewTour objects from a Parcel.
     * newArray creates arrays of tours.
     */
    public static final Creator<NewTour> CREATOR = new Creator<NewTour>() {
        @Override
        public NewTour createFromParcel(Parcel source) {
            return new NewTour(source);
        }

        @Override
        public NewTour[] newArray(int size) {
            return new NewTour[size];
        }
    };
}
