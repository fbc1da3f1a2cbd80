package ru.zalrorio.app.dataclasses;

/**
 * How sure a tour's seats are: guaranteed, confirmed on request, or not yet confirmed.
 */
public enum GuaranteedType {
    GUARANTEED,
    CONFIRMED,
    UNCONFIRMED
}
