/*
 * Event carrying the acquiring type chosen for the payment.
 */
package app.payment2

import app.travel.model.AcquiringType

class PaymentTypeEvent(val type: AcquiringType) : ActiveBase()
