package app.auth

/*
 * The names the module definitions (app.core.lambdas.ModuleDefinitions 1) resolve the tourist
 * documents view model's use cases by (SolreZoViewModel's fourth and fifth arguments).
 */
typealias AuthStore = DocumentsSource
typealias AuthHandler = TokenRefreshUseCase
