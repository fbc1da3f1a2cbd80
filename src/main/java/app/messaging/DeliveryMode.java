/*
 * Three delivery modes, ALL, REQUEST and GUARANTEED, with no attached behavior.
 */
package app.messaging;

public enum DeliveryMode {
    ALL,
    REQUEST,
    GUARANTEED
}
