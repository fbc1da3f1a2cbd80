/*
 * Exposes a shared INSTANCE and a static SlotHolder field that starts null and can be reassigned
 * from anywhere.
 */
package app.holder;

import app.util4.SlotHolder;

public final class AppHolder {

    public static final AppHolder INSTANCE = new AppHolder();
    public static SlotHolder holder;
}
