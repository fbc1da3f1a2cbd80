package dalromex

/**
 * The A/B tests the search form is built for. The search form keeps it; no member of it is read
 * by the form yet.
 */
class ServiceLocator
