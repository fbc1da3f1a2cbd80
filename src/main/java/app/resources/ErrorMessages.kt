package app.resources

/** The reasons an error result names, as the analytics request passes them. */
object ErrorMessages {
    val parsing: Any = "parsing"
}
