package app.dispatch7

import app.core2.StateViewModel
import app.insurance.TransfersPhoneState
import app.travel.model.Coupon
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer

/* Members the merged lambdas of ModuleLambda read, under the names they use. */

/** The view model's state holder. */
val <T> StateViewModel<T>.mutableStateData get() = mutableState

/** A copy with the error flag set or cleared. */
fun TransfersPhoneState.copy(isError: Boolean) = copy(error = isError)

/** Regex.matches under its shrunk name. */
fun Regex.c(input: CharSequence): Boolean = matches(input)

/** The coupon's amount, as the discounts option takes it. */
val Coupon.value: Int get() = amount

/** The annotations of an object's descriptor. */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal val ObjectSerializer<*>.annotations: List<Annotation> get() = descriptor.annotations

/** One element of a triple's descriptor, as the triple's descriptor builder reads it. */
class ElementView(val descriptor: SerialDescriptor)

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal val TripleSerializer<*, *, *>.first get() = ElementView(descriptor.getElementDescriptor(0))
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal val TripleSerializer<*, *, *>.second get() = ElementView(descriptor.getElementDescriptor(1))
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal val TripleSerializer<*, *, *>.third get() = ElementView(descriptor.getElementDescriptor(2))
