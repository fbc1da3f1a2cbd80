/*
 * Abstract type adding no members to UiHelpers; subtypes such as IndexedFieldValue extend it.
 */
package app.solrezo;

import app.tour.search.UiHelpers;

public abstract class FieldValue extends UiHelpers {
}
