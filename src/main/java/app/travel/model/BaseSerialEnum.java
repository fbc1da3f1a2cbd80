package app.travel.model;

public abstract class BaseSerialEnum {
    /**
     * Takes the int and keeps nothing of it.
     */
    public BaseSerialEnum(int i) {
        super();
    }
}
