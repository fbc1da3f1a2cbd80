/*
 * Mapper is one function object whose job is chosen by the integer kind given at construction, and
 * each call to invoke runs only the branch for that kind. Each branch casts its argument to the
 * type it expects, so pairing an instance with the wrong argument fails with a ClassCastException.
 * The branches restore saved text state, look up serializers, build string keys and pixel offsets,
 * register singletons into a Koin module, and map nullable DTOs to model objects. The only state
 * is kind, so a single instance can be reused for any number of calls.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.mapping

import dalromex.analytics.AnalyticsRequest
import android.support.v4.media.session.a_2
import android.util.Log
import androidx.datastore.core.CorruptionException
import api.models.NationalityDto
import api.models.ResortDTO
import api.models.SbpBankDTO
import api.models.SbpPaymentDTO
import api.models.SimpleLegDto
import api.models.TouristDocument
import app.chat.ChatItemScope
import app.chat.ItemKey
import kotlinx.serialization.PolymorphicSerializer as PolymorphicSerializerImpl
import app.documents.form.DiLambda
import app.factories.SaverDefaults
import androidx.compose.ui.text.Saver
import app.factories.TextConstants
import app.factories.TextLayoutKey
import app.quote.response.CreateOrderResponseDTO
import app.quote.response.CustomerConsentsResponse
import org.koin.core.module.Module
import app.schema.SchemaBuilder
import app.serialization.makeNullable
import app.travel.model.CardCheckStatus
import app.travel.model.Nationality
import app.travel.model.Prompt
import app.travel.model.SbpBank
import app.travel.model.SbpPayment
import app.travel.model.TouristTypes
import com.google.android.gms.internal.measurement.w1_2
import coroutine.continuation.AbAndPostAnalyticsRepository
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import identity.DeviceIdentity
import org.koin.core.registry.ScopeRegistry
import keys.CacheKey
import payment.result.CreateOrderResponse
import org.koin.core.instance.SingleInstanceFactory
import quotes.QuoteSource
import ru.zalrorio.ab_tests.data.db.DalroMexDB
import serializers.SerializerCheck
import sessions.Defaults
import ui.draw.ButtonState
import units.Density
import units.Offset
import kotlinx.serialization.serializerOrNull

/**
 * Any kind outside 0 to 28, including negatives, falls to the SbpPaymentDTO mapping in the else
 * branch.
 */
class Mapper(val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
      // The list holds two saved entries, the text at index 0 and the selection at index 1, and a
      // shorter list throws IndexOutOfBoundsException.
      val values = p1 as List<Any>
      // a saved value of false or null stands for "absent"
      val textValue = values[0]
      val text = (
        if (textValue == false || textValue == null) null
        else androidx.compose.ui.text.AnnotatedStringSaver.restore(textValue) as TextLayoutKey?
      )!!
      val selectionValue = values[1]
      val selection = (
        if (selectionValue == false || selectionValue == null) null
        else androidx.compose.ui.text.TextRange.Saver.restore(selectionValue) as TextConstants?
      )!!
      ContactFormFragment(text, selection)
    }
    1 -> {
      val type = p1 as CacheKey
      // A PolymorphicSerializer is built only when SerializerCheck reports the type as
      // polymorphic, and otherwise the result is null, so callers must handle a missing
      // serializer.
      type.serializerOrNull() ?: if (SerializerCheck.isPolymorphic(type)) PolymorphicSerializerImpl(type) else null
    }
    2 -> {
      val type = p1 as CacheKey
      val serializer = type.serializerOrNull()
          ?: if (SerializerCheck.isPolymorphic(type)) PolymorphicSerializerImpl(type) else null
      // This is the same lookup as kind 1 with the found serializer passed through makeNullable,
      // and the safe call keeps a missing serializer as null.
      serializer?.makeNullable()
    }
    // The key joins the leg id and the first tariff id with an underscore, so leg 42 with no
    // tariffs gives "42_null".
    3 -> "${(p1 as SimpleLegDto).id}_${p1.tariffs.firstOrNull()?.id}"
    // Kinds 3 and 4 build identical keys.
    4 -> "${(p1 as SimpleLegDto).id}_${p1.tariffs.firstOrNull()?.id}"
    5 -> {
      p1 as String
      Unit
    }
    6 -> {
      p1 as String
      false
    }
    7 -> {
      p1 as String
      false
    }
    // packs x = 0 into the high and y into the low 32 bits
    8 -> (p1 as Density).run { Offset((0L shl 32) or ((-toPx(2).toInt()).toLong() and 0xffffffffL)) }
    // Kinds 8 and 9 give the same result, and if toPx(2) returns 3.0 then y is -3, stored as
    // 0xFFFFFFFD after the mask so its sign bits do not spill into x.
    9 -> (p1 as Density).run { Offset((0L shl 32) or ((-toPx(2).toInt()).toLong() and 0xffffffffL)) }
    10 -> with(p1 as Module) {
      // DeviceIdentity is registered as a root-scope singleton that DiLambda kind 9 creates once,
      // on first request.
      indexPrimaryType(
        SingleInstanceFactory(
          BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            DeviceIdentity::class,
            null,
            DiLambda(kind = 9),
            Kind.Singleton,
            listOf()
          )
        )
      )
      Unit
    }
    // The corruption is logged as a warning and the shared Defaults instance is returned as the
    // replacement value.
    11 -> Defaults.instance.also {
      Log.w(
        "FirebaseSessions",
        "CorruptionException in session configs DataStore",
        p1 as CorruptionException
      )
    }
    12 -> {
      p1 as SchemaBuilder
      Unit
    }
    // Four root-scope singletons are registered here, built by DiLambda kinds 10, 11, 12 and 13 in
    // that order.
    13 -> with(p1 as Module) {
      indexPrimaryType(
        SingleInstanceFactory(
          BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AnalyticsRequest::class,
            null,
            DiLambda(kind = 10),
            Kind.Singleton,
            listOf()
          )
        )
      )
      indexPrimaryType(
        SingleInstanceFactory(
          BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AbAndPostAnalyticsRepository::class,
            null,
            DiLambda(kind = 11),
            Kind.Singleton,
            listOf()
          )
        )
      )
      indexPrimaryType(
        SingleInstanceFactory(
          BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            DalroMexDB::class,
            null,
            DiLambda(kind = 12),
            Kind.Singleton,
            listOf()
          )
        )
      )
      indexPrimaryType(
        SingleInstanceFactory(
          BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            QuoteSource::class,
            null,
            DiLambda(kind = 13),
            Kind.Singleton,
            listOf()
          )
        )
      )
      Unit
    }
    14 -> (p1 as ButtonState).label
    15 -> (p1 as ButtonState).state
    16 -> {
      p1 as ChatItemScope
      // Kinds 16 to 19 ignore the scope and return the same ItemKey.
      ItemKey(w1_2.c(7))
    }
    17 -> {
      p1 as ChatItemScope
      ItemKey(w1_2.c(7))
    }
    18 -> {
      p1 as ChatItemScope
      ItemKey(w1_2.c(7))
    }
    19 -> {
      p1 as ChatItemScope
      ItemKey(w1_2.c(7))
    }
    20 -> {
      val code = p1 as String
      Unit
    }
    21 -> {
      val code = p1 as String
      Unit
    }
    // A null response and a null accepted field both give null.
    22 -> (p1 as CustomerConsentsResponse?)?.accepted
    // This gives null both for a null list and for an empty one.
    23 -> (p1 as List<ResortDTO>?)?.firstOrNull()
    24 -> (p1 as List<NationalityDto>?)?.map { Nationality(it.name) }
    25 -> (p1 as List<TouristDocument>?)?.map { a_2.j0(it, emptyList()) }
    26 -> (p1 as CreateOrderResponseDTO?)?.let { orderDto ->
      CreateOrderResponse(
        orderDto.order.uuid,
        orderDto.order.id,
        orderDto.invoice?.uuid,
        orderDto.invoice?.amount,
        orderDto.paylateStatus?.let { status ->
          when (status.toInt()) {
            0 -> TouristTypes.SECOND
            1 -> TouristTypes.THIRD
            2 -> TouristTypes.FIRST
            else -> TouristTypes()
          }
        },
        orderDto.paylateRedirectLink
      )
    }
    27 -> (p1 as List<SbpBankDTO>?)?.map { SbpBank(it.id, it.name, it.logo) }
    // A null code is passed straight to fromCode without a check.
    28 -> CardCheckStatus.fromCode(p1 as Int?)
    else -> with(p1 as SbpPaymentDTO?) {
      // A null DTO gives null, and otherwise the prompt fields are copied in order into a Prompt
      // and paired with the payment UUID.
      this?.let { dto ->
        SbpPayment(
          Prompt(dto.prompt.link, dto.prompt.qrId, dto.prompt.qrMediaType, dto.prompt.qr),
          dto.paymentUuid
        )
      }
    }
  }
}
