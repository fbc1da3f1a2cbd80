/*
 * Turns a kotlin Pair into key=value text through the Function1 interface, built exactly like
 * PairToLargeQueryFormatter with thirty shared instances indexed 0 to 29. The constructor stores
 * an index, and invoke uses it only to choose one of twenty-nine labelled cases or the default.
 * Every branch casts the argument to Pair, passes it with the label "it" to
 * CharAppender.checkedStringBuilder, and appends first, '=' and second to the returned builder.
 * The index is the only field and is final, so the shared constants can be reused freely across
 * calls.
 */
package app.quote2;

import app.mapping.CharAppender;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class PairToQueryFormatter implements Function1 {
    // Shared instances; each formats a pair as key=value.
    public static final PairToQueryFormatter FORMATTER_0 = new PairToQueryFormatter(0);
    public static final PairToQueryFormatter FORMATTER_1 = new PairToQueryFormatter(1);
    public static final PairToQueryFormatter FORMATTER_2 = new PairToQueryFormatter(2);
    public static final PairToQueryFormatter FORMATTER_3 = new PairToQueryFormatter(3);
    public static final PairToQueryFormatter FORMATTER_4 = new PairToQueryFormatter(4);
    public static final PairToQueryFormatter FORMATTER_5 = new PairToQueryFormatter(5);
    public static final PairToQueryFormatter FORMATTER_6 = new PairToQueryFormatter(6);
    public static final PairToQueryFormatter FORMATTER_7 = new PairToQueryFormatter(7);
    public static final PairToQueryFormatter FORMATTER_8 = new PairToQueryFormatter(8);
    public static final PairToQueryFormatter FORMATTER_9 = new PairToQueryFormatter(9);
    public static final PairToQueryFormatter FORMATTER_10 = new PairToQueryFormatter(10);
    public static final PairToQueryFormatter FORMATTER_11 = new PairToQueryFormatter(11);
    public static final PairToQueryFormatter FORMATTER_12 = new PairToQueryFormatter(12);
    public static final PairToQueryFormatter FORMATTER_13 = new PairToQueryFormatter(13);
    public static final PairToQueryFormatter FORMATTER_14 = new PairToQueryFormatter(14);
    public static final PairToQueryFormatter FORMATTER_15 = new PairToQueryFormatter(15);
    public static final PairToQueryFormatter FORMATTER_16 = new PairToQueryFormatter(16);
    public static final PairToQueryFormatter FORMATTER_17 = new PairToQueryFormatter(17);
    public static final PairToQueryFormatter FORMATTER_18 = new PairToQueryFormatter(18);
    public static final PairToQueryFormatter FORMATTER_19 = new PairToQueryFormatter(19);
    public static final PairToQueryFormatter FORMATTER_20 = new PairToQueryFormatter(20);
    public static final PairToQueryFormatter FORMATTER_21 = new PairToQueryFormatter(21);
    public static final PairToQueryFormatter FORMATTER_22 = new PairToQueryFormatter(22);
    public static final PairToQueryFormatter FORMATTER_23 = new PairToQueryFormatter(23);
    public static final PairToQueryFormatter FORMATTER_24 = new PairToQueryFormatter(24);
    public static final PairToQueryFormatter FORMATTER_25 = new PairToQueryFormatter(25);
    public static final PairToQueryFormatter FORMATTER_26 = new PairToQueryFormatter(26);
    public static final PairToQueryFormatter FORMATTER_27 = new PairToQueryFormatter(27);
    public static final PairToQueryFormatter FORMATTER_28 = new PairToQueryFormatter(28);
    /**
     * Index 29 has no case label of its own and is served by default, which formats the pair the
     * same way as cases 0 to 28.
     */
    public static final PairToQueryFormatter FORMATTER_29 = new PairToQueryFormatter(29);

    /**
     * Read only by the switch in invoke; since every branch builds the same text, its value
     * decides which code path runs but not what string comes back.
     */
    public final int index;

    /**
     * No validation: 0 to 28 reach a numbered case, while 29, 100 or -1 all go to default and
     * still return a formatted pair.
     */
    public PairToQueryFormatter(int i) {
        this.index = i;
    }

    /**
     * Raw Function1 signature: the input is an Object expected to be a Pair and the output is a
     * String typed as Object. Passing anything other than a Pair throws ClassCastException at the
     * cast.
     */
    @Override
    public final Object invoke(Object obj) {
        // With the pair ("sort", "asc") every branch appends "sort", '=' and "asc", so switching
        // instances never alters the result for the same input.
        switch (this.index) {
            case 0:
                // First and second of a raw Pair are typed Object; the String casts below accept
                // null but reject non-String values such as an Integer with ClassCastException.
                Pair pair = (Pair) obj;
                // The pair is handed to CharAppender.checkedStringBuilder together with "it"
                // before first and second are read; the returned builder gets key, '=' and value
                // appended and is converted to a String. Nothing here escapes '=' or '&' inside
                // the key or value.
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
            // Each labelled case duplicates case 0 with a fresh local name, so editing the format
            // means editing all twenty-nine cases and default together.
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
            // Case 20 produces the same text as case 0; only the local variable name differs.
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
            // Case 28 is the highest label; FORMATTER_28 is the last shared instance that does not
            // fall through to default.
            case 28:
                Pair pair29 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair29, "it").append((String) pair29.first).append('=').append((String) pair29.second).toString();
            // Handles index 29 and any out-of-range value with the same key=value formatting, so
            // the switch has no throwing branch of its own.
            default:
                Pair pair30 = (Pair) obj;
                // Failures here come from the casts or from checkedStringBuilder, not from the
                // appends: a Pair holding a Double as second fails at the cast.
                return CharAppender.checkedStringBuilder(pair30, "it").append((String) pair30.first).append('=').append((String) pair30.second).toString();
        }
    }
}
