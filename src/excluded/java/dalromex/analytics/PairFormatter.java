/*
 * Function1 that formats a Pair of strings as a=b text. The two shared instances differ only in
 * variant, and both switch branches build the same string.
 */
package dalromex.analytics;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import app.mapping.CharAppender;

public final class PairFormatter implements Function1 {
    public static final PairFormatter PAIR_FORMATTER;
    public static final PairFormatter PAIR_FORMATTER_ALT;
    public final int variant;

    public PairFormatter(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Pair pair = (Pair) obj;
                // a and b are cast to String and joined by '=', so the pair ("lang", "ru") gives
                // lang=ru. A component of another type throws ClassCastException.
                return CharAppender.checkedBuilder(pair, "it").append((String) pair.a).append('=').append((String) pair.b).toString();
            default:
                Pair pair2 = (Pair) obj;
                return CharAppender.checkedBuilder(pair2, "it").append((String) pair2.a).append('=').append((String) pair2.b).toString();
        }
    }

    static {
        PairFormatter pairFormatter = new PairFormatter(0);
        PAIR_FORMATTER = pairFormatter;
        PairFormatter pairFormatter2 = new PairFormatter(1);
        PAIR_FORMATTER_ALT = pairFormatter2;
    }
}
