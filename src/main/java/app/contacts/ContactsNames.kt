package app.contacts

import app.travel.model.Customer2

/*
 * The events of the buyer's contact and note forms of the checkout and what their view models
 * send back.
 */

/** What the contact form reports. */
abstract class BridgeViewEvent

/** The buyer pressed on: both fields are checked and their errors shown. */
object AnnotationKind : BridgeViewEvent()

/** The signed-in customer (or none) whose contacts fill the form. */
class AuthFeatureImpl(val customer: Customer2?) : BridgeViewEvent()

/** A field was edited (EmailChanged, PhoneChanged). */
abstract class TourDetailsUpdate : BridgeViewEvent()

/** What the contact form's view model sends: the valid contacts (SubmitContacts) or the outcome. */
abstract class ContactsEvent

/** Whether the form is complete: true when a field failed its check (the screen scrolls to it). */
sealed class EventRecord2 : ContactsEvent() {
    data class Complete(val hasErrors: Boolean) : EventRecord2()
}

/** A field of the form changed. */
object SearchState

/** What the note form reports (NoteChanged, ClearNote); [kind] tells them apart. */
abstract class AppUtils(val kind: Int)

/** The note field is opened for editing. */
object ClearNote : AppUtils(1)

/** The IO dispatcher of the holder, under the name the note view model reads it. */
val app.config2.ServiceHolder.io: kotlinx.coroutines.CoroutineDispatcher get() = sessionStore
