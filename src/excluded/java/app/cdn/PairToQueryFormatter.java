/*
 * Builds a key=value string from a kotlin.Pair by appending its first String, '=', and its second
 * String to the builder that p_2.p returns. The two shared instances differ only in kind, and both
 * branches run the same appending code.
 */
package app.cdn;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import app.mapping.p_2;

// Lambda/SAM functional interface implementation
public final class PairToQueryFormatter implements Function1 {
    public static final PairToQueryFormatter defaultFormatter = new PairToQueryFormatter(0);
    public static final PairToQueryFormatter alternateFormatter = new PairToQueryFormatter(1);

    /**
     * Set once by the constructor. A value of 0 takes the first branch, and every other value
     * takes the default branch.
     */
    public final int kind;
    @Override 
    public final Object invoke(Object param) {
        switch (kind) {
            case 0: {
                Pair<?, ?> pair = (Pair<?, ?>) param;
                // Both components are cast to String, so a pair holding any other type throws
                // ClassCastException. A pair of "city" and "Rome" appends "city=Rome".
                return p_2.p(pair, "it")
                        .append((String) pair.a)
                        .append('=')
                        .append((String) pair.b)
                        .toString();
            }

            default: {
                Pair<?, ?> pair = (Pair<?, ?>) param;
                return p_2.p(pair, "it")
                        .append((String) pair.a)
                        .append('=')
                        .append((String) pair.b)
                        .toString();
            }
        }
    }

    public PairToQueryFormatter(int kind) {
        this.kind = kind;
    }
}
