/*
 * Shared Error state; inside this package it shadows java.lang.Error.
 */
package app.payment2;

public final class Error extends BaseState {
    public static final Error INSTANCE = new Error();
}
