/*
 * Rebuilds objects from a Parcel and allocates typed arrays, with one int index fixed at
 * construction choosing among 30 target classes. Indices 0 to 12 read a tagged layout:
 * readObjectHeader yields an end position, then each field starts with an int header whose low 16
 * bits give the field id, so fields may arrive in any order and ids without a case are skipped.
 * Indices 13 to 28, and every other index through the default branch, read untagged values back to
 * back in a fixed order. createFromParcel and newArray must map each index to the same class,
 * because the Parcelable.Creator contract pairs the objects one returns with arrays from the
 * other.
 */
package lorrirex;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

import app.util7.WireFormatUtil;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.ABTest;
import ru.zalrorio.app.dataclasses.Airline;
import ru.zalrorio.app.dataclasses.Airport;
import ru.zalrorio.app.dataclasses.Bank;
import ru.zalrorio.app.dataclasses.Banner;
import ru.zalrorio.app.dataclasses.CancellationFeeStatus;
import ru.zalrorio.app.dataclasses.CancellationPolicy;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Config;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.CountryNote;
import ru.zalrorio.app.dataclasses.Customer;
import ru.zalrorio.app.dataclasses.DatePrice;
import ru.zalrorio.app.dataclasses.Document;
import ru.zalrorio.app.dataclasses.DocumentsStorage;
import ru.zalrorio.app.dataclasses.ErrorObject;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.ForceUpdate;
import ru.zalrorio.app.dataclasses.Policy;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.Visa;

/** Shared Parcelable.Creator; the type index selects which class is read or allocated. */
public final class ParcelCreatorByType implements Parcelable.Creator {
    /**
     * Read by both createFromParcel and newArray; being final, one instance always decodes and
     * allocates one class. Values 0 to 28 each have their own branch, and any other value,
     * negative ones included, reaches the FirstPayementDefinition branch.
     */
    public final int type;

    /**
     * The index is stored unchecked, so an index outside 0 to 28 yields FirstPayementDefinition
     * objects and arrays.
     */
    public ParcelCreatorByType(int type) {
        this.type = type;
    }

    /**
     * Reads one object from the Parcel's current position onward; a caller that reads several
     * objects in sequence needs each branch to consume exactly the bytes its writer produced.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Cases 0 to 12 share one pattern: get the end position, read headers until dataPosition
        // reaches end, dispatch on the field id, then call validateParcelEnd with that end. Fields
        // that never appear keep their initial null, 0 or false and are passed on unchanged.
        switch (type) {
            case 0: {
                // The value is an absolute data position, not a length, because the loop compares
                // it directly with dataPosition.
                int end = WireFormatUtil.readObjectHeader(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    // The full header is kept and handed to each reader, while the switch below
                    // looks only at its low 16 bits.
                    int header = parcel.readInt();
                    // The char cast keeps the low 16 bits as an unsigned id; for example a header
                    // whose low bits are 0x0002 selects the second string whatever its upper bits
                    // hold.
                    switch ((char) header) {
                        case 1:
                            first = WireFormatUtil.readString(header, parcel);
                            break;
                        case 2:
                            second = WireFormatUtil.readString(header, parcel);
                            break;
                        default:
                            // An id with no case goes to skipField along with its header, and the
                            // loop carries on instead of ending at that field.
                            WireFormatUtil.skipField(header, parcel);
                            break;
                    }
                }
                // Called once per object after the loop, with the same end the loop used; every
                // tagged case below closes the same way.
                WireFormatUtil.validateParcelEnd(end, parcel);
                return new zza(first, second);
            }
            // Same loop as case 0, but field 2 is an int that stays 0 when absent.
            case 1: {
                int end = WireFormatUtil.readObjectHeader(parcel);
                String stringValue = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringValue = WireFormatUtil.readString(header, parcel);
                            break;
                        case 2:
                            intValue = WireFormatUtil.readInt(header, parcel);
                            break;
                        default:
                            WireFormatUtil.skipField(header, parcel);
                            break;
                    }
                }
                WireFormatUtil.validateParcelEnd(end, parcel);
                return new zzc(stringValue, intValue);
            }
            case 2: {
                int end = WireFormatUtil.readObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Only field 1 is read, as a PendingIntent through its CREATOR; this if-else
                    // is the single-field form of the switch used in other cases.
                    if (fieldId != 1) {
                        WireFormatUtil.skipField(header, parcel);
                    } else {
                        pendingIntent = (PendingIntent) WireFormatUtil.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                WireFormatUtil.validateParcelEnd(end, parcel);
                return new BeginSignInResult(pendingIntent);
            }
            // Six fields with ids 1 to 6: four strings, a boolean and an int.
            case 3: {
                int end = WireFormatUtil.readObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                boolean boolField5 = false;
                int intField6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = WireFormatUtil.readString(header, parcel);
                            break;
                        case 2:
                            stringField2 = WireFormatUtil.readString(header, parcel);
                            break;
                        case 3:
                            stringField3 = WireFormatUtil.readString(header, parcel);
                            break;
                        case 4:
                            stringField4 = WireFormatUtil.readString(header, parcel);
                            break;
                        case 5:
                            boolField5 = WireFormatUtil.readBoolean(header, parcel);
                            break;
                        case 6:
                            intField6 = WireFormatUtil.readInt(header, parcel);
                            break;
                        default:
                            WireFormatUtil.skipField(header, parcel);
                            break;
                    }
                }
                WireFormatUtil.validateParcelEnd(end, parcel);
                // Arguments follow field-id order, and missing fields pass their defaults of null,
                // false or 0; newArray pairs this index with GetSignInIntentRequest.
                return SignInRequests.getSignInIntentRequest(stringField1, stringField2, stringField3, stringField4, boolField5, intField6);
            }
            case 4: {
                int end = WireFormatUtil.readObjectHeader(parcel);
                // The locals are declared out of id order, but the call at the end of this case
                // passes them as ids 1, 2, 3.
                int intField3 = 0;
                SignInPassword signInPassword = null;
                String stringField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // The nested ifs test ids 1, 2 and 3 in turn, and any other id is skipped.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                WireFormatUtil.skipField(header, parcel);
                            } else {
                                intField3 = WireFormatUtil.readInt(header, parcel);
                            }
                        } else {
                            stringField2 = WireFormatUtil.readString(header, parcel);
                        }
                    } else {
                        signInPassword = (SignInPassword) WireFormatUtil.readParcelable(parcel, header, SignInPassword.CREATOR);
                    }
                }
                WireFormatUtil.validateParcelEnd(end, parcel);
                return SignInRequests.savePasswordRequest(signInPassword, stringField2, intField3);
            }
            // Same single-PendingIntent layout as case 2, returned as a SavePasswordResult.
            case 5: {
                int end = WireFormatUtil.readObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        WireFormatUtil.skipField(header, parcel);
                    } else {
                        pendingIntent = (PendingIntent) WireFormatUtil.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                WireFormatUtil.validateParcelEnd(end, parcel);
                return new SavePasswordResult(pendingIntent);
            }
            // Nine fields with ids 1 to 9: strings everywhere except a Uri at 5 and a
            // PublicKeyCredential at 9.
            case 6: {
                int end = WireFormatUtil.readObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                Uri uri = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                PublicKeyCredential publicKeyCredential = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = WireFormatUtil.readString(header, parcel);
                            break;
                        case 2:
                            stringField2 = WireFormatUtil.readString(header, parcel);
                            break;
                        case 3:
                            stringField3 = WireFormatUtil.readString(header, parcel);
                            break;
                        case 4:
                            stringField4 = WireFormatUtil.readString(header, parcel);
                            break;
                        case 5:
                            uri = (Uri) WireFormatUtil.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 6:
                            stringField6 = WireFormatUtil.readString(header, parcel);
                            break;
                        case 7:
                            stringField7 = WireFormatUtil.readString(header, parcel);
                            break;
                        // The char literal '\b' is 8 and '\t' is 9, so these two cases match field
                        // ids 8 and 9.
                        case '\b':
                            stringField8 = WireFormatUtil.readString(header, parcel);
                            break;
                        case '\t':
                            publicKeyCredential = (PublicKeyCredential) WireFormatUtil.readParcelable(parcel, header, PublicKeyCredential.CREATOR);
                            break;
                        default:
                            WireFormatUtil.skipField(header, parcel);
                            break;
                    }
                }
                WireFormatUtil.validateParcelEnd(end, parcel);
                // construct receives the target class followed by the nine values in field-id
                // order.
                SignInCredential signInCredential = SignInRequests.construct(SignInCredential.class, stringField1, stringField2, stringField3, stringField4, uri, stringField6, stringField7, stringField8, publicKeyCredential);
                return signInCredential;
            }
            // Two strings at ids 1 and 2, passed straight to the SignInPassword constructor.
            case 7: {
                int end = WireFormatUtil.readObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            WireFormatUtil.skipField(header, parcel);
                        } else {
                            stringField2 = WireFormatUtil.readString(header, parcel);
                        }
                    } else {
                        stringField1 = WireFormatUtil.readString(header, parcel);
                    }
                }
                WireFormatUtil.validateParcelEnd(end, parcel);
                return new SignInPassword(stringField1, stringField2);
            }
            // Ids start at 2 here: no case handles field 1, so a field with id 1 goes to skipField
            // like any unknown id.
            case 8: {
                int end = WireFormatUtil.readObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                Uri uri = null;
                String stringField7 = null;
                // The long at field 8 stays 0 if that field never appears.
                long longField8 = 0;
                String stringField9 = null;
                ArrayList scopes = null;
                String stringField11 = null;
                String stringField12 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = WireFormatUtil.readString(header, parcel);
                            break;
                        case 3:
                            stringField3 = WireFormatUtil.readString(header, parcel);
                            break;
                        case 4:
                            stringField4 = WireFormatUtil.readString(header, parcel);
                            break;
                        case 5:
                            stringField5 = WireFormatUtil.readString(header, parcel);
                            break;
                        case 6:
                            uri = (Uri) WireFormatUtil.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            stringField7 = WireFormatUtil.readString(header, parcel);
                            break;
                        // The char literals stand for ids: '\b' is 8, '\t' 9, '\n' 10 and '\f' 12,
                        // while id 11 is written as a plain number.
                        case '\b':
                            longField8 = WireFormatUtil.readLong(header, parcel);
                            break;
                        case '\t':
                            stringField9 = WireFormatUtil.readString(header, parcel);
                            break;
                        case '\n':
                            // Field 10 is a list read element by element with Scope.CREATOR;
                            // scopes stays null if the field is absent.
                            scopes = WireFormatUtil.readTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            stringField11 = WireFormatUtil.readString(header, parcel);
                            break;
                        case '\f':
                            stringField12 = WireFormatUtil.readString(header, parcel);
                            break;
                        default:
                            WireFormatUtil.skipField(header, parcel);
                            break;
                    }
                }
                WireFormatUtil.validateParcelEnd(end, parcel);
                // Eleven values reach construct in id order, 2 through 12.
                GoogleSignInAccount googleSignInAccount = SignInRequests.construct(GoogleSignInAccount.class, stringField2, stringField3, stringField4, stringField5, uri, stringField7, longField8, stringField9, scopes, stringField11, stringField12);
                return googleSignInAccount;
            }
            // Ten fields with ids 1 to 10: an int, a Scope list at 2, an Account at 3, three
            // booleans, strings, and a list of extension parcelables at 9.
            case 9: {
                int end = WireFormatUtil.readObjectHeader(parcel);
                int intField1 = 0;
                boolean boolField4 = false;
                boolean boolField5 = false;
                boolean boolField6 = false;
                String stringField7 = null;
                String stringField8 = null;
                ArrayList scopes = null;
                Account account = null;
                ArrayList extensions = null;
                String stringField10 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = WireFormatUtil.readInt(header, parcel);
                            break;
                        case 2:
                            scopes = WireFormatUtil.readTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) WireFormatUtil.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 4:
                            boolField4 = WireFormatUtil.readBoolean(header, parcel);
                            break;
                        case 5:
                            boolField5 = WireFormatUtil.readBoolean(header, parcel);
                            break;
                        case 6:
                            boolField6 = WireFormatUtil.readBoolean(header, parcel);
                            break;
                        case 7:
                            stringField7 = WireFormatUtil.readString(header, parcel);
                            break;
                        case '\b':
                            stringField8 = WireFormatUtil.readString(header, parcel);
                            break;
                        case '\t':
                            extensions = WireFormatUtil.readTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case '\n':
                            stringField10 = WireFormatUtil.readString(header, parcel);
                            break;
                        default:
                            WireFormatUtil.skipField(header, parcel);
                            break;
                    }
                }
                WireFormatUtil.validateParcelEnd(end, parcel);
                // Arguments follow id order, so scopes and account come second and third even
                // though they were declared after the booleans.
                GoogleSignInOptions googleSignInOptions = SignInRequests.construct(GoogleSignInOptions.class, intField1, scopes, account, boolField4, boolField5, boolField6, stringField7, stringField8, extensions, stringField10);
                return googleSignInOptions;
            }
            case 10: {
                int end = WireFormatUtil.readObjectHeader(parcel);
                // Both strings start as the same empty literal rather than null, so an absent
                // field 4 or 8 reaches construct as empty.
                String stringField4 = "";
                String stringField8 = stringField4;
                GoogleSignInAccount googleSignInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Only ids 4, 7 and 8 are handled; the account at 7 is decoded in turn through
                    // GoogleSignInAccount.CREATOR.
                    if (fieldId != 4) {
                        if (fieldId != 7) {
                            if (fieldId != 8) {
                                WireFormatUtil.skipField(header, parcel);
                            } else {
                                stringField8 = WireFormatUtil.readString(header, parcel);
                            }
                        } else {
                            googleSignInAccount = (GoogleSignInAccount) WireFormatUtil.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                        }
                    } else {
                        stringField4 = WireFormatUtil.readString(header, parcel);
                    }
                }
                WireFormatUtil.validateParcelEnd(end, parcel);
                return SignInRequests.construct(SignInAccount.class, stringField4, googleSignInAccount, stringField8);
            }
            // Two ints at ids 1 and 2 and a Bundle at id 3; construct receives them in that order,
            // with bundle null if field 3 is absent.
            case 11: {
                int end = WireFormatUtil.readObjectHeader(parcel);
                Bundle bundle = null;
                int intField1 = 0;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                WireFormatUtil.skipField(header, parcel);
                            } else {
                                bundle = WireFormatUtil.readBundle(header, parcel);
                            }
                        } else {
                            intField2 = WireFormatUtil.readInt(header, parcel);
                        }
                    } else {
                        intField1 = WireFormatUtil.readInt(header, parcel);
                    }
                }
                WireFormatUtil.validateParcelEnd(end, parcel);
                return SignInRequests.construct(GoogleSignInOptionsExtensionParcelable.class, intField1, intField2, bundle);
            }
            // Reads a string at id 2 and a GoogleSignInOptions at id 5; every other id, including
            // 1, 3 and 4, is skipped.
            case 12: {
                int end = WireFormatUtil.readObjectHeader(parcel);
                String stringField2 = null;
                GoogleSignInOptions googleSignInOptions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 5) {
                            WireFormatUtil.skipField(header, parcel);
                        } else {
                            googleSignInOptions = (GoogleSignInOptions) WireFormatUtil.readParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                        }
                    } else {
                        stringField2 = WireFormatUtil.readString(header, parcel);
                    }
                }
                WireFormatUtil.validateParcelEnd(end, parcel);
                return new SignInConfiguration(stringField2, googleSignInOptions);
            }
            // From here on there are no headers and no end position: values are read back to back,
            // so each read must match the writer's order and type exactly, and one mismatch shifts
            // every later value.
            case 13: {
                // The object is built first and then filled field by field in parcel order.
                ABTest abTest = new ABTest(0);
                abTest.testGuid = parcel.readString();
                abTest.variant = parcel.readInt();
                abTest.testValue = parcel.readString();
                return abTest;
            }
            case 14: {
                // Reads an int, then two strings.
                Airline airline = new Airline(0);
                airline.airlineId = parcel.readInt();
                airline.airlineName = parcel.readString();
                airline.airlineCode = parcel.readString();
                return airline;
            }
            case 15: {
                // Reads one int followed by four strings.
                Airport airport = new Airport(0);
                airport.id = parcel.readInt();
                airport.name = parcel.readString();
                airport.code = parcel.readString();
                airport.cityCode = parcel.readString();
                airport.countryCode = parcel.readString();
                return airport;
            }
            case 16: {
                // Three strings and nothing else.
                Bank bank = new Bank(0);
                bank.bankName = parcel.readString();
                bank.bankCode = parcel.readString();
                bank.bankTitle = parcel.readString();
                return bank;
            }
            case 17: {
                // After three strings and two ints come a string and one byte.
                Banner banner = new Banner(0);
                banner.title = parcel.readString();
                banner.imageUrl = parcel.readString();
                banner.targetUrl = parcel.readString();
                banner.position = parcel.readInt();
                banner.sortOrder = parcel.readInt();
                banner.text = parcel.readString();
                // Booleans travel as a single byte each, and any nonzero byte reads back as true.
                banner.visible = parcel.readByte() != 0;
                return banner;
            }
            case 18: {
                // Four consecutive ints; their position alone ties each value to its field.
                CancellationFeeStatus cancellationFeeStatus = new CancellationFeeStatus(0);
                cancellationFeeStatus.feeStatus = parcel.readInt();
                cancellationFeeStatus.feeValue = parcel.readInt();
                cancellationFeeStatus.penaltyDays = parcel.readInt();
                cancellationFeeStatus.penaltyPercent = parcel.readInt();
                return cancellationFeeStatus;
            }
            case 19: {
                CancellationPolicy cancellationPolicy = new CancellationPolicy(0);
                // A stored 0 means no date and gives null, while the Country, DatePrice and
                // Document branches use -1 for that; here 0 gives null and -1 gives a Date one
                // millisecond before the epoch.
                long readLong = parcel.readLong();
                cancellationPolicy.freeCancellationDate = readLong == 0 ? null : new Date(readLong);
                // Elements are read with Policy.CREATOR, and createTypedArrayList returns null
                // when a null list was written.
                cancellationPolicy.policies = parcel.createTypedArrayList(Policy.CREATOR);
                return cancellationPolicy;
            }
            case 20: {
                // Reads an int, a string and an int, in that order.
                City city = new City(0, 0);
                city.id = parcel.readInt();
                city.name = parcel.readString();
                city.countryId = parcel.readInt();
                return city;
            }
            case 21: {
                Config config = new Config(0);
                // Two flag bytes come first, then the version int.
                config.enabled = parcel.readByte() != 0;
                config.debugMode = parcel.readByte() != 0;
                config.version = parcel.readInt();
                // The nested object is read with ForceUpdate's class loader; readParcelable
                // returns null where a null parcelable was written.
                config.forceUpdate = (ForceUpdate) parcel.readParcelable(ForceUpdate.class.getClassLoader());
                return config;
            }
            case 22: {
                Country country = new Country(0);
                country.open = false;
                // The id is read as a long, so the writer has to store a long at this point, not
                // an int.
                country.countryId = parcel.readLong();
                country.name = parcel.readString();
                country.featured = parcel.readByte() != 0;
                country.visaFree = parcel.readByte() != 0;
                country.active = parcel.readByte() != 0;
                country.open = parcel.readByte() != 0;
                // Three TourCriteria are read in a row with the same class loader; only their
                // order decides which becomes search, departure and return criteria.
                country.searchCriteria = (TourCriteria) parcel.readParcelable(TourCriteria.class.getClassLoader());
                country.departureCriteria = (TourCriteria) parcel.readParcelable(TourCriteria.class.getClassLoader());
                country.returnCriteria = (TourCriteria) parcel.readParcelable(TourCriteria.class.getClassLoader());
                country.minNights = parcel.readInt();
                country.maxNights = parcel.readInt();
                country.isoCode = parcel.readString();
                country.code = parcel.readString();
                country.visa = (Visa) parcel.readParcelable(Visa.class.getClassLoader());
                country.sortIndex = parcel.readInt();
                // -1 means no date and gives null; every other value, 0 included, becomes a Date,
                // so 0 maps to the epoch rather than null.
                long time = parcel.readLong();
                country.updatedAt = time == -1 ? null : new Date(time);
                country.note = parcel.readString();
                country.cities = parcel.createTypedArrayList(CountryNote.CREATOR);
                // The last value read; it lines up only if every read above consumed exactly its
                // written share.
                country.visaDays = parcel.readInt();
                return country;
            }
            case 23: {
                // Reads an int, four strings and a final int.
                CountryNote countryNote = new CountryNote(0);
                countryNote.noteId = parcel.readInt();
                countryNote.title = parcel.readString();
                countryNote.description = parcel.readString();
                countryNote.imageUrl = parcel.readString();
                countryNote.link = parcel.readString();
                countryNote.order = parcel.readInt();
                return countryNote;
            }
            case 24: {
                // Four strings, read in order.
                Customer customer = new Customer(0);
                customer.firstName = parcel.readString();
                customer.lastName = parcel.readString();
                customer.middleName = parcel.readString();
                customer.phone = parcel.readString();
                return customer;
            }
            case 25: {
                DatePrice datePrice = new DatePrice(0);
                datePrice.available = true;
                long time = parcel.readLong();
                // Same -1 sentinel as Country: a stored -1 leaves the date null, while 0 gives the
                // epoch.
                datePrice.date = time == -1 ? null : new Date(time);
                datePrice.price = parcel.readInt();
                datePrice.available = parcel.readByte() != 0;
                return datePrice;
            }
            case 26: {
                Document document = new Document(0);
                document.number = parcel.readString();
                long time = parcel.readLong();
                // The long sits between the number and issuer strings, so it has to be written at
                // exactly that point; -1 leaves the expiry date null.
                document.expiryDate = time == -1 ? null : new Date(time);
                document.issuer = parcel.readString();
                document.givenName = parcel.readString();
                document.familyName = parcel.readString();
                return document;
            }
            case 27: {
                DocumentsStorage documentsStorage = new DocumentsStorage(0);
                documentsStorage.documentId = parcel.readString();
                documentsStorage.documentType = parcel.readString();
                documentsStorage.documentNumber = parcel.readString();
                documentsStorage.issuer = parcel.readString();
                documentsStorage.givenName = parcel.readString();
                documentsStorage.familyName = parcel.readString();
                // This date is a plain string, unlike Document's long, so there is no sentinel
                // check; readString returns null where a null string was written.
                documentsStorage.expiryDate = parcel.readString();
                documentsStorage.birthDate = parcel.readString();
                return documentsStorage;
            }
            case 28: {
                ErrorObject errorObject = new ErrorObject(0);
                errorObject.errorCode = parcel.readString();
                errorObject.message = parcel.readString();
                // Two flag bytes follow the two strings, each true when nonzero.
                errorObject.recoverable = parcel.readByte() != 0;
                errorObject.fatal = parcel.readByte() != 0;
                return errorObject;
            }
            // Covers index 29 and every index outside 0 to 28, so an unexpected type value decodes
            // as FirstPayementDefinition instead of failing.
            default: {
                FirstPayementDefinition firstPayementDefinition = new FirstPayementDefinition(0);
                firstPayementDefinition.paymentType = parcel.readInt();
                // The only double in this branch; reading it as another width would misalign all
                // the ints after it.
                firstPayementDefinition.amount = parcel.readDouble();
                firstPayementDefinition.dueDays = parcel.readInt();
                firstPayementDefinition.installments = parcel.readInt();
                firstPayementDefinition.deadlineDays = parcel.readInt();
                firstPayementDefinition.percent = parcel.readInt();
                firstPayementDefinition.sortOrder = parcel.readInt();
                // The trailing string closes the record, after the five ints.
                firstPayementDefinition.comment = parcel.readString();
                return firstPayementDefinition;
            }
        }
    }

    /**
     * Allocates an array of length i with every slot null, typed to the class the same index
     * decodes; adding a class means adding it to both switches at the same index.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new zza[i];
            case 1:
                return new zzc[i];
            case 2:
                return new BeginSignInResult[i];
            case 3:
                // Indices 3 and 4 allocate the request types for the objects that cases 3 and 4
                // above obtain through the SignInRequests helpers.
                return new GetSignInIntentRequest[i];
            case 4:
                return new SavePasswordRequest[i];
            case 5:
                return new SavePasswordResult[i];
            case 6:
                return new SignInCredential[i];
            case 7:
                return new SignInPassword[i];
            case 8:
                return new GoogleSignInAccount[i];
            case 9:
                return new GoogleSignInOptions[i];
            case 10:
                return new SignInAccount[i];
            case 11:
                return new GoogleSignInOptionsExtensionParcelable[i];
            case 12:
                return new SignInConfiguration[i];
            case 13:
                // Indices 13 to 28 follow the same order as the untagged branches of
                // createFromParcel.
                return new ABTest[i];
            case 14:
                return new Airline[i];
            case 15:
                return new Airport[i];
            case 16:
                return new Bank[i];
            case 17:
                return new Banner[i];
            case 18:
                return new CancellationFeeStatus[i];
            case 19:
                return new CancellationPolicy[i];
            case 20:
                return new City[i];
            case 21:
                return new Config[i];
            case 22:
                return new Country[i];
            case 23:
                return new CountryNote[i];
            case 24:
                return new Customer[i];
            case 25:
                return new DatePrice[i];
            case 26:
                return new Document[i];
            case 27:
                return new DocumentsStorage[i];
            case 28:
                return new ErrorObject[i];
            // Matches the default branch of createFromParcel, so both methods agree for every
            // out-of-range index too.
            default:
                return new FirstPayementDefinition[i];
        }
    }
}
