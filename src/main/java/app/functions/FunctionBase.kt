package app.functions

/** A function of any arity, as a plugin hook's handler is kept before it is installed. */
typealias FunctionBase = kotlin.Function<*>
