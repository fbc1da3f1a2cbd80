package app.pricing;

import app.baggage.TransferNotIncludedViewParams;
import app.criteria.CriteriaOptions;
import app.search.FlagSupplier;
import ru.zalrorio.app.dataclasses.Tour;

/**
 * The railway checkout's name for FlagSupplier: the "transfer not included" banner of a tour.
 */
public final class CheckoutPriceCalculator {
    public final FlagSupplier supplier;

    public CheckoutPriceCalculator(int kind) {
        this.supplier = new FlagSupplier(kind);
    }

    public static TransferNotIncludedViewParams buildTourStatus(Tour tour, boolean isHotelTicket, CriteriaOptions options) {
        return FlagSupplier.buildTourStatus(tour, isHotelTicket, options);
    }
}
