/*
 * Registers twelve search-form view models as Koin factory definitions in the module it is invoked
 * with. Each call builds a BeanDefinition under the root scope qualifier, with no named qualifier
 * and no secondary types, and wraps it in a FactoryInstanceFactory. The call then indexes it by
 * the view model's class, so a lookup by that class finds it. Kind.Factory means Koin builds a new
 * instance on every request instead of keeping one. Because each entry is keyed by its own class,
 * the order of the calls does not change which definition a lookup finds.
 */
package app.destinations2

import app.search4.SearchViewModel
import app.search4.SearchViewModelFactory
import app.search4.TourSearchViewModel
import app.search5.CalendarViewModel
import app.search5.CategoriesViewModel
import app.search5.DateFilterViewModel
import app.search5.DepartureCitiesViewModel
import app.search5.MealsViewModel
import app.search5.MealsViewModel2
import app.search5.PriceRangeViewModel
import app.search5.PriceRangeViewModel2
import app.search5.ResortsViewModel
import app.search5.ToursViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * The Koin module of the search form's view models (ZalrorioApplication loads it): each is a
 * factory definition under the root qualifier, built by SearchViewModelFactory. This is the live
 * kind 4 of the first commit's merged MappingFunction (src/excluded/java/app/destinations2/
 * MappingFunction.kt, left out); its definition of ExtraParamsViewModel is not here, as that class
 * stands nowhere and only the left-out choosers' facade (app/ui/compose5/CalendarComposablesKt.kt)
 * uses it.
 */
class SearchViewModelModule : (Module) -> Unit {

    /**
     * This only adds definitions to the module passed in and keeps no state between calls, so
     * every effect lands in that module.
     */
    override fun invoke(registry: Module) {
        // The number passed to each SearchViewModelFactory decides how that view model is built,
        // so each number must stay paired with its class.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SearchViewModel::class.java), null, SearchViewModelFactory(28), Kind.Factory, emptyList())))
        // The factory numbers don't follow the class order: the twelve calls pass 28, 2, 3, 4, 5,
        // 6, 24, 25, 26, 29, 0 and 1, so a class's number can't be inferred from its neighbours.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TourSearchViewModel::class.java), null, SearchViewModelFactory(2), Kind.Factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ToursViewModel::class.java), null, SearchViewModelFactory(3), Kind.Factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ResortsViewModel::class.java), null, SearchViewModelFactory(4), Kind.Factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DepartureCitiesViewModel::class.java), null, SearchViewModelFactory(5), Kind.Factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CalendarViewModel::class.java), null, SearchViewModelFactory(6), Kind.Factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DateFilterViewModel::class.java), null, SearchViewModelFactory(24), Kind.Factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PriceRangeViewModel::class.java), null, SearchViewModelFactory(25), Kind.Factory, emptyList())))
        // MealsViewModel2 (26) and MealsViewModel (0, below) are different classes with their own
        // keys, so asking for one never yields the other.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MealsViewModel2::class.java), null, SearchViewModelFactory(26), Kind.Factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CategoriesViewModel::class.java), null, SearchViewModelFactory(29), Kind.Factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MealsViewModel::class.java), null, SearchViewModelFactory(0), Kind.Factory, emptyList())))
        // PriceRangeViewModel2 gets number 1, apart from PriceRangeViewModel's 25. Like every
        // entry here it has an empty secondary-type list, so it is found only by its own class.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PriceRangeViewModel2::class.java), null, SearchViewModelFactory(1), Kind.Factory, emptyList())))
    }
}
