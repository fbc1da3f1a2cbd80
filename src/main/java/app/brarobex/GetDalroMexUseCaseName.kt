package app.brarobex

/** The A/B tests use case under the name the departure cities' repository takes it by. */
typealias GetDalroMexUseCase = SaveDalroMexUseCase
