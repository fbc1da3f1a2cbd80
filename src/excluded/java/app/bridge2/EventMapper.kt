/*
 * Turns a typed callback into one Function1 whose branch caseId selects. Each case casts the
 * incoming value to the type it expects, usually wraps it in an event object, passes that to
 * mapper and returns Unit. Case 0 instead forwards a Long unchanged and returns mapper's own
 * result, and case 2 drains a byte source. Several ids share one branch, and every id not listed,
 * including 29, builds a ResortSelected event. A value of the wrong type fails its cast with
 * ClassCastException.
 */
package app.bridge2

import app.auth.event.OnEmailChanged as AuthEventEmailChanged
import app.auth.event.OnPasswordChanged as AuthEventPasswordChanged
import app.auth.event.OnPersonalDataLinkClicked
import app.auth.event.OnMarketingConsentLinkClicked
import app.auth.event.OnPasswordConfirmationChanged
import app.auth.event.OnUserAgreementLinkClicked
import app.auth.event.OnPrivacyPolicyLinkClicked
import app.bytes.ByteSource
import app.coupon.ApplyCodeEvent
import app.contacts.NoteChanged
import app.datetime.Date2
import app.search5.CountrySearch
import app.search5.DateState
import app.search5.HotelSearch
import app.search5.PriceRangeState
import app.search5.QuerySearch
import app.search5.QuerySubmitted
import app.search5.RangeSelected
import app.search5.ResortSearch
import app.search5.ResortSelected
import app.search5.RetryState
import app.search5.SearchQueryEvent
import app.travel.model.DestinationCountry
import app.travel.model.Hotel2
import app.travel.model.KResort
import app.travel.model.NightRange
import app.travel.model.PriceRange
import app.conversation.state.OnEmailChanged as ConversationEmailChanged
import app.auth4.OnEmailChanged as Auth4EmailChanged
import app.auth4.OnPasswordChanged as Auth4PasswordChanged
import app.util6.UrlBuilder
import kotlin.ranges.IntRange

class EventMapper(
    val mapper: (Any?) -> Any?,
    val caseId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // The Long goes through untouched, and whatever mapper returns is returned.
                val dimension = p1 as Long
                return mapper(dimension)
            }
            // Id 1 rejects every input by throwing the exception that UrlBuilder.unexpectedValue
            // builds.
            1 -> throw UrlBuilder.unexpectedValue(p1)
            2 -> {
                val buffer = p1 as ByteSource
                // Feeds each byte to mapper until the source is exhausted, then returns true; a
                // source that is already empty returns true without calling mapper.
                while (true) {
                    if (buffer.exhausted()) {
                        return true
                    }
                    mapper(buffer.readByte())
                }
            }
            3 -> {
                val email = p1 as String
                mapper(Auth4EmailChanged(email))
                return Unit
            }
            4 -> {
                val password = p1 as String
                mapper(Auth4PasswordChanged(password))
                return Unit
            }
            5 -> {
                val email = p1 as String
                mapper(ConversationEmailChanged(email))
                return Unit
            }
            6 -> {
                val code = p1 as String
                mapper(ApplyCodeEvent(code))
                return Unit
            }
            7 -> {
                val email = p1 as String
                mapper(AuthEventEmailChanged(email))
                return Unit
            }
            8 -> {
                val text = p1 as String
                // Only these two exact link texts produce an event; any other text is dropped, and
                // Unit is still returned.
                if (text == "Пользовательское соглашение") {
                    mapper(OnUserAgreementLinkClicked(text))
                } else if (text == "Политику\u00a0о\u00a0персональных данных") {
                    mapper(OnPrivacyPolicyLinkClicked(text))
                }
                return Unit
            }
            9 -> {
                val text = p1 as String
                mapper(OnPersonalDataLinkClicked(text))
                return Unit
            }
            10 -> {
                val text = p1 as String
                mapper(OnMarketingConsentLinkClicked(text))
                return Unit
            }
            11 -> {
                val password = p1 as String
                mapper(OnPasswordConfirmationChanged(password))
                return Unit
            }
            12 -> {
                val text = p1 as String
                mapper(AuthEventPasswordChanged(text))
                return Unit
            }
            13 -> {
                val note = p1 as String
                mapper(NoteChanged(note))
                return Unit
            }
            // Ids 14 and 15 build the same event.
            14, 15 -> {
                val date = p1 as Date2
                mapper(DateState(date))
                return Unit
            }
            16 -> {
                val code = p1 as Int
                mapper(RetryState(code))
                return Unit
            }
            17 -> {
                val query = p1 as String
                mapper(QuerySubmitted(query))
                return Unit
            }
            // Five ids share the country branch.
            18, 19, 21, 22, 25 -> {
                val hotel = p1 as DestinationCountry
                mapper(CountrySearch(hotel))
                return Unit
            }
            20 -> {
                val query = p1 as String
                mapper(QuerySearch(query))
                return Unit
            }
            23 -> {
                val hotel = p1 as KResort
                mapper(ResortSearch(hotel))
                return Unit
            }
            24 -> {
                val hotel = p1 as Hotel2
                mapper(HotelSearch(hotel))
                return Unit
            }
            26 -> {
                val priceRange = p1 as IntRange
                // IntRange bounds are inclusive, so 3..7 becomes a NightRange from 3 to 7.
                mapper(RangeSelected(NightRange(priceRange.first, priceRange.last)))
                return Unit
            }
            27 -> {
                val priceRange = p1 as IntRange
                mapper(PriceRangeState(PriceRange(priceRange.first, priceRange.last)))
                return Unit
            }
            28 -> {
                val query = p1 as String
                mapper(SearchQueryEvent(query))
                return Unit
            }
            else -> {
                // Fallback for id 29 and for any id not listed above.
                val hotel = p1 as KResort
                mapper(ResortSelected(hotel))
                return Unit
            }
        }
    }
}
