/*
 * Event key holding the insurance ProductType it refers to.
 */
package app.insurance

import ancillary.ProductType

public class InsuranceTypeEvent(val type: ProductType) : SimpleStateKey(1)
