/*
 * Holds one shared IntRange, 19 through 32, because until excludes 33.
 */
package app.melvinia;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class ApiLevels {
    public static final IntRange supportedMelviNia = RangesKt.until(19, 33);
}
