/*
 * Handles one SheetEffect from a collector by opening an offer screen through the navigator when
 * the effect is a LinkItem. It is a two-argument suspend lambda. invoke builds a fresh instance
 * through create, which stores the emitted value in effect, then runs invokeSuspend on it at once.
 * invokeSuspend never suspends and returns Unit whenever it does not throw.
 */
package app.compose.content

import android.content.Context
import app.ui.ToastQueue
import app.analytics2.TravelNavigator
import app.payment2.LinkItem
import app.payment2.SheetEffect
import app.payment2.SheetResult
import app.model.ext.CheckoutNavigator

class SheetResultCollector(
    val resultHandler: CheckoutNavigator,
    val context: Context,
    val dataSource: ToastQueue,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var effect: Any? = null

    /**
     * Each call gets its own instance carrying the same navigator, context and queue, so no two
     * runs share an effect value.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
        val collector = SheetResultCollector(resultHandler, context, dataSource, completion)
        collector.effect = value
        return collector
    }

    /**
     * A p1 that is not a SheetEffect throws at this cast before any navigation happens.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as SheetEffect, p2 as kotlin.coroutines.Continuation<Any?>) as SheetResultCollector).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val effect = this.effect as SheetEffect
        // Effects other than LinkItem fall through without any action and still return Unit.
        when (effect) {
            is LinkItem -> {
                // The default link passes a null offer type; the other known links pass 1, 2, 3
                // and 6. resultHandler must be a TravelNavigator or the cast throws. Any other
                // link throws NoWhenBranchMatchedException.
                when (effect.link) {
                    SheetResult.defaultType -> {
                        val offerType: Int? = null
                        (resultHandler as TravelNavigator).openOfferType(context, offerType)
                    }
                    SheetResult.firstType -> {
                        val offerType: Int? = 1
                        (resultHandler as TravelNavigator).openOfferType(context, offerType)
                    }
                    SheetResult.secondType -> {
                        val offerType: Int? = 2
                        (resultHandler as TravelNavigator).openOfferType(context, offerType)
                    }
                    SheetResult.thirdType -> {
                        val offerType: Int? = 3
                        (resultHandler as TravelNavigator).openOfferType(context, offerType)
                    }
                    SheetResult.sixthType -> {
                        val offerType: Int? = 6
                        (resultHandler as TravelNavigator).openOfferType(context, offerType)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return Unit
    }
}
