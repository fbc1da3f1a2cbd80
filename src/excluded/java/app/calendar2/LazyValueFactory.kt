/*
 * Produces one value per kind when invoked, and each value is built only at call time. Most kinds
 * return serializers for lists, maps, enums or polymorphic models, while some return Unit. Kinds
 * 13 and 14 look up SQLite methods by reflection, and kind 0 throws. Kinds 6 and 7 wrap a list
 * built from Arrays.asList and pass it to com.bumptech.glide.c_2.E. Any kind outside 0 to 28,
 * including negative ones, falls to the last branch and yields the SeatClassEnum serializer.
 */
package app.calendar2

import dalromex.ABTestSerializer
import dalromex.Version
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import app.travel.model.CountryNoteSerializer
import app.travel.model.KLegTransferType
import app.travel.model.KPolicySerializer
import app.travel.model.KRoomDescriptionStatus
import app.travel.model.PolymorphicModel
import app.travel.model.SeatClassEnum
import app.travel.model.SimpleLegSerializer
import app.travel.model.SimpleTariffSerializer
import java.lang.reflect.Method
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlinx.serialization.builtins.nullable

/**
 * Creates one of several values on demand, selected by [kind].
 */
class LazyValueFactory(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 never returns a value: invoking it always throws IllegalStateException with
            // this message.
            0 -> throw IllegalStateException("No DSDatePickerColors provided")
            1 -> Unit
            2 -> Version.serializer()
            // The second array gives one serial name per constant in Version.values() order. The
            // annotation array must have the same length, with one null entry per constant.
            3 -> kotlinx.serialization.internal.createMarkedEnumSerializer(
                "ru.zalrorio.ab_tests.data.api.ABTestDTO.Version",
                Version.values(),
                arrayOf("a", "b"),
                arrayOf<Array<Annotation>?>(null, null)
            )
            4 -> kotlinx.serialization.internal.ArrayListSerializer(ABTestSerializer)
            5 -> Unit
            6 -> {
                // Any failure while building the iterator is rethrown as
                // ServiceConfigurationError, keeping the original as its cause.
                val adapters = try {
                    Arrays.asList(m6.d_2()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                com.bumptech.glide.c_2.E(adapters.asSequence().toList())
            }
            7 -> {
                // asList gets no elements here, so the list handed on is empty.
                val adapters = try {
                    Arrays.asList<q6.b_2>().iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                com.bumptech.glide.c_2.E(adapters.asSequence().toList())
            }
            8 -> qd.F_2.b
            9 -> qd.y_2.b
            10 -> qd.v_2.b
            11 -> qd.C_2.b
            12 -> qd.h_2.b
            13 -> {
                try {
                    // getDeclaredMethod also finds non-public methods, and setting isAccessible
                    // lets callers invoke the result. Any exception makes this kind return null
                    // instead of throwing.
                    val m = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    m.isAccessible = true
                    m
                } catch (e: Throwable) { null }
            }
            14 -> {
                try {
                    // Reads the Method held by the lazy r4.b_2.d, then looks on its return type
                    // for a beginTransaction overload taking an int, a listener, an int and a
                    // CancellationSignal. A null method, a missing overload or any other error
                    // yields null.
                    val method0 = (r4.b_2.d as Lazy<*>).value as Method?
                    val returnType = method0?.returnType
                    returnType?.getDeclaredMethod(
                        "beginTransaction",
                        Integer.TYPE,
                        SQLiteTransactionListener::class.java,
                        Integer.TYPE,
                        CancellationSignal::class.java
                    )
                } catch (e: Throwable) { null }
            }
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> {
                val kClass = PolymorphicModel::class
                val annotations = arrayOf<Annotation>()
                val impl = kotlinx.serialization.PolymorphicSerializer(kClass, annotations)
                impl
            }
            19 -> kotlinx.serialization.internal.ArrayListSerializer(KPolicySerializer)
            20 -> kotlinx.serialization.internal.ArrayListSerializer(CountryNoteSerializer)
            21 -> kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)
            22 -> KRoomDescriptionStatus.serializer()
            23 -> {
                val inner = kotlinx.serialization.internal.StringSerializer
                // Keys are non-null strings, while values may be null.
                val nullable = inner.nullable
                kotlinx.serialization.internal.LinkedHashMapSerializer(inner, nullable)
            }
            24 -> kotlinx.serialization.internal.createMarkedEnumSerializer(
                "ru.zalrorio.feature_search.domain.models.KRoomDescriptionStatus",
                KRoomDescriptionStatus.values(),
                arrayOf("Unknown", "Invalid", "Auto", "Manual"),
                arrayOf<Array<Annotation>?>(null, null, null, null)
            )
            25 -> kotlinx.serialization.internal.ArrayListSerializer(SimpleLegSerializer)
            26 -> kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)
            27 -> kotlinx.serialization.internal.ArrayListSerializer(SimpleTariffSerializer)
            28 -> kotlinx.serialization.internal.createSimpleEnumSerializer(
                "ru.zalrorio.feature_search.domain.models.KSimpleLeg.KLegTransferType",
                KLegTransferType.values()
            )
            else -> SeatClassEnum.serializer()
        }
    }
}
