package paramlists

/** The parameters in the order they are signed and sent: sorted by name. */
fun sortParams(params: List<Pair<String, String>>): List<Pair<String, String>> = params.sortedBy { it.first }
