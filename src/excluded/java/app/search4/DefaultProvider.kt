/*
 * Builds a no-argument lambda whose result depends on the captured kind; the when runs on each
 * invocation, not when the lambda is made, so side effects and exceptions happen at call time.
 * Depending on kind it yields Unit, the Tours search type, values from Intercom SDK static
 * accessors, shared objects, or newly built holders and serializers.
 */
package app.search4

import io.intercom.android.sdk.AppIdentityInjector
import io.intercom.android.sdk.m5.conversation.usecase.FallbackPollingUseCase
import io.intercom.android.sdk.m5.conversation.usecase.PushNotificationsBannerUseCase
import io.intercom.android.sdk.m5.conversation.usecase.SendMediaUseCase
import io.intercom.android.sdk.m5.conversation.usecase.TrackLastReceivedPartsUseCase
import io.intercom.android.sdk.post.PostActivityV2
import io.intercom.android.sdk.survey.ui.components.ErrorComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt
import io.intercom.android.sdk.ui.theme.IntercomColorsKt
import io.intercom.android.sdk.ui.theme.IntercomThemeKt
import io.intercom.android.sdk.ui.theme.IntercomTypographyKt
import app.travel.model.SearchType

/**
 * Zero-argument callbacks, one per [kind].
 */
internal fun DefaultProvider(kind: Int): () -> Any =
    {
        when (kind) {
            // Kinds 0, 1, 3 to 6 and 24, plus any kind outside 0 to 28 (negatives included), yield
            // Unit.
            0 -> Unit
            1 -> Unit
            // Kind 2 supplies the Tours search type as a default value.
            2 -> SearchType.Tours
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> AppIdentityInjector.k()
            8 -> FallbackPollingUseCase.a()
            9 -> PushNotificationsBannerUseCase.a()
            10 -> SendMediaUseCase.a()
            11 -> TrackLastReceivedPartsUseCase.a()
            12 -> PostActivityV2.h()
            13 -> ErrorComponentKt.d()
            14 -> SurveyComponentKt.d()
            15 -> SurveyComponentKt.a()
            16 -> SurveyComponentKt.m()
            17 -> SurveyCtaButtonComponentKt.b()
            18 -> SurveyTopBarComponentKt.e()
            19 -> SurveyTopBarComponentKt.d()
            20 -> IntercomColorsKt.a()
            21 -> IntercomThemeKt.a()
            22 -> IntercomTypographyKt.a()
            23 -> ProvidedDefaults
            24 -> Unit
            // Kind 25 reports through Logger.fail instead of building a value; the lambda returns
            // whatever fail returns.
            25 -> Logger.fail("Unexpected call to default provider")
            26 -> {
                // Kind 26 builds a new holder on every invocation, so separate calls never share
                // one instance.
                val block = FormStateAction(29)
                TasksHolder(Tasks(UiUtils, block))
            }
            27 -> SerializerProvider(InfoItemSerializer, 0)
            // Kind 28 throws on invocation, signalling that no saved-state registry owner was
            // provided.
            28 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            else -> Unit
        }
    }
