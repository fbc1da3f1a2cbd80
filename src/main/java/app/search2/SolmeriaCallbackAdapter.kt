package app.search2

/**
 * The results screen's part for removing a price-watch subscription (the presenter's
 * solmeriaRemoveRepository). The presenter only keeps it: nothing on the screen removes a
 * subscription yet.
 */
class SolmeriaCallbackAdapter
