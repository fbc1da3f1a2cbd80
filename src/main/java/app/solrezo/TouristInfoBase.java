/*
 * Abstract base extending UiHelpers, with no members of its own.
 */
package app.solrezo;

import app.tour.search.UiHelpers;

public abstract class TouristInfoBase extends UiHelpers {
}
