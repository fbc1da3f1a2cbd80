/*
 * Common parent of ModeOneSingleton, ModeTwoSingleton and ModeThreeSingleton, adding nothing to
 * SearchParams.
 */
package app.flight.state;

import search.SearchParams;

public abstract class SingletonModeBase extends SearchParams {
}
