package config

/** The A/B test lookup by slug, under the name the search module resolves it by. */
typealias RemoteConfig = app.brarobex.ReadDalroMexUseCase
