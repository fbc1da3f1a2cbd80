package app.schedule;

/**
 * A letter-and-number key that stores both parts as given. It equals any other CharIntKey with the
 * same letter and number; a negative number makes toString throw, because Kotlin's repeat rejects
 * a negative count.
 */
public final class SimpleCharIntKey extends CharIntKey {

    public final char c;
    public final int number;

    public SimpleCharIntKey(char c, int number) {
        this.c = c;
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }

    @Override
    public final char getLetter() {
        return this.c;
    }
}
