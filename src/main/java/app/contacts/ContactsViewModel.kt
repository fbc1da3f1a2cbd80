/*
 * Holds the contacts form state for an email and a phone number and validates each field. It turns
 * view events into state changes and outgoing events. The phone is stored as at most 10 digits
 * without a country code; "+7" is prepended for validation and submission. Every path ends in
 * submit(), which emits SubmitContacts when both fields are valid and Complete(false) otherwise.
 */
package app.contacts

import ancillary.OptionL
import ancillary.OptionZ
import F4.ActionButtons
import app.core2.NotValidated
import app.core2.StateViewModel
import app.core2.Valid
import app.core2.ValidatableField
import app.core2.ValidationError2
import app.request.AppSettings
import app.travel.model.Customer2

class ContactsViewModel(private val sharedSettings: AppSettings) :
    StateViewModel<CustomerContactsState>(
        CustomerContactsState(
            loading = true,
            email = ValidatableField(""),
            phone = ValidatableField(""),
            enabled = true
        )
    ) {

    /**
     * Example: "+7" + "9001234567" gives "+79001234567", a plus followed by 11 digits, which
     * matches the phone regex.
     */
    private val countryCode = "+7"

    /**
     * Precedence: a NotValidated field stays NotValidated while disabled. Otherwise, empty input
     * gives an OptionL error, a malformed address gives an OptionZ error, and anything else is
     * Valid. statusVisible becomes true when not disabled and never turns back to false.
     */
    fun validateEmail(
        editField: ValidatableField<String>,
        disabled: Boolean
    ) = editField.copy(
        status = when {
            editField.status is NotValidated && disabled -> NotValidated
            editField.value.isEmpty() -> ValidationError2(OptionL.INSTANCE)
            !ActionButtons.isValidEmail(editField.value) -> ValidationError2(OptionZ.INSTANCE)
            else -> Valid
        },
        statusVisible = !disabled || editField.statusVisible
    )

    fun validatePhone(
        editField: ValidatableField<String>,
        disabled: Boolean
    ) = editField.copy(
        status = when {
            editField.status is NotValidated && disabled -> NotValidated
            editField.value.isEmpty() -> ValidationError2(OptionL.INSTANCE)
            // The prefix supplies one digit, so the stored value must be exactly 10 digits.
            // "900123456" gives only 10 digits in total and fails.
            !Regex("^\\+?\\d{11}\$").matches(countryCode + editField.value) -> ValidationError2(OptionZ.INSTANCE)
            else -> Valid
        },
        statusVisible = !disabled || editField.statusVisible
    )

    fun onViewEvent(viewEvent: BridgeViewEvent) {
        val currState = mutableState.value
        when (viewEvent) {
            is AnnotationKind -> {
                // Destructuring skips loading and takes email and phone as the second and third
                // components.
                var (_, email, phone) = currState
                // Passing disabled=false forces a concrete status and makes it visible.
                phone = validatePhone(phone, false)
                email = validateEmail(email, false)
                setState(currState.copy(email = email, phone = phone))

                // Complete(true) is sent only when a field is invalid; nothing is sent here when
                // both are valid.
                if (!phone.isValid || !email.isValid)
                    sendEvent(EventRecord2.Complete(true))
            }

            is AuthFeatureImpl -> {
                val customer: Customer2?
                val maskedPhone = viewEvent.customer.let {
                    customer = it
                    it?.phone ?: sharedSettings.getString("PHONE", "")
                }.filter {
                    it.isDigit()
                }.takeLast(10)
                val email = customer?.email
                    ?: sharedSettings.getString("EMAIL", "")
                val phone = maskedPhone.prependPhoneCode()
                val isPhoneValid = Regex("^\\+?\\d{11}\$").matches(phone)
                val isEmailValid = ActionButtons.isValidEmail(email)
                // Loaded values get Valid or NotValidated, never an error status, and
                // statusVisible is left unchanged.
                val contactsState = currState.copy(
                    email = currState.email.copy(
                        value = email,
                        status = when {
                            isEmailValid -> Valid
                            else -> NotValidated
                        }
                    ),
                    phone = currState.phone.copy(
                        value = maskedPhone,
                        status = when {
                            isPhoneValid -> Valid
                            else -> NotValidated
                        }
                    )
                )
                // The form is marked loaded and disabled before submit() reads the state.
                setState(contactsState.copy(loading = false, enabled = false))
                submit()
            }

            is TourDetailsUpdate -> {
                viewEvent.apply {
                    when (this) {
                        is EmailChanged -> {
                            val email = validateEmail(
                                currState.email.copy(value = value),
                                flagged
                            )
                            setState(currState.copy(email = email))
                            sendEvent(SearchState)
                            submit()
                        }

                        is PhoneChanged -> {
                            val phone = validatePhone(
                                currState.phone.copy(value = value.filter {
                                    it.isDigit()
                                }.take(10)),
                                flagged
                            )
                            setState(currState.copy(phone = phone))
                            sendEvent(SearchState)
                            submit()
                        }
                    }
                }
            }
        }
    }

    private fun String.prependPhoneCode() = countryCode + this

    /**
     * Reads mutableState.value at call time; every handler calls this right after its setState.
     */
    fun submit() {
        sendEvent(
            mutableState.value.let { state ->
                when {
                    state.email.isValid && state.phone.isValid -> SubmitContacts(
                        email = state.email.value,
                        phone = state.phone.value.prependPhoneCode()
                    )

                    else -> EventRecord2.Complete(false)
                }
            }
        )
    }
}
