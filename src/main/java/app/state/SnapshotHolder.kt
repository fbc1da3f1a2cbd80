package app.state

/** Saved screen states restored from their map form (key -> the state's saved values). */
class SnapshotHolder(savedStates: Map<*, *>) {
    val savedStates: MutableMap<Any?, Any?> = LinkedHashMap(savedStates)
}
