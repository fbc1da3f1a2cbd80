/*
 * Runs one of twenty-nine one-argument operations, chosen by the integer `kind` fixed at
 * construction, so one class can stand in for many small lambdas. `invoke` casts its argument to
 * the type the selected branch expects and returns that branch's result, or Unit for branches that
 * only have side effects. Kinds 0 through 28 each have their own branch, and any other value falls
 * through to converting a CharSequence to a String. `kind` is the only state an instance holds, so
 * the same instance can be invoked any number of times.
 */
package app.destinations2

import androidx.compose.material3.internal.ParentSemanticsNode
import app.drawing.DrawScopeReceiver
import app.errors.ErrorOwner
import app.factories.FactoryDispatcher
import app.factories.ParagraphStyle
import app.json.JsonOptions
import org.koin.core.registry.ScopeRegistry
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import app.travel.model.Country2
import app.travel.model.SbpBank
import app.travel.model.Story
import org.koin.core.module.Module
import app.search4.ComposableFactory
import app.search4.SearchViewModel
import app.search4.TourSearchViewModel
import app.ui.TopBarElement
import app.util.UrlBuilder
import com.google.gson.JsonElement
import app.search5.CalendarViewModel
import app.search5.CategoriesViewModel
import app.search5.DateFilterViewModel
import app.search5.DepartureCitiesViewModel
import app.search5.ExtraParamsViewModel
import app.search5.MealsViewModel
import app.search5.MealsViewModel2
import app.search5.PriceRangeViewModel
import app.search5.PriceRangeViewModel2
import app.search5.ResortsViewModel
import app.search5.ToursViewModel
import io.intercom.android.sdk.api.ErrorStringExtractorKt
import io.intercom.android.sdk.api.KotlinXConvertorFactory
import io.intercom.android.sdk.m5.utils.TextFieldSaver
import io.intercom.android.sdk.survey.SurveyState
import io.intercom.android.sdk.survey.block.BlockViewKt
import io.intercom.android.sdk.survey.block.CodeBlockKt
import io.intercom.android.sdk.survey.block.TextBlockKt
import io.intercom.android.sdk.survey.ui.components.QuestionComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt
import io.intercom.android.sdk.survey.ui.questiontype.AnswerClickData
import layout.node.CompositionLocalUtil
import layout.node.UiState

// Runs one of several single-argument functions, selected by [kind].
class MappingFunction(
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Builds an instance with kind 26, the branch that throws whatever it is given; the `owner`
     * argument is not stored anywhere.
     */
    constructor(owner: ErrorOwner) : this(26)

    /**
     * Each branch starts with an unchecked cast of `arg`, so a value of the wrong type throws
     * ClassCastException. A null `arg` fails the cast in every branch except kind 26, which uses
     * `arg` directly.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> { val connection = arg as p4.a_2

                // Orders tour_criteria rows by searchTimeMillis, newest first, and keeps one, so
                // at most the latest row's searchType is read.
                val statement = connection.z0("SELECT searchType FROM tour_criteria ORDER BY searchTimeMillis DESC LIMIT 1")
                try {
                    // An Int is produced only when `s0()` is true and `O(0)` is false on the
                    // statement; in every other case the branch yields null.
                    if (statement.s0() && !statement.O(0)) {
                        statement.E(0).toInt()
                    } else {
                        null
                    }
                } finally {
                    // The statement is closed in `finally`, so it is released both when a value is
                    // returned and when reading throws.
                    statement.close()
                } }
            1 -> { val story = arg as Story
                // The builder already holds `{"id":"<id>","title":"` before `appendAndBuild`
                // receives the title and the closing `"}"`. For id 7, this gives a string that
                // begins `{"id":"7","title":"`.
                UrlBuilder.appendAndBuild(StringBuilder("{\"id\":\"").append(story.id).append("\",\"title\":\""), story.title, "\"}") }
            // Kinds 2 and 3 behave identically: both return the country's name.
            2 -> { val country = arg as Country2
                country.name }
            3 -> { val country = arg as Country2
                country.name }
            // Adds thirteen definitions to the Koin module, one per view-model class. Each
            // definition uses the root scope qualifier, a null qualifier and an empty list of
            // secondary types. Each uses Kind.Factory, so every resolution builds a new instance
            // through the paired FactoryDispatcher or ComposableFactory.
            4 -> { val registry = arg as Module
                kotlin.run {
                    registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SearchViewModel::class.java), null, FactoryDispatcher(28), Kind.Factory, emptyList())))
                    registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TourSearchViewModel::class.java), null, ComposableFactory(2), Kind.Factory, emptyList())))
                    registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ToursViewModel::class.java), null, ComposableFactory(3), Kind.Factory, emptyList())))
                    registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ResortsViewModel::class.java), null, ComposableFactory(4), Kind.Factory, emptyList())))
                    registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DepartureCitiesViewModel::class.java), null, ComposableFactory(5), Kind.Factory, emptyList())))
                    registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CalendarViewModel::class.java), null, ComposableFactory(6), Kind.Factory, emptyList())))
                    registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DateFilterViewModel::class.java), null, FactoryDispatcher(24), Kind.Factory, emptyList())))
                    registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PriceRangeViewModel::class.java), null, FactoryDispatcher(25), Kind.Factory, emptyList())))
                    registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MealsViewModel2::class.java), null, FactoryDispatcher(26), Kind.Factory, emptyList())))
                    registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExtraParamsViewModel::class.java), null, FactoryDispatcher(27), Kind.Factory, emptyList())))
                    registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CategoriesViewModel::class.java), null, FactoryDispatcher(29), Kind.Factory, emptyList())))
                    registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MealsViewModel::class.java), null, ComposableFactory(0), Kind.Factory, emptyList())))
                    registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PriceRangeViewModel2::class.java), null, ComposableFactory(1), Kind.Factory, emptyList())))
                }
                // Registration happens only as a side effect on the module, so the branch returns
                // Unit.
                Unit }
            // Kinds 5 through 21 each cast `arg` to one expected type, pass it to a single
            // function on one SDK class, and return that function's result unchanged.
            5 -> { val element = arg as JsonElement
                ErrorStringExtractorKt.a(element) }
            6 -> { val options = arg as JsonOptions
                KotlinXConvertorFactory.a(options) }
            7 -> { val list = arg as List<*>

                TextFieldSaver.a(list)
            }
            8 -> { val list = arg as List<*>

                BlockViewKt.b(list) }
            9 -> { val style = arg as ParagraphStyle

                BlockViewKt.e(style) }
            10 -> { val style = arg as ParagraphStyle

                CodeBlockKt.b(style) }
            11 -> { val style = arg as ParagraphStyle

                TextBlockKt.f(style) }
            12 -> { val list = arg as List<*>

                TextBlockKt.b(list) }
            13 -> { val data = arg as AnswerClickData

                QuestionComponentKt.c(data) }
            14 -> { val str = arg as String

                SurveyComponentKt.l(str) }
            15 -> { val secondaryCta = arg as SurveyState.Content.SecondaryCta

                SurveyComponentKt.e(secondaryCta) }
            16 -> { val scope = arg as kotlinx.coroutines.CoroutineScope

                SurveyComponentKt.j(scope) }
            17 -> { val str = arg as String

                SurveyComponentKt.i(str) }
            18 -> { val scope = arg as kotlinx.coroutines.CoroutineScope

                SurveyComponentKt.f(scope) }
            19 -> { val str = arg as String

                SurveyComponentKt.c(str) }
            20 -> { val secondaryCta = arg as SurveyState.Content.SecondaryCta

                SurveyCtaButtonComponentKt.f(secondaryCta) }
            21 -> { val element = arg as TopBarElement

                SurveyTopBarComponentKt.f(element) }
            // Kinds 22, 23 and 24 do nothing beyond the cast. A wrong argument type still throws
            // ClassCastException before Unit is returned.
            22 -> { val scope = arg as DrawScopeReceiver

                kotlin.Unit }
            23 -> { val scope = arg as DrawScopeReceiver

                kotlin.Unit }
            24 -> { val scope = arg as DrawScopeReceiver

                kotlin.Unit }
            // The argument must pass two casts, first to UiState and then to ParentSemanticsNode;
            // otherwise a ClassCastException is thrown before any change is made.
            25 -> { val node = arg as UiState
                val semanticsNode = node as ParentSemanticsNode

                // `p` is cleared before the node is passed to `invalidateNode`, so the
                // invalidation already sees the new value. The branch always returns false.
                semanticsNode.p = false
                CompositionLocalUtil.invalidateNode(semanticsNode)
                false }
            26 -> { val th = arg
                // This branch never returns normally. The throwable is raised whether it comes
                // from `toThrowable`'s result or from `toThrowable` itself.
                throw UrlBuilder.toThrowable(th) }
            // Returns the bank's id unchanged.
            27 -> { val bank = arg as SbpBank
                bank.id }
            28 -> { val str = arg as String

                // Prefixes four spaces; a blank line shorter than that becomes the four spaces alone.
                if (str.isBlank()) {
                    // Worked cases: "  " (two spaces) becomes "    ". Six spaces are returned
                    // unchanged because they are already at least four long. "ab" becomes "
                    // ab".
                    if (str.length < 4) {
                        "    "
                    } else {
                        str
                    }
                } else {
                    "    $str"
                } }
            else -> { val charSequence = arg as CharSequence

                // Reached for every kind outside 0–28. The argument must be a non-null
                // CharSequence.
                charSequence.toString() }
        }
    }
}
