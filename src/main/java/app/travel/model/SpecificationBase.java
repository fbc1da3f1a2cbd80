/*
 * Empty abstract base with no members; FlightPriceBounds extends it.
 */
package app.travel.model;

public abstract class SpecificationBase {}
