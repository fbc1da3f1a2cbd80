package products

import travel.ProductType
import travel.TourProduct

/** A product of [type] with nothing chosen yet. */
fun createEmptyProduct(type: ProductType) = TourProduct(type)
