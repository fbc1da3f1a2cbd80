package search;

/**
 * What the flight details screen tells PaymentRouteViewModel: its view events (app.flight.state.SearchRouteParams,
 * the direction steps and the mode singletons).
 */
public abstract class SearchParams {
}
