/*
 * Orders objects of many unrelated types through one Comparator whose kind, fixed at construction,
 * picks the rule that compare applies: ids, prices, dates, names, fixed ranks, routes, key strings
 * and scope URIs, with Views ordered by their top edge for any kind outside 0 to 28. Each branch
 * casts both arguments to the type it expects, so a comparator must only receive values of its
 * kind's type. equals treats kinds 7 to 24 as unequal to everything and compares the other kinds
 * by identity. The static helpers compareKeys and compareKeysNumeric order form-style key strings
 * such as name[2]=value for kinds 23 and 24.
 */
package app.ordering;

import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;
import java.util.Date;

import androidx.constraintlayout.core.SolverVariable;

import app.common.builders.UiHelpers;
import app.travel.model.AcquiringType;
import app.travel.model.KBonusCard;
import app.travel.model.TransferOffer;
import app.core2.ValidatableField;
import app.base.ResponseObject;
import comparison.Numbers;
import text.StringBuilders;

import ru.zalrorio.app.dataclasses.CountryNote;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Meal;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.Policy;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Tour;

import markers.Marker;

public final class SortComparator implements Comparator {
    /**
     * Shared kind-27 instance that orders Scopes by URI string.
     */
    public static final SortComparator SCOPE_ORDER = new SortComparator(27);
    /**
     * Selects the branch in compare and decides whether equals always returns false; it stays
     * fixed for the comparator's life.
     */
    public final int kind;

    /**
     * Any int is accepted; kinds outside 0 to 28 fall to the View rule in compare.
     */
    public SortComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        boolean z;
        // An argument of the wrong type fails with ClassCastException at the cast in its branch.
        switch (this.kind) {
            case 0:
                SolverVariable solverVariable = (SolverVariable) obj;
                SolverVariable solverVariable2 = (SolverVariable) obj2;
                // Ascending by id through subtraction: ids 3 and 7 give -4, so 3 sorts first.
                return solverVariable.id - solverVariable2.id;
            // Kinds 1 and 2 run the same branch, comparing getPrice values through
            // Numbers.compareValues.
            case 1:
            case 2:
                return Numbers.compareValues(((TransferOffer) obj).getPrice(), ((TransferOffer) obj2).getPrice());
            case 3:
                // Ascending by order; Integer.compare returns only the sign, never a raw
                // difference.
                return Integer.compare(((Marker) obj).order, ((Marker) obj2).order);
            case 4:
                // Ascending by the first element, so each int array needs at least one element.
                return ((int[]) obj)[0] - ((int[]) obj2)[0];
            case 5:
            // Kinds 5 and 6 unwrap each ValidatableField's value as a KBonusCard and compare the
            // cards' codes.
            case 6:
                return Numbers.compareValues(((KBonusCard) ((ValidatableField) obj).getValue()).getCode(), ((KBonusCard) ((ValidatableField) obj2).getValue()).getCode());
            case 7:
                // Ascending by order through subtraction.
                return ((CountryNote) obj).order - ((CountryNote) obj2).order;
            case 8:
                FirstPayementDefinition firstPayementDefinition = (FirstPayementDefinition) obj;
                FirstPayementDefinition firstPayementDefinition2 = (FirstPayementDefinition) obj2;
                // Non-zero amounts sort ascending, and zero amounts come after all of them.
                // Example: 0 vs 500 returns 1, 200 vs 500 returns -1, and 0 vs 0 returns 0. A
                // negative amount still sorts before 0 because the zero check comes first.
                double d = firstPayementDefinition.amount;
                double d2 = firstPayementDefinition2.amount;
                if (d == 0.0d && d2 != 0.0d) {
                    return 1;
                }
                if ((d2 == 0.0d && d != 0.0d) || d < d2) {
                    return -1;
                }
                if (d > d2) {
                    return 1;
                }
                return 0;
            case 9:
                Meal meal = (Meal) obj;
                Meal meal2 = (Meal) obj2;
                // Fixed rank by meal id: 8, 1, 11, 2, 10, 3, 5, then 6 and 7 as equals, then every
                // other id in ascending order. A pair of the same listed id compares as 0.
                int i3 = meal.id;
                if (i3 == 8) {
                    if (meal2.id == 8) {
                        return 0;
                    }
                    return -1;
                }
                int i4 = meal2.id;
                if (i4 == 8) {
                    return 1;
                }
                if (i3 == 1) {
                    if (i4 == 1) {
                        return 0;
                    }
                    return -1;
                }
                if (i4 == 1) {
                    return 1;
                }
                if (i3 == 11) {
                    if (i4 == 11) {
                        return 0;
                    }
                    return -1;
                }
                if (i4 == 11) {
                    return 1;
                }
                if (i3 == 2) {
                    if (i4 == 2) {
                        return 0;
                    }
                    return -1;
                }
                if (i4 == 2) {
                    return 1;
                }
                if (i3 == 10) {
                    if (i4 == 10) {
                        return 0;
                    }
                    return -1;
                }
                if (i4 == 10) {
                    return 1;
                }
                if (i3 == 3) {
                    if (i4 == 3) {
                        return 0;
                    }
                    return -1;
                }
                if (i4 == 3) {
                    return 1;
                }
                if (i3 == 5) {
                    if (i4 == 5) {
                        return 0;
                    }
                    return -1;
                }
                if (i4 == 5) {
                    return 1;
                }
                // 6 and 7 share one rank, so 6 vs 7 returns 0.
                if (i3 == 6 || i3 == 7) {
                    if (i4 == 6 || i4 == 7) {
                        return 0;
                    }
                    return -1;
                }
                if (i4 == 6 || i4 == 7) {
                    return 1;
                }
                // Unranked ids sort ascending among themselves: 4 vs 9 gives -5.
                return i3 - i4;
            case 10:
                // String.compareTo on operator names is lexicographic by character code, so case
                // matters.
                return ((Operator) obj).getName().compareTo(((Operator) obj2).getName());
            case 11:
                Policy policy = (Policy) obj;
                Policy policy2 = (Policy) obj2;
                // Earliest date first; a Policy with a null date sorts after every dated one, and
                // two undated ones are equal.
                Date date = policy.date;
                if (date == null && policy2.date == null) {
                    return 0;
                }
                if (date == null) {
                    return 1;
                }
                if (policy2.date == null) {
                    return -1;
                }
                return Long.compare(date.getTime(), policy2.date.getTime());
            case 12:
                Hotel hotel = (Hotel) ((ResponseObject) obj);
                Hotel hotel2 = (Hotel) ((ResponseObject) obj2);
                // Returns -1 whenever either hotel is null or has no tours, whichever side it is
                // on.
                if (hotel == null || hotel.getTours() == null || hotel.getTours().size() <= 0 || hotel2 == null || hotel2.getTours() == null || hotel2.getTours().size() <= 0) {
                    return -1;
                }
                if (((Tour) hotel2.getTours().get(0)).getFullPrice() == ((Tour) hotel.getTours().get(0)).getFullPrice()) {
                    // On equal first-tour prices, the hotel with the higher price field sorts
                    // first.
                    double d3 = hotel2.price;
                    double d4 = hotel.price;
                    if (d3 == d4) {
                        return 0;
                    }
                    if (d3 > d4) {
                        return 1;
                    }
                    return -1;
                }
                // The higher first-tour full price sorts first, because obj's price is subtracted
                // from obj2's. Example: first tours at 100 and 300 give 200, so the 300 hotel
                // leads.
                return ((Tour) hotel2.getTours().get(0)).getFullPrice() - ((Tour) hotel.getTours().get(0)).getFullPrice();
            case 13:
                Tour tour = (Tour) obj;
                Tour tour2 = (Tour) obj2;
                int i5 = tour.getFullPrice();
                int i6 = tour2.getFullPrice();
                for (int i7 = 0; i7 < tour.getChildTours().size(); i7++) {
                    if (tour.getFullPrice() < i5) {
                        i5 = tour.getFullPrice();
                    }
                }
                for (int i8 = 0; i8 < tour2.getChildTours().size(); i8++) {
                    if (tour2.getFullPrice() < i6) {
                        i6 = tour2.getFullPrice();
                    }
                }
                return i5 - i6;
            case 14:
                Tour tour4 = (Tour) obj;
                Tour tour3 = (Tour) obj2;
                int fullPrice = 0;
                int fullPrice2 = 0;
                // Tiered rule: a tour with a tertiary tour sorts before one without, and if both
                // have one, their tertiary prices decide. If neither has one, the same test runs
                // on base tours, and only tours with neither fall back to their own full price.
                // The chosen prices sort ascending, so tertiary prices 500 and 450 return 50 and
                // the second tour leads.
                if (tour4.getTertiaryTour() != null && tour3.getTertiaryTour() != null) {
                    fullPrice = tour4.getTertiaryTour().getFullPrice();
                    fullPrice2 = tour3.getTertiaryTour().getFullPrice();
                } else if (tour4.getTertiaryTour() != null) {
                    return -1;
                } else {
                    if (tour3.getTertiaryTour() != null) {
                        return 1;
                    }
                    if (tour4.getBaseTour() != null && tour3.getBaseTour() != null) {
                        fullPrice = tour4.getBaseTour().getFullPrice();
                        fullPrice2 = tour3.getBaseTour().getFullPrice();
                    } else if (tour4.getBaseTour() != null) {
                        return -1;
                    } else {
                        if (tour3.getBaseTour() != null) {
                            return 1;
                        }
                        fullPrice = tour4.getFullPrice();
                        fullPrice2 = tour3.getFullPrice();
                    }
                }
                return fullPrice - fullPrice2;
            case 15:
                ResponseObject object = (ResponseObject) obj;
                // Ascending by full price when both are Tours; any other pair is equal. Both
                // arguments must still be ResponseObjects for the casts.
                if ((object instanceof Tour) && ((ResponseObject) obj2 instanceof Tour)) {
                    return ((Tour) object).getFullPrice() - ((Tour) obj2).getFullPrice();
                }
                return 0;
            case 16:
                Tour tour6 = (Tour) obj;
                Tour tour5 = (Tour) obj2;
                int fullPrice3 = 0;
                int fullPrice4 = 0;
                // Same tiering as kind 14 but with the tiers swapped: base tours are checked
                // before tertiary ones.
                if (tour6.getBaseTour() == null || tour5.getBaseTour() == null) {
                    if (tour6.getBaseTour() != null) {
                        return -1;
                    }
                    if (tour5.getBaseTour() != null) {
                        return 1;
                    }
                    if (tour6.getTertiaryTour() == null || tour5.getTertiaryTour() == null) {
                        if (tour6.getTertiaryTour() != null) {
                            return -1;
                        }
                        if (tour5.getTertiaryTour() != null) {
                            return 1;
                        }
                        fullPrice3 = tour6.getFullPrice();
                        fullPrice4 = tour5.getFullPrice();
                    } else {
                        fullPrice3 = tour6.getTertiaryTour().getFullPrice();
                        fullPrice4 = tour5.getTertiaryTour().getFullPrice();
                    }
                } else {
                    fullPrice3 = tour6.getBaseTour().getFullPrice();
                    fullPrice4 = tour5.getBaseTour().getFullPrice();
                }
                return fullPrice3 - fullPrice4;
            case 17:
                Hotel hotel4 = (Hotel) ((ResponseObject) obj);
                Hotel hotel3 = (Hotel) ((ResponseObject) obj2);
                // Unlike kind 12 there is no null or empty guard, so both hotels need at least one
                // tour. Here the lower first-tour full price sorts first, and on a tie the higher
                // price field sorts first.
                if (((Tour) hotel3.getTours().get(0)).getFullPrice() == ((Tour) hotel4.getTours().get(0)).getFullPrice()) {
                    double d5 = hotel3.price;
                    double d6 = hotel4.price;
                    if (d5 == d6) {
                        return 0;
                    }
                    if (d5 > d6) {
                        return 1;
                    }
                    return -1;
                }
                return ((Tour) hotel4.getTours().get(0)).getFullPrice() - ((Tour) hotel3.getTours().get(0)).getFullPrice();
            case 18:
                Hotel hotel5 = (Hotel) ((ResponseObject) obj);
                Hotel hotel6 = (Hotel) ((ResponseObject) obj2);
                // Prices are rounded to one decimal before comparing: 4.46 becomes 4.5 and 4.44
                // becomes 4.4, so 4.46 and 4.54 tie at 4.5. The higher rounded price sorts first.
                double round = ((double) Math.round(hotel5.price * 10.0d)) / 10.0d;
                double round2 = ((double) Math.round(hotel6.price * 10.0d)) / 10.0d;
                if (!(round > round2)) {
                    if (round < round2) {
                        return 1;
                    }
                    // On a rounded tie, the higher categoryId comes first, then the lower
                    // first-tour full price; that last step needs tours on both hotels.
                    if (hotel5.categoryId != hotel6.categoryId) {
                        return hotel6.categoryId - hotel5.categoryId;
                    }
                    return ((Tour) hotel5.getTours().get(0)).getFullPrice() - ((Tour) hotel6.getTours().get(0)).getFullPrice();
                }
                return -1;
            case 19:
                Hotel hotel7 = (Hotel) ((ResponseObject) obj);
                Hotel hotel8 = (Hotel) ((ResponseObject) obj2);
                // Pairs where either hotel lacks tours are equal. Otherwise the higher first-tour
                // discount comes first, and equal discounts return 1, never 0.
                if (hotel7.getTours() == null || hotel7.getTours().size() <= 0 || hotel8.getTours() == null || hotel8.getTours().size() <= 0) {
                    return 0;
                }
                if (((Tour) hotel7.getTours().get(0)).discount > ((Tour) hotel8.getTours().get(0)).discount) {
                    return -1;
                }
                return 1;
            case 20:
                // Ascending by resortId; the difference is reduced to its sign, so only -1, 0 or 1
                // is returned.
                long j = ((Resort) ((ResponseObject) obj)).resortId - ((Resort) ((ResponseObject) obj2)).resortId;
                if (j < 0) {
                    return -1;
                }
                if (j > 0) {
                    return 1;
                }
                return 0;
            case 21:
                Resort resort = (Resort) ((ResponseObject) obj);
                Resort resort2 = (Resort) ((ResponseObject) obj2);
                // Popular resorts come first, then resortName by String.compareTo within each
                // group.
                boolean z2 = resort.isPopular;
                if (!z2 || resort2.isPopular) {
                    if (z2 || !resort2.isPopular) {
                        return resort.resortName.compareTo(resort2.resortName);
                    }
                    return 1;
                }
                return -1;
            case 22:
                Route route = (Route) obj;
                Route route2 = (Route) obj2;
                // Routes flagged cheapest sort after unflagged ones. Among routes with the same
                // flag, sortOrder 2 leads, then 3, then 4, each checked on obj first, so two
                // routes sharing a ranked sortOrder return -1 rather than 0. Remaining ties go
                // ascending by duration plus transfers plus seats: 120+1+2=123 vs 90+0+3=93
                // returns 30, putting the second route first.
                if (route.isCheapest || !route2.isCheapest) {
                    if (route.isCheapest && !route2.isCheapest) {
                        return 1;
                    }
                    if (route.sortOrder == 2) {
                        return -1;
                    }
                    if (route2.sortOrder == 2) {
                        return 1;
                    }
                    if (route.sortOrder == 3) {
                        return -1;
                    }
                    if (route2.sortOrder == 3) {
                        return 1;
                    }
                    if (route.sortOrder == 4) {
                        return -1;
                    }
                    if (route2.sortOrder == 4) {
                        return 1;
                    }
                    return (route.durationMinutes + route.transferCount + route.seatCount) - (route2.durationMinutes + route2.transferCount + route2.seatCount);
                }
                return -1;
            case 23:
                String str = (String) obj;
                String str2 = (String) obj2;
                // When both strings contain '=' and their parts before the first '=' differ under
                // compareKeys, that key order decides; otherwise the whole strings are compared.
                // Example: a[2]=x vs a[10]=y compares a[2] with a[10] and gets 2 - 10 = -8.
                if (!str.contains("=") || !str2.contains("=")) {
                    z = false;
                } else if (compareKeys(str.split("=")[0], str2.split("=")[0]) == 0) {
                    z = false;
                } else {
                    z = true;
                }
                if (z) {
                    return compareKeys(str.split("=")[0], str2.split("=")[0]);
                }
                return compareKeys(str, str2);
            case 24:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                if (!str3.contains("=") || !str4.contains("=")) {
                    // Same key-then-whole split as kind 23, but through compareKeysNumeric.
                    z = false;
                } else if (compareKeysNumeric(str3.split("=")[0], str4.split("=")[0]) == 0) {
                    z = false;
                } else {
                    z = true;
                }
                if (z) {
                    return compareKeysNumeric(str3.split("=")[0], str4.split("=")[0]);
                }
                return compareKeysNumeric(str3, str4);
            case 25:
            case 26:
                // Kinds 25 and 26 order AcquiringType constants by declaration position through
                // ordinal().
                return Numbers.compareValues(((AcquiringType) obj).ordinal(), ((AcquiringType) obj2).ordinal());
            case 27:
                // Kinds 27 and 28 behave the same: scope URI strings compared with
                // String.compareTo.
                return ((Scope) obj).getScopeUri().compareTo(((Scope) obj2).getScopeUri());
            case 28:
                return ((Scope) obj).getScopeUri().compareTo(((Scope) obj2).getScopeUri());
            default:
                // Any other kind orders Views ascending by getTop, so the smaller top value comes
                // first.
                return ((View) obj).getTop() - ((View) obj2).getTop();
        }
    }

    // Comparators of kinds 7 to 24 are never equal to any object.
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        switch (this.kind) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                return false;
            default:
                // Other kinds fall back to Object.equals, which is reference identity.
                return super.equals(obj);
        }
    }

    // Orders brackets before other characters and keys like name[2] by their index.
    public static int compareKeys(String str, String str2) {
        int length = str.length();
        int length2 = str2.length();
        // Walks only the shared prefix; if one string is a prefix of the other, the length
        // difference at the end puts the shorter one first.
        for (int i = 0; i < Math.min(length, length2); i++) {
            // At the first index where exactly one string has '[', that string sorts first, and
            // the next two checks do the same for ']'. Example: b] vs b1 returns -1 at index 1.
            if (str.charAt(i) != '[' || str2.charAt(i) == '[') {
                if (str2.charAt(i) != '[' || str.charAt(i) == '[') {
                    if (str.charAt(i) == ']' && str2.charAt(i) != ']') {
                        return -1;
                    }
                    if (str2.charAt(i) == ']' && str.charAt(i) != ']') {
                        return 1;
                    }
                    try {
                        // Index rule: when both keys contain '[', neither contains '[]', and the
                        // text before the first '[' matches ignoring case, the integers inside the
                        // first brackets are compared, so x[3] vs x[12] returns -9 at index 0. A
                        // non-numeric or missing index throws, the exception is swallowed, and
                        // x[a] vs x[b] falls through to character comparison. The rule reruns at
                        // every index, but its result does not depend on i.
                        if (str.contains("[") && !str.contains("[]") && str2.contains("[") && !str2.contains("[]") && str.split("\\[")[0].equalsIgnoreCase(str2.split("\\[")[0])) {
                            int parseInt = Integer.parseInt(str.split("\\[")[1].split("\\]")[0]) - Integer.parseInt(str2.split("\\[")[1].split("\\]")[0]);
                            if (parseInt != 0) {
                                return parseInt;
                            }
                        }
                    } catch (Exception unused) {
                    }
                    if (str.charAt(i) - str2.charAt(i) != 0) {
                        // For differing characters, codes 91 to 94 sort before any other
                        // character; otherwise the difference of the character codes is returned.
                        if (str.charAt(i) >= 91 && str.charAt(i) <= 94 && (str2.charAt(i) < 91 || str2.charAt(i) > 94)) {
                            return -1;
                        }
                        if (str2.charAt(i) >= 91 && str2.charAt(i) <= 94 && (str.charAt(i) < 91 || str.charAt(i) > 94)) {
                            return 1;
                        }
                        return str.charAt(i) - str2.charAt(i);
                    }
                } else {
                    return 1;
                }
            } else {
                return -1;
            }
        }
        return length - length2;
    }

    // Like compareKeys, but also compares the digits after two matching '[' as numbers.
    public static int compareKeysNumeric(String str, String str2) {
        int length = str.length();
        int length2 = str2.length();
        for (int i = 0; i < Math.min(length, length2); i++) {
            if (str.charAt(i) != '[' || str2.charAt(i) == '[') {
                if (str2.charAt(i) != '[' || str.charAt(i) == '[') {
                    if (str.charAt(i) == ']' && str2.charAt(i) != ']') {
                        return -1;
                    }
                    if (str2.charAt(i) == ']' && str.charAt(i) != ']') {
                        return 1;
                    }
                    // Extra rule beyond compareKeys: at any index where both strings have '[' not
                    // directly followed by ']', the digit runs after it are read and compared as
                    // numbers. This reaches later brackets too: a[1][2] vs a[1][10] returns 2 - 10
                    // = -8 at the second '[', whereas compareKeys compares '2' with '1' there and
                    // puts a[1][10] first.
                    if (i < Math.min(length, length2) - 1 && str.charAt(i) == '[' && str2.charAt(i) == '[' && str.charAt(i + 1) != ']' && str2.charAt(i + 1) != ']') {
                        String str5 = "";
                        for (int i2 = i + 1; Character.isDigit(str.charAt(i2)); i2++) {
                            str5 = UiHelpers.appendCharAt(StringBuilders.newBuilder(str5), i2, str);
                        }
                        String str6 = "";
                        int i3 = i + 1;
                        while (Character.isDigit(str2.charAt(i3))) {
                            str6 = UiHelpers.appendCharAt(StringBuilders.newBuilder(str6), i3, str2);
                            i3++;
                        }
                        // Returns only when both digit runs are non-empty and differ in value;
                        // otherwise the first-bracket index rule and the character rules below
                        // still apply.
                        if (str5.length() > 0 && str6.length() > 0 && Integer.parseInt(str5) != Integer.parseInt(str6)) {
                            return Integer.parseInt(str5) - Integer.parseInt(str6);
                        }
                    }
                    try {
                        if (str.contains("[") && !str.contains("[]") && str2.contains("[") && !str2.contains("[]") && str.split("\\[")[0].equalsIgnoreCase(str2.split("\\[")[0])) {
                            int parseInt = Integer.parseInt(str.split("\\[")[1].split("\\]")[0]) - Integer.parseInt(str2.split("\\[")[1].split("\\]")[0]);
                            if (parseInt != 0) {
                                return parseInt;
                            }
                        }
                    } catch (Exception unused) {
                    }
                    if (str.charAt(i) - str2.charAt(i) != 0) {
                        if (str.charAt(i) >= 91 && str.charAt(i) <= 94 && (str2.charAt(i) < 91 || str2.charAt(i) > 94)) {
                            return -1;
                        }
                        if (str2.charAt(i) >= 91 && str2.charAt(i) <= 94 && (str.charAt(i) < 91 || str.charAt(i) > 94)) {
                            return 1;
                        }
                        return str.charAt(i) - str2.charAt(i);
                    }
                } else {
                    return 1;
                }
            } else {
                return -1;
            }
        }
        return length - length2;
    }

    // Always creates the kind-15 comparator; the flag is ignored.
    public SortComparator(boolean z) {
        this.kind = 15;
    }
}
