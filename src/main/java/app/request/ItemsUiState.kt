package app.request

/** One state that a watched source gave (ServiceRequestRepository hands it to the action it runs). */
data class ItemsUiState<T>(val value: T)
