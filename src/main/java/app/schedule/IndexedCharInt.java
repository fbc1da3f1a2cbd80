package app.schedule;

/**
 * A letter-and-number key that maps each index from 0 to 17 to a fixed letter and any other index
 * to y; the number is always value.
 */
public final class IndexedCharInt extends CharIntKey {

    public final int index;
    public final int value;

    /**
     * The value comes first and the index second; for example, IndexedCharInt(2, 8) has letter M
     * and number 2, so it prints as MM.
     */
    public IndexedCharInt(int value, int index) {
        super();

        this.index = index;
        this.value = value;
    }

    @Override
    public final char getLetter() {

        // The cases are unordered, but the 18 letters are all distinct and none is y, so within 0
        // to 17 the letter identifies the index. Negative indexes and indexes from 18 up all share
        // y, so such keys differ only by value.
        switch (this.index) {
            case 0:  return 'U';
            case 2:  return 'E';
            case 1:  return 'd';
            case 4:  return 'D';
            case 5:  return 'G';
            case 11: return 'c';
            case 9:  return 'Q';
            case 3:  return 'F';
            case 8:  return 'M';
            case 14: return 'Y';
            case 10: return 'r';
            case 6:  return 'e';
            case 15: return 'W';
            case 12: return 'L';
            case 17: return 'u';
            case 13: return 'q';
            case 16: return 'w';
            case 7:  return 'g';
            default:  return 'y';
        }
    }

    @Override
    public final int getNumber() {

        // Every branch returns value. Because CharIntKey compares only letter and number,
        // IndexedCharInt(2, 8) equals SimpleCharIntKey('M', 2), and both hash to 31 * 77 + 2 =
        // 2389.
        switch (this.index) {
            case 0:  return this.value;
            case 2:  return this.value;
            case 1:  return this.value;
            case 4:  return this.value;
            case 5:  return this.value;
            case 11:  return this.value;
            case 9:  return this.value;
            case 3:  return this.value;
            case 8:  return this.value;
            case 14:  return this.value;
            case 10:  return this.value;
            case 6:  return this.value;
            case 15:  return this.value;
            case 12:  return this.value;
            case 17:  return this.value;
            case 13:  return this.value;
            case 16:  return this.value;
            case 7:  return this.value;
            default:  return this.value;
        }
    }
}
