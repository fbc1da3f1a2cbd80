/*
 * Hosts the checkout screen. When the activity is constructed, it resolves a checkout navigator
 * from the root Koin scope. It also creates a new checkout scope, links it to the root scope and
 * registers it. Then onCreate reads quote or order extras from the intent to choose what to show.
 * If there are no extras, or neither key is present, the activity finishes without content;
 * otherwise it draws edge to edge and renders RouteScreen with the built data and the navigator.
 */
package ru.zalrorio.feature_search.presentation.screens.checkout

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import app.model.ext.CheckoutNavigator
import checkoutrouting.QuoteParams
import app.model.ext.TourDataHolder
import checkout.CheckoutScreens
import collectionutils.CollectionUtils3
import androidx.core.view.WindowCompat
import java.nio.ByteBuffer
import app.di.AppContainerHolder
import logging.ScopeLogger
import org.koin.core.error.ScopeAlreadyCreatedException
import app.push.mindbox.ParamsHolder
import app.typekey.TypeKey
import random.ItemKey
import util.random.RandomUtils
import registry.KoinInstance
import scope.Scope2
import scopeholder.ScopeHolder

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class KCheckoutActivity : FragmentActivity() {
    private val router: CheckoutNavigator
    private val scope: ScopeHolder

    /** The navigator and the Koin scope of this checkout, as its screen reads them. */
    val navigator: CheckoutNavigator get() = router
    val scopeHolder: ScopeHolder get() = scope

    /**
     * This runs before onCreate, so AppContainerHolder.koinApplication must already be set, or
     * requireNotNull throws.
     */
    init {
        val application = requireNotNull(AppContainerHolder.koinApplication)
        val parameters = ParamsHolder(22)
        router = (application.graph.registry as KoinInstance).rootScope
            .resolve(CheckoutNavigator::class, parameters) as CheckoutNavigator

        val scopeApplication = requireNotNull(AppContainerHolder.koinApplication)
        // Random version 4 identifier for the new scope
        val bytes = ByteArray(16)
        RandomUtils.secureRandom.nextBytes(bytes)
        // Setting the high nibble of byte 6 to 4 marks version 4, and setting the top two bits of
        // byte 8 to 10 marks the standard variant; for example, 0xA7 in byte 6 becomes 0x47.
        bytes[6] = ((bytes[6].toInt() and 0x0f) or 0x40).toByte()
        bytes[8] = ((bytes[8].toInt() and 0x3f) or 0x80).toByte()
        val mostSignificant = ByteBuffer.wrap(bytes).getLong(0)
        val leastSignificant = ByteBuffer.wrap(bytes).getLong(8)
        val scopeId = (if (mostSignificant == 0L && leastSignificant == 0L) {
            ItemKey.EMPTY
        } else {
            ItemKey(mostSignificant, leastSignificant)
        }).toString()
        val qualifier = TypeKey(CheckoutScreens::class)
        val registry = scopeApplication.graph.registry as KoinInstance
        val graph = registry.graph
        (graph.logger as ScopeLogger).log("| (+) Scope - id:'$scopeId' q:'$qualifier'")
        val definitions = registry.scopeDefinitions
        // A qualifier that is not yet known is added on the spot instead of failing.
        if (!definitions.contains(qualifier)) {
            (graph.logger as ScopeLogger).log("| Scope '$qualifier' not defined. Creating it ...")
            definitions.add(qualifier)
        }
        val scopes = registry.scopes
        // Scope ids must be unique in the registry, so a clash throws instead of replacing the
        // scope already stored.
        if (scopes.containsKey(scopeId)) {
            throw ScopeAlreadyCreatedException("Scope with id '$scopeId' is already created")
        }
        val createdScope = Scope2(qualifier, scopeId, false, graph)
        CollectionUtils3.addAll(createdScope.linkedScopes, arrayOf(registry.rootScope))
        scopes[scopeId] = createdScope
        scope = ScopeHolder(createdScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // A quote id takes precedence over an order id. A missing criteria id gives null, and a
        // null quote string becomes empty.
        val data = intent.extras?.let {
            if (it.containsKey("checkout_quote_uuid")) {
                QuoteParams(
                    quoteUUID = it.getString("checkout_quote_uuid") ?: "",
                    criteriaId = if (it.containsKey("checkout_tour_criteria_id")) it.getInt(
                        "checkout_tour_criteria_id"
                    ) else null,
                )
            } else if (it.containsKey("checkout_order_uuid")) {
                it.getString("checkout_order_uuid")
                TourDataHolder()
            } else {
                null
            }
        }
        // Without recognised extras there is nothing to show, so the activity closes.
        if (data != null) {
            setContent {
                RouteScreen(viewModel = data, router = router)
            }
        } else {
            finish()
        }
    }

    companion object {
        const val NONE = 0
    }
}
