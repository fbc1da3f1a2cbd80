package ru.zalrorio.app.app;

/**
 * Keys of the intent extras the oldest screens hand each other; the same keys the newer screens
 * write as literals ("HOTEL", "URL" ...).
 */
public final class Constants {
    public static final String HOTEL = "HOTEL";
    public static final String POSITION = "POSITION";
    public static final String COUNTRY = "COUNTRY";
    public static final String RESORTS = "RESORTS";
    public static final String ORDER_ID = "ORDER_ID";
    public static final String ORDER_HASH = "ORDER_HASH";
    public static final String URL = "URL";
    public static final String IS_ORDERED = "IS_ORDERED";
    public static final String IS_ATTRIBUTES = "IS_ATTRIBUTES";
    public static final String IS_CASH_PAYEMENT = "IS_CASH_PAYEMENT";

    private Constants() {
    }
}
