/*
 * Abstract accessors every concrete booking option must supply on top of BookingOptionBase;
 * getSearchParams is typed as a LocalDate and getProvider as a Sex.
 */
package app.travel.model;

import kotlinx.datetime.LocalDate;

import java.util.List;

public abstract class BookingOption extends BookingOptionBase {
    public abstract LocalDate getSearchParams();

    public abstract boolean isRefundable();

    public abstract List getPassengers();

    public abstract String getCurrency();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract Sex getProvider();
}
