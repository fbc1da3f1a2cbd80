package app.request

/**
 * Outcome of a request of the network layer, as ApiResponse carries it.
 */
enum class ResultType {
    SUCCESS,
    ERROR,
}
