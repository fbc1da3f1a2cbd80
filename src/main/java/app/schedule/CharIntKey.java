package app.schedule;

/**
 * Key made of a letter and a number; equality, hashing and text use both.
 */
public abstract class CharIntKey implements KeyMarker {

    public abstract char getLetter();

    public abstract int getNumber();

    @Override
    public final boolean equals(Object other) {
        // Any subclass with the same letter and number is equal, whatever its class.
        return other instanceof CharIntKey &&
                getLetter() == ((CharIntKey) other).getLetter() &&
                getNumber() == ((CharIntKey) other).getNumber();
    }

    @Override
    public final int hashCode() {
        // Letter 'a' (97) and number 5 give 31*97+5 = 3012.
        return 31 * getLetter() + getNumber();
    }

    @Override
    public final String toString() {
        return kotlin.text.StringsKt.repeat(String.valueOf(getLetter()), getNumber());
    }
}
