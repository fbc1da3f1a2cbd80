package app.schedule;

/**
 * A letter-and-number key whose letter comes from flagIndex (0 gives v, 1 gives V, any other value
 * gives z) and whose number is flagValue.
 */
public final class FlagKey extends CharIntKey {

    public final int flagIndex;
    public final int flagValue;

    /**
     * The value comes first and the index second; for example, FlagKey(3, 1) has letter V and
     * number 3, and prints as VVV through CharIntKey.toString.
     */
    public FlagKey(int flagValue, int flagIndex) {
        super();

        this.flagIndex = flagIndex;
        this.flagValue = flagValue;
    }

    @Override
    public final char getLetter() {

        switch (this.flagIndex) {
            case 0:  return 'v';
            case 1:  return 'V';
            default:  return 'z';
        }
    }

    @Override
    public final int getNumber() {

        // Every branch returns flagValue, so the number never depends on the index.
        switch (this.flagIndex) {
            case 0:  return this.flagValue;
            case 1:  return this.flagValue;
            default:  return this.flagValue;
        }
    }

}
