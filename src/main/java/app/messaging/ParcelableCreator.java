/*
 * Rebuilds app data objects from an Android Parcel, with each instance of the creator serving the
 * one type picked by the integer given to its constructor. createFromParcel switches on that
 * integer and reads fields from the parcel in a fixed sequence. Most cases store the values in a
 * mutable holder and return its build() result, while the Lottery case fills and returns the
 * object itself. newArray switches on the same integer to allocate a typed array. A Parcel is read
 * by position, so each case's reads must match the sequence in which that type was written;
 * adding, dropping or reordering one read shifts every later field. The recurring encodings are
 * bytes for booleans, longs with a marker for an absent Date, ints with -1 for an absent enum, and
 * nested objects read through their own creators.
 */
package app.messaging;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import app.mapping.CabinClassMapper;
import ru.zalrorio.app.dataclasses.Airport;
import ru.zalrorio.app.dataclasses.CancellationFeeStatus;
import ru.zalrorio.app.dataclasses.CancellationPolicy;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Customer;
import ru.zalrorio.app.dataclasses.DatePrice;
import ru.zalrorio.app.dataclasses.Document;
import ru.zalrorio.app.dataclasses.ExtraBaggage;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.FlightsCriteria;
import ru.zalrorio.app.dataclasses.ForceUpdate;
import ru.zalrorio.app.dataclasses.FsaRegistry;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.HotelAttribute;
import ru.zalrorio.app.dataclasses.HotelCategory;
import ru.zalrorio.app.dataclasses.HotelDescription;
import ru.zalrorio.app.dataclasses.HotelPushCriteria;
import ru.zalrorio.app.dataclasses.Invoice;
import ru.zalrorio.app.dataclasses.LKOrder;
import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.dataclasses.Lottery;
import ru.zalrorio.app.dataclasses.Meal;
import ru.zalrorio.app.dataclasses.Ofert;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Policy;
import ru.zalrorio.app.dataclasses.Question;
import ru.zalrorio.app.dataclasses.RailwaysCriteria;
import ru.zalrorio.app.dataclasses.RailwaysDirectionParams;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Review;
import ru.zalrorio.app.dataclasses.Room;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.RouteLight;
import ru.zalrorio.app.dataclasses.Tariff;
import ru.zalrorio.app.dataclasses.TariffCancellationPolicy;
import ru.zalrorio.app.dataclasses.Ticket;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.SolmeriaNew;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.dataclasses.TouristVisa;
import ru.zalrorio.app.dataclasses.Train;
import ru.zalrorio.app.dataclasses.Transfer;

/**
 * Implements the raw Parcelable.Creator, so both methods deal in Object and callers cast the
 * result; the kind field alone decides which type both methods produce.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Values 0 through 28 select the cases below, and every other value, negative ones included,
     * falls to the default branch that decodes a Tourist. The same number must select matching
     * types in both methods, e.g. 22 reads a Route and allocates Route[].
     */
    public final int kind;

    /**
     * The selector is final, so one instance decodes the same type for its whole life.
     */
    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads one object starting at the parcel's current position and stops right after the last
     * value it consumes. Nested readParcelable and createTypedArrayList calls depend on that,
     * because the next field is read from wherever this method leaves off.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return switch (kind) {
            case 0 -> {
                FlightsCriteriaParcel flightsCriteria = new FlightsCriteriaParcel();
                // d and u get starting values, but both are reassigned from the parcel further
                // down (d by the first readInt, u after the q and r reads), so the stream decides
                // their final values.
                flightsCriteria.d = 2;
                flightsCriteria.u = DeliveryMode.ALL;
                // Each boolean travels as a byte: 0 gives false and any other value, such as 1 or
                // 255, gives true.
                flightsCriteria.a = parcel.readByte() != 0;
                flightsCriteria.b = parcel.readByte() != 0;
                flightsCriteria.c = parcel.readByte() != 0;
                flightsCriteria.d = parcel.readInt();
                flightsCriteria.e = parcel.readByte() != 0;
                flightsCriteria.f = parcel.readByte() != 0;
                // readList adds into the list it is handed, so a fresh ArrayList has to be
                // assigned before each call; sharing one list would merge two fields' entries.
                flightsCriteria.g = new ArrayList();
                parcel.readList(flightsCriteria.g, Integer.class.getClassLoader());
                flightsCriteria.h = new ArrayList();
                parcel.readList(flightsCriteria.h, String.class.getClassLoader());
                // createTypedArrayList reads a count and then that many Airport records through
                // Airport.CREATOR. The four Airport lists come in this fixed sequence and can only
                // be swapped together with the writing side.
                flightsCriteria.i = parcel.createTypedArrayList(Airport.CREATOR);
                flightsCriteria.j = parcel.createTypedArrayList(Airport.CREATOR);
                flightsCriteria.k = parcel.createTypedArrayList(Airport.CREATOR);
                flightsCriteria.l = parcel.createTypedArrayList(Airport.CREATOR);
                flightsCriteria.m = parcel.createTypedArrayList(Operator.CREATOR);
                flightsCriteria.n = new ArrayList();
                parcel.readList(flightsCriteria.n, Integer.class.getClassLoader());
                flightsCriteria.o = new ArrayList();
                parcel.readList(flightsCriteria.o, Integer.class.getClassLoader());
                flightsCriteria.p = new ArrayList();
                parcel.readList(flightsCriteria.p, Integer.class.getClassLoader());
                flightsCriteria.q = parcel.readInt();
                flightsCriteria.r = parcel.readByte() != 0;
                // The enum travels as its ordinal, with -1 meaning null. For example 0 picks the
                // first DeliveryMode constant, and a value at or past values().length throws
                // ArrayIndexOutOfBoundsException.
                int readInt = parcel.readInt();
                flightsCriteria.u = readInt == -1 ? null : DeliveryMode.values()[readInt];
                flightsCriteria.t = parcel.readByte() != 0;
                yield flightsCriteria.build();
            }
            case 1 -> {
                ForceUpdateParcel forceUpdate = new ForceUpdateParcel();
                // readString gives null when a null string was written, so any of these four
                // strings may be null after decoding.
                forceUpdate.a = parcel.readString();
                forceUpdate.b = parcel.readString();
                forceUpdate.c = parcel.readString();
                forceUpdate.d = parcel.readString();
                forceUpdate.e = parcel.readByte() != 0;
                forceUpdate.f = parcel.readByte() != 0;
                yield forceUpdate.build();
            }
            case 2 -> {
                FsaRegistryParcel fsaRegistry = new FsaRegistryParcel();
                fsaRegistry.a = parcel.readString();
                fsaRegistry.b = parcel.readString();
                yield fsaRegistry.build();
            }
            case 3 -> {
                // A Hotel record is long and mixes ints, doubles, strings, lists and nested
                // objects; every read below depends on the ones before it having consumed exactly
                // the right amount.
                HotelParcel hotel = new HotelParcel();
                hotel.a = parcel.readInt();
                hotel.b = parcel.readString();
                hotel.c = parcel.readInt();
                hotel.d = parcel.readInt();
                hotel.e = parcel.readInt();
                hotel.f = parcel.readInt();
                hotel.g = parcel.readInt();
                hotel.h = parcel.readByte() != 0;
                hotel.i = parcel.readDouble();
                hotel.j = parcel.readString();
                // createStringArrayList reads a count and then that many strings; a negative count
                // written for a null list comes back as null rather than an empty list.
                hotel.k = parcel.createStringArrayList();
                hotel.l = parcel.readByte() != 0;
                hotel.m = parcel.readByte() != 0;
                hotel.n = parcel.readString();
                hotel.o = new ArrayList();
                parcel.readList(hotel.o, Integer.class.getClassLoader());
                hotel.p = new ArrayList();
                parcel.readList(hotel.p, Integer.class.getClassLoader());
                hotel.q = parcel.readDouble();
                hotel.r = parcel.readDouble();
                hotel.s = parcel.createTypedArrayList(Tour.CREATOR);
                // readParcelable first reads the nested object's class name, finds its creator
                // through the given class loader and lets that creator read the body; a null
                // written here comes back as null.
                hotel.u = (Country) parcel.readParcelable(Country.class.getClassLoader());
                hotel.v = (Resort) parcel.readParcelable(Resort.class.getClassLoader());
                hotel.w = parcel.readString();
                hotel.x = parcel.readInt();
                hotel.y = parcel.readInt();
                hotel.z = parcel.readByte() != 0;
                hotel.A = parcel.readString();
                hotel.B = parcel.createTypedArrayList(HotelAttribute.CREATOR);
                hotel.C = parcel.readInt();
                hotel.D = parcel.readInt();
                hotel.E = parcel.readInt();
                hotel.F = parcel.readByte() != 0;
                hotel.G = parcel.readByte() != 0;
                hotel.H = parcel.readInt();
                hotel.I = parcel.readInt();
                hotel.J = parcel.readString();
                hotel.K = parcel.createTypedArrayList(HotelDescription.CREATOR);
                // M is read before L: the assignments follow stream order, not the letter order of
                // the field names, so keep this pair as it is.
                hotel.M = parcel.readInt();
                hotel.L = parcel.readInt();
                hotel.N = (FsaRegistry) parcel.readParcelable(FsaRegistry.class.getClassLoader());
                // readSearchFields continues from the position just after N, so it must remain the
                // last read before build.
                hotel.readSearchFields(parcel);
                yield hotel.build();
            }
            case 4 -> {
                HotelAttributeParcel hotelAttribute = new HotelAttributeParcel();
                hotelAttribute.a = parcel.readInt();
                hotelAttribute.b = parcel.readString();
                hotelAttribute.c = parcel.createStringArrayList();
                yield hotelAttribute.build();
            }
            case 5 -> {
                HotelCategoryParcel hotelCategory = new HotelCategoryParcel();
                hotelCategory.a = parcel.readInt();
                hotelCategory.b = parcel.readString();
                yield hotelCategory.build();
            }
            case 6 -> {
                HotelPushCriteriaParcel hotelPushCriteria = new HotelPushCriteriaParcel();
                // The two nested objects are read back to back, so the TourCriteria body has to be
                // consumed completely before the Hotel body begins.
                hotelPushCriteria.a = (TourCriteria) parcel.readParcelable(TourCriteria.class.getClassLoader());
                hotelPushCriteria.b = (Hotel) parcel.readParcelable(Hotel.class.getClassLoader());
                yield hotelPushCriteria.build();
            }
            case 7 -> {
                InvoiceParcel invoice = new InvoiceParcel();
                // Three ints come before four strings; the types must line up exactly, because a
                // readInt where a string was written misreads everything after it.
                invoice.a = parcel.readInt();
                invoice.b = parcel.readInt();
                invoice.c = parcel.readInt();
                invoice.d = parcel.readString();
                invoice.e = parcel.readString();
                invoice.f = parcel.readString();
                invoice.g = parcel.readString();
                yield invoice.build();
            }
            case 8 -> {
                LKOrderParcel lKOrder = new LKOrderParcel();
                lKOrder.a = parcel.readString();
                // Dates travel as epoch milliseconds with -1 meaning null: 1000 becomes a Date one
                // second after the epoch, while -1 gives null.
                long readLong = parcel.readLong();
                lKOrder.b = readLong == -1 ? null : new Date(readLong);
                lKOrder.c = parcel.readInt();
                lKOrder.d = parcel.readString();
                lKOrder.e = parcel.readInt();
                lKOrder.f = parcel.readInt();
                // The second and third dates use the same -1 marker and are read one right after
                // the other, between f and i.
                long readLong2 = parcel.readLong();
                lKOrder.g = readLong2 == -1 ? null : new Date(readLong2);
                long readLong3 = parcel.readLong();
                lKOrder.h = readLong3 == -1 ? null : new Date(readLong3);
                lKOrder.i = parcel.readInt();
                lKOrder.j = parcel.readInt();
                lKOrder.k = parcel.readInt();
                lKOrder.l = parcel.readInt();
                lKOrder.m = parcel.readString();
                lKOrder.n = parcel.readByte() != 0;
                lKOrder.o = parcel.readByte() != 0;
                lKOrder.p = parcel.readString();
                // The nested Hotel and Route have no fixed length, so s and every later field are
                // found only if both are decoded in full.
                lKOrder.q = (Hotel) parcel.readParcelable(Hotel.class.getClassLoader());
                lKOrder.r = (Route) parcel.readParcelable(Route.class.getClassLoader());
                lKOrder.s = parcel.readInt();
                lKOrder.t = parcel.readInt();
                long readLong4 = parcel.readLong();
                lKOrder.u = readLong4 == -1 ? null : new Date(readLong4);
                // A fresh list for the Integer values that readList fills, placed between the u
                // date and the w flag.
                lKOrder.v = new ArrayList();
                parcel.readList(lKOrder.v, Integer.class.getClassLoader());
                lKOrder.w = parcel.readByte() != 0;
                lKOrder.x = parcel.readByte() != 0;
                lKOrder.y = parcel.readString();
                yield lKOrder.build();
            }
            case 9 -> {
                LegParcel leg = new LegParcel();
                // n is preset to -1 and then replaced by its own readInt below, so its final value
                // is the one from the stream.
                leg.n = -1;
                leg.a = parcel.readString();
                leg.b = parcel.readString();
                leg.c = parcel.readString();
                leg.d = parcel.readString();
                leg.e = parcel.readString();
                leg.f = parcel.readString();
                leg.g = parcel.readString();
                leg.h = parcel.readString();
                leg.i = parcel.readInt();
                leg.j = parcel.readString();
                // Departure and arrival style pairs are not implied by the code; k and l are
                // simply two Airport objects read in this sequence, and either may be null.
                leg.k = (Airport) parcel.readParcelable(Airport.class.getClassLoader());
                leg.l = (Airport) parcel.readParcelable(Airport.class.getClassLoader());
                leg.m = parcel.readByte() != 0;
                leg.n = parcel.readInt();
                leg.o = parcel.readInt();
                leg.p = parcel.readInt();
                leg.q = parcel.readInt();
                leg.r = parcel.readInt();
                leg.s = (Train) parcel.readParcelable(Train.class.getClassLoader());
                leg.t = parcel.readString();
                leg.u = parcel.createTypedArrayList(Tariff.CREATOR);
                // carriageType and optional are the last two values of a Leg record, read after
                // the Tariff list.
                leg.carriageType = parcel.readInt();
                leg.optional = parcel.readByte() != 0;
                yield leg.build();
            }
            case 10 -> {
                // Unlike most cases, the Lottery is filled directly and returned as it is, with no
                // holder or build step.
                Lottery lottery = new Lottery(0);
                lottery.a = parcel.readString();
                lottery.b = parcel.readInt();
                lottery.c = parcel.readInt();
                lottery.d = parcel.readInt();
                lottery.e = parcel.readString();
                lottery.f = parcel.readString();
                lottery.g = parcel.readString();
                lottery.h = parcel.readString();
                lottery.i = parcel.readString();
                lottery.j = parcel.readString();
                lottery.k = parcel.readInt();
                lottery.l = parcel.readString();
                lottery.m = parcel.readString();
                lottery.n = parcel.readString();
                lottery.o = parcel.readString();
                lottery.p = parcel.readString();
                // The single date in a Lottery uses -1 as its null marker and sits between p and
                // r.
                long readLong5 = parcel.readLong();
                lottery.q = readLong5 == -1 ? null : new Date(readLong5);
                lottery.r = parcel.readInt();
                lottery.s = parcel.readInt();
                lottery.t = parcel.readDouble();
                yield lottery;
            }
            case 11 -> {
                // A Meal is an int followed by two strings.
                MealParcel meal = new MealParcel();
                meal.a = parcel.readInt();
                meal.b = parcel.readString();
                meal.c = parcel.readString();
                yield meal.build();
            }
            case 12 -> {
                // An Ofert carries just one string, so this case consumes exactly one value.
                OfertParcel ofert = new OfertParcel();
                ofert.a = parcel.readString();
                yield ofert.build();
            }
            case 13 -> {
                OperatorParcel operator = new OperatorParcel();
                // The FirstPayementDefinition list is read last, so its count and items follow c
                // directly.
                operator.a = parcel.readInt();
                operator.b = parcel.readString();
                operator.c = parcel.readString();
                operator.d = parcel.createTypedArrayList(FirstPayementDefinition.CREATOR);
                yield operator.build();
            }
            case 14 -> {
                OrderParcel order = new OrderParcel();
                // The eight flags are preset to false and then each is replaced by a byte read
                // below, so the stream sets all of them.
                order.c = false;
                order.d = false;
                order.e = false;
                order.f = false;
                order.g = false;
                order.h = false;
                order.i = false;
                order.j = false;
                order.a = parcel.readString();
                order.b = parcel.readString();
                order.c = parcel.readByte() != 0;
                order.d = parcel.readByte() != 0;
                order.e = parcel.readByte() != 0;
                order.f = parcel.readByte() != 0;
                order.g = parcel.readByte() != 0;
                order.h = parcel.readByte() != 0;
                order.i = parcel.readByte() != 0;
                order.j = parcel.readByte() != 0;
                order.k = parcel.readInt();
                order.l = parcel.readInt();
                order.m = parcel.readInt();
                order.n = parcel.readInt();
                order.o = parcel.readInt();
                // A nested FirstPayementDefinition sits between o and q; a null here still
                // consumes the marker that readParcelable reads.
                order.p = (FirstPayementDefinition) parcel.readParcelable(FirstPayementDefinition.class.getClassLoader());
                order.q = parcel.readInt();
                order.r = parcel.createTypedArrayList(Tourist.CREATOR);
                order.s = (Tour) parcel.readParcelable(Tour.class.getClassLoader());
                order.t = parcel.readString();
                order.u = parcel.readString();
                order.v = parcel.readInt();
                order.w = parcel.readInt();
                order.x = parcel.readInt();
                order.y = parcel.readInt();
                order.z = parcel.readInt();
                // The A date uses -1 as its null marker, like the P date near the end of the
                // record.
                long readLong6 = parcel.readLong();
                order.A = readLong6 == -1 ? null : new Date(readLong6);
                // The TouristVisa and Document lists each start with their own count, so their
                // sizes can differ freely.
                order.B = parcel.createTypedArrayList(TouristVisa.CREATOR);
                order.C = parcel.readByte() != 0;
                order.D = parcel.readByte() != 0;
                order.E = parcel.readInt();
                order.F = parcel.readString();
                order.G = parcel.createTypedArrayList(Document.CREATOR);
                order.H = parcel.readByte() != 0;
                order.I = parcel.readByte() != 0;
                // Two Transfer objects are read in turn into J and K; each one may come back null
                // on its own.
                order.J = (Transfer) parcel.readParcelable(Transfer.class.getClassLoader());
                order.K = (Transfer) parcel.readParcelable(Transfer.class.getClassLoader());
                order.L = parcel.readString();
                order.M = parcel.readString();
                order.N = parcel.readString();
                order.O = parcel.readString();
                long readLong7 = parcel.readLong();
                order.P = readLong7 == -1 ? null : new Date(readLong7);
                order.Q = parcel.readByte() != 0;
                // The CancellationFeeStatus is the final value of an Order record.
                order.R = (CancellationFeeStatus) parcel.readParcelable(CancellationFeeStatus.class.getClassLoader());
                yield order.build();
            }
            case 15 -> {
                PolicyParcel policy = new PolicyParcel();
                long readLong8 = parcel.readLong();
                // This date uses 0, not -1, as its null marker: 0 gives null and any other value,
                // such as 86400000, becomes a Date one day after the epoch.
                policy.a = readLong8 == 0 ? null : new Date(readLong8);
                policy.b = parcel.readInt();
                policy.c = parcel.readByte() != 0;
                policy.d = parcel.readByte() != 0;
                policy.e = parcel.readInt();
                yield policy.build();
            }
            case 16 -> {
                QuestionParcel question = new QuestionParcel();
                // A Question is three strings, read in sequence.
                question.a = parcel.readString();
                question.b = parcel.readString();
                question.c = parcel.readString();
                yield question.build();
            }
            case 17 -> {
                RailwaysCriteriaParcel railwaysCriteria = new RailwaysCriteriaParcel();
                // Two RailwaysDirectionParams bodies follow each other, a first and then b, each
                // read through readParcelable.
                railwaysCriteria.a = (RailwaysDirectionParams) parcel.readParcelable(RailwaysDirectionParams.class.getClassLoader());
                railwaysCriteria.b = (RailwaysDirectionParams) parcel.readParcelable(RailwaysDirectionParams.class.getClassLoader());
                yield railwaysCriteria.build();
            }
            case 18 -> {
                RailwaysDirectionParamsParcel railwaysDirectionParams = new RailwaysDirectionParamsParcel();
                // Three string lists come first, then a list of Integer values read into a fresh
                // ArrayList.
                railwaysDirectionParams.a = parcel.createStringArrayList();
                railwaysDirectionParams.b = parcel.createStringArrayList();
                railwaysDirectionParams.c = parcel.createStringArrayList();
                railwaysDirectionParams.d = new ArrayList();
                parcel.readList(railwaysDirectionParams.d, Integer.class.getClassLoader());
                yield railwaysDirectionParams.build();
            }
            case 19 -> {
                ResortParcel resort = new ResortParcel();
                // The first value is read as a long, so it takes eight bytes in the stream where
                // an int would take four.
                resort.a = parcel.readLong();
                resort.b = parcel.readString();
                resort.c = parcel.readByte() != 0;
                resort.d = parcel.readByte() != 0;
                resort.e = (Country) parcel.readParcelable(Country.class.getClassLoader());
                resort.f = parcel.readString();
                yield resort.build();
            }
            case 20 -> {
                ReviewParcel review = new ReviewParcel();
                review.a = parcel.readInt();
                review.b = parcel.readString();
                review.c = parcel.readDouble();
                review.d = parcel.readInt();
                review.e = parcel.readInt();
                review.f = parcel.readInt();
                review.g = parcel.readString();
                review.h = parcel.readString();
                // The review date uses -1 as its null marker and comes just before the final int.
                long readLong9 = parcel.readLong();
                review.i = readLong9 == -1 ? null : new Date(readLong9);
                review.j = parcel.readInt();
                yield review.build();
            }
            case 21 -> {
                RoomParcel room = new RoomParcel();
                // Strings and ints alternate in a fixed pattern, with one string list between g
                // and i, and the reads must keep that pattern.
                room.a = parcel.readString();
                room.b = parcel.readInt();
                room.c = parcel.readString();
                room.d = parcel.readInt();
                room.e = parcel.readInt();
                room.f = parcel.readString();
                room.g = parcel.readString();
                room.h = parcel.createStringArrayList();
                room.i = parcel.readString();
                room.j = parcel.readString();
                yield room.build();
            }
            case 22 -> {
                RouteParcel route = new RouteParcel();
                // labelType starts at 1, so a null label string leaves x at 1, the same value that
                // NONE maps to.
                int labelType = 1;
                route.x = 1;
                route.a = parcel.readString();
                route.b = parcel.readString();
                // c and d are two separate Leg lists decoded in that order by Leg.CREATOR; each
                // has its own count.
                route.c = parcel.createTypedArrayList(Leg.CREATOR);
                route.d = parcel.createTypedArrayList(Leg.CREATOR);
                route.g = parcel.readInt();
                route.h = parcel.readInt();
                route.i = parcel.readString();
                route.j = parcel.readInt();
                route.k = parcel.readString();
                route.l = parcel.readInt();
                route.m = parcel.readInt();
                route.n = parcel.readByte() != 0;
                route.o = parcel.createTypedArrayList(Transfer.CREATOR);
                route.p = parcel.createTypedArrayList(Transfer.CREATOR);
                route.q = parcel.readInt();
                route.r = parcel.readInt();
                route.s = parcel.readInt();
                // e and f are read after s, and w before t, u and v, so the stream order does not
                // follow the field letters.
                route.e = (ExtraBaggage) parcel.readParcelable(ExtraBaggage.class.getClassLoader());
                route.f = (ExtraBaggage) parcel.readParcelable(ExtraBaggage.class.getClassLoader());
                route.w = parcel.readByte() != 0;
                route.t = parcel.readByte() != 0;
                route.u = parcel.readByte() != 0;
                route.v = parcel.readByte() != 0;
                // The flight label type is written as its enum constant name and kept as a 1-based ordinal
                String readString = parcel.readString();
                // A null string skips the lookup and keeps 1. Otherwise the name must match
                // exactly and with the same case: CHEAPEST gives 2, CHEAPEST_DIRECT gives 3,
                // CHEAPEST_CONVENIENT_TRANSFER gives 4, and any other text, such as cheapest,
                // throws.
                if (readString != null) {
                    if (readString == null) {
                        throw new NullPointerException("Name is null");
                    }
                    if (readString.equals("NONE")) {
                        labelType = 1;
                    } else if (readString.equals("CHEAPEST")) {
                        labelType = 2;
                    } else if (readString.equals("CHEAPEST_DIRECT")) {
                        labelType = 3;
                    } else {
                        if (!readString.equals("CHEAPEST_CONVENIENT_TRANSFER")) {
                            // An unknown label fails the whole Route read with
                            // IllegalArgumentException instead of falling back to a default.
                            throw new IllegalArgumentException("No enum constant ru.zalrorio.app.dataclasses.Route.FlightLabelType."
                                    .concat(readString));
                        }
                        labelType = 4;
                    }
                }
                // x keeps the 1-based number, not the Java ordinal, so NONE is 1 rather than 0.
                route.x = labelType;
                yield route.build();
            }
            case 23 -> {
                RouteLightParcel routeLight = new RouteLightParcel();
                // Four Integer lists are read first, each into its own fresh ArrayList, before the
                // scalar fields.
                routeLight.a = new ArrayList();
                parcel.readList(routeLight.a, Integer.class.getClassLoader());
                routeLight.b = new ArrayList();
                parcel.readList(routeLight.b, Integer.class.getClassLoader());
                routeLight.c = new ArrayList();
                parcel.readList(routeLight.c, Integer.class.getClassLoader());
                routeLight.d = new ArrayList();
                parcel.readList(routeLight.d, Integer.class.getClassLoader());
                routeLight.e = parcel.readInt();
                routeLight.f = parcel.readInt();
                routeLight.g = parcel.readInt();
                routeLight.h = parcel.readInt();
                routeLight.i = parcel.readString();
                routeLight.j = parcel.readInt();
                routeLight.k = parcel.readString();
                routeLight.l = parcel.readString();
                yield routeLight.build();
            }
            case 24 -> {
                TariffParcel tariff = new TariffParcel();
                // d, f and h are preset to -1 and then each is replaced by a readInt below, so the
                // stream sets their final values.
                tariff.d = -1;
                tariff.f = -1;
                tariff.h = -1;
                tariff.a = parcel.readString();
                tariff.b = parcel.readString();
                tariff.c = parcel.readInt();
                tariff.d = parcel.readInt();
                tariff.e = parcel.readInt();
                tariff.f = parcel.readInt();
                tariff.g = parcel.readInt();
                tariff.h = parcel.readInt();
                tariff.i = parcel.readInt();
                // k follows i directly, and j is read last, after the nested
                // TariffCancellationPolicy and the strings l and m, so the field letters do not
                // match the stream order.
                tariff.k = parcel.readInt();
                tariff.n = (TariffCancellationPolicy) parcel.readParcelable(TariffCancellationPolicy.class.getClassLoader());
                tariff.l = parcel.readString();
                tariff.m = parcel.readString();
                tariff.j = parcel.readString();
                yield tariff.build();
            }
            case 25 -> {
                TicketParcel ticket = new TicketParcel();
                // A Ticket is two ints, three strings, a flag, an int and a closing string.
                ticket.a = parcel.readInt();
                ticket.b = parcel.readInt();
                ticket.c = parcel.readString();
                ticket.d = parcel.readString();
                ticket.e = parcel.readString();
                ticket.f = parcel.readByte() != 0;
                ticket.g = parcel.readInt();
                ticket.h = parcel.readString();
                yield ticket.build();
            }
            case 26 -> {
                TourParcel tour = new TourParcel();
                // These presets are each overwritten later by a value from the parcel, so once
                // decoding ends they hold stream values, not these defaults.
                tour.M = false;
                tour.N = false;
                tour.O = false;
                tour.R = -1;
                tour.U = 1.0f;
                tour.W = 0;
                tour.Y = true;
                tour.Z = true;
                tour.a0 = false;
                tour.J0 = false;
                tour.a = parcel.readString();
                tour.b = parcel.readInt();
                tour.c = parcel.readInt();
                tour.d = parcel.readInt();
                tour.e = parcel.readInt();
                tour.f = parcel.readInt();
                tour.g = parcel.readInt();
                tour.h = parcel.readInt();
                tour.i = parcel.readInt();
                // Six nested objects are decoded in a row, each through its own creator; a change
                // in any of their formats shifts every Tour field after them.
                tour.j = (Meal) parcel.readParcelable(Meal.class.getClassLoader());
                tour.l = (Country) parcel.readParcelable(Country.class.getClassLoader());
                tour.m = (City) parcel.readParcelable(City.class.getClassLoader());
                tour.n = (Resort) parcel.readParcelable(Resort.class.getClassLoader());
                tour.o = (Hotel) parcel.readParcelable(Hotel.class.getClassLoader());
                tour.p = (Operator) parcel.readParcelable(Operator.class.getClassLoader());
                tour.q = parcel.readString();
                tour.r = parcel.readString();
                tour.s = parcel.readString();
                tour.t = parcel.readString();
                tour.u = parcel.readString();
                tour.v = parcel.readInt();
                tour.w = parcel.readString();
                tour.x = parcel.readInt();
                tour.y = parcel.readByte() != 0;
                tour.z = parcel.readInt();
                // The Route list is decoded and then discarded, but it still has to be read so the
                // position moves past it and A gets the right int.
                parcel.createTypedArrayList(Route.CREATOR);
                tour.A = parcel.readInt();
                tour.B = parcel.readString();
                tour.C = parcel.readString();
                tour.D = parcel.readByte() != 0;
                tour.E = parcel.readString();
                tour.F = parcel.readString();
                tour.G = parcel.readString();
                tour.H = parcel.readString();
                tour.I = parcel.readInt();
                tour.J = parcel.readByte() != 0;
                tour.L = parcel.readString();
                tour.M = parcel.readByte() != 0;
                tour.N = parcel.readByte() != 0;
                tour.O = parcel.readByte() != 0;
                tour.P = parcel.readInt();
                tour.Q = parcel.readByte() != 0;
                tour.R = parcel.readInt();
                tour.S = parcel.readByte() != 0;
                tour.T = parcel.readInt();
                tour.U = parcel.readFloat();
                tour.V = parcel.readInt();
                tour.W = parcel.readInt();
                // X is optional. A presence byte comes first, and a double is read only when that
                // byte is nonzero, so 0 gives null and uses only the flag, while 1 followed by
                // 12.5 gives 12.5.
                tour.X = parcel.readByte() == 0 ? null : Double.valueOf(parcel.readDouble());
                tour.Y = parcel.readByte() != 0;
                tour.Z = parcel.readByte() != 0;
                tour.a0 = parcel.readByte() != 0;
                tour.b0 = parcel.readByte() != 0;
                tour.c0 = parcel.readByte() != 0;
                tour.d0 = parcel.readInt();
                tour.e0 = parcel.createStringArrayList();
                tour.G0 = parcel.readByte() != 0;
                tour.H0 = parcel.readByte() != 0;
                // I0 is read as a long, unlike the int fields around it.
                tour.I0 = parcel.readLong();
                tour.J0 = parcel.readByte() != 0;
                tour.a1 = parcel.readByte() != 0;
                // K0 is a list of Tour records decoded through Tour.CREATOR, so a Tour can carry
                // further Tours, and each of them is read in full before L0.
                tour.K0 = parcel.createTypedArrayList(Tour.CREATOR);
                tour.L0 = (FirstPayementDefinition) parcel.readParcelable(FirstPayementDefinition.class.getClassLoader());
                tour.M0 = parcel.createTypedArrayList(FirstPayementDefinition.CREATOR);
                tour.N0 = parcel.readByte() != 0;
                tour.O0 = parcel.readByte() != 0;
                tour.Q0 = parcel.createTypedArrayList(RouteLight.CREATOR);
                tour.R0 = parcel.createStringArrayList();
                tour.g1 = parcel.createTypedArrayList(Leg.CREATOR);
                tour.h1 = parcel.createTypedArrayList(Transfer.CREATOR);
                tour.i1 = parcel.createTypedArrayList(ExtraBaggage.CREATOR);
                tour.S0 = (Transfer) parcel.readParcelable(Transfer.class.getClassLoader());
                tour.T0 = (Transfer) parcel.readParcelable(Transfer.class.getClassLoader());
                tour.U0 = (ExtraBaggage) parcel.readParcelable(ExtraBaggage.class.getClassLoader());
                tour.V0 = (ExtraBaggage) parcel.readParcelable(ExtraBaggage.class.getClassLoader());
                tour.W0 = (CancellationPolicy) parcel.readParcelable(CancellationPolicy.class.getClassLoader());
                // The k date comes late in the stream, far from its place in the letter sequence,
                // and uses -1 as its null marker.
                long readLong10 = parcel.readLong();
                tour.k = readLong10 == -1 ? null : new Date(readLong10);
                tour.P0 = new ArrayList();
                parcel.readList(tour.P0, Integer.class.getClassLoader());
                tour.X0 = parcel.readInt();
                tour.Y0 = parcel.readInt();
                tour.Z0 = parcel.readString();
                tour.K = parcel.readInt();
                tour.b1 = parcel.readInt();
                tour.e1 = parcel.readInt();
                tour.f1 = (Customer) parcel.readParcelable(Customer.class.getClassLoader());
                tour.c1 = parcel.readByte() != 0;
                // The named fields from here on form the tail of a Tour record; photos is a String
                // list filled by readList.
                tour.name = parcel.readString();
                tour.photos = new ArrayList();
                parcel.readList(tour.photos, String.class.getClassLoader());
                tour.servicePrice = parcel.readInt();
                tour.serviceType = parcel.readInt();
                tour.serviceAdded = parcel.readByte() != 0;
                tour.serviceTotal = parcel.readInt();
                tour.availability = parcel.readInt();
                tour.hasTransfer = parcel.readByte() != 0;
                tour.transferType = parcel.readInt();
                tour.hasInsurance = parcel.readByte() != 0;
                yield tour.build();
            }
            case 27 -> {
                TourCriteriaParcel tourCriteria = new TourCriteriaParcel();
                // M is preset and then replaced by the DeliveryMode read near the end, where -1
                // yields null.
                tourCriteria.M = DeliveryMode.ALL;
                tourCriteria.a = (City) parcel.readParcelable(City.class.getClassLoader());
                tourCriteria.b = (Country) parcel.readParcelable(Country.class.getClassLoader());
                // countries is a typed Country list that follows the single Country in b.
                tourCriteria.countries = parcel.createTypedArrayList(Country.CREATOR);
                tourCriteria.d = (Hotel) parcel.readParcelable(Hotel.class.getClassLoader());
                tourCriteria.e = parcel.readInt();
                tourCriteria.f = parcel.readInt();
                tourCriteria.g = parcel.readInt();
                // Three dates in a row, each with -1 as its null marker, for h, i and j.
                long readLong11 = parcel.readLong();
                tourCriteria.h = readLong11 == -1 ? null : new Date(readLong11);
                long readLong12 = parcel.readLong();
                tourCriteria.i = readLong12 == -1 ? null : new Date(readLong12);
                long readLong13 = parcel.readLong();
                tourCriteria.j = readLong13 == -1 ? null : new Date(readLong13);
                tourCriteria.k = parcel.readByte() != 0;
                tourCriteria.l = parcel.readInt();
                int readInt2 = parcel.readInt();
                // -1 maps to 0. Any other value indexes the array that CabinClassMapper.values(42)
                // returns, so it must be smaller than that array's length.
                tourCriteria.Q = readInt2 == -1 ? 0 : CabinClassMapper.values(42)[readInt2];
                tourCriteria.m = parcel.readInt();
                // Each Integer list gets a fresh ArrayList just before its readList call.
                tourCriteria.n = new ArrayList();
                parcel.readList(tourCriteria.n, Integer.class.getClassLoader());
                tourCriteria.o = new ArrayList();
                parcel.readList(tourCriteria.o, Integer.class.getClassLoader());
                tourCriteria.p = parcel.readInt();
                tourCriteria.q = parcel.createTypedArrayList(Resort.CREATOR);
                tourCriteria.r = new ArrayList();
                parcel.readList(tourCriteria.r, Integer.class.getClassLoader());
                tourCriteria.s = new ArrayList();
                parcel.readList(tourCriteria.s, Integer.class.getClassLoader());
                tourCriteria.t = parcel.readDouble();
                tourCriteria.u = parcel.readInt();
                tourCriteria.v = parcel.readInt();
                tourCriteria.w = parcel.readByte() != 0;
                tourCriteria.x = parcel.readByte() != 0;
                tourCriteria.y = parcel.readByte() != 0;
                tourCriteria.z = parcel.readByte() != 0;
                tourCriteria.A = parcel.readByte() != 0;
                tourCriteria.B = parcel.readByte() != 0;
                tourCriteria.C = parcel.readByte() != 0;
                tourCriteria.D = parcel.readInt();
                tourCriteria.E = parcel.readInt();
                tourCriteria.F = new ArrayList();
                parcel.readList(tourCriteria.F, Integer.class.getClassLoader());
                tourCriteria.G = parcel.createTypedArrayList(Operator.CREATOR);
                tourCriteria.H = parcel.readByte() != 0;
                // A nested FlightsCriteria is read here, so its whole body lies between H and J in
                // the stream.
                tourCriteria.I = (FlightsCriteria) parcel.readParcelable(FlightsCriteria.class.getClassLoader());
                tourCriteria.J = parcel.readByte() != 0;
                tourCriteria.K = parcel.readByte() != 0;
                tourCriteria.L = parcel.readInt();
                int readInt3 = parcel.readInt();
                // The same ordinal rule as the flights case applies: -1 gives null and other
                // values index DeliveryMode.values().
                tourCriteria.M = readInt3 == -1 ? null : DeliveryMode.values()[readInt3];
                tourCriteria.N = parcel.readByte() != 0;
                // P is read before O, so the reads follow stream order and not the field letters.
                tourCriteria.P = parcel.readByte() != 0;
                tourCriteria.O = parcel.readByte() != 0;
                // readFilterFields continues from the position just after O and must stay the last
                // read before build.
                tourCriteria.readFilterFields(parcel);
                yield tourCriteria.build();
            }
            case 28 -> {
                SolmeriaNewParcel solmeriaNew = new SolmeriaNewParcel();
                // A string, a nested TourCriteria, a DatePrice list and a closing string, read in
                // that sequence.
                solmeriaNew.a = parcel.readString();
                solmeriaNew.b = (TourCriteria) parcel.readParcelable(TourCriteria.class.getClassLoader());
                solmeriaNew.c = parcel.createTypedArrayList(DatePrice.CREATOR);
                solmeriaNew.d = parcel.readString();
                yield solmeriaNew.build();
            }
            default -> {
                // Any kind outside 0 to 28 ends up here and is decoded as a Tourist.
                TouristParcel tourist = new TouristParcel();
                Pattern.compile("^[А-Яа-я\\ \\-]{1,30}$");
                Pattern.compile("^[A-Za-z\\ \\-]{1,30}$");
                Pattern.compile("^[0-9A-Za-z\\ \\-]{4,30}$");
                Pattern.compile("^[А-Яа-яA-Za-z0-9\\\\ \\\\,\\\\.\\\\-]{1,30}$");
                // d, m, n, r and s are preset and then each is replaced by a read below, so the
                // stream sets their final values.
                tourist.d = 0;
                tourist.m = 1;
                tourist.n = 1;
                tourist.r = -1;
                tourist.s = -1;
                tourist.a = parcel.readString();
                tourist.b = parcel.readString();
                tourist.c = parcel.readString();
                tourist.d = parcel.readInt();
                tourist.e = parcel.readString();
                tourist.f = parcel.readString();
                tourist.g = parcel.readString();
                tourist.h = parcel.readString();
                tourist.i = parcel.readString();
                tourist.j = parcel.readString();
                tourist.k = parcel.readString();
                tourist.l = parcel.readString();
                tourist.m = parcel.readInt();
                tourist.n = parcel.readInt();
                tourist.o = parcel.readString();
                tourist.p = parcel.readInt();
                tourist.q = parcel.readByte() != 0;
                // s is read before r; the reads follow stream order and not the field letters.
                tourist.s = parcel.readInt();
                tourist.t = parcel.readString();
                tourist.r = parcel.readInt();
                tourist.u = parcel.readByte() != 0;
                yield tourist.build();
            }
        };
    }

    /**
     * Allocates an array of length i, with every slot null, of the type that matches kind,
     * including the Tourist default; a negative i throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        return switch (kind) {
            case 0 -> new FlightsCriteria[i];
            case 1 -> new ForceUpdate[i];
            case 2 -> new FsaRegistry[i];
            case 3 -> new Hotel[i];
            case 4 -> new HotelAttribute[i];
            case 5 -> new HotelCategory[i];
            case 6 -> new HotelPushCriteria[i];
            case 7 -> new Invoice[i];
            case 8 -> new LKOrder[i];
            case 9 -> new Leg[i];
            case 10 -> new Lottery[i];
            case 11 -> new Meal[i];
            case 12 -> new Ofert[i];
            case 13 -> new Operator[i];
            case 14 -> new Order[i];
            case 15 -> new Policy[i];
            case 16 -> new Question[i];
            case 17 -> new RailwaysCriteria[i];
            case 18 -> new RailwaysDirectionParams[i];
            case 19 -> new Resort[i];
            case 20 -> new Review[i];
            case 21 -> new Room[i];
            case 22 -> new Route[i];
            case 23 -> new RouteLight[i];
            case 24 -> new Tariff[i];
            case 25 -> new Ticket[i];
            case 26 -> new Tour[i];
            case 27 -> new TourCriteria[i];
            case 28 -> new SolmeriaNew[i];
            default -> new Tourist[i];
        };
    }
}
