package dalromex

/** The A/B-test use case under the name the search module definitions resolve it by. */
typealias GetDalroMexUseCase = app.brarobex.SaveDalroMexUseCase
