package app.mapping;

/**
 * Helpers for enums that the code keeps as plain ints: a constant's value is its ordinal + 1, so 0
 * can stand for "none". values(n) lists the values of an enum with n constants, and the other
 * methods turn a value back into the 0-based position that switches and parcels use.
 */
public class CabinClassMapper {

    protected CabinClassMapper() {
    }

    /** The values 1..count of an enum with count constants, in declaration order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The 0-based position of a value; a value of 0 (none) has no position and throws. */
    public static int ordinalOf(int value) {
        if (value == 0) {
            throw new NullPointerException("enum value is not set");
        }
        return value - 1;
    }

    public static int b(int value) {
        return ordinalOf(value);
    }

    public static int toIndex(int value) {
        return ordinalOf(value);
    }

    public static int toValue(int value) {
        return ordinalOf(value);
    }

    /** Whether two enum values are the same constant. */
    public static boolean compare(int value, int other) {
        return value == other;
    }

    /** Whether an enum value (ordinal + 1) is the given constant; null matches nothing. */
    public static boolean compare(int value, Enum<?> constant) {
        return constant != null && constant.ordinal() + 1 == value;
    }
}
