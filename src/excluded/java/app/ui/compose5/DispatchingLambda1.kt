/*
 * Adapts a one-argument callback so that one class can serve many call sites. The kind fixed at
 * construction picks a branch in invoke, which casts the incoming value, usually wraps it in an
 * event or selection object, and passes it to callback. Most branches return Unit. Kind 10 returns
 * a DisposableLambda over the same callback, and kinds 12 to 15 return whatever the delegated
 * function returns. Kind 21 returns the callback's result, and any other kind returns the
 * callback's result after a locked update of shared state in v0.k_2.
 */
package app.ui.compose5

import effects.DisposableLambda
import app.search4.TypeFeedItem
import filterstate.IndexSelected
import app.search5.LoadState
import app.search5.ResortSelected
import io.intercom.android.sdk.survey.ui.questiontype.choice.SingleChoiceQuestionKt
import io.intercom.android.sdk.survey.ui.questiontype.text.LongTextQuestionKt
import io.intercom.android.sdk.survey.ui.questiontype.text.ShortTextQuestionKt
import io.intercom.android.sdk.ui.component.MediaPickerButtonKt
import app.travel.model.AcquiringType
import model.FeedItem
import model.KResort
import app.travel.model.TransferOffer
import app.payment2.FilterChangedEvent
import app.payment2.PaymentLinkEvent
import app.payment2.PaymentTypeEvent
import app.payment2.PaymentTypeSelected
import app.payment2.SheetResult
import app.payment2.ActiveBase
import checkout.EventConfirm
import selection.SelectOption
import app.insurance.OfferSelectedEvent

class DispatchingLambda1(
    @JvmField val callback: Function1<Any?, Any?>,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // A value of the wrong type for the chosen kind fails with ClassCastException at the cast,
        // before callback runs.
        return when (kind) {
            0 -> {
                callback(LoadState(value as KResort))
                Unit
            }
            1 -> {
                callback(IndexSelected(value as Int))
                Unit
            }
            2 -> {
                callback(ResortSelected(value as Int))
                Unit
            }
            3 -> {
                val number = value as Int
                callback(number)
                Unit
            }
            // Kinds 4 to 7 ignore value and send a PaymentLinkEvent built from a fixed
            // SheetResult.
            4 -> {
                callback(PaymentLinkEvent(SheetResult.SECONDARY))
                Unit
            }
            5 -> {
                callback(PaymentLinkEvent(SheetResult.PRIMARY))
                Unit
            }
            6 -> {
                callback(PaymentLinkEvent(SheetResult.SECONDARY))
                Unit
            }
            7 -> {
                callback(PaymentLinkEvent(SheetResult.TERTIARY))
                Unit
            }
            8 -> {
                callback(PaymentTypeSelected(value as ActiveBase))
                Unit
            }
            9 -> {
                callback(PaymentTypeEvent(value as AcquiringType))
                Unit
            }
            10 -> {
                callback(EventConfirm)
                // After sending EventConfirm, this branch returns a new DisposableLambda over the
                // same callback rather than Unit.
                DisposableLambda(10, callback)
            }
            11 -> {
                callback(TypeFeedItem(value as FeedItem))
                Unit
            }
            12 -> SingleChoiceQuestionKt.b(callback, value as String)
            13 -> LongTextQuestionKt.e(callback, value as String)
            14 -> ShortTextQuestionKt.g(callback, value as String)
            15 -> MediaPickerButtonKt.f(value as List<*>, callback)
            16 -> {
                callback(FilterChangedEvent(value as String))
                Unit
            }
            17 -> {
                callback((value as SelectOption).value as Int)
                Unit
            }
            18 -> {
                callback((value as SelectOption).value as Int)
                Unit
            }
            19 -> {
                callback(OfferSelectedEvent(value as TransferOffer))
                Unit
            }
            20 -> {
                // Only the low 32 bits of field a survive: for a = 0x1_0000_0005 the callback
                // receives 5.
                callback(((value as t1.l_2).a and 0xffffffffL).toInt())
                Unit
            }
            21 -> {
                val list = value as List<*>
                val map = LinkedHashMap<String, Any?>()
                // The check runs before any entry is stored, so a list of size 3 sends nothing.
                // For ["a", 1, "b", 2] the callback gets {a=1, b=2} in list order, and a repeated
                // key keeps its last value.
                if (list.size % 2 != 0) {
                    throw IllegalStateException("non-zero remainder")
                }
                // Entries alternate key, value
                for (index in 0 until list.size step 2) {
                    map[list[index] as String] = list[index + 1]
                }
                callback(map)
            }
            else -> {
                val snapshot = callback(value as v0.j_2) as v0.f_2
                // Reading and writing v0.k_2.d inside one synchronized block on v0.k_2.c keeps
                // concurrent calls of this branch from interleaving the read and the write.
                synchronized(v0.k_2.c) {
                    v0.k_2.d = v0.k_2.d.j(snapshot.g())
                }
                snapshot
            }
        }
    }
}
