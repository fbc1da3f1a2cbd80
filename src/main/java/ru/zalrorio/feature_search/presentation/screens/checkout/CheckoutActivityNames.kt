package ru.zalrorio.feature_search.presentation.screens.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.ext.CheckoutNavigator
import app.model.ext.CheckoutParams
import app.push.mindbox.ParamsHolder
import checkout.CheckoutScreen
import checkout.TourProductQuoteViewModel
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.logger.Logger
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import registry.KoinInstance
import kotlin.reflect.KClass

/*
 * The Koin and window names the checkout activity uses, and the screen it shows.
 */

/** The application's Koin container. */
internal val KoinApplication.graph: Koin get() = koin

/** Koin's scope registry. */
internal val Koin.registry: KoinInstance get() = KoinInstance(this)

/** Resolves [clazz] in this scope with the lookup's parameters. */
internal fun Scope.resolve(clazz: KClass<*>, parameters: ParamsHolder): Any =
    get<Any>(clazz, null, parameters)

/** Writes a line to Koin's log. */
internal fun Logger.log(message: String) = debug(message)

/** The scopes a lookup falls back to: adding one links it (once). */
internal val Scope.linkedScopes: MutableList<Scope>
    get() {
        val scope = this
        return object : java.util.AbstractList<Scope>() {
            override val size: Int get() = 0
            override fun get(index: Int): Scope = throw IndexOutOfBoundsException()
            override fun add(element: Scope): Boolean {
                if (element !== scope && !element.isRoot) scope.linkTo(element)
                return true
            }
        }
    }

/**
 * The checkout screen for [viewModel] (the quote or order it is opened for): its view model comes
 * from the activity's Koin scope, built with those parameters once per activity.
 */
@Composable
internal fun RouteScreen(viewModel: CheckoutParams, router: CheckoutNavigator) {
    val activity = LocalContext.current as KCheckoutActivity
    val checkoutViewModel = viewModel<TourProductQuoteViewModel>(
        initializer = {
            activity.scopeHolder.b.get<TourProductQuoteViewModel>(TourProductQuoteViewModel::class, null) {
                parametersOf(viewModel)
            }
        }
    )
    text.theme.DSTheme {
        CheckoutScreen(checkoutViewModel, router)
    }
}
