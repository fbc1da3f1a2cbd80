package app.database

/**
 * Stand-in for the marketing parameters' provider the quote repository takes
 * (app.cities.ApiRepository's marketingParamsProvider, which app.core.lambdas.ModuleDefinitions 14
 * hands it): the first commit holds no such class, and the repository never calls it, so it is a
 * name only. It is not the search database's transaction handle (app.lazy.DbTransactor), which is
 * built from a database given as a parameter.
 */
class MarketingParamsProvider
