package dalromex

/** Stores the A/B tests the device is given (the same use case the start stores them with). */
typealias ReportLocalDalroMexUseCase = app.brarobex.SaveDalroMexUseCase

/** Reports the device's A/B tests to the outside analytics: the checkout takes it and calls none of its members. */
class ReportExternalDalroMexUseCase
