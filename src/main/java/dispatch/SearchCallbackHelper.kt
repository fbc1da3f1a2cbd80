package dispatch

/** Starts a presenter's search on the asynchronous search repository: the two it joins. */
class SearchCallbackHelper(
    @JvmField val repository: Any,
    @JvmField val presenter: Any,
)
