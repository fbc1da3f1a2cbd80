package app.melvinia;

import kotlin.ranges.IntRange;
import kotlin.ranges.d_2;

public abstract class ApiLevels {
    /**
     * Levels 19 and 33 bound the supported Android API range.
     */
    public static final IntRange supportedMelviNia = d_2.j(19, 33);
}
