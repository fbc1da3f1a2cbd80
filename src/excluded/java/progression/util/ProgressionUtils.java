/*
 * Holds an empty-progression constant and a helper that finds where a stepped integer progression
 * really stops, aligning end to start's remainder, with remainders normalised into 0 to step minus
 * 1.
 */
package progression.util;

public abstract class ProgressionUtils {

    public static final uc.a_2 EMPTY_PROGRESSION = new uc.a_2(0);

    /**
     * Returns the last value reached when stepping from start towards end by step.
     * Throws for a zero step.
     */
    public static final int lastInProgression(int start, int end, int step) {
        int diff;
        if (step > 0) {
            // An empty or single-point range needs no alignment, so end comes back unchanged.
            if (start >= end) {
                return end;
            } else {
                // Java's % keeps the dividend's sign, so each remainder is shifted into 0..step-1
                // before they are compared; for example -7 % 3 is -1, adjusted to 2.
                diff = end % step;
                if (diff < 0) {
                    diff += step;
                }

                start %= step;
                if (start < 0) {
                    start += step;
                }

                diff -= start;
                if (diff < 0) {
                    diff += step;
                }

                // Example: start 0, end 10, step 3 gives remainders 1 and 0, diff 1, result 9, the
                // last of 0, 3, 6, 9.
                return end - diff;
            }
        } else if (step < 0) {
            if (start <= end) {
                return end;
            } else {
                // Negating the step lets the same positive-remainder arithmetic run; start 10, end
                // 0, step -3 gives diff 1 and result 1, the last of 10, 7, 4, 1.
                step = -step;
                diff = start % step;
                if (diff < 0) {
                    diff += step;
                }

                start = end % step;
                if (start < 0) {
                    start += step;
                }

                diff -= start;
                if (diff < 0) {
                    diff += step;
                }

                return end + diff;
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

}
