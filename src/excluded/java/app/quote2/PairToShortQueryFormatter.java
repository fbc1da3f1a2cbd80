/*
 * Formats a kotlin Pair of Strings as key=value text through Function1, with sixteen shared
 * instances indexed 0 to 15. invoke switches on the stored index over fifteen labelled cases and a
 * default, and each branch casts to Pair, gets a builder from CharAppender.checkedStringBuilder
 * with the label "it", and appends first, '=' and second. The index is the only field, and every
 * branch produces the same text for the same pair.
 */
package app.quote2;

import app.mapping.CharAppender;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class PairToShortQueryFormatter implements Function1 {
    // Shared instances; each formats a pair as key=value.
    public static final PairToShortQueryFormatter FORMATTER_0 = new PairToShortQueryFormatter(0);
    public static final PairToShortQueryFormatter FORMATTER_1 = new PairToShortQueryFormatter(1);
    public static final PairToShortQueryFormatter FORMATTER_2 = new PairToShortQueryFormatter(2);
    public static final PairToShortQueryFormatter FORMATTER_3 = new PairToShortQueryFormatter(3);
    public static final PairToShortQueryFormatter FORMATTER_4 = new PairToShortQueryFormatter(4);
    public static final PairToShortQueryFormatter FORMATTER_5 = new PairToShortQueryFormatter(5);
    public static final PairToShortQueryFormatter FORMATTER_6 = new PairToShortQueryFormatter(6);
    public static final PairToShortQueryFormatter FORMATTER_7 = new PairToShortQueryFormatter(7);
    public static final PairToShortQueryFormatter FORMATTER_8 = new PairToShortQueryFormatter(8);
    public static final PairToShortQueryFormatter FORMATTER_9 = new PairToShortQueryFormatter(9);
    public static final PairToShortQueryFormatter FORMATTER_10 = new PairToShortQueryFormatter(10);
    public static final PairToShortQueryFormatter FORMATTER_11 = new PairToShortQueryFormatter(11);
    public static final PairToShortQueryFormatter FORMATTER_12 = new PairToShortQueryFormatter(12);
    public static final PairToShortQueryFormatter FORMATTER_13 = new PairToShortQueryFormatter(13);
    public static final PairToShortQueryFormatter FORMATTER_14 = new PairToShortQueryFormatter(14);
    /**
     * FORMATTER_15 has index 15, which no case label matches, so it runs the default branch and
     * gives the same text as the others.
     */
    public static final PairToShortQueryFormatter FORMATTER_15 = new PairToShortQueryFormatter(15);

    /**
     * Final and used only to select a switch branch; 0 to 14 match a label and any other value
     * goes to default.
     */
    public final int index;

    /**
     * Any int is accepted; an index of 40 simply formats through default.
     */
    public PairToShortQueryFormatter(int i) {
        this.index = i;
    }

    /**
     * The raw Function1 signature takes Object and returns the String as Object; a non-Pair
     * argument throws ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // The String casts on first and second accept null but throw ClassCastException
                // for other types.
                Pair pair = (Pair) obj;
                // For ("id", "7") this appends "id", '=' and "7" to the builder returned by
                // checkedStringBuilder and returns its String; no escaping of '=' or '&' is done
                // here.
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
            // Cases 1 to 14 copy case 0 under new local names, so a format change has to be made
            // in each of them and in default.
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
            // Covers index 15 and every value outside 0 to 14 with the same key=value formatting.
            default:
                Pair pair16 = (Pair) obj;
                return CharAppender.checkedStringBuilder(pair16, "it").append((String) pair16.first).append('=').append((String) pair16.second).toString();
        }
    }
}
