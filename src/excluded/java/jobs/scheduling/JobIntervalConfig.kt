/*
 * Supplies integer flag values chosen by an integer kind, finds the active element in an
 * ElementContext, and builds ViewModelProviders. get() reads one of three Long flags and narrows
 * it to Int, so every kind yields an Int. The companion holds three shared instances with kinds 6,
 * 7 and 8. The constructors that take a clock or a Context fix kind at 1 or 3, and those kinds
 * share kind 8's else branch.
 */
package jobs.scheduling

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.factory.DefaultViewModelFactory
import app.viewmodel.initializer.CreationExtras
import app.viewmodel.initializer.EmptyCreationExtras
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import element.ContextElement
import element.InactiveElement
import flags.FlagRegistry
import flags.FlagSupplier
import scope.ContextLookup
import scope.ElementContext
import scope.ElementKey

class JobIntervalConfig : FlagSupplier, ContextLookup {

    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(jobRepeatIntervalRepository: AnalyticsClock) {
        kind = 1
    }

    constructor(context: Context) {
        kind = 3
    }

    /**
     * Returns the element stored under ElementKey only while it is not an InactiveElement; a
     * missing element and an inactive one both give null.
     */
    override fun lookup(context: ElementContext): Any? {
        val element = context.get(ElementKey) as ContextElement?
        if (element != null && element !is InactiveElement) {
            return element
        }
        return null
    }

    override fun get(): Any {
        // Each branch touches the flag registry so it is initialised before the flag is read
        return when (kind) {
            6 -> {
                FlagRegistry.registeredFlags
                W2_2.b.get()
                (Y2_2.o0.b() as Long).toInt()
            }
            7 -> {
                FlagRegistry.registeredFlags
                W2_2.b.get()
                (Y2_2.o.b() as Long).toInt()
            }
            else -> {
                FlagRegistry.registeredFlags
                W2_2.b.get()
                (Y2_2.B.b() as Long).toInt()
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INTERVAL = JobIntervalConfig(6)

        @JvmField
        val SHORT_INTERVAL = JobIntervalConfig(7)

        @JvmField
        val LONG_INTERVAL = JobIntervalConfig(8)

        /**
         * Builds a [ViewModelProvider] for [owner]. When bit 2 of [mask] is set, [factory] is
         * replaced by the owner's default factory.
         */
        @JvmStatic
        fun createViewModelProvider(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory?,
            mask: Int
        ): ViewModelProvider {
            // With mask 0 the caller's factory is kept and must be non-null, or the !! below
            // throws NullPointerException. With mask 2 and an owner that has no default factory,
            // DefaultViewModelFactory is used instead.
            var providerFactory = factory
            if ((mask and 2) != 0) {
                providerFactory = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelProviderFactory
                } else {
                    DefaultViewModelFactory
                }
            }
            // The extras come from the owner whenever it offers defaults, whatever the mask says,
            // and otherwise are EmptyCreationExtras.
            val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                EmptyCreationExtras
            }
            return ViewModelProvider(owner.viewModelStore, providerFactory!!, extras)
        }
    }

}
