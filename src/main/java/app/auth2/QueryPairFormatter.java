/*
 * Turns a kotlin Pair of two strings into one "first=second" text, as a Function1 that can be
 * passed wherever a one-argument function is expected. Sixteen shared instances are created once
 * in the static block, each tagged with its own index from 0 to 15, and invoke dispatches on that
 * index. Every branch of the switch runs the same four steps, so any instance gives the same
 * string for the same pair.
 */
package app.auth2;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import app.mapping.CharAppender;

/** Formats a pair of strings as "key=value". */
public final class QueryPairFormatter implements Function1 {
    /**
     * Shared instances built once when the class is initialised; the number in each name matches
     * the index passed to its constructor, so queryPairFormatter3 carries index 3.
     */
    public static final QueryPairFormatter queryPairFormatter0;
    public static final QueryPairFormatter queryPairFormatter1;
    public static final QueryPairFormatter queryPairFormatter2;
    public static final QueryPairFormatter queryPairFormatter3;
    public static final QueryPairFormatter queryPairFormatter4;
    public static final QueryPairFormatter queryPairFormatter5;
    public static final QueryPairFormatter queryPairFormatter6;
    public static final QueryPairFormatter queryPairFormatter7;
    public static final QueryPairFormatter queryPairFormatter8;
    public static final QueryPairFormatter queryPairFormatter9;
    public static final QueryPairFormatter queryPairFormatter10;
    public static final QueryPairFormatter queryPairFormatter11;
    public static final QueryPairFormatter queryPairFormatter12;
    public static final QueryPairFormatter queryPairFormatter13;
    public static final QueryPairFormatter queryPairFormatter14;
    /**
     * Index 15 has no case label of its own and is handled by the default branch of invoke.
     */
    public static final QueryPairFormatter queryPairFormatter15;

    /**
     * Takes Object because Function1 is used in raw form; the caller must pass a Pair whose two
     * components are String or null, otherwise the casts below throw ClassCastException.
     */
    @Override
    public final Object invoke(Object value) {
        // Dispatches on the index fixed at construction; cases 0 to 14 and the default hold
        // identical steps, so changing the output for one index means editing only that branch.
        switch (index) {
            case 0:
                {
                    // Anything that is not a Pair fails this cast with ClassCastException, and a
                    // null argument ends in an exception no later than the getFirst call.
                    Pair it = (Pair) value;
                    // startBuilder receives the pair with the label "it" and returns the
                    // StringBuilder the first component is appended to; a null first component is
                    // appended as the four letters null, so Pair(null, "2") yields "null=2".
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    // The result is not reassigned here because StringBuilder.append returns the
                    // same builder it was called on.
                    append.append('=');
                    // Worked example: Pair("page", "2") builds "page", then "page=", then
                    // "page=2"; neither side is escaped or encoded, so a value containing = or &
                    // passes through unchanged.
                    append = append.append((String) it.getSecond());
                    // The builder is dropped after toString, so each call returns a new String.
                    return append.toString();
                }
            case 1:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            case 2:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            case 3:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            case 4:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            case 5:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            case 6:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            case 7:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            case 8:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            case 9:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            case 10:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            case 11:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            case 12:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            case 13:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            case 14:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
            // Reached for index 15 and for any index outside 0 to 14, including negative ones
            // passed to the public constructor.
            default:
                {
                    Pair it = (Pair) value;
                    StringBuilder append = CharAppender.startBuilder(it, "it").append((String) it.getFirst());
                    append.append('=');
                    append = append.append((String) it.getSecond());
                    return append.toString();
                }
        }
    }

    /**
     * Set once in the constructor and final, so an instance never switches branch after it is
     * built.
     */
    public final int index;
    /**
     * Public, so callers can create instances with indexes beyond the sixteen shared ones; those
     * fall to the default branch.
     */
    public QueryPairFormatter(final int index) {
        this.index = index;
    }

    static {
        // Runs once on class initialisation, before any static field can be read, creating the
        // instances in index order 0 to 15.
        queryPairFormatter0 = new QueryPairFormatter(0);
        queryPairFormatter1 = new QueryPairFormatter(1);
        queryPairFormatter2 = new QueryPairFormatter(2);
        queryPairFormatter3 = new QueryPairFormatter(3);
        queryPairFormatter4 = new QueryPairFormatter(4);
        queryPairFormatter5 = new QueryPairFormatter(5);
        queryPairFormatter6 = new QueryPairFormatter(6);
        queryPairFormatter7 = new QueryPairFormatter(7);
        queryPairFormatter8 = new QueryPairFormatter(8);
        queryPairFormatter9 = new QueryPairFormatter(9);
        queryPairFormatter10 = new QueryPairFormatter(10);
        queryPairFormatter11 = new QueryPairFormatter(11);
        queryPairFormatter12 = new QueryPairFormatter(12);
        queryPairFormatter13 = new QueryPairFormatter(13);
        queryPairFormatter14 = new QueryPairFormatter(14);
        queryPairFormatter15 = new QueryPairFormatter(15);
    }
}
