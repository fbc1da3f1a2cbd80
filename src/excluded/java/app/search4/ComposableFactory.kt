/*
 * Implements one two-argument function type whose behaviour is picked by the index fixed at
 * construction, so one class serves many callbacks: Koin view model factories, Compose composable
 * bodies, TextFieldValue savers, a tree invalidation callback, a key selector and serializer
 * lookups. Most branches cast p1 and p2 to the types they expect, so each index must be called
 * with matching arguments or a ClassCastException follows. The composable branches run their
 * content only when the composer allows it, skip to the group end otherwise, and return Unit. The
 * factory branches resolve every dependency from the Scope in p1 with no qualifier.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.search4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedStringSaver
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.save
import config.RemoteConfig
import departure.DepartureCitiesRepository
import departure.DepartureCityStore
import departure.DepartureSettings
import documents.foreignPassportTypeField
import features.FeatureToggles
import app.search5.CalendarViewModel
import app.search5.DepartureCitiesViewModel
import app.search5.MealsViewModel2
import app.search5.PriceRangeViewModel2
import app.search5.ResortsViewModel
import filters.SearchFiltersViewModel
import filters.SearchOptionsViewModel
import app.search5.ToursViewModel
import graphics.ColorValue
import app.ui2.Icon
import io.intercom.android.sdk.m5.utils.TextFieldSaver
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import location.RegionRepository
import app.travel.model.DocumentType
import node.TreeNode
import ancillary.ExpandableOption
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.resources.AppResources
import support.TypeListLambda
import theme.LocalColorTokens
import theme.LocalPaddingTokens
import tours.TourSearchRepository
import tours.ToursRepository
import tracking.SearchTracker
import app.ui.image.ComponentSize
import app.ui.image.ImageWidgets
import app.ui.image.SectionComponents
import kotlinx.serialization.serializersForParameters
import kotlinx.serialization.parametrizedSerializerOrNull

/**
 * Factory and composable bodies sharing one class; [index] selects the body to run.
 */
class ComposableFactory(
    @JvmField val index: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * What p1 and p2 mean depends on the branch: Scope and ParametersHolder for factories,
     * Composer and changed flags for composable bodies, SaverScope and TextFieldValue for savers,
     * and KClass with a type list for serializer lookups; indexes 11 and 16 read only one
     * argument.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only indexes 0 to 18 and 25 have their own branch; any other index, including 19 to 24
        // and negatives, falls to the else branch and is treated as a composable body.
        return when (index) {
            // Indexes 0 and 1 ignore both arguments and build their view model with the constant
            // 0.
            0 -> MealsViewModel2(0)
            1 -> PriceRangeViewModel2(0)

            2 -> {
                // The surface type is the first parameter supplied at injection time and may be
                // null.
                val surfaceType = (p2 as ParametersHolder).component1<Int?>()
                // Each dependency is fetched from the Scope by the declared type of its local with
                // a null qualifier, so only the default binding of each type is used.
                val toursViewModel: ToursViewModel = (p1 as Scope).get(null)
                val resortsViewModel: ResortsViewModel = (p1 as Scope).get(null)
                val departureCitiesViewModel: DepartureCitiesViewModel = (p1 as Scope).get(null)
                val calendarViewModel: CalendarViewModel = (p1 as Scope).get(null)
                val searchFiltersViewModel: SearchFiltersViewModel = (p1 as Scope).get(null)
                val searchOptionsViewModel: SearchOptionsViewModel = (p1 as Scope).get(null)
                val regionRepository: RegionRepository = (p1 as Scope).get(null)
                val tourSearchRepository: TourSearchRepository = (p1 as Scope).get(null)
                val departureSettings: DepartureSettings = (p1 as Scope).get(null)
                val toursRepository: ToursRepository = (p1 as Scope).get(null)
                val departureCitiesRepository: DepartureCitiesRepository = (p1 as Scope).get(null)
                val departureCityStore: DepartureCityStore = (p1 as Scope).get(null)
                val searchTracker: SearchTracker = (p1 as Scope).get(null)
                val remoteConfig: RemoteConfig = (p1 as Scope).get(null)
                val featureToggles: FeatureToggles = (p1 as Scope).get(null)
                // Argument order differs from lookup order: departureCitiesRepository,
                // departureCityStore and searchTracker are passed before toursRepository, so a
                // change to the constructor's parameter order must be mirrored in this list, not
                // in the lookups above.
                TourSearchViewModel(
                    surfaceType,
                    toursViewModel,
                    resortsViewModel,
                    departureCitiesViewModel,
                    calendarViewModel,
                    searchFiltersViewModel,
                    searchOptionsViewModel,
                    regionRepository,
                    tourSearchRepository,
                    departureSettings,
                    departureCitiesRepository,
                    departureCityStore,
                    searchTracker,
                    toursRepository,
                    remoteConfig,
                    featureToggles
                )
            }

            // Indexes 3 to 6 fetch constructor arguments from the Scope by the parameter types
            // Kotlin infers, so changing a constructor's parameter types changes what is fetched.
            3 -> ToursViewModel(
                (p1 as Scope).get(null),
                (p1 as Scope).get(null)
            )

            4 -> ResortsViewModel(
                (p1 as Scope).get(null),
                (p1 as Scope).get(null),
                (p1 as Scope).get(null)
            )

            5 -> {
                DepartureCitiesViewModel(
                    (p1 as Scope).get(null),
                    (p1 as Scope).get(null)
                )
            }

            // Only the first argument is injected; the second is fixed at 1.
            6 -> CalendarViewModel(
                (p1 as Scope).get(null),
                1
            )

            // Index 7 hands saving a TextFieldValue to the library saver, while index 12 builds
            // its own saved form.
            7 -> TextFieldSaver.b(
                p1 as SaverScope,
                p2 as TextFieldValue
            )

            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // When the low two bits of changed equal 2, the caller reports no changed inputs
                // and the composer may skip. For changed = 6, 6 and 3 = 2 gives false; for changed
                // = 1 the test is true and the low bit 1 is passed too. Every composable branch
                // below uses the same test.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    SectionComponents.ProgressSection(ColorValue.DEFAULT, 0L, composer, 390, 2)
                } else {
                    // Skipping keeps the content emitted earlier and moves the composer past this
                    // group, which keeps the group structure balanced.
                    composer.skipToGroupEnd()
                }
                // Composable bodies return Unit because the function type must return a value.
                Unit
            }

            // Same shape as index 8, but it emits TextSection.
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    SectionComponents.TextSection(ColorValue.DEFAULT, 0L, composer, 390, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The tint is read from LocalColorTokens during composition, so it follows
                    // whatever color tokens the surrounding composition provides.
                    ImageWidgets.ClickableImage(
                        null,
                        AppResources.actionIcon,
                        ComponentSize.L,
                        composer.consume(LocalColorTokens).textSecondary,
                        false,
                        null,
                        null,
                        composer,
                        384,
                        113
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Marks the node dirty and returns Unit; p2 is ignored.
            11 -> {
                (p1 as TreeNode).dirty = true
                Unit
            }

            12 -> {
                val scope = p1 as SaverScope
                val value = p2 as TextFieldValue
                // The saved form is a two-element list, with the saved annotated string at index 0
                // and the saved selection range at index 1, so a restore has to read them in that
                // order.
                listOf(
                    save(value.annotatedString, AnnotatedStringSaver, scope),
                    save(value.selection, TextRange.Saver, scope)
                )
            }

            13 -> {
                val clazz = p1 as KClass<Any>
                val types = p2 as List<KType>
                val serializers =
                    EmptySerializersModule().serializersForParameters(types, true)!!
                // Returns null when the class has no serializer that takes type parameters, and
                // that null is passed back unchanged.
                clazz.parametrizedSerializerOrNull(serializers, TypeListLambda(types, 1))
            }

            14 -> {
                val clazz = p1 as KClass<Any>
                val types = p2 as List<KType>
                val serializers =
                    EmptySerializersModule().serializersForParameters(types, true)!!
                // Same lookup as index 13, but the TypeListLambda is built with 2 instead of 1; a
                // serializer that is found is wrapped to accept null as well, and a missing one
                // stays null.
                val serializer = clazz.parametrizedSerializerOrNull(serializers,
                    TypeListLambda(types, 2)
                ) as KSerializer<Any>?
                serializer?.nullable
            }

            // Indexes 15 and 17 share one body: a placeholder icon whose modifier is built from
            // Modifier and the medium value of LocalPaddingTokens. Index 18 uses small and the
            // else branch uses large.
            15, 17 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    Icon.Placeholder(
                        composer,
                        androidx.compose.foundation.layout.d_2.d(
                            Modifier,
                            composer.consume(LocalPaddingTokens).medium
                        )
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Returns the option's key; p1 is not used.
            16 -> (p2 as ExpandableOption).key()

            18 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    Icon.Placeholder(
                        composer,
                        androidx.compose.foundation.layout.d_2.d(
                            Modifier,
                            composer.consume(LocalPaddingTokens).small
                        )
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Index 25 emits the foreign passport type field with a modifier built from Modifier
            // and 1.0f.
            25 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f)
                    val documentType = DocumentType.ForeignPassport
                    foreignPassportTypeField(modifier, composer, 54)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Fallback body for every index not matched above; it casts p1 to Composer, so an
                // unlisted index called with other arguments throws ClassCastException.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    Icon.Placeholder(
                        composer,
                        androidx.compose.foundation.layout.d_2.d(
                            Modifier,
                            composer.consume(LocalPaddingTokens).large
                        )
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
