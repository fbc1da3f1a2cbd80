package app.analytics

import app.params.ParamMap
import app.params.RequestParams

/**
 * A Google Analytics hit with enhanced-ecommerce data: products (ParamMap, sent as "&pr1…", "&pr2…" in the order
 * added) and one product action (RequestParams, its keys sent as they are).
 */
open class EventBuilder(type: Int) : analytics.EventBuilder(type) {
    private val products = ArrayList<ParamMap>()

    var productAction: RequestParams? = null

    fun addProduct(product: ParamMap): EventBuilder {
        products.add(product)
        return this
    }

    override fun build(): Map<String, String> {
        val hit = HashMap(super.build())
        productAction?.let { action ->
            for ((key, value) in action.params) {
                if (key != null && value != null) hit[key.toString()] = value.toString()
            }
        }
        products.forEachIndexed { index, product ->
            for ((key, value) in product.withPrefix("&pr${index + 1}")) {
                if (key != null && value != null) hit[key.toString()] = value.toString()
            }
        }
        return hit
    }
}
