package features

/** The search form's A/B tests, under the name the search module resolves them by. */
typealias FeatureToggles = dalromex.ServiceLocator
