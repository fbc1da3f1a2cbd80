/*
 * Formats a kotlin Pair of two Strings as key=value text for use as a Function1. Thirty shared
 * instances differ only in the index given to the constructor, and invoke switches on that index
 * to pick a branch. Each branch casts the argument to Pair, takes a builder from
 * CharAppender.checkedStringBuilder with the pair and the label "it", then appends first, '=' and
 * second and returns the text. Instances keep only the final index, so the shared ones carry no
 * state from one call to the next.
 */
package app.quote2;

import app.mapping.CharAppender;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class PairToLargeQueryFormatter implements Function1 {
    // Shared instances; each formats a pair as key=value.
    public static final PairToLargeQueryFormatter FORMATTER_0 = new PairToLargeQueryFormatter(0);
    public static final PairToLargeQueryFormatter FORMATTER_1 = new PairToLargeQueryFormatter(1);
    public static final PairToLargeQueryFormatter FORMATTER_2 = new PairToLargeQueryFormatter(2);
    public static final PairToLargeQueryFormatter FORMATTER_3 = new PairToLargeQueryFormatter(3);
    public static final PairToLargeQueryFormatter FORMATTER_4 = new PairToLargeQueryFormatter(4);
    public static final PairToLargeQueryFormatter FORMATTER_5 = new PairToLargeQueryFormatter(5);
    public static final PairToLargeQueryFormatter FORMATTER_6 = new PairToLargeQueryFormatter(6);
    public static final PairToLargeQueryFormatter FORMATTER_7 = new PairToLargeQueryFormatter(7);
    public static final PairToLargeQueryFormatter FORMATTER_8 = new PairToLargeQueryFormatter(8);
    public static final PairToLargeQueryFormatter FORMATTER_9 = new PairToLargeQueryFormatter(9);
    public static final PairToLargeQueryFormatter FORMATTER_10 = new PairToLargeQueryFormatter(10);
    public static final PairToLargeQueryFormatter FORMATTER_11 = new PairToLargeQueryFormatter(11);
    public static final PairToLargeQueryFormatter FORMATTER_12 = new PairToLargeQueryFormatter(12);
    public static final PairToLargeQueryFormatter FORMATTER_13 = new PairToLargeQueryFormatter(13);
    public static final PairToLargeQueryFormatter FORMATTER_14 = new PairToLargeQueryFormatter(14);
    public static final PairToLargeQueryFormatter FORMATTER_15 = new PairToLargeQueryFormatter(15);
    public static final PairToLargeQueryFormatter FORMATTER_16 = new PairToLargeQueryFormatter(16);
    public static final PairToLargeQueryFormatter FORMATTER_17 = new PairToLargeQueryFormatter(17);
    public static final PairToLargeQueryFormatter FORMATTER_18 = new PairToLargeQueryFormatter(18);
    /**
     * FORMATTER_29 has index 29, which no case label names, so its calls run the default branch;
     * that branch builds the same text as the numbered cases.
     */
    public static final PairToLargeQueryFormatter FORMATTER_19 = new PairToLargeQueryFormatter(19);
    public static final PairToLargeQueryFormatter FORMATTER_20 = new PairToLargeQueryFormatter(20);
    public static final PairToLargeQueryFormatter FORMATTER_21 = new PairToLargeQueryFormatter(21);
    public static final PairToLargeQueryFormatter FORMATTER_22 = new PairToLargeQueryFormatter(22);
    public static final PairToLargeQueryFormatter FORMATTER_23 = new PairToLargeQueryFormatter(23);
    public static final PairToLargeQueryFormatter FORMATTER_24 = new PairToLargeQueryFormatter(24);
    public static final PairToLargeQueryFormatter FORMATTER_25 = new PairToLargeQueryFormatter(25);
    public static final PairToLargeQueryFormatter FORMATTER_26 = new PairToLargeQueryFormatter(26);
    public static final PairToLargeQueryFormatter FORMATTER_27 = new PairToLargeQueryFormatter(27);
    public static final PairToLargeQueryFormatter FORMATTER_28 = new PairToLargeQueryFormatter(28);
    public static final PairToLargeQueryFormatter FORMATTER_29 = new PairToLargeQueryFormatter(29);

    /**
     * Chooses the switch branch in invoke; it is final and set once in the constructor. Values 0
     * to 28 match a case label, and every other value, 29 or negative included, falls to default.
     */
    public final int index;

    /**
     * Accepts any int without a range check, so instances beyond the shared thirty can be made; an
     * index of 500 still formats through default.
     */
    public PairToLargeQueryFormatter(int i) {
        this.index = i;
    }

    /**
     * Raw Function1: the argument arrives as Object and the String result is returned as Object,
     * so callers cast it back. A non-Pair argument fails the cast with ClassCastException before
     * anything is appended.
     */
    @Override
    public final Object invoke(Object obj) {
        // Branch selection does not change the output: for the pair ("page", "2") each branch
        // appends "page", '=' and "2" in that order, whichever instance is called.
        switch (this.index) {
            case 0:
                // The Pair is raw, so first and second are read as Object and need the String
                // casts on the next line; a null component passes a cast, while an Integer or
                // other non-String value throws ClassCastException.
                Pair pair = (Pair) obj;
                // CharAppender.checkedStringBuilder receives the pair and the name "it" before its
                // fields are read; the builder it returns is appended to in key, separator, value
                // order and turned into the returned String. No encoding happens in this method,
                // so a key or value containing '=' or '&' is copied as is.
                return CharAppender.checkedStringBuilder(pair, "it").append((String) pair.first).append('=').append((String) pair.second).toString();
            case 1:
                Pair pair2 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair2, "it").append((String) pair2.first).append('=').append((String) pair2.second).toString();
            case 2:
                Pair pair3 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair3, "it").append((String) pair3.first).append('=').append((String) pair3.second).toString();
            case 3:
                Pair pair4 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair4, "it").append((String) pair4.first).append('=').append((String) pair4.second).toString();
            case 4:
                Pair pair5 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair5, "it").append((String) pair5.first).append('=').append((String) pair5.second).toString();
            case 5:
                Pair pair6 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair6, "it").append((String) pair6.first).append('=').append((String) pair6.second).toString();
            case 6:
                Pair pair7 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair7, "it").append((String) pair7.first).append('=').append((String) pair7.second).toString();
            case 7:
                Pair pair8 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair8, "it").append((String) pair8.first).append('=').append((String) pair8.second).toString();
            case 8:
                Pair pair9 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair9, "it").append((String) pair9.first).append('=').append((String) pair9.second).toString();
            case 9:
                Pair pair10 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair10, "it").append((String) pair10.first).append('=').append((String) pair10.second).toString();
            // Cases 1 through 28 repeat case 0 line for line under their own local names (pair2,
            // pair11 and so on), so a change to the format must be made in every branch and in
            // default to keep all instances alike.
            case 10:
                Pair pair11 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair11, "it").append((String) pair11.first).append('=').append((String) pair11.second).toString();
            case 11:
                Pair pair12 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair12, "it").append((String) pair12.first).append('=').append((String) pair12.second).toString();
            case 12:
                Pair pair13 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair13, "it").append((String) pair13.first).append('=').append((String) pair13.second).toString();
            case 13:
                Pair pair14 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair14, "it").append((String) pair14.first).append('=').append((String) pair14.second).toString();
            case 14:
                Pair pair15 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair15, "it").append((String) pair15.first).append('=').append((String) pair15.second).toString();
            case 15:
                Pair pair16 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair16, "it").append((String) pair16.first).append('=').append((String) pair16.second).toString();
            case 16:
                Pair pair17 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair17, "it").append((String) pair17.first).append('=').append((String) pair17.second).toString();
            case 17:
                Pair pair18 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair18, "it").append((String) pair18.first).append('=').append((String) pair18.second).toString();
            case 18:
                Pair pair19 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair19, "it").append((String) pair19.first).append('=').append((String) pair19.second).toString();
            case 19:
                Pair pair20 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair20, "it").append((String) pair20.first).append('=').append((String) pair20.second).toString();
            // Changing the separator in only some branches would make the output depend on which
            // FORMATTER constant a caller picked; as written, index 20 and index 0 give identical
            // text.
            case 20:
                Pair pair21 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair21, "it").append((String) pair21.first).append('=').append((String) pair21.second).toString();
            case 21:
                Pair pair22 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair22, "it").append((String) pair22.first).append('=').append((String) pair22.second).toString();
            case 22:
                Pair pair23 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair23, "it").append((String) pair23.first).append('=').append((String) pair23.second).toString();
            case 23:
                Pair pair24 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair24, "it").append((String) pair24.first).append('=').append((String) pair24.second).toString();
            case 24:
                Pair pair25 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair25, "it").append((String) pair25.first).append('=').append((String) pair25.second).toString();
            case 25:
                Pair pair26 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair26, "it").append((String) pair26.first).append('=').append((String) pair26.second).toString();
            case 26:
                Pair pair27 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair27, "it").append((String) pair27.first).append('=').append((String) pair27.second).toString();
            case 27:
                Pair pair28 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair28, "it").append((String) pair28.first).append('=').append((String) pair28.second).toString();
            // Case 28 is the last explicit label; FORMATTER_28 is the highest shared instance that
            // lands on a numbered case.
            case 28:
                Pair pair29 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair29, "it").append((String) pair29.first).append('=').append((String) pair29.second).toString();
            // Catches index 29 and any value outside 0 to 28 and builds the same key=value text as
            // the labelled cases, so no index value by itself causes an exception.
            default:
                Pair pair30 = (Pair) obj;
                // Apart from whatever checkedStringBuilder checks, the casts are where bad input
                // fails: a Pair whose second is a Long fails at the cast, before any text is
                // appended.
                return CharAppender.checkedStringBuilder(pair30, "it").append((String) pair30.first).append('=').append((String) pair30.second).toString();
        }
    }
}
