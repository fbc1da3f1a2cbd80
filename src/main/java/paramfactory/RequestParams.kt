package paramfactory

/** One request parameter: the value comes first and the key second; the pair holds the key first. */
fun requestParam(value: String, key: String): Pair<String, String> = key to value
