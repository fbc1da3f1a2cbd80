// Stand-in for the in-app message presentation of the customer-engagement SDK (Mindbox), which can't be had
// here: the tracker of one message.
package app.inapp.model

/** Tracks one in-app message by its id. */
class InAppTracker(val messageId: String)
