package app.tracking

import app.params.ParamMap
import app.params.RequestParams

/** The ecommerce hit builder (app.analytics.EventBuilder) under the names the order screen uses. */
class EventBuilder(type: Int) : app.analytics.EventBuilder(type) {
    fun addParams(product: ParamMap): EventBuilder {
        addProduct(product)
        return this
    }

    var params: RequestParams?
        get() = productAction
        set(value) {
            productAction = value
        }
}
