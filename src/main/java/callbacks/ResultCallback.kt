package callbacks

/** A callback handed the result of a task. */
typealias ResultCallback = (Any?) -> Any?
